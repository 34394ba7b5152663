/*
 * Hosts a web page in a pull-to-refresh WebView, with a title bar, a guide bar, loading and error
 * pages, ad containers and an optional task view. onCreate reads every option from the launch
 * Intent, builds the views, installs the JavaScript interfaces and WebView clients, and calls
 * loadPage last. loadPage resets the load flags, arms a 30 second timeout and loads the url,
 * either as a posted JSON body or with header maps. The flags urlLoading and pageLoadFinished are
 * shared with the back handlers, which hand a back press to the page only while a load is still
 * running. EventBus is registered in onCreate and unregistered in onDestroy. File chooser
 * callbacks are stored when the page asks for a file and answered later from onActivityResult.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.utils.common.ContentHeightAdjuster;
import com.xm.ark.adcore.utils.common.TimerLauncher;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.UriPathUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionHelper;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DailyFlagUtils;
import unnamed.EventMessage;
import unnamed.HdAdLoader;
import unnamed.PendingAdHolder;
import unnamed.StringPair;
import unnamed.UserIdChangeEvent;
import unnamed.WebNotifyEvent;

/**
 * 通用网页
 * 有下拉刷新
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserHost.FileChooserCallback {

    public static final int placeholderCode = 0;

    /**
     * Taken from the pull-to-refresh wrapper in onCreate and set to null in onDestroy or
     * onDetachedFromWindow, so most methods check it for null before use.
     */
    ObservableWebView webView;
    ProgressBar progressBar;

    /**
     * Cleared by loadPage. handleRefresh uses it to choose between a full reload and a script
     * call, and the back handlers require it to be false before passing a back press to the page.
     */
    boolean pageLoadFinished = false;
    /**
     * Cleared by loadPage. The back handlers give the back press to the page only while this is
     * true and the page has not finished loading.
     */
    boolean urlLoading = false;
    boolean webViewError = false;

    /**
     * Read from the launch Intent in onCreate and passed to every load made by loadPage.
     */
    protected String url;
    protected String title;
    protected String extraTitle;
    protected int entranceType;
    /**
     * JSON object text from the Intent. loadPage copies each of its keys into the JSON body only,
     * not into the header map.
     */
    protected String extraParams;
    /**
     * Class name read from the Intent. onCreate creates it through its no-argument constructor and
     * adds it as an extra JavaScript interface.
     */
    protected String jsInterfaceClassName;

    /**
     * Runs on the main looper and schedules the load timeout and the delayed hiding of the
     * progress bar. onDestroy clears all of its tasks and sets it to null.
     */
    Handler mainHandler;
    private Runnable hideProgressRunnable;
    /**
     * An ActivityRefreshRunnable that loadPage posts again 30 seconds after each load starts.
     */
    Runnable timeoutRunnable;
    protected boolean fullScreen;

    protected boolean sendPhead = true;         //是否发送phead
    protected boolean canGoBackInWeb;            //如果在网页内跳转，就可以返回到网页内(在一个Activity中跳转）
    protected boolean showShareButton;
    protected boolean resumeOnPause;             //onPause、onResume时是否通知网页
    protected boolean backPressEnabled;             //control enable backpress or not when page not ready or js.core can not be evaluated.
    protected boolean hasTitle;
    /**
     * When true, a UserIdChangeEvent reloads the page. The page sets it through
     * enableReloadWhenLogin.
     */
    protected boolean reloadWhenLogin;
    protected boolean useDsBridgeCall;        //是否使用DsBridge的js.core调用规则
    protected String extraTag;
    private ActionBarButtonController actionButtonController;

    private SceneSdkBaseWebInterface webInterface;

    private SceneAdPath adPath;

    /**
     * Read once when the activity is built and passed to WebViewUtils.initWebView.
     */
    final boolean debugMode = AdSdkManager.isDebugMode();
    final String tagName = getClass().getSimpleName();

    /**
     * onCreate replaces this with an Intent extra. When the value is missing or cannot be parsed
     * as a color, a fixed fallback color is used.
     */
    private String titleBarColor = StringDecoder.decode("");
    private String titleTextColor = StringDecoder.decode("");
    private boolean statusBarDark = true;
    private boolean backIconBlack = true;
    /**
     * 上一次滑动时间戳
     */
    private long lastScrollTime = 0;
    boolean pageRefreshing = false;

    /**
     * onWebNotifyEvent updates it. While it is false, onWebMessageEvent drops every message
     * instead of forwarding it to the page.
     */
    private boolean sameUserFlag = true;           //标识是否属于同一个用户,默认标示同一个用户

    /**
     * 显示阶段性任务
     */
    private boolean showTask;
    /**
     * Set on the first finished page. Only later finished pages refresh the task view, so the
     * first load never triggers a refresh.
     */
    private boolean taskShown;

    /**
     * 下拉刷新组件
     */
    private CommonPullToRefreshWebView pullRefreshWebView;
    /**
     * Ad data taken from PendingAdHolder at the end of onCreate. finish destroys it and onDestroy
     * drops the reference.
     */
    private HudongAdData hudongAdData;
    private ContentHeightAdjuster contentHeightAdjuster;
    protected CommonActionBar actionBar;
    private View guideBar;                                //吸顶工具栏
    /**
     * Title text in the guide bar. onCreate fills it with the same title as the action bar.
     */
    TextView outerTitle;
    private CommonErrorView errorView;                          //网络出错页面
    private CommonPageLoading loadingPage;                  //加载页面

    private ImageView backButton;
    private ImageView closeButton;
    private IconImageView menuImage;

    /**
     * Inflated from its ViewStub only in the showTask branch of onCreate. The scroll callbacks
     * that drive it are installed in that same branch.
     */
    WebTaskView taskView;

    /**
     * 广告容器
     */
    private ViewGroup bannerContainer;

    /**
     * Returned through getNativeAdGroup so ad code can place native ads in this layout.
     */
    private ViewGroup nativeAdGroup;

    /**
     * Used by the guide bar back button. It steps back in the web history first and closes the
     * activity only when there is no history left.
     */
    private View.OnClickListener backClickListener;
    private View.OnClickListener outerCloseListener;

    /**
     * Callback for a multiple-file request and its single-Uri counterpart below. Both are stored
     * when the page opens a chooser and answered in onActivityResult or cancelFileChooser.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private ValueCallback<Uri> filePathCallback;

    /**
     * Tip views inflated by updateTipStatus and added to the content view of the top activity,
     * which is not always this one.
     */
    private View energyTipView;
    private View closeTipView;

    /**
     * 结束下拉刷新
     */
    @Override
    public void onRefreshComplete() {
        // The wrapper is assigned only in onCreate, so this guard makes early calls from the page
        // do nothing.
        if (pullRefreshWebView != null) {
            pullRefreshWebView.onRefreshComplete();
        }
    }

    /**
     * 触发下拉刷新
     */
    @Override
    public void pullToRefresh() {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.autoRefresh();
        }
    }

    /**
     * Shares loadPage with the login-change handler and the error retry button, so every reload
     * resets the same state.
     */
    @Override
    public void reload() {
        loadPage();
    }

    /**
     * Resets the loading UI and flags, schedules the timeout, builds the headers and starts the
     * load. Nothing happens unless both the WebView and the base interface exist, so after
     * onDestroy this method has no effect.
     */
    protected void loadPage() {
        pageRefreshing = false;

        if (webView != null && webInterface != null) {
            urlLoading = false;
            pageLoadFinished = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();

            // The title bar is shown again only outside full screen and when a title is wanted. A
            // full-screen page keeps its bars hidden on reload.
            if (!fullScreen && hasTitle) {
                showActionBar();
            }

            // Removing the old task before posting keeps a single timeout pending, 30 * 1000 =
            // 30000 ms after the latest load began.
            if (mainHandler != null && timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, 30 * 1000);
            }

            // Any exception here, for example extraParams that is not a JSON object, is printed
            // and the page is not loaded at all, because the load calls are inside this block.
            try {
                // otherHead is the JSON form, posted as the body on the DsBridge path and checked
                // for emptiness on the other path. phead holds plain strings and is sent as HTTP
                // headers.
                JSONObject otherHead = new JSONObject();
                HashMap<String, String> phead = new HashMap<>();
                // With sendPhead false, phead stays empty and otherHead holds only the extra
                // parameters.
                if (sendPhead) {
                    JSONObject buildHead = NetSeverUtils.getPheadJson(getApplicationContext());
                    buildHead.put(StringDecoder.decode(""), AdSdkManager.getLogoutStyle().toString());
                    otherHead.put(StringDecoder.decode(""), buildHead);
                    phead.put(StringDecoder.decode(""), buildHead.toString());
                    otherHead.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders());
                    phead.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders().toString());
                    StringDecoder.decode("");
                    phead.get(StringDecoder.decode(""));
                }

                // Every extra key goes into otherHead and replaces a value already stored under
                // the same key. For example, extraParams {"a":1} adds a=1 to the body but adds
                // nothing to phead.
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject extra = new JSONObject(extraParams);
                    Iterator<String> keyIterator = extra.keys();

                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        otherHead.put(key, extra.get(key));
                    }
                }

                // The DsBridge path sends otherHead as a posted JSON body through
                // WebViewUtils.postJson.
                if (useDsBridgeCall) {
                    WebViewUtils.postJson(webView, url, otherHead);
                } else {
                    String params = otherHead.toString();
                    // Headers are sent only when the JSON text is not empty and differs from a
                    // fixed string. Otherwise the url is loaded without headers. Each load is also
                    // reported to the analytics helper with the same url and headers.
                    if (!TextUtils.isEmpty(params) && !params.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(url, phead);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, phead);
                    } else {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    /**
     * 页面加载失败时重新加载，否则通知网页
     */
    final void handleRefresh() {
        // If the previous load has finished, the page is loaded again through loadPage. While a
        // load is still pending, a fixed script is run in the page instead.
        if (webView != null) {
            if (pageLoadFinished) {
                loadPage();
            } else {
                WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 更新加载进度条
     */
    static void updateProgress(CommonWebViewActivity activity, int progress) {
        // A progress of 100 or more posts the hide task after 300 ms. A lower value removes any
        // pending hide and shows the bar. For example, 60 shows the bar, and a later 100 hides it
        // 300 ms afterwards unless a new load reports progress below 100 first.
        activity.progressBar.setProgress(progress);
        if (progress >= 100) {
            if (activity.mainHandler != null && activity.hideProgressRunnable != null) {
                activity.mainHandler.postDelayed(activity.hideProgressRunnable, 300);
            }
        } else {
            if (activity.mainHandler != null && activity.timeoutRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.hideProgressRunnable);
            }
            ViewUtils.show(activity.progressBar);
        }
    }

    /**
     * 取消文件选择，回传空结果
     */
    static void cancelFileChooser(CommonWebViewActivity activity) {
        // Gives a null result to both chooser callbacks so the page's pending request ends.
        // Exceptions from the callbacks are ignored.
        try {
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }
            if (activity.filePathCallbacks != null) {
                activity.filePathCallbacks.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 页面加载完成后刷新任务视图
     */
    static void onTaskPageFinished(CommonWebViewActivity activity, WebView view, String pageUrl) {
        // Runs only when the task view exists. The first finished page marks it as shown, and each
        // later one calls refresh. For example, the first load refreshes nothing and the second
        // load refreshes.
        if (activity.showTask && activity.taskView != null) {
            if (activity.taskShown) {
                activity.taskView.refresh();
            }
            activity.taskShown = true;
        }
    }

    /**
     * 根据网页能否后退，显示或隐藏关闭按钮
     */
    final void updateBackButtonVisibility() {
        // The close button is visible only while the web history has a page to go back to, since
        // the back button then steps back instead of closing.
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        // Only keeps the callback. No picker is started here, and the answer comes later through
        // onActivityResult or cancelFileChooser.
        this.filePathCallback = filePathCallback;
    }

    @Override
    public void openMultipleFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // The callback is stored in every case, but a permission request is made only when the url
        // contains a fixed substring. Two runnables bound to this activity are passed to the
        // request.
        this.filePathCallbacks = filePathCallback;
        if (url.contains(StringDecoder.decode(""))) {
            PermissionHelper.getInstance()
                    .requestPermission(this, StringDecoder.decode(""),
                            new PermissionGrantedRunnable(this), new ActivityInitRunnable(this));
        }
    }

    @Override
    public void close() {
        // Lets the page close the activity through the container interface.
        finish();
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        // Set by the page. When true, the back handlers run a script in the page while a load is
        // still in progress.
        backPressEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        // When true, onPause and onResume each run a script in the page.
        resumeOnPause = enabled;

    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        // Pull-to-refresh starts disabled in onCreate, and only this call turns it on.
        if (pullRefreshWebView != null) {
            pullRefreshWebView.setEnableRefresh(enabled);
        }

    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        reloadWhenLogin = enabled;

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showRewardView(AdModuleExcitationBean daoJuBean) {


    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean exitDialog) {

    }

    @Override
    public void setActionButtons(String buttonsJson) {
        // Returns early once the activity is destroyed, so no views are touched after teardown.
        if (isDestroyed()) {
            return;
        }
        // The controller is created once, reused by later calls, and released in onDestroy.
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        // Parses the page's JSON into an ActionBarButtonList and shows the buttons in the action
        // bar menu container, bound to this WebView.
        ActionBarButtonList buttonList = JSON.parseObject(buttonsJson, ActionBarButtonList.class);
        actionButtonController.showButtons(buttonList, actionBar.getMenuContainer(), webView);
    }

    /**
     * 显示或隐藏提示视图
     */
    @Override
    public void updateTipStatus(int type) {
        // Type 3 covers the top activity's content with a close tip that hides itself when tapped.
        // Type 4 hides that tip. Type 1 adds a wrap-content energy tip, and type 2 hides it. Any
        // other type hides both tips. Types 3 and 1 inflate a new view and store it in the field.
        switch (type) {
            case 3:
                try {
                    // The tip goes into the top activity's content view, so it can appear over
                    // another screen. An exception while adding it is printed and ignored.
                    View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        closeTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        closeTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                if (closeTipView != null) {
                                    closeTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) contentView).addView(closeTipView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
            case 1:
                try {
                    // This case finds the top activity through AdSdkManager, while type 3 uses
                    // ActivityUtils.
                    View contentView = AdSdkManager.getTopActivity().findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) contentView).addView(energyTipView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;
            default:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // The pending ad data is destroyed right after the finish request. onDestroy later only
        // drops the reference.
        super.finish();
        if (hudongAdData != null) {
            hudongAdData.destroy();
        }
    }

    /**
     * 用户id改变的通知
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent messageEvent) {
        // Reloads only when the page opted in through enableReloadWhenLogin and the WebView is
        // still alive.
        if (messageEvent != null && webView != null && reloadWhenLogin) {
            reload();
        }
    }

    /**
     * 把消息转发给网页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventMessage event) {
        // Only code 0 is handled. Its StringPair is formatted into a fixed script template as two
        // arguments and run in the page. Other codes are ignored, as are all messages while
        // sameUserFlag is false.
        if (sameUserFlag && event != null && webView != null) {
            switch (event.getWhat()) {
                case 0:
                    StringPair pair = event.getData();
                    StringDecoder.decode("");
                    pair.getSecond();
                    WebViewUtils.evaluateJs(webView, WebViewUtils.formatArgs(StringDecoder.decode(""), pair.getFirst(), pair.getSecond()));
                    break;
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 选择图片或拍照的返回结果
     *
     * @param requestCode  请求码
     * @param resultCode   返回码
     * @param data         返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request codes 10000 or 10001 is processed, on a global
        // worker thread, because reading, decoding and storing the image is slow. 10000 turns the
        // returned Uri into a path, and 10001 looks for a file under external storage.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == Activity.RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = null;
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                Uri imageUri = data.getData();
                                path = UriPathUtils.getPath(getApplicationContext(), imageUri);
                            }
                        } else {
                            String cameraPath = new StringBuilder()
                                    .append(Environment.getExternalStorageDirectory())
                                    .append((String) null)
                                    .toString();
                            File cameraFile = new File(cameraPath);
                            if (cameraFile.exists() && cameraFile.isFile()) {
                                path = cameraFile.getPath();
                            }

                        }

                        Uri uri = null;
                        if (path != null) {
                            // The image is decoded with bounds of 1280 by 1280 and compressed as
                            // JPEG at quality 80. It is then inserted into MediaStore under a
                            // fixed prefix plus the current time in milliseconds, so each insert
                            // gets a different title.
                            Bitmap bitmap = UriPathUtils.decodeSampledBitmap(path, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                                String tempFileName = StringDecoder.decode("");
                                String spathUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, tempFileName + System.currentTimeMillis(), null);
                                uri = Uri.parse(spathUrl);
                            }
                        }

                        // When an image was stored, the single-Uri callback takes precedence and
                        // only the callback that was answered is cleared. With no image, both
                        // callbacks get null. Any exception is ignored.
                        if (filePathCallback != null || filePathCallbacks != null) {

                            if (uri != null) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(uri);
                                    filePathCallback = null;
                                } else {
                                    filePathCallbacks.onReceiveValue(new Uri[]{uri});
                                    filePathCallbacks = null;
                                }
                            } else {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);

                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(null);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // A cancelled result gives null to both callbacks. Other result codes leave the
            // callbacks unanswered.
            if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public void onBackPressed() {
        //如果启用了 onBackPressed 拦截，且页面尚未加载完成，交给网页处理
        if (backPressEnabled && webView != null && urlLoading && !pageLoadFinished) {
            // The page handles the back press with this fixed script, and the activity stays open.
            String js = StringDecoder.decode("");
            WebViewUtils.evaluateJs(webView, js);

        } else {
            // Web history is used only when the launch option allows it. The close button is then
            // updated to match the remaining history.
            if (canGoBackInWeb && webView.canGoBack()) {
                webView.goBack();
                updateBackButtonVisibility();
            } else {
                if (extraTag != null && !TextUtils.isEmpty(extraTag.trim())) {
                }

                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);// 得到Intent对象，该对象用来获取数据等信息
        Intent intent = getIntent();//获得前一个页面传递的参数
        // Defaults when an extra is missing: sendPhead, hasTitle, backIconBlack and statusBarDark
        // are true, the other flags are false and entranceType is 0.
        entranceType = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));//页面标题
        url = intent.getStringExtra(StringDecoder.decode(""));  //URL
        //是否上传phead
        sendPhead = intent.getBooleanExtra(StringDecoder.decode(""), true);
        //是否使用DsBridge的js.core调用规则
        useDsBridgeCall = intent.getBooleanExtra(StringDecoder.decode(""), false);

        showShareButton = intent.getBooleanExtra(StringDecoder.decode(""), false);
        extraTag = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        resumeOnPause = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        hasTitle = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraParams = intent.getStringExtra(StringDecoder.decode(""));
        canGoBackInWeb = intent.getBooleanExtra(StringDecoder.decode(""), false);
        intent.getStringExtra(StringDecoder.decode(""));
        extraTitle = intent.getStringExtra(StringDecoder.decode(""));
        jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        showTask = intent.getBooleanExtra(StringDecoder.decode(""), false);
        titleBarColor = intent.getStringExtra(StringDecoder.decode(""));
        titleTextColor = intent.getStringExtra(StringDecoder.decode(""));
        backIconBlack = intent.getBooleanExtra(StringDecoder.decode(""), true);
        statusBarDark = intent.getBooleanExtra(StringDecoder.decode(""), true);
        adPath = new SceneAdPath();
        // The entrance and source are read with fixed fallback values and recorded in the
        // SceneAdPath.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String entrance = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String entranceSource = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            adPath.setActivityEntrance(entrance);
            adPath.setActivitySource(entranceSource);
        }
        EventBusUtil.register(this);//使用该EventBus：需注册自身，任何继承该Activity都默认注册，需要解除注册

        // requestWindowFeature must run before setContentView, which comes a few lines later;
        // Android rejects it once content has been added.
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        }

        // The status bar setup receives the inverse of statusBarDark.
        StatusBarUtil.setTranslate(this, !statusBarDark);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        // For entrance type 1 the fake status bar is hidden, and the WebView and its wrapper are
        // later made transparent.
        if (entranceType == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        contentHeightAdjuster = new ContentHeightAdjuster(this);
        mainHandler = new Handler(Looper.getMainLooper());
        // Both runnables are created before loadPage runs, so the first load can schedule its
        // timeout.
        timeoutRunnable = new ActivityRefreshRunnable(this);
        hideProgressRunnable = new HideProgressRunnable(this);
        actionBar = (CommonActionBar) findViewById(R.id.actionbar);//获取标题栏实体
        View statusView = findViewById(R.id.common_webview_fade_status);//获取虚假状态栏实体
        int tempColor;
        // Color.parseColor throws on a missing or malformed value, and the catch then uses a fixed
        // fallback. The same color is applied to the action bar and the fake status bar so they
        // match.
        try {
            tempColor = Color.parseColor(titleBarColor);
        } catch (Exception e) {
            tempColor = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(tempColor);
        statusView.setBackgroundColor(tempColor);

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), statusView);
        actionBar.setTitle(title);
        try {
            tempColor = Color.parseColor(titleTextColor);

        } catch (Exception e) {
            tempColor = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(tempColor);
        actionBar.getMenu().setTextColor(tempColor);

        // The Intent chooses the back icon so it can contrast with the custom bar color.
        actionBar.getBackButton().setImageResource(backIconBlack ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        //后退按钮点击事件
        actionBar.setBackButtonOnClickListener(view -> {
            if (backPressEnabled && webView != null && urlLoading && !pageLoadFinished) {
                String js = StringDecoder.decode("");
                WebViewUtils.evaluateJs(webView, js);

            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        // The guide bar back button steps back in web history when it can, otherwise it closes.
        // The analytics helper records the click on both paths.
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButtonVisibility();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        // The guide bar close button always finishes, whatever the web history holds.
        outerCloseListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        guideBar = findViewById(R.id.webview_guide_bar);
        outerTitle = findViewById(R.id.outter_webview_title);
        outerTitle.setText(title);

        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(outerCloseListener);
        menuImage = findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new MenuImageClickListener(this));

        //有标题时显示标题栏
        if (!TextUtils.isEmpty(title)) {
            hasTitle = true;
        }
        // Full screen hides both bars and the fake status bar. Otherwise the share option decides:
        // with hasTitle true and showShareButton true, only the guide bar is shown.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (hasTitle && !showShareButton) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if (showShareButton) {
                showGuideBar();
            } else {
                hideGuideBar();
            }

        }


        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        // The retry button on the error page starts a fresh load through loadPage.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);

        // 获取下拉刷新视图
        pullRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // 禁用下拉刷新
        enablePullToRefresh(false);

        //刷新时会调用本方法
        pullRefreshWebView.setOnRefreshListener(new ActivityRefreshListener(this));

        // 获取WebView
        webView = (ObservableWebView) pullRefreshWebView.getRefreshableView();
        // For entrance type 1 both the wrapper and the WebView become transparent, and the WebView
        // background's alpha is set to 0 as well.
        if (entranceType == 1) {
            pullRefreshWebView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        //取消overscroll的阴影
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (webView != null) {
            final Context context = this;
            // The base interface is always installed, and loadPage needs it before it will load
            // anything. An optional class named in the Intent is added next, and any failure to
            // create it is ignored.
            webInterface = new SceneSdkBaseWebInterface(context, webView, this);
            webView.setJavascriptInterface(webInterface);
            if (!TextUtils.isEmpty(jsInterfaceClassName)) {
                try {
                    Class clazz = Class.forName(jsInterfaceClassName);
                    Object obj = clazz.newInstance();
                    webView.addJavascriptInterface(obj);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
            }

            // A pending pair of interface name and class is taken from PendingAdHolder. Both parts
            // must be set. The class is built through its (Context, WebView,
            // IBaseWebViewContainer) constructor and registered under that name, and a failure is
            // only printed.
            Pair<String, Class<? extends BaseWebInterface>> pair = PendingAdHolder.getInstance().takeWebInterface();
            if (pair != null && pair.second != null && pair.first != null) {
                try {
                    Constructor constructor = pair.second.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);
                    BaseWebInterface webInterface = (BaseWebInterface) constructor.newInstance(this, webView, this);
                    webView.addJavascriptInterface(webInterface, pair.first);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //给WebView设置好styles风格
        WebViewUtils.initWebView(getApplicationContext(), webView, debugMode);
        // The chrome client receives this activity as its file chooser host, which leads back to
        // openFileChooser and openMultipleFileChooser.
        FileChooserChromeClient webChromeClient = new FileChooserChromeClient(this, this);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new CommonWebViewClient(this));
        progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);//加载进度栏
        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);

        // The task view appears only when the option is on and DailyFlagUtils.isToday() is false.
        // The stub is inflated once. Scrolls and clicks on the WebView adjust its delay, and a tap
        // sets it to 1000 ms.
        if (showTask && !DailyFlagUtils.isToday()) {
            if (taskView == null) {
                ViewStub stub = ((ViewStub) this.findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub));
                taskView = (WebTaskView) stub.inflate();
                webView.setOnScrollChangedCallback(new ActivityScrollListener(this));
                webView.setCustomOncliclListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        taskView.setDelay(1000L);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            taskView.setVisibility(View.VISIBLE);
            //启动计时器
            TimerLauncher.start(new ActivityHolder(this));

        }

        // Loading comes after every view, interface and client is in place, since loadPage needs
        // the WebView and the base interface.
        loadPage();
        // An ad load through HdAdLoader is started with a listener bound to this activity, and the
        // pending ad data is then taken from PendingAdHolder.
        HdAdLoader.getInstance(getApplicationContext()).loadAd(StringDecoder.decode(""), new SceneGifAdListener(this));
        hudongAdData = PendingAdHolder.getInstance().takeAdData();

    }

    /**
     * 根据通知更新是否为同一用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent messageEvent) {
        // For code 0, the event data is compared with this page's unique flag, and equal values
        // mean the same user. Missing data or a missing interface count as the same user. Other
        // codes change nothing.
        if (messageEvent == null || webView == null) return;
        switch (messageEvent.getWhat()) {
            case 0:
                if (webInterface != null && messageEvent.getData() != null) {
                    sameUserFlag = webInterface.getUniqueFlag().equals(messageEvent.getData());
                } else {
                    sameUserFlag = true;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                break;
        }
    }


    /**
     * 隐藏吸顶工具栏
     */
    public void hideGuideBar() {
        // Called from onCreate to match the fullScreen and showShareButton options.
        ViewUtils.hide(guideBar);
    }


    /**
     * 显示吸顶工具栏
     */
    final void showGuideBar() {
        ViewUtils.show(guideBar);
    }

    /**
     * 显示标题栏
     */
    final void showActionBar() {
        ViewUtils.show(actionBar);
    }

    /**
     * 显示加载中页面
     */
    @Override
    public void showLoadingPage() {
        // loadPage calls this at the start of every load.
        ViewUtils.show(loadingPage);
    }

    /**
     * 隐藏加载页面
     */
    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    /**
     * 显示网页
     */
    static void showWebView(CommonWebViewActivity activity) {
        // Static form that takes the activity explicitly and shows its WebView.
        ViewUtils.show(activity.webView);
    }

    /**
     * 隐藏网页
     */
    static void hideWebView(CommonWebViewActivity activity) {
        ViewUtils.hide(activity.webView);
    }

    /**
     * 隐藏标题栏
     */
    final void hideActionBar() {
        ViewUtils.hide(actionBar);
    }

    /**
     * 显示网页加载错误页面
     */
    static void showErrorView(CommonWebViewActivity activity) {
        // Static form that takes the activity explicitly and shows its error page.
        ViewUtils.show(activity.errorView);
    }

    /**
     * 隐藏网页加载错误页面
     */
    final void hideErrorView() {
        // loadPage calls this so a retry starts without the old error page.
        ViewUtils.hide(errorView);
    }

    @Override
    public void onDestroy() {
        // Each reference is released and set to null, so callbacks that arrive late see null and
        // skip their work. The handler loses every pending task before it is dropped.
        super.onDestroy();

        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.removeCallbacks(hideProgressRunnable);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        timeoutRunnable = null;

        if (contentHeightAdjuster != null) {
            contentHeightAdjuster.release();
            contentHeightAdjuster = null;
        }

        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }

        if (hudongAdData != null) {
            hudongAdData = null;
        }

        // Pairs with the registration in onCreate, so the event handlers stop once the activity is
        // destroyed.
        EventBusUtil.unregister(this);//解除注册
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The WebView can be destroyed here before onDestroy runs. onDestroy's null check then
        // skips a second destroy.
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }
    }


    /**
     * 暂停时通知网页
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Runs a fixed script in the page on pause only when the page asked for lifecycle
        // notifications.
        if (resumeOnPause) {
            String js = StringDecoder.decode("");
            WebViewUtils.evaluateJs(webView, js);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Passes this page's unique flag to WebViewUtils.postEvent with code 0, the same code
        // onWebNotifyEvent handles.
        if (webInterface != null) {
            WebViewUtils.postEvent(0, webInterface.getUniqueFlag());
        }

        if (resumeOnPause) {
            String js = StringDecoder.decode("");
            WebViewUtils.evaluateJs(webView, js);
        }
    }

    /**
     * Fast scrolling shortens the task view delay. Events 100 ms apart or less set it to five
     * times the interval; for example 40 ms gives 200 ms. Slower scrolls leave it unchanged.
     * lastScrollTime starts at 0, so the first event never changes the delay.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        long millis = SystemClock.elapsedRealtime();
        long duration = (millis - lastScrollTime);
        if (duration <= 100) {
            taskView.setDelay(duration * 5);

        }
        lastScrollTime = millis;
    }

    /**
     * When scrolling stops, the task view delay returns to a fixed 500 ms.
     */
    public void onScrollStopped(int state) {
        taskView.setDelay(500L);

    }
}
