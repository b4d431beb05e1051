/*
 * Window-insets listener holding a bottom sheet behavior; onApplyWindowInsets returns the insets
 * object as given, consuming nothing and changing no padding.
 */
package bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

public class BehaviorHolder implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior<?> behavior;

    public BehaviorHolder(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    /**
     * The holder takes nothing from the insets; it passes them on unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return insets;
    }
}
