/*
 * Drives the second tab of MainActivity under Robolectric against the shared ApiServer. Each test
 * creates a user on the server and logs them in through AppTest.loggedIn, so MMKV holds their
 * token and profile before MainActivity is built and its ViewPager2 is moved to page 1. The
 * helpers read TextViews by id and tap views, and await keeps the main looper running while the
 * app's requests are answered on other threads. post sends requests as the user straight to the
 * server, changing its state behind the app so the tests can check how the tab reacts to state it
 * did not create.
 */
package app.ui.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.freshplay.kanapp.R;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.MainActivity;
import com.xw.kanapp.ui.me.*;

import java.util.concurrent.TimeUnit;

import okhttp3.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** The 赚钱 tab (MoneyFragment, tab 1 of MainActivity) on the stand-in server. */
public class MoneyFragmentTest extends AppTest {
    /**
     * Both fields are replaced by every openTab, so after a second openTab all lookups and clicks
     * go to the newest activity.
     */
    private MainActivity main;
    private ViewPager2 pager;

    /** Opens the 赚钱 tab of a new main screen once its sign-in state has arrived. */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.mMainVp);
        pager.setCurrentItem(1, false);
        // The prefix on mDifference is the sign that the tab's sign-in data has arrived; asserting
        // earlier would read the layout's initial text.
        await(() -> text(R.id.mDifference).startsWith("离完成任务还剩"));
    }

    /**
     * The order matters: the user must exist on the server before loggedIn, and loggedIn must fill
     * MMKV before the activity is built so the tab starts logged in.
     */
    private void openTab(String phone) throws Exception {
        server.addUser(phone, "123456");
        loggedIn(phone, "123456");
        openTab();
    }

    /** Lets frames run (the pager settles on the page it was sent to, lists lay out); returns the page shown. */
    private int showPage() {
        // Idling with a time advances the fake clock by 100 ms, so the pager's page change and the
        // star list's layout pass run before the caller reads children or the current item.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return pager.getCurrentItem();
    }

    private String text(int id) {
        TextView view = main.findViewById(id);
        // A missing view yields "" instead of throwing, so await conditions can poll before the
        // tab's views exist.
        return view == null ? "" : view.getText().toString();
    }

    /** The user's own POST straight to the stand-in, as another device of the user would send it. */
    private static void post(String phone, String path, String form) throws Exception {
        // A fresh OkHttpClient shares nothing with the app's client, and the token header from
        // server.tokenOf makes the request the user's. The response is closed unread, so only the
        // server-side effect counts and an error answer goes unnoticed.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("kanapp.api.url") + path)
                .header("token", server.tokenOf(phone))
                .post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"))).build()).execute().close();
    }

    @Test
    public void tabShowsUserCoinsAndSignInAndSigns() throws Exception {
        server.addUser("13920000001", "123456");
        server.addCoins("13920000001", 500);
        LoginBean user = loggedIn("13920000001", "123456");
        // The stored user is swapped for one carrying this avatar URL, while keeping the nickname
        // and token from the real login so the app's requests still authenticate; the test checks
        // only that the URL ends up as mHead's tag.
        MMKV.defaultMMKV().encode("user", new LoginBean("http://127.0.0.1:1/a.png", user.getNickName(), user.getToken(),
                null, null, null, null, null, null, null));
        openTab();
        assertEquals("离完成任务还剩7次", text(R.id.mDifference));
        assertEquals("用户0001", text(R.id.mName));
        assertEquals("http://127.0.0.1:1/a.png", main.findViewById(R.id.mHead).getTag());
        assertEquals("已经连续签到0次", text(R.id.mSignNum));
        // 500 comes from addCoins and today's coins start at 0; joining both with a space checks
        // them in one assert.
        assertEquals("500 0", text(R.id.mGold) + " " + text(R.id.mDayGold));
        RecyclerView stars = main.findViewById(R.id.mStarRv);
        assertEquals(7, stars.getAdapter().getItemCount());

        TextView sign = main.findViewById(R.id.mSign);
        sign.performClick();
        // The button is disabled at once on the click, before any answer, so a second tap cannot
        // send a second sign-in.
        assertFalse(sign.isEnabled());
        await(() -> text(R.id.mSign).equals("今日已签到"));
        assertEquals("已经连续签到1次", text(R.id.mSignNum));
        Spanned count = (Spanned) ((TextView) main.findViewById(R.id.mSignNum)).getText();
        // Only the count is coloured: the first ForegroundColorSpan must cover exactly "1" inside
        // the sentence.
        ForegroundColorSpan span = count.getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals("1", count.subSequence(count.getSpanStart(span), count.getSpanEnd(span)).toString());
        // One sign-in lowers the remaining count from 7 to 6.
        assertEquals("离完成任务还剩6次", text(R.id.mDifference));
        showPage();
        // With one day signed, only the first of the seven star rows is selected.
        assertTrue(stars.getChildAt(0).findViewById(R.id.mStar).isSelected());
        assertFalse(stars.getChildAt(1).findViewById(R.id.mStar).isSelected());

        // Back to 首页 by mBack, and by mAd; coming back to the tab resumes it and refreshes the coins.
        main.findViewById(R.id.mBack).performClick();
        assertEquals(0, showPage());
        pager.setCurrentItem(1, false);
        showPage();
        main.findViewById(R.id.mAd).performClick();
        assertEquals(0, showPage());
        pager.setCurrentItem(1, false);
        showPage();
        // 500 plus the coins from today's sign-in gives 510, with 10 earned today; await is needed
        // because the refresh on resume is an asynchronous request.
        await(() -> text(R.id.mGold).equals("510") && text(R.id.mDayGold).equals("10"));

        // A new 赚钱 tab knows today is signed: a tap only toasts, sending nothing (the button stays enabled).
        openTab();
        assertEquals("今日已签到", text(R.id.mSign));
        main.findViewById(R.id.mSign).performClick();
        assertTrue(main.findViewById(R.id.mSign).isEnabled());
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSignInEnablesTheButtonAgain() throws Exception {
        openTab("13920000002");
        // Signing in directly first means the app's own sign request meets a day already signed;
        // the test waits for that toast and then checks the button was enabled again after the
        // failure.
        post("13920000002", "api/user/signIn", "");
        TextView sign = main.findViewById(R.id.mSign);
        sign.performClick();
        await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sign.isEnabled());
    }

    @Test
    public void withdrawAsksForAPayoutAccountFirstThenOpensExchange() throws Exception {
        String phone = "13920000003";
        openTab(phone);
        main.findViewById(R.id.mGet).performClick();
        // The account check is a network call, so the XPopup confirm, shown as a Dialog, appears
        // only later.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ConfirmPopupView popup = (ConfirmPopupView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("您还没有填写提取账号,是否立即填写", popup.content);
        ((ViewGroup) ((ViewGroup) popup.getChildAt(0)).getChildAt(2)).getChildAt(1).performClick();   // 确定
        assertEquals(PayAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With an account now on the server, the next tap skips the popup and goes straight to
        // ApplyActivity.
        post(phone, "api/withdrawal/account", "accountNo=a@b.cn&accountType=1&idCardNo=11010519491231002X&name=张三");
        main.findViewById(R.id.mGet).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still returns it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
