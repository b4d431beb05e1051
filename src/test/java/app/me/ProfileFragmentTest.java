/*
 * Robolectric tests that open the profile tab inside MainActivity and the edit screens its rows
 * start, checking that each save reaches the server profile, the tab's rows and the user cached in
 * MMKV. user() seeds an account and openTab() waits for it to load. Edit screens are built by hand
 * from recorded intents, and their results are handed back with receiveResult in reverse order of
 * opening. Each test uses its own phone number, so accounts never collide.
 */
package app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import api.UiState;
import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.model.TagBean;
import com.xw.kanapp.ui.MainActivity;
import com.xw.kanapp.ui.me.ModifyAreaActivity;
import com.xw.kanapp.ui.me.ModifyCityActivity;
import com.xw.kanapp.ui.me.ModifyIntroActivity;
import com.xw.kanapp.ui.me.ModifyNickNameActivity;
import com.xw.kanapp.ui.me.ModifyRegionActivity;
import com.xw.kanapp.ui.me.ModifySexActivity;
import com.xw.kanapp.ui.me.ModifyTagActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab and the edit screens its rows open, against the stand-in server. */
public class ProfileFragmentTest extends AppTest {
    /**
     * Both are set by openTab(); every helper that reads rows needs it to have run.
     */
    private MainActivity main;
    private ProfileFragment tab;

    /** A new user, logged in, with profile fields put on the server ("path?query" under api/user/). */
    private static void user(String phone, String... puts) throws Exception {
        server.addUser(phone, "123456");
        loggedIn(phone, "123456");
        for (String put : puts) {
            // Each seed is an empty-bodied PUT carrying the user's token; execute() blocks, so the
            // field is on the server before the tab opens, and closing the response frees the
            // connection.
            new OkHttpClient().newCall(new Request.Builder().put(RequestBody.create(new byte[0])).header("token",
                    server.tokenOf(phone)).url(System.getProperty("kanapp.api.url") + "api/user/" + put).build()).execute().close();
        }
    }

    /** Opens tab 2 of the main screen and waits for the user to load. */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.mMainVp)).setCurrentItem(2, false);
        // ViewPager2 may attach the page's fragment later, so await polls until the tab exists and
        // its user has loaded.
        await(() -> {
            tab = (ProfileFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ProfileFragment).findFirst().orElse(null);
            return tab != null && tab.user != null;
        });
    }

    private String row(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static LoginBean stored() {
        // Tests read this cached user to confirm that a save also updated local storage.
        return MMKV.defaultMMKV().decodeParcelable("user", LoginBean.class);
    }

    /** Taps a profile row; returns the screen it opened for a result, built on that intent. */
    private <T extends Activity> T tap(Activity from, View view, Class<T> type) {
        view.performClick();
        // Robolectric records starts instead of launching them; building from the recorded intent
        // keeps its extras.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Saves (mRight), waits for the screen to close and hands its result to the screen that opened it. */
    private static void save(Activity from, Activity edit) {
        edit.findViewById(R.id.mRight).performClick();
        // The save goes over the network, so the screen finishes some time after the click.
        await(edit::isFinishing);
        // Robolectric delivers no results itself; this hands the edit screen's result intent to
        // the opener's onActivityResult.
        shadowOf(from).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    }

    private static void clickRow(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.mRv);
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is unscrolled.
        await(() -> rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
    }

    @Test
    public void tabShowsTheUser() throws Exception {
        user("13930000001", "nickName?nickName=小周", "sex?sex=2", "intro?intro=爱旅行", "birthday?birthday=1990-5-17",
                "region?province=330000&city=330200&district=330205", "tags?tags=3,5");
        openTab();
        assertEquals("小周 小周", row(R.id.mName) + " " + row(R.id.mNickNameModify));
        assertEquals("女", row(R.id.mSex));
        assertEquals("爱旅行", row(R.id.mIntro));
        assertEquals("1990-05-17", row(R.id.mBirthday));
        // The seeded birthday comes back zero-padded, the region codes as three names joined by
        // '-', and the tag ids as names joined by ', '.
        assertEquals("浙江省-宁波市-江北区", row(R.id.mAre));
        assertEquals("旅行, 运动", row(R.id.mTag));
    }

    /** Blank fields show their placeholders; the avatar path goes to mHead. */
    @Test
    public void blankFieldsShowPlaceholders() throws Exception {
        user("13930000002");
        openTab();
        // setValue dispatches at once to the tab's active observer, so the rows are read without
        // waiting; besides the avatar path, the bean holds only blanks, nulls, zero and an empty
        // list.
        tab.getRegionViewModel().userInfoState.setValue(new UiState.Success<>(
                new LoginBean("avatar/x.png", " ", null, null, null, null, null, 0, new ArrayList<>(), " ")));
        // Unset fields show 点击设置, except sex, which shows 不显示.
        assertEquals("点击设置 点击设置 不显示 点击设置 点击设置", row(R.id.mNickNameModify) + " " + row(R.id.mSex) + " "
                + row(R.id.mIntro) + " " + row(R.id.mAre) + " " + row(R.id.mTag));
        assertEquals("avatar/x.png", tab.findViewById(R.id.mHead).getTag());
    }

    @Test
    public void nickNameAndIntroAreSaved() throws Exception {
        user("13930000003", "intro?intro=旧简介");
        openTab();
        ModifyNickNameActivity nick = tap(main, tab.findViewById(R.id.mNickNameModify), ModifyNickNameActivity.class);
        // No nickname was seeded, yet the box starts with 用户0003, which ends in the phone's last
        // four digits.
        assertEquals("用户0003", ((EditText) nick.findViewById(R.id.mNickName)).getText().toString());
        ((EditText) nick.findViewById(R.id.mNickName)).setText("新名字");
        save(main, nick);
        // One save must show in four places: the toast, the server profile, the tab's rows and the
        // MMKV copy.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", server.profile("13930000003").get("nickName"));
        assertEquals("新名字 新名字", row(R.id.mName) + " " + row(R.id.mNickNameModify));
        assertEquals("新名字", stored().getNickName());

        ModifyIntroActivity intro = tap(main, tab.findViewById(R.id.mIntro), ModifyIntroActivity.class);
        assertEquals("旧简介", ((EditText) intro.findViewById(R.id.mIntro)).getText().toString());
        ((EditText) intro.findViewById(R.id.mIntro)).setText("新简介");
        save(main, intro);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新简介", server.profile("13930000003").get("intro"));
        assertEquals("新简介", row(R.id.mIntro));
        assertEquals("新简介", stored().getIntro());
    }

    @Test
    public void sexIsSaved() throws Exception {
        user("13930000004");
        openTab();
        ModifySexActivity sex = tap(main, tab.findViewById(R.id.mSex), ModifySexActivity.class);
        // Saving with nothing checked only toasts 请选择性别.
        sex.findViewById(R.id.mRight).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((RadioButton) sex.findViewById(R.id.mWoman)).setChecked(true);
        save(main, sex);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server stores the choice as 2, the tab shows it as 女, and reopening the screen
        // pre-checks it.
        assertEquals(2, server.profile("13930000004").get("sex"));
        assertEquals("女", row(R.id.mSex));
        sex = tap(main, tab.findViewById(R.id.mSex), ModifySexActivity.class);
        assertTrue(((RadioButton) sex.findViewById(R.id.mWoman)).isChecked());
    }

    @Test
    public void birthdayIsPicked() throws Exception {
        user("13930000005", "birthday?birthday=1990-5-17");
        openTab();
        tab.findViewById(R.id.mBirthdayL).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        DatePicker picker = popup.findViewById(R.id.mDatePicker);
        // DatePicker months are zero-based, so the seeded May reads as month 4, and month 0 below
        // is January.
        assertEquals("1990/4/17", picker.getYear() + "/" + picker.getMonth() + "/" + picker.getDayOfMonth());
        picker.updateDate(1995, 0, 2);
        popup.findViewById(R.id.mConfirm).performClick();
        // After the networked save, the row and the MMKV copy hold the date unpadded, while the
        // server holds it zero-padded.
        await(() -> "1995-1-2".equals(row(R.id.mBirthday)));
        assertEquals("1995-01-02", server.profile("13930000005").get("birthday"));
        assertEquals("1995-1-2", stored().getBirthday());
    }

    @Test
    public void regionIsPickedInThreeSteps() throws Exception {
        user("13930000006", "region?province=330000&city=330100&district=330102");
        openTab();
        ModifyRegionActivity region = tap(main, tab.findViewById(R.id.mAre), ModifyRegionActivity.class);
        // The region screen gets the current district as an extra and pre-selects the saved
        // province code.
        assertEquals("330102", region.getIntent().getStringExtra("district"));
        assertEquals("330000", region.adapter.selectedValue);
        assertEquals(4, region.adapter.getData().size());
        // Each row click starts the next level for a result: province row 3 opens the city list,
        // and city row 1 opens the district list.
        clickRow(region, 3);
        ModifyCityActivity city = Robolectric.buildActivity(ModifyCityActivity.class,
                shadowOf(region).getNextStartedActivityForResult().intent).setup().get();
        clickRow(city, 1);
        Intent areaIntent = shadowOf(city).getNextStartedActivityForResult().intent;
        ModifyAreaActivity area = Robolectric.buildActivity(ModifyAreaActivity.class, areaIntent).setup().get();
        area.findViewById(R.id.mRight).performClick();
        // Saving before choosing a district only toasts 请选择地区.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        clickRow(area, 1);
        // Only the district screen saves; its result goes to the city screen that opened it.
        save(city, area);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = server.profile("13930000006");
        assertEquals("440000 440300 440305", saved.get("province") + " " + saved.get("city") + " " + saved.get("district"));
        // Results are handed up in reverse order of opening, each screen passing on a result of
        // its own; only after the last hop does the tab show the new label and cache the district.
        shadowOf(region).receiveResult(city.getIntent(), Activity.RESULT_OK, shadowOf(city).getResultIntent());
        shadowOf(main).receiveResult(region.getIntent(), Activity.RESULT_OK, shadowOf(region).getResultIntent());
        assertEquals("广东省-深圳市-南山区", row(R.id.mAre));
        assertEquals("440305", stored().getDistrict());
    }

    @Test
    public void tagsAreToggledAndSaved() throws Exception {
        user("13930000007", "tags?tags=1,2");
        openTab();
        ModifyTagActivity tags = tap(main, tab.findViewById(R.id.mTagL), ModifyTagActivity.class);
        // Tags load asynchronously; the seeded ids 1 and 2 come back selected at positions 0 and
        // 1.
        await(() -> tags.adapter.getData().size() == 6);
        List<TagBean> data = tags.adapter.getData();
        assertTrue(data.get(0).isSelected() && data.get(1).isSelected() && !data.get(2).isSelected());
        // Clicks toggle: row 0 is deselected and row 3 selected, which leaves two tags.
        clickRow(tags, 0);
        clickRow(tags, 3);
        save(main, tags);
        assertEquals("美食, 音乐", row(R.id.mTag));
        // The server keeps the saved tags under tagList.
        assertEquals(2, ((List<?>) server.profile("13930000007").get("tagList")).size());
    }

    /** The label grows only as far as the codes match area.json. */
    @Test
    public void areaLabelStopsAtTheFirstUnmatchedCode() throws Exception {
        user("13930000008", "region?province=440000&city=440100&district=999999");
        openTab();
        // District 999999 matches nothing, so the label stops after the city.
        assertEquals("广东省-广州市", row(R.id.mAre));
        LoginBean bean = tab.user;
        // The loaded bean is changed in place and posted again; a city code not found under the
        // province cuts the label back to the province alone.
        bean.setCity("330100");
        tab.getRegionViewModel().userInfoState.setValue(new UiState.Success<>(bean));
        assertEquals("广东省", row(R.id.mAre));
        bean.setProvince("000000");
        tab.getRegionViewModel().userInfoState.setValue(new UiState.Success<>(bean));
        // With no matching province, the label falls back to the placeholder.
        assertEquals("点击设置", row(R.id.mAre));
    }
}
