/*
 * Full-screen privacy policy page, opened from the consent text on the splash screen. initViews
 * configures the WebView returned by findCachedView and loads the fixed url set in the
 * constructor. onDestroy detaches and releases that same WebView, and the back key closes the
 * screen instead of navigating web history.
 */
package com.xw.kanapp.ui;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.freshplay.kanapp.R;

import j5.Intrinsics;

import java.util.HashMap;

import app.me.SslWebViewClient;

import app.ui.BaseActivity;

public final class PraivcyWebActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public WebSettings webSettings;


    public final int layoutId;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        setupBackTitle("隐私政策");
        WebView web_view = (WebView) findCachedView(R.id.web_view);
        Intrinsics.j(web_view, "web_view");
        WebSettings settings = web_view.getSettings();
        Intrinsics.j(settings, "web_view.settings");
        webSettings = settings;
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes each opening fetch the page from the network, so an updated policy
        // is shown rather than a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom works through the built-in zoom support, but the on-screen zoom buttons stay
        // hidden.
        webSettings.setDisplayZoomControls(false);
        web_view.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        web_view.setScrollbarFadingEnabled(false);
        final String url = this.url;
        web_view.loadUrl(url);
        web_view.setWebViewClient(new SslWebViewClient());
    }

    public PraivcyWebActivity() {
        super();
        this.layoutId = R.layout.severice_agreement;
        this.url = "https://api.app.example/privacy.html";
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.k(event, "event");
        // dispatchKeyEvent sees both key-down and key-up, so the screen finishes on the first back
        // event and the event is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final String url;

    @Override
    public void onDestroy() {
        // The WebView is taken out of its parent before destroy(), so the view tree keeps no
        // destroyed child. Loading is stopped and JavaScript is turned off before teardown, so no
        // page script runs while the view is being released.
        WebView web_view = (WebView) findCachedView(R.id.web_view);
        if (web_view != null) {
            WebView webView = web_view;
            if (webView != null) {
                final ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(web_view);
                }
            }
            web_view.stopLoading();
            Intrinsics.j(web_view, "web_view");
            WebSettings settings = web_view.getSettings();
            Intrinsics.j(settings, "web_view.settings");
            settings.setJavaScriptEnabled(false);
            web_view.clearHistory();
            web_view.clearView();
            web_view.removeAllViews();
            web_view.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View findCachedView(int id) {
        // The id-to-view map is created on first use, and findViewById results are memoized in it.
        // A null result is stored too, but it is looked up again on the next call because null
        // counts as a miss.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public HashMap viewCache;

}
