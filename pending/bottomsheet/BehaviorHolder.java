package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e5.n_2;

/**
 * Only keeps the behavior; it is fixed at construction.
 */
public class BehaviorHolder implements n_2.a_2 {
    public final BottomSheetBehavior<?> behavior;

    public BehaviorHolder(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }
}
