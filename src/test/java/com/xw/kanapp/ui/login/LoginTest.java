package com.xw.kanapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.freshplay.kanapp.R;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.MainActivity;

import dialog.LoadingDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Covers the login and password reset screens against the shared ApiServer: field checks, a
 * successful login that stores the user, login for a result, and a reset with the code the server
 * issued.
 */
public class LoginTest extends AppTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity a, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.mPhone)).setText(phone);
        ((EditText) a.findViewById(R.id.mPwd)).setText(pwd);
    }

    /** Submits the login screen and returns the toast it ends with. */
    private static String submit(Activity a, String phone, String pwd) {
        // Clearing old toasts makes await wait for this submit's toast rather than return the
        // previous one.
        ShadowToast.reset();
        fill(a, phone, pwd);
        a.findViewById(R.id.mSubmit).performClick();
        // Field checks toast at once, while server answers toast later; waiting on any new toast
        // covers both.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksItsFields() {
        LoginActivity a = open(LoginActivity.class, new Intent());
        // Input made only of a space counts as empty.
        assertEquals("请输入手机号", submit(a, " ", "123456"));
        // Eleven digits are not enough; the number must also have a valid phone form.
        assertEquals("请输入正确的手机号", submit(a, "12345678901", "123456"));
        assertEquals("请输入密码", submit(a, "13910000001", " "));
        // Five characters are one short of the six-character minimum.
        assertEquals("密码长度最小6位", submit(a, "13910000001", "12345"));
    }

    @Test
    public void loginStoresTheUserAndOpensMain() {
        server.addUser("13910000002", "secret1");
        LoginActivity a = open(LoginActivity.class, new Intent());
        fill(a, "13910000002", "secret1");
        DialogFragment loading;
        // While this block holds the server's monitor, the request cannot complete, so the loading
        // dialog can be inspected before the answer arrives.
        synchronized (server) { // the stand-in answers holding its lock: the request runs until this block ends
            a.findViewById(R.id.mSubmit).performClick();
            // Runs the pending fragment transaction now, so the loading DialogFragment is added
            // and findable by its tag.
            a.getSupportFragmentManager().executePendingTransactions();
            loading = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("loading");
            assertTrue(loading instanceof LoadingDialog && loading.getDialog().isShowing());
            assertEquals("登录中...", ((TextView) loading.getDialog().findViewById(R.id.mTips)).getText().toString());
        }
        await(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After success the loading dialog must be gone, not just hidden.
        assertFalse(loading.isAdded());
        MMKV mmkv = MMKV.defaultMMKV();
        assertEquals(server.tokenOf("13910000002"), mmkv.decodeString("token"));
        // The stored user is the server's profile for this phone, read back with MMKV's Parcelable
        // decoding.
        assertEquals("用户0002", mmkv.decodeParcelable("user", LoginBean.class).getNickName());
        assertTrue(mmkv.decodeBool("user_is_login", false));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordThenLoginForResult() {
        server.addUser("13910000003", "secret1");
        // loginResult makes the screen finish with a result instead of opening MainActivity.
        LoginActivity a = open(LoginActivity.class, new Intent().putExtra("loginResult", true));
        assertEquals("密码错误", submit(a, "13910000003", "wrong12"));
        // After a wrong password the screen stays open and the loading dialog is removed, so the
        // user can try again.
        assertFalse(a.isFinishing() || a.loadingDialog.isAdded());

        assertEquals("登录成功", submit(a, "13910000003", "secret1"));
        await(a::isFinishing);
        // Success in result mode reports RESULT_OK and starts nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordResetsWithTheIssuedCode() {
        server.addUser("13910000004", "oldpwd1");
        ForgetPwdActivity a = open(ForgetPwdActivity.class, new Intent());
        TextView send = a.findViewById(R.id.mSend);
        ((EditText) a.findViewById(R.id.mPhone)).setText("13910000004");
        send.performClick();
        // The send button is disabled at the tap, before the server answers.
        assertFalse(send.isEnabled());
        // The countdown starts at 60 only once the code request succeeded.
        await(() -> "60秒".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // idleFor advances the fake clock, so one second of countdown runs without real waiting:
        // 60 becomes 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", send.getText().toString());
        // 59 more seconds make 60 in all, which ends the countdown, restores the label and enables
        // the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        fill(a, "13910000004", "newpwd1");
        ((EditText) a.findViewById(R.id.mRePwd)).setText("newpwd1");
        ((EditText) a.findViewById(R.id.mCode)).setText(server.lastCode("13910000004"));
        a.findViewById(R.id.mSubmit).performClick();
        await(a::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = open(LoginActivity.class, new Intent());
        // The reset is stored on the server: the old password is refused and the new one accepted.
        assertEquals("密码错误", submit(login, "13910000004", "oldpwd1"));
        assertEquals("登录成功", submit(login, "13910000004", "newpwd1"));
    }
}
