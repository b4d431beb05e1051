/*
 * Checks two Material bottom sheet helpers under Robolectric: SetStateCommand, which moves a
 * BottomSheetBehavior to a given state, and BottomSheetAnimatorListener, which passes a
 * ValueAnimator's values to the sheet's MaterialShapeDrawable. The second test shows a real
 * BottomSheetDialog so the sheet gets its shape background, then steps the animator by hand
 * instead of running it.
 */
package bottomsheet;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.*;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bottom sheet's accessibility state command and the animator that rounds its corners. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {

    @Test
    public void setStateCommandSetsTheStateAndReportsTrue() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // perform gets null for both arguments, so the command must not need them; a behaviour
        // with no view attached still records the state.
        assertTrue(new SetStateCommand(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void animatorListenerPassesEachValueToTheSheetShape() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(new View(activity));
        dialog.show();
        // Idling lets the dialog lay out, which gives design_bottom_sheet its
        // MaterialShapeDrawable background.
        ShadowLooper.idleMainLooper();
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        MaterialShapeDrawable shape = (MaterialShapeDrawable) sheet.getBackground();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animator linear, so each fraction equals the animated
        // value: 0.25 in gives 0.25 out, hence the zero tolerance.
        animator.setInterpolator(null);
        animator.addUpdateListener(new BottomSheetAnimatorListener(dialog.getBehavior()));
        // setCurrentFraction notifies update listeners right away without starting the animator,
        // so each assert sees the listener's effect at once.
        animator.setCurrentFraction(0.25f);
        assertEquals(0.25f, shape.getInterpolation(), 0f);
        animator.setCurrentFraction(0.75f);
        assertEquals(0.75f, shape.getInterpolation(), 0f);
        // A behaviour without a shape skips the frame.
        new BottomSheetAnimatorListener(new BottomSheetBehavior<>()).onAnimationUpdate(animator);
    }
}
