/*
 * Keeps every link navigation inside the same WebView and refuses to load pages whose TLS
 * certificate fails validation. Both callbacks throw at once if a null argument is passed.
 */
package app.me;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义 WebView 加载
 **/
public final class SslWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // pages whose certificate fails validation are not loaded
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Returning true after loading the URL tells the WebView the navigation is handled here,
        // so it is not handed to another app.
        view.loadUrl(url);
        return true;
    }
}
