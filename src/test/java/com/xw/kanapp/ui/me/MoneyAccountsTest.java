/*
 * Covers the withdrawal screens and payout accounts against the shared ApiServer. Each test logs
 * in one user, then sets up state by calling the API directly through api: adding coins, accounts
 * and withdrawals, and reading accounts back to check what the screens saved. The screens are then
 * opened with an optional PayAccountBean in the "bean" extra, and the tests follow their started
 * intents, results, toasts, RecyclerView rows and SmartRefreshLayout paging while await and
 * awaitShown keep the main looper and the fake clock moving.
 */
package com.xw.kanapp.ui.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import cn.freshplay.kanapp.R;

import com.google.gson.*;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.PayAccountBean;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Withdrawals, their history and payout accounts on the stand-in server. */
public class MoneyAccountsTest extends AppTest {
    /**
     * The ID number used for accounts that should be accepted; screens and API answers show only
     * its last four characters.
     */
    private static final String ID = "11010519491231002X";
    /**
     * Set by user() and used by api for the token header, so user() must run before any api call.
     */
    private String phone;

    private void user(String phone) throws Exception {
        server.addUser(phone, "123456");
        loggedIn(phone, "123456");
        this.phone = phone;
    }

    /** The user's own request straight to the stand-in (a GET without a form), to set up or read back its state. */
    private String api(String path, String form) throws Exception {
        // A null form means GET with no body; OkHttp refuses a body on GET.
        RequestBody body = form == null ? null : RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("kanapp.api.url")
                + path).header("token", server.tokenOf(phone)).method(form == null ? "GET" : "POST", body).build()).execute()) {
            return response.body().string();
        }
    }

    private PayAccountBean[] accounts() throws Exception {
        // Only the data field of the answer is parsed; the array keeps the server's order, which
        // follows the order of adding.
        return new Gson().fromJson(JsonParser.parseString(api("api/withdrawal/account", null))
                .getAsJsonObject().get("data"), PayAccountBean[].class);
    }

    /** Adds an account; returns all the accounts then. */
    private PayAccountBean[] addAccount(String accountNo, boolean isDefault) throws Exception {
        api("api/withdrawal/account", "accountType=1&name=张三&idCardNo=" + ID + "&accountNo=" + accountNo
                + "&defaultAccount=" + isDefault);
        return accounts();
    }

    /** Withdraws 1, 2, ... count coins in turn. */
    private void withdraw(PayAccountBean account, int count) throws Exception {
        // Quantities 1 through count freeze count·(count+1)/2 coins in all: 15 withdrawals freeze
        // 120.
        for (int i = 1; i <= count; i++) {
            api("api/withdrawal/apply", "accountId=" + account.getAccountId() + "&coinQuantity=" + i);
        }
    }

    private static <T extends Activity> T open(Class<T> type, PayAccountBean bean) {
        // A null bean opens the screen in its new-entry mode; the tests pass a bean to edit, mark
        // or start from a given account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bean", bean);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** await, letting frames run too (layout passes, the refresh layout's animations). */
    private static void awaitShown(BooleanSupplier condition) {
        // Each poll also advances the fake clock by 20 ms, so animations and delayed layout steps
        // can finish, which await alone would not do.
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The screen's next started screen, checked to be of this type. */
    private static Intent next(Activity screen, Class<?> type) {
        // getNextStartedActivity consumes the intent, so each call checks a different start.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, String name, String idNo, String accountNo) {
        ((EditText) screen.findViewById(R.id.mName)).setText(name);
        ((EditText) screen.findViewById(R.id.mCerNo)).setText(idNo);
        ((EditText) screen.findViewById(R.id.mAccount)).setText(accountNo);
        // A submit with bad fields toasts right away and sends nothing.
        screen.findViewById(R.id.mSubmit).performClick();
    }

    @Test
    public void exchangeShowsTheDefaultAccountTakesAPickedOneAndSubmits() throws Exception {
        user("13920000101");
        server.addCoins(phone, 500);
        addAccount("other@pay.cn", false);
        PayAccountBean other = addAccount("main@pay.cn", true)[0];
        // 1 + 2 + … + 15 = 120 coins frozen, which leaves 500 − 120 = 380 usable.
        withdraw(accounts()[1], 15);   // 120 coins frozen
        ApplyActivity apply = open(ApplyActivity.class, null);
        View card = apply.findViewById(R.id.mAccountL);
        await(() -> text(card, R.id.mAccountNo).equals("提现账号：main@pay.cn")
                && text(apply.findViewById(android.R.id.content), R.id.mUsable).equals("可提取金币数量：380"));
        assertEquals("张三", text(card, R.id.mName));
        assertEquals(View.VISIBLE, card.findViewById(R.id.mIsDefault).getVisibility());
        // All but the last four characters of the ID are masked.
        assertEquals("身份证号：**************002X", text(card, R.id.mCerNo));

        card.performClick();
        Intent pick = next(apply, PayAccountSelectListActivity.class);
        // The select screen receives the account currently shown, the default one.
        assertEquals(accounts()[1], pick.getParcelableExtra("bean"));
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bean", other));
        // The card updates as soon as the result arrives, without a request.
        assertEquals("提现账号：other@pay.cn", text(card, R.id.mAccountNo));

        apply.findViewById(R.id.mButton).performClick();
        // An empty amount is refused locally, before any request.
        assertEquals("请输入提取数量", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.mNum)).setText("100");
        apply.findViewById(R.id.mButton).performClick();
        await(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // 120 frozen earlier plus the 100 just applied for gives 220.
        assertEquals(220L, ((Number) server.coins(phone).get("freezeCoin")).longValue());
        // A page of size 1 holds only the newest withdrawal, which must name the picked account.
        assertTrue(api("api/withdrawal/apply?pageNum=1&pageSize=1", null).contains("other@pay.cn"));
    }

    @Test
    public void historyOpensFromExchangeReplacesOnPageOneAppendsAfterAndStopsAtTheLastPage() throws Exception {
        user("13920000103");
        server.addCoins(phone, 1000);
        PayAccountBean account = addAccount("main@pay.cn", true)[0];
        // 31 withdrawals of 1 to 31 coins make pages of 15, 15 and 1.
        withdraw(account, 31);   // pages of 15: 15, 15, 1
        ApplyActivity apply = open(ApplyActivity.class, null);
        TextView right = apply.findViewById(R.id.mRight);
        assertEquals("兑换记录", right.getText().toString());
        right.performClick();
        Intent started = next(apply, ApplyHistoryActivity.class);
        ApplyHistoryActivity history = Robolectric.buildActivity(ApplyHistoryActivity.class, started).setup().get();
        RecyclerView rows = history.findViewById(R.id.mRv);
        SmartRefreshLayout smart = history.findViewById(R.id.mSmart);
        awaitShown(() -> rows.getChildCount() > 0);
        assertEquals(15, history.adapter.getItemCount());
        // Newest first, so the top row is the last withdrawal, 31 coins.
        assertEquals("兑换金币：31", text(rows.getChildAt(0), R.id.mNum));
        assertEquals("提现账号：main@pay.cn", text(rows.getChildAt(0), R.id.mAccount));
        smart.autoLoadMore();
        // Loading more appends page two: 15 + 15 = 30 rows.
        awaitShown(() -> history.adapter.getItemCount() == 30);
        // autoLoadMore returns false while the layout is still busy, so it is retried until
        // accepted.
        awaitShown(smart::autoLoadMore);
        // The last page adds one row, and the layout settles back to None with nothing more to
        // load.
        awaitShown(() -> history.adapter.getItemCount() == 31 && smart.getState() == RefreshState.None);
        // Past the last page, a further load more is refused.
        assertFalse(smart.autoLoadMore());

        withdraw(account, 1);
        awaitShown(smart::autoRefresh);
        // A refresh replaces the list with page one: 15 rows again, topped by the new 1-coin
        // withdrawal.
        awaitShown(() -> history.adapter.getItemCount() == 15 && history.adapter.getData().get(0).getCoinQuantity() == 1);
    }

    @Test
    public void payoutAccountsListOrOfferToAddAndOpenARowForEditing() throws Exception {
        user("13920000104");
        ActivityController<PayAccountActivity> screen = Robolectric.buildActivity(PayAccountActivity.class).setup();
        PayAccountActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.mRv);
        // With no accounts, the list shows a single row holding an add button instead of account
        // rows.
        awaitShown(() -> rows.findViewById(R.id.mButton) != null);
        rows.findViewById(R.id.mButton).performClick();
        next(list, PayAccountAddActivity.class);
        TextView right = list.findViewById(R.id.mRight);
        assertEquals("添加", right.getText().toString());
        right.performClick();
        next(list, PayAccountAddActivity.class);

        PayAccountBean account = addAccount("main@pay.cn", true)[0];
        // Pausing and resuming reloads the list, so the account added meanwhile appears.
        screen.pause().resume();   // back from the add screen
        awaitShown(() -> rows.findViewById(R.id.mAccountNo) != null);
        assertEquals("提现账号：main@pay.cn", text(rows, R.id.mAccountNo));
        rows.getChildAt(0).performClick();
        // A tapped row opens the edit screen with that row's account as its bean.
        assertEquals(account, next(list, PayAccountAddActivity.class).getParcelableExtra("bean"));
    }

    @Test
    public void addEditAndDeleteAnAccount() throws Exception {
        user("13920000105");
        PayAccountAddActivity add = open(PayAccountAddActivity.class, null);
        type(add, "张三", ID, "main@pay.cn");
        await(add::isFinishing);
        PayAccountBean[] added = addAccount("other@pay.cn", false);
        // The account saved through the form comes first, and the API returns only the last four
        // characters of its ID.
        assertEquals("main@pay.cn 张三 002X", added[0].getAccountNo() + " " + added[0].getName() + " " + added[0].getIdCardNo());

        // The edit screen starts filled from the bean it was given.
        PayAccountAddActivity edit = open(PayAccountAddActivity.class, added[1]);
        assertEquals("other@pay.cn", text(edit.findViewById(android.R.id.content), R.id.mAccount));
        SwitchButton isDefault = edit.findViewById(R.id.mIsDefault);
        assertFalse(isDefault.isChecked());
        isDefault.setChecked(true);
        type(edit, "李四", ID, "new@pay.cn");
        await(edit::isFinishing);
        PayAccountBean edited = accounts()[1];
        assertEquals("new@pay.cn 李四", edited.getAccountNo() + " " + edited.getName());
        // The switch's state is saved along with the new fields.
        assertTrue(edited.getDefaultAccount());

        PayAccountAddActivity delete = open(PayAccountAddActivity.class, edited);
        TextView right = delete.findViewById(R.id.mRight);
        assertEquals("删除", right.getText().toString());
        right.performClick();
        ConfirmPopupView popup = (ConfirmPopupView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("确认删除提现账号", popup.title);
        ((ViewGroup) ((ViewGroup) popup.getChildAt(0)).getChildAt(2)).getChildAt(1).performClick();   // 确定
        await(delete::isFinishing);
        // Only the first account remains after the delete.
        assertEquals(added[0].getAccountId(), accounts()[0].getAccountId());
        assertEquals(1, accounts().length);
    }

    @Test
    public void addAccountRefusesBadFields() throws Exception {
        user("13920000106");
        PayAccountAddActivity add = open(PayAccountAddActivity.class, null);
        // Each case holds name, ID, account number and the toast expected; the lengths are one
        // past the limits of 60 and 200 characters.
        String[][] cases = {
                {" ", ID, "a@pay.cn", "姓名为空"},
                {"张".repeat(61), ID, "a@pay.cn", "姓名最大为60个字符"},
                {"张三", " ", "a@pay.cn", "身份证号为空"},
                {"张三", "110101199003071234", "a@pay.cn", "身份证号不合法"},
                {"张三", ID, " ", "提取账号为空"},
                {"张三", ID, "a".repeat(201), "提取账号最大为200个字符"},
        };
        for (String[] c : cases) {
            type(add, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Exactly 60 and 200 characters are accepted, and this ID differs from the refused one
        // only in its last character.
        type(add, "张".repeat(60), "110101199003071233", "a".repeat(200));
        await(add::isFinishing);
        // None of the refused cases sent anything: only this one account exists.
        assertEquals(1, accounts().length);
    }

    @Test
    public void selectListMarksThePassedAccountAndReturnsThePickedOne() throws Exception {
        user("13920000107");
        addAccount("first@pay.cn", true);
        PayAccountBean[] both = addAccount("second@pay.cn", false);
        // The bean passed in decides which row starts checked.
        PayAccountSelectListActivity select = open(PayAccountSelectListActivity.class, both[1]);
        RecyclerView rows = select.findViewById(R.id.mRv);
        awaitShown(() -> rows.getChildCount() == 2);
        assertFalse(((RadioButton) rows.getChildAt(0).findViewById(R.id.mSelect)).isChecked());
        assertTrue(((RadioButton) rows.getChildAt(1).findViewById(R.id.mSelect)).isChecked());
        rows.getChildAt(0).performClick();
        // Tapping a row finishes at once with RESULT_OK and that row's account as the bean.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(both[0], shadowOf(select).getResultIntent().getParcelableExtra("bean"));
    }
}
