/*
 * Loads each navigation URL handed to shouldOverrideUrlLoading into the same WebView, then returns
 * the base class's answer.
 */
package run.kit.android.platform.gui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * AndWebViewClient
 */
public class AndWebViewClient extends WebViewClient {

    /**
     * Constructor
     */
    public AndWebViewClient() {
        super();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }

}
