/*
 * Commits the fragment's pending birthday string. It copies ProfileFragment.birthday into the
 * fragment's user, writes that user to default MMKV under the "user" key, then shows the birthday
 * in the mBirthday view. The argument passed to d is ignored.
 */
package app.me;

import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;

public final class BirthdaySaveAction extends ba.i_2 implements aa.l_2 {

    public final ProfileFragment.ProfileBirthdayCallbacks callbacks;

    public BirthdaySaveAction(ProfileFragment.ProfileBirthdayCallbacks profileBirthdayCallbacks) {
        super(1);
        this.callbacks = profileBirthdayCallbacks;
    }

    @Override
    public Object d(Object obj) {
        ProfileFragment profileFragment = this.callbacks.this$0;
        LoginBean loginBean = profileFragment.user;
        // With no user loaded, the bean is not updated, but mmkv.encode is still called with the
        // null user and the label is still refreshed.
        if (loginBean != null) {
            loginBean.setBirthday(profileFragment.birthday);
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("user", this.callbacks.this$0.user);
        }
        TextView textView = (TextView) this.callbacks.this$0.findViewById(R.id.mBirthday);
        textView.setText(this.callbacks.this$0.birthday);
        return q9.q_2.a;
    }
}
