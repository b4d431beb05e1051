/*
 * Drives the account-security screens through Robolectric. Each test builds SettingActivity,
 * clicks one of its rows, checks which activity the click started, and then builds that activity
 * from the same intent so any extras reach it. The password test uses the server and login from
 * AppTest and checks the result both in the UI and on the server. The cancellation test needs no
 * login.
 */
package com.xw.kanapp.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 账号安全: changing the password and the account cancellation page. */
public class SettingActivityTest extends AppTest {

    /**
     * Clicks the row and asserts that the next started intent names the expected class. It then
     * builds and sets up that class with the very same intent. If the click started nothing, the
     * intent is null and the test fails here.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordChangeLogsOut() throws Exception {
        // The account has to exist on the server before logging in, so the old password the test
        // types later matches the stored one.
        server.addUser("13930000011", "123456");
        loggedIn("13930000011", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ModifyPwdActivity pwd = open(setting, R.id.mModifyPwdL, ModifyPwdActivity.class);
        // The old password here does not match the stored one, so the server must reject it with a
        // toast, and the screen must stay open.
        type(pwd, R.id.mOldPwd, "000000");
        type(pwd, R.id.mNewPwd, "654321");
        type(pwd, R.id.mRePwd, "654321");
        pwd.findViewById(R.id.mRight).performClick();
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());

        // Only the old password is corrected; the new and repeated fields still hold the values
        // from the first attempt.
        type(pwd, R.id.mOldPwd, "123456");
        pwd.findViewById(R.id.mRight).performClick();
        // The screen finishing shows that the request completed, and only after that are the
        // toast, the stored password, the token and the started activity checked.
        await(pwd::isFinishing);
        assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.passwordOf("13930000011"));
        // A successful change must drop the saved token, which is why the next screen is the
        // login.
        assertNull(MMKV.defaultMMKV().decodeString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelPageLoadsAndBackCloses() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CancelAccountWebActivity web = open(setting, R.id.mCancelAccountL, CancelAccountWebActivity.class);
        assertEquals("https://api.service.example/cancel/index.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A single back key press on the web page is enough to finish the activity.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
