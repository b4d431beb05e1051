/*
 * Touch listener on the guarded tabs. A logged-in user's touches pass through untouched. Otherwise
 * every touch is consumed, and lifting the finger opens LoginActivity. A RESULT_OK from login
 * replays the tab's click.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.ui.MainActivity;
import com.xw.kanapp.ui.login.LoginActivity;

import kotlin.Unit;

import launcher.ActivityLauncher;

/**
 * The login gate on the 赚钱 and 我的 tabs: while nobody is logged in (MMKV "user_is_login"), a tap opens
 * LoginActivity for a result instead of the tab, and the tab opens after a good login.
 */
public final class MainTabTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public MainTabTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View tab, MotionEvent event) {
        MMKV mmkv = MMKV.defaultMMKV();
        // A missing default MMKV instance counts as logged out.
        if (mmkv != null && mmkv.decodeBool("user_is_login", false)) {
            return false;
        }
        // Only the lift launches, so one tap opens one login screen while down and move events are
        // still swallowed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(activity, LoginActivity.class).putExtra("loginResult", true);
            ActivityLauncher.launch(activity, intent, result -> {
                if (((result.LaunchResult) result).resultCode == Activity.RESULT_OK) {
                    // performClick goes to the click listener, not through onTouch, so the login
                    // gate is not checked again.
                    tab.performClick();
                }
                return Unit.INSTANCE;
            });
        }
        return true;
    }
}
