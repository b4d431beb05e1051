/*
 * Handles a click on the mSafeL row that ProfileBindAction wires up. It starts SettingActivity
 * with the fragment's context; no result is awaited and the clicked view is ignored.
 */
package app.me;

import android.content.Intent;
import android.view.View;

import com.xw.kanapp.ui.me.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public SettingClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.context, (Class<?>) SettingActivity.class));
    }
}
