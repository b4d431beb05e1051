/*
 * Shows the account-cancellation web page in a WebView. initViews configures the settings
 * (JavaScript, zoom, no cache, overview layout), loads the fixed url and sets an SslWebViewClient.
 * The back key ends the screen instead of navigating inside the page, and onDestroy detaches and
 * destroys the WebView before the base class runs.
 */
package com.xw.kanapp.ui.me;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ui.BaseActivity;

import cn.freshplay.kanapp.R;

import app.me.SslWebViewClient;

import java.util.HashMap;

public final class CancelAccountWebActivity extends BaseActivity {
   /**
    * Settings of web_view, stored in initViews before the other options are applied through it.
    */
   public WebSettings webSettings;
   public HashMap viewCache;
   public final int layoutRes;
   /**
    * Fixed page address set by the constructor and loaded once in initViews.
    */
   public final String url;

   @Override
   @SuppressLint({"SetJavaScriptEnabled"})
   public void initViews() {
      this.setupBackTitle("注销账号");
      WebView webView = (WebView)this.findCachedView(R.id.web_view);
      j5.e_2.j(webView, "web_view");
      WebSettings settings = webView.getSettings();
      j5.e_2.j(settings, "web_view.settings");
      this.webSettings = settings;
      // JavaScript is enabled here and switched off again in onDestroy before the view is
      // destroyed.
      settings.setJavaScriptEnabled(true);
      WebSettings current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current.setJavaScriptCanOpenWindowsAutomatically(true);
      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current.setSupportZoom(true);
      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      // Mode 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network instead of the
      // cache.
      current.setCacheMode(2);
      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current.setBuiltInZoomControls(true);
      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current.setUseWideViewPort(false);
      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current.setLoadWithOverviewMode(true);
      current = this.webSettings;
      if (current == null) {
         j5.e_2.t("mWebSettings");
         throw null;
      }

      current.setDisplayZoomControls(false);
      webView = (WebView)this.findCachedView(R.id.web_view);
      j5.e_2.j(webView, "web_view");
      // 0x2000000 is View.SCROLLBARS_OUTSIDE_OVERLAY; with fading turned off next, the scroll bars
      // stay visible.
      webView.setScrollBarStyle(0x2000000);
      webView = (WebView)this.findCachedView(R.id.web_view);
      j5.e_2.j(webView, "web_view");
      webView.setScrollbarFadingEnabled(false);
      String pageUrl = this.url;
      ((WebView)this.findCachedView(R.id.web_view)).loadUrl(pageUrl);
      webView = (WebView)this.findCachedView(R.id.web_view);
      j5.e_2.j(webView, "web_view");
      webView.setWebViewClient(new SslWebViewClient());
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      j5.e_2.k(event, "event");
      // The back key closes the page
      if (event.getKeyCode() == 4) {
         this.finish();
         return true;
      } else {
         return super.dispatchKeyEvent(event);
      }
   }

   /**
    * The cache lets onDestroy call findCachedView many times while searching for web_view only
    * once.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return this.layoutRes;
   }

   @Override
   public void onDestroy() {
      // Detach the WebView from its parent and tear it down
      if ((WebView)this.findCachedView(R.id.web_view) != null) {
         WebView webView = (WebView)this.findCachedView(R.id.web_view);
         if (webView != null) {
            ViewParent parent = webView.getParent();
            // The parent is cast to ViewGroup; removing the WebView first keeps the destroyed view
            // out of the layout.
            if (parent != null) {
               ((ViewGroup)parent).removeView((View)((WebView)this.findCachedView(R.id.web_view)));
            }
         }

         ((WebView)this.findCachedView(R.id.web_view)).stopLoading();
         webView = (WebView)this.findCachedView(R.id.web_view);
         j5.e_2.j(webView, "web_view");
         WebSettings settings = webView.getSettings();
         j5.e_2.j(settings, "web_view.settings");
         settings.setJavaScriptEnabled(false);
         ((WebView)this.findCachedView(R.id.web_view)).clearHistory();
         ((WebView)this.findCachedView(R.id.web_view)).clearView();
         ((WebView)this.findCachedView(R.id.web_view)).removeAllViews();
         ((WebView)this.findCachedView(R.id.web_view)).destroy();
      }

      // Called last, after the WebView has been torn down.
      super.onDestroy();
   }

   public CancelAccountWebActivity() {
      // This layout must hold a WebView with id web_view for the casts in initViews and onDestroy.
      this.layoutRes = R.layout.severice_agreement;
      this.url = "https://api.service.example/cancel/index.html";
   }
}
