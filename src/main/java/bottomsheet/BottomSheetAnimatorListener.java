/*
 * On each animation frame, reads the bottom sheet's shape drawable from the behavior by reflection
 * and sets its interpolation to the animated value, skipping frames where the behavior holds no
 * drawable.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior<?> behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values, such as one from
        // ValueAnimator.ofFloat; any other value type throws ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        MaterialShapeDrawable callback = shapeDrawableOf(behavior);
        if(callback != null){
            callback.setInterpolation(value);
        }
    }

    /**
     * The behavior keeps the sheet's shape drawable in its private field materialShapeDrawable, which has no public
     * getter, so the field is read by reflection.
     */
    static MaterialShapeDrawable shapeDrawableOf(BottomSheetBehavior<?> behavior) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
            field.setAccessible(true);
            return (MaterialShapeDrawable) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field is rethrown unchecked, so the failure surfaces from
            // onAnimationUpdate.
            throw new IllegalStateException(e);
        }
    }
}
