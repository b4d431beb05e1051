/*
 * Exercises RegActivity's registration form. It checks the validation toasts in the order the
 * buttons check their fields, the send-code countdown driven by the main looper's virtual clock,
 * and registering with the code the server issued. Each step is a click followed by reading the
 * toast that click produced.
 */
package com.xw.kanapp.ui.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.AppTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegTest extends AppTest {

    private static void fill(RegActivity a, String phone, String pwd, String rePwd, String code) {
        ((EditText) a.findViewById(R.id.mPhone)).setText(phone);
        ((EditText) a.findViewById(R.id.mPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.mRePwd)).setText(rePwd);
        ((EditText) a.findViewById(R.id.mCode)).setText(code);
    }

    /** Clicks the view and returns the toast the screen ends with. */
    private static String click(RegActivity a, int id) {
        // Resetting first makes the wait below react to this click's toast and not to one left
        // over from an earlier click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // Some toasts only appear after a server reply, so this polls instead of reading the toast
        // at once.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerChecksItsFields() {
        RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
        // A single space must count as an empty phone number for both buttons.
        fill(a, " ", "", "", "");
        assertEquals("请输入手机号", click(a, R.id.mSend));
        assertEquals("请输入手机号", click(a, R.id.mSubmit));
        // Ten digits, one short of a valid number, must be rejected as malformed by both the send
        // and the submit button.
        fill(a, "1391000001", "", "", "");
        assertEquals("请输入正确的手机号码", click(a, R.id.mSend));
        assertEquals("请输入正确的手机号码", click(a, R.id.mSubmit));
        // Each later fill fixes the field that failed before and breaks the next one. The expected
        // toasts therefore pin the check order: phone, password, length, repeat, match, code.
        fill(a, "13910000011", " ", "", "");
        assertEquals("请输入密码", click(a, R.id.mSubmit));
        // Five characters fall below the six-character minimum.
        fill(a, "13910000011", "12345", "", "");
        assertEquals("密码长度最小6位", click(a, R.id.mSubmit));
        fill(a, "13910000011", "123456", " ", "");
        assertEquals("请再次输入密码", click(a, R.id.mSubmit));
        fill(a, "13910000011", "123456", "123457", "");
        assertEquals("两次输入密码不一致", click(a, R.id.mSubmit));
        fill(a, "13910000011", "123456", "123456", " ");
        assertEquals("请输入验证码", click(a, R.id.mSubmit));
        // This number is expected to be registered already. Because no countdown starts, the send
        // button must stay enabled.
        fill(a, "13800000001", "", "", "");
        assertEquals("该手机号已注册", click(a, R.id.mSend));
        assertTrue(a.findViewById(R.id.mSend).isEnabled());
    }

    @Test
    public void registerWithTheIssuedCode() throws Exception {
        String phone = "13910000012";
        RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
        TextView send = a.findViewById(R.id.mSend);
        fill(a, phone, "secret1", "secret1", "");
        // The button is disabled as soon as it is clicked. The countdown text appears only once
        // the send goes through, hence the wait.
        send.performClick();
        assertFalse(send.isEnabled());
        await(() -> "60秒".equals(send.getText().toString()));
        // Advancing the main looper's clock drives the countdown. One second takes it from 60 to
        // 59, and 59 more seconds restore the send label and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        // Picks a code that surely differs from the issued one: "000001" if the issued code
        // happens to be "000000", otherwise "000000".
        String code = server.lastCode(phone);
        fill(a, phone, "secret1", "secret1", code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", click(a, R.id.mSubmit));
        assertFalse(a.isFinishing());
        fill(a, phone, "secret1", "secret1", code);
        assertEquals("注册成功", click(a, R.id.mSubmit));
        assertTrue(a.isFinishing());
        // Logging in with the new password shows that the account was created with it.
        assertNotNull(loggedIn(phone, "secret1").getToken());
    }
}
