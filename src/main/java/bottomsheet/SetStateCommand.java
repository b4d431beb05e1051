/*
 * Accessibility action that moves a bottom sheet to one fixed state: perform ignores its
 * arguments, calls setState with the stored state and returns true to report the action handled.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class SetStateCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior<?> behavior;
    public final int state;

    public SetStateCommand(BottomSheetBehavior<?> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
