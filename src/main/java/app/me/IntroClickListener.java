/*
 * Opens ModifyIntroActivity from the profile screen, passing the current intro, and applies the
 * edited text when a result comes back. The click sends the intent through ActivityLauncher.launch
 * with a local callback. That callback writes the new intro into the LoginBean it shares with
 * ProfileBindAction, updates the mIntro view and saves the bean to default MMKV under "user".
 */
package app.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.me.ModifyIntroActivity;

public final class IntroClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public final LoginBean loginBean;

    public IntroClickListener(ProfileFragment profileFragment, LoginBean loginBean) {
        this.fragment = profileFragment;
        this.loginBean = loginBean;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;

        // Applies the intro returned by ModifyIntroActivity and stores the user.
        final class IntroResultCallback extends ba.i_2 implements aa.l_2 {
            IntroResultCallback() {
                super(1);
            }

            @Override
            public Object d(Object obj) {
                String stringExtra;
                result.LaunchResult activityResult = (result.LaunchResult) obj;
                Intent data = activityResult.data;
                // A result with no data intent or no "intro" string leaves the bean, the view and
                // MMKV untouched. An empty string is still applied.
                if (data != null && (stringExtra = data.getStringExtra("intro")) != null) {
                    IntroClickListener.this.loginBean.setIntro(stringExtra);
                    TextView textView = (TextView) IntroClickListener.this.fragment.findViewById(R.id.mIntro);
                    textView.setText(IntroClickListener.this.loginBean.getIntro());
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (mmkv != null) {
                        mmkv.encode("user", IntroClickListener.this.loginBean);
                    }
                }
                return q9.q_2.a;
            }
        }

        // The intent is built from the fragment's context, and the current intro, which may be
        // null, is sent under the same "intro" key the callback reads back.
        launcher.ActivityLauncher.launch(profileFragment, new Intent(this.fragment.context, (Class<?>) ModifyIntroActivity.class).putExtra("intro", this.loginBean.getIntro()), new IntroResultCallback());
    }
}
