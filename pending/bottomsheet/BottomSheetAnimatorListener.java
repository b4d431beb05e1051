package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j5.f_2;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior<?> behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast.
        float value = (float) animation.getAnimatedValue();
        // Read on every frame, so a callback swapped mid-animation applies on the next update.
        // When it is null, the frame is skipped.
        f_2 callback = behavior.i;
        if(callback != null){
            callback.q(value);
        }
    }
}
