package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i0.d_2;

public class SetStateCommand implements d_2 {
    public final BottomSheetBehavior<?> behavior;
    public final int state;

    public SetStateCommand(BottomSheetBehavior<?> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Ignores the view and the arguments and always reports true. Only the stored state is passed
     * to behavior.A.
     */
    @Override
    public boolean a(View view, d_2.a_2 arguments) {
        this.behavior.A(this.state);
        return true;
    }
}
