/*
 * Shows a web page under a title bar. The constructor picks a normal or full-screen layout and
 * stores the URL and an optional observer. onCreateView enables JavaScript, installs
 * AndWebViewClient and BrowserClient, and loads the URL. BrowserClient calls setTitle with each
 * page title and sends console messages to the observer from getObserver. A URL ending in
 * '#pcmode' gets a fixed desktop-browser user-agent string.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.res.AndRes;
import run.kit.logging.Logger;
import run.kit.platform.observers.ValueObserver;
import run.kit.utils.StringUtils;

/**
 * BrowserFragment
 */
public class BrowserFragment extends BackIBFragment {

    public static final String LAYOUT_NAME = "run_kit_gui_frag_browser";
    public static final String LAYOUT_FS_NAME = "run_kit_gui_frag_browser_fs";

    private ValueObserver<String> observer;

    private TextView textView;

    private String url;
    private WebView webView;
    private AndWebViewClient wvClient;
    private BrowserClient client;

    /**
     * No-argument form with an empty URL and a null observer, so onCreateView loads nothing and
     * console messages keep their default handling.
     */
    public BrowserFragment() {
        super(LAYOUT_NAME);
        this.url = "";
        this.webView = null;
        this.wvClient = new AndWebViewClient();
        this.client = new BrowserClient(this);
    }

    public BrowserFragment(String url, ValueObserver<String> observer, boolean fullScreen) {
        super(fullScreen ? LAYOUT_FS_NAME : LAYOUT_NAME);
        this.url = url;
        this.observer = observer;

        this.webView = null;
        this.wvClient = new AndWebViewClient();
        this.client = new BrowserClient(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // get components
        AndActivity activity = (AndActivity)this.getActivity();

        // text view(title)
        TextView tv = (TextView)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_id_title"));
        this.textView = tv;

        // web view
        WebView web = (WebView)view.findViewById(AndRes.getIdentifier(activity, "webView"));
        WebSettings settings = web.getSettings();
        this.webView = web;

        // enable JavaScript
        settings.setJavaScriptEnabled(true);


        String url = this.url;
        Logger.info("UserAgent: " + settings.getUserAgentString());
        // Runs before loadUrl, so the first request already carries the desktop agent.
        if (StringUtils.isNotEmpty(url) && url.endsWith("#pcmode")) {
            String agent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36";
            settings.setUserAgentString(agent);
        }

        // set clients
        AndWebViewClient wvClient = this.wvClient;
        BrowserClient client = this.client;
        // Both clients are set before loadUrl, so the navigation and title events of the first
        // load reach them.
        web.setWebViewClient(wvClient);
        web.setWebChromeClient(client);
        // load url
        if (StringUtils.isNotEmpty(url)) {
            web.loadUrl(url);
        }


        return view;
    }

    /**
     * Null titles become empty text. onCreateView must have run first, since that is where
     * textView is assigned.
     */
    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        this.textView.setText(title);
    }

    public String getTitle() {
        return this.textView.getText().toString();
    }

    /**
     * Null when the no-argument constructor was used or no observer was passed.
     */
    public ValueObserver<String> getObserver() {
        return this.observer;
    }

}
