/*
 * Checks MainActivity's tab bar: three labelled tabs with icons over a ViewPager2 that cannot be
 * swiped. The two tabs after the first need a login: a tap while logged out starts LoginActivity
 * for a result instead of switching, a cancelled login leaves the first page shown, and a
 * successful one switches to the tapped tab. Once logged in, a tap switches directly.
 */
package com.xw.kanapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import cn.freshplay.kanapp.R;

import com.google.android.material.tabs.TabLayout;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's three tabs and the login gate on 赚钱 and 我的. */
public class MainActivityTest extends AppTest {

    /** A finger down and up on the view, as a tap reaches it. */
    private static void tap(View view) {
        // Down and up share the same start time with the up 50 ms later, short enough to count as
        // a tap; going through dispatchTouchEvent runs the tab view's own touch handling, as a
        // real finger would.
        long now = SystemClock.uptimeMillis();
        // The centre of the view; it needs the layout pass that setup() already ran, or both
        // coordinates are 0.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void moneyAndProfileTabsAskForLoginFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.mMainVp);
        TabLayout tabs = main.findViewById(R.id.mTab);
        String[] names = {"首页", "赚钱", "我的"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // Swiping is off, so only the tabs can change the page, and only through the login gate.
        assertFalse(pager.isUserInputEnabled());

        tap(tabs.getTabAt(1).view);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue("opened for a result", login.getBooleanExtra("loginResult", false));
        // A cancelled login must leave the pager where it was.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        // An always-true condition just idles the main looper once, delivering the result's
        // follow-up work.
        await(() -> true);
        assertEquals(0, pager.getCurrentItem());

        tap(tabs.getTabAt(2).view);
        login = shadowOf(main).getNextStartedActivity();
        // The user is created and logged in while the login screen would be open, so RESULT_OK
        // arrives with MMKV already holding a login.
        server.addUser("13950000001", "123456");
        loggedIn("13950000001", "123456");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        await(() -> pager.getCurrentItem() == 2);
        assertEquals(2, tabs.getSelectedTabPosition());

        main.selectHomeTab();
        assertEquals(0, tabs.getSelectedTabPosition());
        // Logged in now, the tap must switch pages directly and start no screen.
        tap(tabs.getTabAt(1).view);
        await(() -> pager.getCurrentItem() == 1);
        assertNull("no screen opened by itself", shadowOf(main).getNextStartedActivity());
    }
}
