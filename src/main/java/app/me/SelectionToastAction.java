/*
 * Shows the string passed to d as a toast on the profile fragment's activity, which it reaches
 * through the data callbacks this action holds.
 */
package app.me;

import androidx.fragment.app.FragmentActivity;
import util.ToastUtils;

public final class SelectionToastAction extends ba.i_2 implements aa.l_2 {

    public final ProfileFragment.ProfileDataCallbacks callbacks;

    public SelectionToastAction(ProfileFragment.ProfileDataCallbacks profileDataCallbacks) {
        super(1);
        this.callbacks = profileDataCallbacks;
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
