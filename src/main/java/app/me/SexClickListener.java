/*
 * Edits the user's sex from the profile screen. A click launches ModifySexActivity through
 * ActivityLauncher with the current sex code. The local callback applies the returned code to the
 * shared LoginBean, redraws mSex through the fragment's sexLabel and saves the bean to default
 * MMKV under "user".
 */
package app.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.me.ModifySexActivity;

public final class SexClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public final LoginBean loginBean;

    public SexClickListener(ProfileFragment profileFragment, LoginBean loginBean) {
        this.fragment = profileFragment;
        this.loginBean = loginBean;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;

        // Applies the sex returned by ModifySexActivity and stores the user.
        final class SexResultCallback extends ba.i_2 implements aa.l_2 {
            SexResultCallback() {
                super(1);
            }

            @Override
            public Object d(Object obj) {
                result.LaunchResult activityResult = (result.LaunchResult) obj;
                Intent data = activityResult.data;
                if (data != null) {
                    // Any result that has a data intent is applied, and a missing "sex" extra
                    // falls back to 0, which then overwrites the stored value. For example, a
                    // stored code of 2 becomes 0 if the result omits the extra.
                    int intExtra = data.getIntExtra("sex", 0);
                    SexClickListener.this.loginBean.setSex(intExtra);
                    ProfileFragment resultFragment = SexClickListener.this.fragment;
                    resultFragment.setTextOf((TextView) resultFragment.findViewById(R.id.mSex), resultFragment.sexLabel(SexClickListener.this.loginBean.getSex()));
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (mmkv != null) {
                        mmkv.encode("user", SexClickListener.this.loginBean);
                    }
                }
                return q9.q_2.a;
            }
        }

        // The int goes out under "sex", the same key that SexExtraProvider reads.
        launcher.ActivityLauncher.launch(profileFragment, new Intent(this.fragment.context, (Class<?>) ModifySexActivity.class).putExtra("sex", this.loginBean.getSex()), new SexResultCallback());
    }
}
