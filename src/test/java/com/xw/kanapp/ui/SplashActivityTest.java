/*
 * Checks SplashActivity as launched from the launcher intent: on first launch it shows a privacy
 * consent popup. Agreeing stores isFirst = 1 in MMKV, starts MainActivity and finishes, and later
 * launches skip the popup. Declining finishes without storing anything, so the popup returns next
 * time. The helpers search the popup's view tree for TextViews by text, and the policy link in the
 * popup's body opens PraivcyWebActivity.
 */
package com.xw.kanapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.freshplay.kanapp.R;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AdApplication;
import com.xw.kanapp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first launch as the manifest starts it: the privacy consent popup, its answers and its policy link. */
public class SplashActivityTest extends AppTest {

    /**
     * The launcher intent comes from the package manager, so the launch carries the manifest's
     * launcher action and category.
     */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The TextView showing exactly this text, or one starting with it if it ends in "...", or null. */
    private static TextView text(View view, String text) {
        // Views that are not TextViews have no text to compare and only serve as containers to
        // search.
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A query ending in "..." matches by prefix, so the long policy text can be found by its
        // opening words; other queries need an exact match, which keeps "同意" from matching "不同意".
        if (shown != null && (text.endsWith("...") ? shown.startsWith(text.substring(0, text.length() - 3)) : shown.equals(text))) {
            return (TextView) view;
        }
        // Depth-first in child order: the first match wins, and a TextView whose text does not
        // match is still searched as a ViewGroup if it is one.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Fails unless the latest dialog is showing; its decor view is the root for text searches.
     */
    private static View popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensTheMainScreenFromThenOn() {
        Activity splash = launch();
        // The manifest's application class must be the one created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
        // A SmartRefreshLayout created here has no header or footer of its own, so the classic
        // ones it reports come from global defaults the application sets up.
        SmartRefreshLayout refresh = new SmartRefreshLayout(splash);
        ((ViewGroup) splash.findViewById(android.R.id.content)).addView(refresh);
        assertTrue(refresh.getRefreshHeader() instanceof ClassicsHeader);
        assertTrue(refresh.getRefreshFooter() instanceof ClassicsFooter);

        View popup = popup();
        assertTrue(text(popup, "隐私政策").isShown());
        assertTrue(text(popup, "请您务必审慎阅读...").getText().toString().contains("您可阅读《隐私政策》了解详细信息"));
        assertTrue(text(popup, "不同意").isShown());
        text(popup, "同意").performClick();
        // The popup's answer is kept in MMKV; 1 means agreed.
        assertEquals(1, MMKV.defaultMMKV().getInt("isFirst", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reset so getLatestDialog returns null unless the next launch shows a dialog again.
        ShadowDialog.reset();
        Activity later = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void declineClosesTheAppStoresNothingAndTheNextLaunchAsksAgain() {
        Activity splash = launch();
        text(popup(), "不同意").performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The -1 default coming back shows the key was never written.
        assertEquals(-1, MMKV.defaultMMKV().getInt("isFirst", -1));

        ShadowDialog.reset();
        Activity next = launch();
        assertTrue(text(popup(), "不同意").isShown());
        // Without an answer, the splash stays open on its popup.
        assertFalse(next.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyPageWhoseBackArrowClosesIt() {
        Activity splash = launch();
        TextView content = text(popup(), "请您务必审慎阅读...");
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The body has exactly one link, and it covers exactly the bracketed policy title.
        assertEquals(1, links.length);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // Calling onClick directly reaches the link's action without needing a touch at its
        // position.
        links[0].onClick(content);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(PraivcyWebActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(splash.isFinishing());

        // Built from the started intent, so the page receives whatever extras the link put on it.
        Activity page = Robolectric.buildActivity(PraivcyWebActivity.class, opened).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("https://api.app.example/privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back arrow only finishes the page.
        page.findViewById(R.id.mBack).performClick();
        assertTrue(page.isFinishing());
    }
}
