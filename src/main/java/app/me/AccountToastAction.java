/*
 * Shows a string passed to d as a toast on the profile fragment's host activity. It reaches the
 * fragment through the this$0 field of the birthday callbacks object it holds.
 */
package app.me;

import androidx.fragment.app.FragmentActivity;
import util.ToastUtils;

public final class AccountToastAction extends ba.i_2 implements aa.l_2 {

    public final ProfileFragment.ProfileBirthdayCallbacks callbacks;

    public AccountToastAction(ProfileFragment.ProfileBirthdayCallbacks profileBirthdayCallbacks) {
        super(1);
        this.callbacks = profileBirthdayCallbacks;
    }

    @Override
    public Object d(Object obj) {
        String str = (String) obj;
        ProfileFragment profileFragment = this.callbacks.this$0;
        FragmentActivity hostActivity = profileFragment.context;
        // No toast is shown when the fragment's context field is null.
        if (hostActivity != null) {
            ToastUtils.show(hostActivity, str);
        }
        return q9.q_2.a;
    }
}
