/*
 * Hosts a pull-to-refresh web page inside a relative layout, together with a loading view, an
 * error view, a banner container and an observable web view that are all found by ID after
 * inflation. onFinishInflate must run first: it looks up the child views, sets up the web view's
 * clients, and creates the main-thread handler and timeout runnable that loadPage uses. loadPage
 * resets the view state and arms a 30-second timeout. It then builds a JSON body and a header map
 * from the ad path and common request data, and either posts the JSON through a bridge helper or
 * loads the URL with headers. Event bus subscriptions reload the page on a user change and forward
 * string pairs into page script, filtered by a unique flag; release tears everything down and
 * unregisters.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.EventMessage;
import unnamed.StringPair;
import unnamed.UserIdChangeEvent;
import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserHost.FileChooserCallback {

    /**
     * Set from the SDK debug mode in both constructors and passed to web view initialisation in
     * onFinishInflate.
     */
    protected boolean useLegacyLoad;
    protected final String logTag;
    /**
     * URL used by every loadPage call; loadUrl sets it.
     */
    protected String firstUrl;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected ObservableWebView webView;
    /**
     * When true, loadPage adds the phead JSON and the request headers to both the body and the
     * header map.
     */
    protected boolean includePhead;
    /**
     * Chooses the load path in loadPage: true posts the JSON body through WebViewUtils.postJson,
     * false loads the URL directly. loadUrl forces it to false.
     */
    boolean useJsBridge;
    protected CommonErrorView errorView;
    protected CommonPageLoading pageLoading;
    /**
     * Created by initJavascriptInterface. loadPage does nothing while it is null, and its unique
     * flag filters web messages.
     */
    protected SceneSdkBaseWebInterface webInterface;
    boolean loadStarted;
    /**
     * Cleared by loadPage. loadOrRetry reruns the whole load only while this is true, and
     * otherwise just evaluates a script.
     */
    protected boolean needsReload;

    private boolean onBackPressedEnabled;

    /**
     * When true, a user ID change event triggers reload.
     */
    protected boolean reloadWhenLogin;

    /**
     * Gates the scripts run in onResume, onPause; defaults to true.
     */
    protected boolean resumeOnPause;

    private RefreshProxyListener refreshProxyListener;
    LoadListener loadListener;
    WebActionListener cusWebLoadListener;

    private ViewGroup bannerContainer;
    protected boolean loaded;
    ViewGroup nativeAdGroup;
    SceneAdPath adPath;

    /**
     * Updated by onWebNotifyEvent; while false, onWebMessageEvent ignores every message.
     */
    private boolean matchesUniqueFlag;

    /**
     * Kept so that a callback set before inflation can be attached in onFinishInflate; it is
     * reapplied at once if the web view already exists.
     */
    private ObservableWebView.ScrollChangedCallback scrollChangedCallback;
    private FileChooserHost.FileChooserCallback fileChooserCallback;

    /**
     * Posted 30 seconds after each loadPage call, and removed first so only one timeout is
     * pending.
     */
    protected Runnable timeoutRunnable;

    /**
     * Main-looper handler created in onFinishInflate. It is null before that and after release,
     * and then loadPage schedules no timeout.
     */
    protected Handler handler;

    /**
     * Both constructors set the same defaults: phead and JS bridge on, resume/pause scripts on, no
     * pending reload, no ad path, and web messages accepted.
     */
    public SceneSdkWebView(Context context) {
        super(context);
        useLegacyLoad = AdSdkManager.isDebugMode();
        logTag = this.getClass().getSimpleName();
        needsReload = false;
        loaded = false;
        includePhead = true;
        useJsBridge = true;
        loadStarted = false;
        resumeOnPause = true;
        adPath = null;
        matchesUniqueFlag = true;
    }

    /**
     * Used for XML inflation, with the same defaults as the single-argument constructor.
     */
    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        useLegacyLoad = AdSdkManager.isDebugMode();
        logTag = this.getClass().getSimpleName();
        needsReload = false;
        loaded = false;
        includePhead = true;
        useJsBridge = true;
        loadStarted = false;
        resumeOnPause = true;
        adPath = null;
        matchesUniqueFlag = true;
    }

    /**
     * Returns null here; loadPage builds its own body and does not call this.
     */
    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Takes effect only on the next loadPage, which adds the entrance and source to both the body
     * and the header.
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        onBackPressedEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPause = enable;
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(pageLoading);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(pageLoading);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * Finishes the host only when the context is an Activity; otherwise nothing happens.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void showRewardView(AdModuleExcitationBean data) {
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
    }

    @Override
    public void setActionButtons(String value) {
    }

    /**
     * Runs the full loadPage sequence, including a new timeout, rather than a plain web view
     * reload.
     */
    @Override
    public void reload() {
        loadPage();
    }

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        this.refreshProxyListener = listener;
    }

    /**
     * Returns null when the view was built with a context that is not an Activity instance.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Looks the view up lazily and caches it. If the ID is absent the field stays null, and the
     * lookup repeats on the next call.
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    public WebView getWebView() {
        return webView;
    }

    protected void showPullToRefresh() {
        ViewUtils.show(pullToRefreshWebView);
    }

    /**
     * Ends the refresh animation and notifies the proxy listener; loadPage also calls this, so a
     * pull gesture ends when a new load starts.
     */
    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    /**
     * Does nothing before inflation or after release. When a reload is pending it reruns loadPage;
     * otherwise it only evaluates a script in the current page.
     */
    public void loadOrRetry() {
        if (webView != null) {
            if (needsReload) {
                loadPage();
            } else {
                WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Throws NullPointerException if called before onFinishInflate or after release, because
     * webView is null then.
     */
    public void addJsInterface(Object jsInterface) {
        webView.addJavascriptInterface(jsInterface);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Registers for events before the views are wired, so the subscriptions are active once
        // the views exist.
        EventBusUtil.register(this);

        errorView = findViewById(R.id.no_data_view);
        // The error view's refresh button gets a listener that holds this view; release clears it.
        errorView.setRefrshBtClickListner(new WebViewClickListener(this));
        pageLoading = findViewById(R.id.page_loading);
        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        pullToRefreshWebView.setEnableLoadMore(false);
        // Pull-to-refresh starts disabled; callers turn it on with enablePullToRefresh.
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);
        // The web view is the refreshable child of the pull-to-refresh container, so both come
        // from the same layout.
        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewUtils.initWebView(getContext(), webView, useLegacyLoad);
        webView.setWebChromeClient(new WebChromeClientImpl(this, this));
        webView.setWebViewClient(new SceneWebViewClient(this));
        // Attaches any scroll callback set before inflation, or null if none was set.
        webView.setOnScrollChangedCallback(scrollChangedCallback);
        pullToRefreshWebView.setOnRefreshListener(new PullRefreshListener(this));

        // The handler and timeout runnable are created last, so a loadPage before inflation
        // schedules no timeout.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new WebViewRefreshRunnable(this);
    }

    /**
     * Needs both a web view and a JS interface. Without initJavascriptInterface, the call only
     * clears loadStarted.
     */
    protected void loadPage() {
        loadStarted = false;
        System.currentTimeMillis();

        if (this.webView != null && webInterface != null) {
            needsReload = false;

            // Switches to the loading state: the loading page is shown, any pull refresh ends, and
            // the error and web views are hidden.
            showLoadingPage();
            onRefreshComplete();

            hideErrorView();
            hideWebView();

            // Removing before posting keeps a single pending timeout. For example, two loads 10 s
            // apart leave one callback, due 30 s after the second load.
            if (null != handler && null != timeoutRunnable) {
                handler.removeCallbacks(timeoutRunnable);
                int timeout = 30 * 1000;
                handler.postDelayed(timeoutRunnable, timeout);
            }

            try {
                /**
                 * header参数
                 */
                JSONObject post = new JSONObject();
                // The same data goes to two places: nested JSON objects in post, and their string
                // forms in header, with one entry per key.
                Map<String, String> header = new HashMap<>();
                if (adPath != null) {
                    JSONObject adPathJson = new JSONObject();
                    adPathJson.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                    adPathJson.put(StringDecoder.decode(""), adPath.getActivitySource());
                    post.put(StringDecoder.decode(""), adPathJson);
                    header.put(StringDecoder.decode(""), adPathJson.toString());
                }
                if (includePhead) {
                    JSONObject obj = NetSeverUtils.getPheadJson(getContext());
                    post.put(StringDecoder.decode(""), obj);
                    header.put(StringDecoder.decode(""), obj.toString());
                    // Request headers are built twice, once as a JSON value and once for its
                    // string form.
                    post.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders());
                    header.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders().toString());
                }

                // With the bridge, the JSON body is posted to firstUrl; without it, the URL is
                // loaded, with headers unless the serialised body is empty or matches the decoded
                // string.
                if (useJsBridge) {
                    WebViewUtils.postJson(this.webView, firstUrl, post);
                } else {
                    String jsonStr = post.toString();
                    if (TextUtils.isEmpty(jsonStr) || jsonStr.equals(StringDecoder.decode(""))) {
                        DWebView webView1 = webView;
                        String url=firstUrl;
                        webView1.loadUrl(url);
                        // Each direct load is also reported to the auto-track helper with the same
                        // URL, plus the headers when they were sent.
                        SensorsDataAutoTrackHelper.loadUrl2(webView1,url);
                    } else {
                        DWebView webView1 = webView;
                        String url=firstUrl;
                        webView1.loadUrl(url, header);
                        SensorsDataAutoTrackHelper.loadUrl2(webView1,url,header);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * Switches to the direct load path for all later loads, including reloads;
     * initJavascriptInterface must still have been called for anything to load.
     */
    public void loadUrl(String url, boolean includePhead) {
        useJsBridge = false;
        firstUrl = url;
        this.includePhead = includePhead;
        loadPage();
    }

    /**
     * Runs a fixed script in the page only when resume/pause handling is enabled.
     */
    public void onResume() {
        if (resumeOnPause) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Posts an event carrying this view's unique flag even when the resume/pause scripts are
     * disabled.
     */
    public void onPause() {
        if (webInterface != null) {
            WebViewUtils.postEvent(0, webInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    public void setCusWebLoadListener(WebActionListener mCusWebLoadListener) {
        this.cusWebLoadListener = mCusWebLoadListener;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setFileChooserCallBack(FileChooserHost.FileChooserCallback fileChooserCallBack) {
        this.fileChooserCallback = fileChooserCallBack;
    }

    public void setOnScrollChangedCallback(ObservableWebView.ScrollChangedCallback scrollChangedCallback) {
        this.scrollChangedCallback = scrollChangedCallback;
        if (this.webView != null) {
            webView.setOnScrollChangedCallback(scrollChangedCallback);
        }
    }

    /**
     * Tears down in order: stop refresh, destroy the web view and JS interface, clear listeners,
     * drop pending timeouts, then unregister. Fields are nulled, so later loadPage, loadOrRetry
     * and event handler calls do nothing.
     */
    public void release() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }

        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destroy();

            webInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);

        if (handler != null) {
            // Removing all callbacks cancels a pending timeout so it cannot run against destroyed
            // views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        timeoutRunnable = null;

        EventBusUtil.unregister(this);
    }

    /**
     * When enabled, a script is sent to the page and true is returned; otherwise the result is
     * false and no script runs.
     */
    public boolean onBackPressed() {
        if (onBackPressedEnabled) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
        return onBackPressedEnabled;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * Must be called before loadPage will do anything.
     */
    public void initJavascriptInterface() {
        if (webView != null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(webInterface);
        }
    }

    /**
     * Delivered on the main thread; reloads only when reloadWhenLogin is set and the web view
     * still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent userIdChangeEvent) {
        if (userIdChangeEvent != null && webView != null && reloadWhenLogin) {
            reload();
        }
    }

    /**
     * Only message type 0 is handled: its two strings are formatted into a script call and run in
     * the page. Messages are dropped while the last notify event named another view's unique flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventMessage message) {
        if (!matchesUniqueFlag || message == null || webView == null) {
            return;
        }

        int what = message.getWhat();
        if (what == 0) {
            StringPair pair = message.getData();
            StringDecoder.decode("");
            pair.getSecond();
            WebViewUtils.evaluateJs(webView, WebViewUtils.formatArgs(StringDecoder.decode(""), pair.getFirst(), pair.getSecond()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent notifyEvent) {
        if (notifyEvent == null || webView == null) {
            return;
        }

        int what = notifyEvent.getWhat();
        if (what == 0) {
            if (webInterface != null && notifyEvent.getData() != null) {
                matchesUniqueFlag = webInterface.getUniqueFlag().equals(notifyEvent.getData());
            } else {
                matchesUniqueFlag = true;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Both file chooser methods forward to the callback from setFileChooserCallBack; with none
     * set, the ValueCallback is never invoked here.
     */
    @Override
    public void openMultipleFileChooser(ValueCallback<Uri[]> responseMsg) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openMultipleFileChooser(responseMsg);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooser(uploadMsg, acceptType);
        }
    }

    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Notified from onRefreshComplete after the pull-to-refresh finishes, which includes the start
     * of every loadPage.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }
}
