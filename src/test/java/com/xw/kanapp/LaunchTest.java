package com.xw.kanapp;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.model.CityBean;
import com.xw.kanapp.ui.MainActivity;
import com.xw.kanapp.ui.PraivcyWebActivity;
import com.xw.kanapp.ui.SplashActivity;
import com.xw.kanapp.ui.login.ForgetPwdActivity;
import com.xw.kanapp.ui.login.LoginActivity;
import com.xw.kanapp.ui.me.ApplyActivity;
import com.xw.kanapp.ui.me.ApplyHistoryActivity;
import com.xw.kanapp.ui.me.CancelAccountWebActivity;
import com.xw.kanapp.ui.me.ModifyAreaActivity;
import com.xw.kanapp.ui.me.ModifyCityActivity;
import com.xw.kanapp.ui.me.ModifyIntroActivity;
import com.xw.kanapp.ui.me.ModifyNickNameActivity;
import com.xw.kanapp.ui.me.ModifyPwdActivity;
import com.xw.kanapp.ui.me.ModifyRegionActivity;
import com.xw.kanapp.ui.me.ModifySexActivity;
import com.xw.kanapp.ui.me.ModifyTagActivity;
import com.xw.kanapp.ui.me.PayAccountActivity;
import com.xw.kanapp.ui.me.PayAccountAddActivity;
import com.xw.kanapp.ui.me.PayAccountSelectListActivity;
import com.xw.kanapp.ui.me.SettingActivity;
import com.xw.kanapp.ui.reg.RegActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every screen starts and shows its layout; the three tabs of the main screen show theirs. */
public class LaunchTest extends AppTest {

    private Activity launch(Class<? extends Activity> type, Intent intent, int viewId) {
        Activity activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        await(() -> activity.findViewById(viewId) != null);
        return activity;
    }

    @Test
    public void everyScreenShowsItsLayout() throws Exception {
        loggedIn("13800000001", "123456");
        CityBean district = new CityBean("110101", "东城区", null);
        ArrayList<CityBean> districts = new ArrayList<>();
        districts.add(district);
        CityBean city = new CityBean("110100", "北京市", districts);
        ArrayList<CityBean> cities = new ArrayList<>();
        cities.add(city);
        CityBean province = new CityBean("110000", "北京", cities);
        ArrayList<CityBean> provinces = new ArrayList<>();
        provinces.add(province);

        launch(SplashActivity.class, new Intent(), android.R.id.content);
        launch(PraivcyWebActivity.class, new Intent(), R.id.web_view);
        launch(CancelAccountWebActivity.class, new Intent(), R.id.web_view);
        launch(LoginActivity.class, new Intent(), R.id.mPhone);
        launch(RegActivity.class, new Intent(), R.id.mCode);
        launch(ForgetPwdActivity.class, new Intent(), R.id.mRePwd);
        launch(SettingActivity.class, new Intent(), R.id.mModifyPwdL);
        launch(ApplyActivity.class, new Intent(), R.id.mNum);
        launch(ApplyHistoryActivity.class, new Intent(), R.id.mSmart);
        launch(PayAccountActivity.class, new Intent(), R.id.mRv);
        launch(PayAccountAddActivity.class, new Intent(), R.id.mCerNo);
        launch(PayAccountSelectListActivity.class, new Intent(), R.id.mRv);
        launch(ModifySexActivity.class, new Intent().putExtra("sex", 1), R.id.mRadioGroup);
        launch(ModifyNickNameActivity.class, new Intent().putExtra("nickName", "小林"), R.id.mNickName);
        launch(ModifyIntroActivity.class, new Intent().putExtra("intro", "爱吃爱玩"), R.id.mIntro);
        launch(ModifyPwdActivity.class, new Intent(), R.id.mTitle);
        launch(ModifyTagActivity.class, new Intent(), R.id.mTitle);
        launch(ModifyRegionActivity.class, new Intent().putExtra("listBean", provinces), R.id.mRv);
        launch(ModifyCityActivity.class, new Intent().putExtra("bean", province), R.id.mRv);
        launch(ModifyAreaActivity.class, new Intent().putExtra("bean", city).putExtra("province", province), R.id.mRv);

        Activity main = launch(MainActivity.class, new Intent(), R.id.mMainVp);
        ViewPager2 pager = main.findViewById(R.id.mMainVp);
        await(() -> main.findViewById(R.id.mVideoRv) != null);
        pager.setCurrentItem(1, false);
        await(() -> main.findViewById(R.id.mGold) != null);
        pager.setCurrentItem(2, false);
        await(() -> main.findViewById(R.id.mNickNameModify) != null);
        assertNotNull(main.findViewById(R.id.mTab));
    }
}
