/*
 * Lets the user edit the nick name from the profile screen. A click launches
 * ModifyNickNameActivity with the current name, and the result callback applies the name that
 * comes back. It mutates the LoginBean that ProfileBindAction also hands to the sex, intro and tag
 * listeners, refreshes both the mName and mNickNameModify views, then saves the bean to default
 * MMKV under the "user" key.
 */
package app.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.me.ModifyNickNameActivity;

public final class NickNameClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public final LoginBean loginBean;

    public NickNameClickListener(ProfileFragment profileFragment, LoginBean loginBean) {
        this.fragment = profileFragment;
        this.loginBean = loginBean;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;

        // Applies the nick name returned by ModifyNickNameActivity and stores the user.
        final class NickNameResultCallback extends ba.i_2 implements aa.l_2 {
            NickNameResultCallback() {
                super(1);
            }

            @Override
            public Object d(Object obj) {
                String stringExtra;
                result.LaunchResult activityResult = (result.LaunchResult) obj;
                Intent data = activityResult.data;
                // The result is applied only when the data intent is non-null and carries a
                // "nickName" string; otherwise nothing changes. An empty string still passes, and
                // it makes mNickNameModify show the placeholder while mName is left empty.
                if (data != null && (stringExtra = data.getStringExtra("nickName")) != null) {
                    NickNameClickListener.this.loginBean.setNickName(stringExtra);
                    TextView textView = (TextView) NickNameClickListener.this.fragment.findViewById(R.id.mName);
                    textView.setText(NickNameClickListener.this.loginBean.getNickName());
                    TextView textView2 = (TextView) NickNameClickListener.this.fragment.findViewById(R.id.mNickNameModify);
                    String nickName = NickNameClickListener.this.loginBean.getNickName();
                    // mName always shows the raw name. mNickNameModify shows "点击设置" when the name
                    // is null or blank, the same rule ProfileBindAction uses.
                    textView2.setText((nickName == null || kotlin.text.StringsKt.isBlank(nickName)) ? "点击设置" : NickNameClickListener.this.loginBean.getNickName());
                    // Saving happens after both views are updated. When default MMKV is null, the
                    // new name lives only in the in-memory bean.
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (mmkv != null) {
                        mmkv.encode("user", NickNameClickListener.this.loginBean);
                    }
                }
                return q9.q_2.a;
            }
        }

        // The current name goes out under the same "nickName" key that the callback later reads
        // back.
        launcher.ActivityLauncher.launch(profileFragment, new Intent(this.fragment.context, (Class<?>) ModifyNickNameActivity.class).putExtra("nickName", this.loginBean.getNickName()), new NickNameResultCallback());
    }
}
