/*
 * Calls showLoading with an empty message on the profile fragment, which it reaches through the
 * data callbacks object this action holds.
 */
package app.me;

public final class ClearSelectionAction extends ba.i_2 implements aa.a_2 {

    public final ProfileFragment.ProfileDataCallbacks callbacks;

    public ClearSelectionAction(ProfileFragment.ProfileDataCallbacks profileDataCallbacks) {
        super(0);
        this.callbacks = profileDataCallbacks;
    }

    @Override
    public Object invoke() {
        this.callbacks.this$0.showLoading("");
        return q9.q_2.a;
    }
}
