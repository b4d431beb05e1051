/*
 * When invoked, calls showLoading with an empty string on the profile fragment, which it reaches
 * through the birthday callbacks it was given.
 */
package app.me;

public final class ClearAccountAction extends ba.i_2 implements aa.a_2 {

    public final ProfileFragment.ProfileBirthdayCallbacks callbacks;

    public ClearAccountAction(ProfileFragment.ProfileBirthdayCallbacks profileBirthdayCallbacks) {
        super(0);
        this.callbacks = profileBirthdayCallbacks;
    }

    @Override
    public Object invoke() {
        this.callbacks.this$0.showLoading("");
        return q9.q_2.a;
    }
}
