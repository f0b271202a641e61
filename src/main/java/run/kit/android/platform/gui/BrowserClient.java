/*
 * Chrome client for BrowserFragment's WebView. It copies page titles into the fragment's title
 * view and forwards console messages to the fragment's observer when one is set. It cancels file
 * choosers on pages whose URL ends in '#pcmode'.
 */
package run.kit.android.platform.gui;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import run.kit.logging.Logger;
import run.kit.platform.observers.ValueObserver;
import run.kit.utils.StringUtils;

/**
 * BrowserClient
 */
public class BrowserClient extends WebChromeClient {

    private BrowserFragment fragment;

    BrowserClient(BrowserFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.fragment.setTitle(title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        BrowserFragment frag = this.fragment;
        // Returning true marks the message as handled; with no observer, the default handling
        // applies.
        ValueObserver<String> observer = frag.getObserver();
        if (observer != null) {
            String text = consoleMessage.message();
            observer.next(text, null);
            return true;
        } else {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String url = webView.getUrl();
        Logger.error("onShowFileChooser: " + url);
        // Passing null to the callback cancels the chooser, and returning true reports the request
        // as handled. Other URLs return false and leave the callback unused.
        if (StringUtils.isNotEmpty(url) && url.endsWith("#pcmode")) {
            filePathCallback.onReceiveValue(null);
            return true;
        }
        return false;
    }

}
