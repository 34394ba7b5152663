/*
 * Exposes native Android features to the page in a WebView: each @JavascriptInterface method takes
 * a JSONObject from script, reads its keys, and then acts on the host container, the device or SDK
 * singletons, or replies through a dsbridge CompletionHandler. The WebView and its
 * IBaseWebViewContainer are held only through weak references, and getContainer and getActivity
 * are the way to reach them, so container-facing work checks for null, usually after moving to the
 * main thread with ThreadUtils.runInUIThread. Ad work is kept in per-instance maps keyed by
 * position id or by a generated key. Ad lifecycle events go back to the page both through the
 * handler and by loading a URL built around the result JSON into the WebView. destroy must run
 * when the page goes away: it sets isDestory, drops the context and WebView, and destroys the
 * AdWorker and AdLoader instances it holds.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.EventReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadQueue;
import unnamed.NotificationUtils;
import unnamed.SceneLaunchInterceptor;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Each instance is built with the hosting context, WebView and container, and receives a random
 * UUID as its unique flag, so callers can tell bridge instances apart through getUniqueFlag.
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Set in the constructor and nulled by destroy, so the methods that check it for null stop
     * working after teardown. Ad paths cast it to Activity when creating or showing an AdWorker,
     * so the bridge is expected to be built with an Activity context.
     */
    protected Context mContext;

    /**
     * Held weakly so the bridge does not keep a closed page alive; getWebView returns null once
     * the referent is collected or after destroy.
     */
    protected WeakReference<WebView> webViewReference;

    /**
     * The container is the owner of the UI the page drives (loading page, dialogs, pull to
     * refresh, banner group, close). It is held weakly, and getContainer returns null once it is
     * collected.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;

    /**
     * Checked by ad callbacks and by posted UI runnables, so events or tasks that arrive after
     * destroy do nothing.
     */
    protected boolean isDestory = false;

    /**
     * Page-triggered ad workers from loadAdSdk, keyed by position id, are reused across loads and
     * shown by showAd. destroy sets this field to null rather than only clearing it, and loadAdSdk
     * and showAd treat null as the sign that the bridge is gone.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();

    /**
     * Load state per position id for mAdWorkers. loadAdSdk writes false before each load,
     * onAdLoaded writes true, and showAd shows the ad only while the value is true.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * The same pairing for embedded ad views created by loadAdView. Each of these workers carries
     * a FrameLayout banner container that is moved into the host container, parked off-screen, and
     * later placed by showAdView or hidden by hideAdView.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * Native-data loaders from loadNativeAdData, keyed by createAdConfigKey. Each loader's own
     * onAdLoaded looks itself up here, so it must be stored before load starts.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();

    /**
     * Loaded NativeAd objects are kept under the same key that the page receives in the load reply
     * and later sends back to registerNativeAd and nativeAdClick.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * Holds one invisible click view per native ad key, created the first time the ad is
     * registered.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();
    private String mUniqueFlag;

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * 由广告平台、广告ID和当前时间生成广告配置的key
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem item) {
        // Joins platform, ad id and System.currentTimeMillis() with fixed separators. Two loads of
        // the same config in different milliseconds therefore get different keys and both loaders
        // stay in mAdLoaderMap. Two loads in the same millisecond produce the same key, and the
        // second put replaces the first loader.
        String key = item.getAdPlatform() + StringDecoder.decode("") + item.getAdId() + StringDecoder.decode("") + System.currentTimeMillis();
        return key;
    }

    /**
     * 调用该函数，注册广告点击时间的view，方便触发点击事件
     */
    private void registerNativeAdView(String adId, NativeAd nativeAd) {
        // Both values are required: the container supplies getNativeAdGroup as the parent for
        // registerView, and the context is needed to build the click view.
        if (null == getContainer() || null == mContext) {
            return;
        }
        // Registration happens at most once per adId. Later calls find the cached view and skip
        // it, so repeated registerNativeAd or nativeAdClick calls do not register the ad again.
        View panel = mNativeAdRegViewMap.get(adId);
        if (null == panel) {
            // 注册 原生广告 展示view
            panel = new View(mContext);
            mNativeAdRegViewMap.put(adId, panel);
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(panel);
            // The same view is registered twice, once through the single-view overload and once
            // inside a click-view list through the list overload, both under the container's
            // native ad group.
            nativeAd.registerView(getContainer().getNativeAdGroup(), panel);
            nativeAd.registerView(getContainer().getNativeAdGroup(), clickViewList);
        }
    }

    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {

    }

    /**
     * 隐私同意授权成功后回调
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject jsonObject) {
        // Device activation runs only with an activity from the live container. If the container
        // has been collected, the call does nothing.
        if (null != getActivity()) {
            AdSdkManager.activateDevice(getActivity());
        }
    }

    @JavascriptInterface
    public void bind(JSONObject object, CompletionHandler handler) throws Exception {

        // With no context or no arguments the call fails at once: a WxLoginResult with result code
        // -1 is serialized by fastjson and completed to the page.
        if (null == mContext || null == object) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            String resultJson = JSON.toJSONString(result);
            StringDecoder.decode("");
            handler.complete(resultJson);
            return;
        }
        // The key field selects one of two login providers. A value that matches neither branch
        // leaves the handler without a completion, so the page's callback does not fire.
        String key = object.optString(StringDecoder.decode(""));
        if (key.equals(StringDecoder.decode(""))) {
            // When the required app is installed, authorization is delegated to IAliSdkService
            // with the container's activity, and the answer arrives later through IAliCallback.
            // Otherwise a failure object is completed at once.
            if (AppUtils.isInstallAlipay(mContext)) {
                StringDecoder.decode("");
                ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
                    @Override
                    public void onLoginFailure(String errFieldName) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Failure replies carry status 0 plus the failing field name passed by
                            // the service. The success reply below carries status 1 and a fixed
                            // text.
                            jsonObject.put(StringDecoder.decode(""), 0);
                            jsonObject.put(StringDecoder.decode(""), errFieldName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(jsonObject.toString());
                    }

                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        JSONObject jsonObject = new JSONObject();
                        StringDecoder.decode("");
                        try {
                            jsonObject.put(StringDecoder.decode(""), 1);
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String str = jsonObject.toString();
                        StringDecoder.decode("");
                        handler.complete(str);
                    }
                });
            } else {
                // The not-installed reply is built and completed synchronously, so each call in
                // this branch completes exactly once.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String str = jsonObject.toString();
                StringDecoder.decode("");
                handler.complete(str);
            }
        } else if (key.equals(StringDecoder.decode(""))) {
            // Checks that a fixed package is installed, then asks IWeChatService for
            // authorization, passing mContext rather than an activity. Only
            // onWxLoginAuthorizeResult replies to the page; the other two callback methods do
            // nothing.
            if (AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                StringDecoder.decode("");
                ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult resp) {
                        JSONObject jsonObject = new JSONObject();
                        String resultText = StringDecoder.decode("") + resp;
                        // resp.isSuccess decides the reply: status 1 alone on success, or status 0
                        // with resp.getErrMsg on failure.
                        if (resp.isSuccess()) {
                            try {
                                jsonObject.put(StringDecoder.decode(""), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                jsonObject.put(StringDecoder.decode(""), 0);
                                jsonObject.put(StringDecoder.decode(""), resp.getErrMsg());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String str = jsonObject.toString();
                        StringDecoder.decode("");
                        handler.complete(str);
                    }
                });
            } else {
                // Mirrors the other provider's not-installed path: status 0 and a fixed message,
                // completed right away.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String str = jsonObject.toString();
                StringDecoder.decode("");
                handler.complete(str);
            }
        }
    }

    @JavascriptInterface
    public void callWxAuthorize(JSONObject object, CompletionHandler handler) throws Exception {
        StringDecoder.decode("");
        if (null != mContext) {
            AdSdkManager.getWxLoginCallback();
        }

        // Whenever a handler is given, the page receives a WxBindResult with success false, code
        // -1 and a fixed message, whatever happened above.
        WxBindResult wxBindResult = new WxBindResult();
        wxBindResult.setSuccess(false);
        wxBindResult.setCode(-1);
        wxBindResult.setMsg(StringDecoder.decode(""));

        if (null != handler) {
            handler.complete(JSON.toJSONString(wxBindResult));
        }
    }

    /**
     * 用户的金币数发生变化,场景SDK不记录实际的金币数量
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {

    }

    @JavascriptInterface
    public void checkMethod(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Reports whether the named script-callable method exists on the native side. Only a
        // DWebView can perform the check, so a plain WebView or a collected reference gives 0. The
        // reply is a one-field object holding 1 or 0.
        String method = jsonObject.optString(StringDecoder.decode(""));
        boolean isExist = false;
        WebView webView = getWebView();
        if (webView == null || !(webView instanceof DWebView)) {
            isExist = false;
        } else {
            DWebView dWebView = (DWebView) webView;
            isExist = dWebView.checkMethod(method);
        }
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(StringDecoder.decode(""), isExist ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(jsonObject1.toString());
    }

    /**
     * 系统权限检查接口
     */
    @JavascriptInterface
    public void checkPermission(JSONObject object, CompletionHandler handler) throws JSONException {
        // A null object or an empty permission name returns without completing the handler, so the
        // page gets no reply. Otherwise the reply echoes the permission name together with 1 for
        // granted or 0, as reported by PermissionUtils.isGranted.
        if (object == null) {
            return;
        }
        String permission = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        boolean isGranted = PermissionUtils.isGranted(permission);
        JSONObject stateObject = new JSONObject();
        stateObject.put(StringDecoder.decode(""), permission);
        stateObject.put(StringDecoder.decode(""), isGranted ? 1 : 0);
        handler.complete(stateObject.toString());
    }

    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        // If the container has been collected or destroyed, closing does nothing.
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            container.close();
        }
    }

    /**
     * 简单复制文字到剪切板的插件，可以操作原生剪切板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Empty text is ignored, so the clipboard is never overwritten with an empty string.
        String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // mContext is checked again inside the runnable because destroy may clear it
                // between posting the task and running it.
                if (mContext == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                clipboardManager.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void decryptAes(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // A reply is sent only when the handler, the object and the data key are all present. An
        // empty value is returned unchanged instead of being passed to EncodeUtils.decryptData.
        if (handler != null && jsonObject != null && jsonObject.has(StringDecoder.decode(""))) {
            String encodeData = jsonObject.optString(StringDecoder.decode(""));
            String decryptData = encodeData;
            if (!TextUtils.isEmpty(encodeData)) {
                decryptData = EncodeUtils.decryptData(encodeData);
            }
            handler.complete(decryptData);
        }
    }

    /**
     * 销毁方法
     */
    public void destroy() {
        // The flag is set first so that callbacks and runnables already queued see the destroyed
        // state before the maps are emptied.
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        // Both the reference content and the field are cleared, so getWebView returns null from
        // here on and ad callbacks stop pushing URLs.
        webViewReference = null;

        mContext = null;

        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers.clear();
            // This map alone becomes null. loadAdSdk and showAd check it for null to refuse new
            // work after destroy, while the other maps are only emptied.
            mAdWorkers = null;
        }
        if (mAdWorkersForNative != null) {
            // Values here are destroyed without a null check. This relies on loadAdView storing
            // only workers it has just constructed.
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                adWorker.destroy();
            }

            mAdWorkersForNative.clear();
        }
        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }
        if (mAdLoaderMap != null) {
            // Destroying the loaders and then clearing the map means a late onAdLoaded from one of
            // them finds no entry under its key and sends no reply.
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }

            mAdLoaderMap.clear();
        }
    }

    /**
     * 处理文件下载
     */
    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        // 处理文件下载
        if (mContext == null) {
            return;
        }
        // A null or blank file name ends the call silently. The url is passed on as given.
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        //权限判断
        int hasPermission = ContextCompat.checkSelfPermission(mContext, StringDecoder.decode(""));
        // When the storage-related permission named by the constant is already granted, the
        // download starts immediately. Otherwise PermissionUtils requests it, and the download
        // waits for the grant callback.
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, fileName);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            // When a rationale would be due, the request is simply repeated
                            // without showing an explanation screen.
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            // The download starts only after a grant. A denial, including a
                            // permanent one, is not reported to the page.
                            startDownloadFile(url, fileName);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(Activity activity) {
                            // Makes the transparent helper activity used for the permission
                            // request full screen while it is showing.
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();
        }
    }

    /**
     * 拦截返回事件
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        // A missing key reads as false, so a call without it turns back-press interception off
        // instead of leaving it unchanged.
        boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    /**
     * 是否通知onResume/onPause事件
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        // Same defaulting as the back-press switch: if the flag is absent, resume/pause
        // notification is disabled.
        boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * 激活下拉刷新
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        // The flag is read on the bridge thread, but the container is only touched inside the
        // posted runnable on the main thread.
        boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * 登录之后是否自动重新加载当前界面
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        // A missing flag means false, so the container stops reloading after login.
        boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        object.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    @JavascriptInterface
    public void encryptAes(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Mirrors decryptAes: a reply is sent only when handler, object and key are present, and
        // an empty input comes back unchanged instead of being encrypted.
        if (handler != null && jsonObject != null && jsonObject.has(StringDecoder.decode(""))) {
            String decodeData = jsonObject.optString(StringDecoder.decode(""));
            String encryptData = decodeData;
            if (!TextUtils.isEmpty(decodeData)) {
                encryptData = EncodeUtils.encryptData(decodeData);
            }
            handler.complete(encryptData);
        }
    }

    /**
     * 过滤app
     */
    @JavascriptInterface
    public void filterApp(JSONObject jsonObject) {
    }

    /**
     * 获取当前上下文的activity
     */
    protected Activity getActivity() {
        // The activity comes only from the container. Callers that need an activity regardless,
        // such as showAd and loadAdView, fall back to casting mContext.
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            return container.getActivity();
        }
        return null;

    }

    @JavascriptInterface
    public String getAdheadString(JSONObject object) throws JSONException {
        // Returned synchronously to the script as the string form of NetSeverUtils.getPheadJson
        // for the current context.
        String adHead = NetSeverUtils.getPheadJson(mContext).toString();
        return adHead;
    }

    /**
     * 获取剪切板文字
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // The clipboard is read on the main thread and the handler is completed from there. If
        // mContext has been cleared, or any exception is caught and printed, the page gets no
        // reply.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                    JSONObject resultJson = new JSONObject();
                    resultJson.put(StringDecoder.decode(""), clipboardManager.getText());
                    handler.complete(resultJson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取用于弱引用的WebViewContainer
     */
    protected IBaseWebViewContainer getContainer() {
        IBaseWebViewContainer container = null;
        // Returns null both when no reference was set and when the container has been collected.
        if (null != containerReference) {
            container = containerReference.get();
        }
        return container;
    }

    /**
     * 获取当前场景的step
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Both the scene params and their step handle must exist, otherwise the handler is never
        // completed. The handle's get result is cast to String and sent as the single field of the
        // reply.
        if (AdSdkManager.getSceneParams() != null && null != AdSdkManager.getSceneParams().getCurrentStepHandle()) {
            String step = (String) AdSdkManager.getSceneParams().getCurrentStepHandle().get();
            JSONObject stepObject = new JSONObject();
            stepObject.put(StringDecoder.decode(""), step);
            handler.complete(stepObject.toString());
        }
    }

    @JavascriptInterface
    public void getNetType(JSONObject object, CompletionHandler handler) {
        JSONObject json = new JSONObject();
        try {
            // Failures while building the state are caught, so the page always gets a reply; the
            // reply is an empty object if the lookup threw.
            String netType = Machine.buildNetworkState(mContext);
            json.put(StringDecoder.decode(""), netType);
        } catch (Exception e) {
        }
        handler.complete(json.toString());
    }

    @JavascriptInterface
    public void getNetworkState(JSONObject object, CompletionHandler handler) throws Exception {
        // Unlike getNetType, this completes with the raw string from Machine.buildNetworkState,
        // not wrapped in JSON, and an exception propagates instead of being caught.
        handler.complete(Machine.buildNetworkState(mContext));
    }

    @JavascriptInterface
    public String getPheadString(JSONObject object) throws JSONException {
        // Headers come from AdSdkManager.buildRequestHeaders, which takes no context, unlike
        // getAdheadString.
        JSONObject obtainPheadJson = AdSdkManager.buildRequestHeaders();
        String phead = obtainPheadJson.toString();
        return phead;
    }

    /**
     * 获取SDK的状态
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject object) throws JSONException {
        String status = AdSdkManager.getCommonStatus(mContext);
        return status;
    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * 获取用于弱引用的WebView
     */
    protected WebView getWebView() {
        WebView webView = null;
        if (null != webViewReference) {
            webView = webViewReference.get();
        }
        return webView;
    }

    @JavascriptInterface
    public void hideAdView(JSONObject object) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Once the bridge is destroyed the task does nothing. The tag is a position id
                // used by loadAdView, and GONE also removes the container's layout space until
                // showAdView makes it visible again.
                if (mAdWorkersForNative == null || isDestory) {
                    return;
                }
                String tag = object.optString(StringDecoder.decode(""));
                AdWorker worker = mAdWorkersForNative.get(tag);
                if (worker != null) {
                    ViewGroup container = worker.getParams().getBannerContainer();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject object) throws JSONException {
        // 在主线程回调
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 隐藏加载页面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (null != container) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject object) throws Exception {

    }

    /**
     * 检查app是否安装
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A null object or an empty package name returns without a reply. Otherwise the reply
        // holds 1 or 0 from AppUtils.isAppInstall.
        if (jsonObject == null) {
            return;
        }
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean isInstall = AppUtils.isAppInstall(mContext, packageName);
        JSONObject stateObject = new JSONObject();
        stateObject.put(StringDecoder.decode(""), isInstall ? 1 : 0);
        handler.complete(stateObject.toString());
    }

    /**
     * 查询是否下载完成
     */
    @JavascriptInterface
    public void isDownloadFinish(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    /**
     * 判断是否授权 通知
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        JSONObject stateObject = new JSONObject();
        // NotificationUtils decides the state, and the reply maps it to 1 for enabled and 0 for
        // disabled.
        stateObject.put(StringDecoder.decode(""), NotificationUtils.isNotificationEnabled(mContext) ? 1 : 0);
        handler.complete(stateObject.toString());
    }

    /**
     * 启动app
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, CompletionHandler completionHandler) {
        // Every path completes exactly once: 0 for missing input or an empty package name,
        // otherwise 1 or 0 depending on whether AppUtils.launchApp reports a launch.
        JSONObject resultObject = new JSONObject();
        if (jsonObject == null) {
            try {
                resultObject.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(resultObject.toString());
            return;
        }
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                resultObject.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(resultObject.toString());
            return;
        }
        boolean isLaunch = AppUtils.launchApp(mContext, packageName);
        try {
            resultObject.put(StringDecoder.decode(""), isLaunch ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(resultObject.toString());
    }

    /**
     * 打开应用详情设置页
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        if (null != getActivity()) {
            // The blankj AppUtils call opens the details page of the app itself and needs no
            // package argument. The activity check only decides whether it runs.
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 打开H5页面
     */
    @JavascriptInterface
    public void launchH5(JSONObject jsonObject) {
        // Title and url from the page are placed between fixed string parts to form one launch
        // request, which LaunchHelper handles with the container's activity.
        String title = jsonObject.optString(StringDecoder.decode(""));
        String url = jsonObject.optString(StringDecoder.decode(""));
        if (null != getActivity()) {
            LaunchHelper.handleLaunchRequest(getActivity(), StringDecoder.decode("") + title + StringDecoder.decode("") + url + StringDecoder.decode(""));
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    /**
     * 跳转到场景SDK页面
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject object) throws JSONException {
        String channelKey = object.optString(StringDecoder.decode(""));
        // Only one channel key value goes through SceneLaunchInterceptor. When the interceptor
        // returns true it has taken over, and the lambda running openScenePage is what it may run
        // later. For any other key, or when it returns false, the whole object goes straight to
        // launchWithChannel.
        if (TextUtils.equals(channelKey, StringDecoder.decode(""))) {
            boolean result = SceneLaunchInterceptor.intercept(() -> {
                openScenePage(object);
            });
            if (result) {
                return;
            }
        }
        AdSdkManager.launchWithChannel(mContext, object.toString());
    }

    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // Returns silently once destroy has set mAdWorkers to null.
        if (jsonObject == null || mAdWorkers == null) {
            return;
        }
        String positionId = jsonObject.optString(StringDecoder.decode(""));
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));
        JSONObject resultObject = new JSONObject();
        resultObject.put(StringDecoder.decode(""), positionId);
        // An existing worker for the position is reused, and only a newly created request receives
        // entrance and source. Later calls with different values therefore do not change an
        // existing worker's request.
        AdWorker worker = mAdWorkers.get(positionId);
        // The flag is reset before loading so that showAd cannot show an earlier load while the
        // new one is still in flight.
        mAdLoaded.put(positionId, false);
        if (worker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(positionId);
            adRequest.setActivityEntrance(entrance);
            adRequest.setActivitySource(source);
            // mContext is cast to Activity here, so a bridge built with a non-Activity context
            // fails on its first ad load.
            worker = new AdWorker((Activity) mContext, adRequest, null);
            mAdWorkers.put(positionId, worker);
        }
        // Each call installs a fresh listener on the worker, and all its events share one
        // resultObject whose status field is overwritten per event: 1 loaded, 2 failed, 3 clicked,
        // 4 showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate success, 9 reward
        // finish.
        worker.setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                mAdLoaded.put(positionId, true);
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 1);
                    // setProgressData lets one dsbridge call deliver several updates. Close, load
                    // failure and show failure use complete instead, which ends the exchange for
                    // that call.
                    handler.setProgressData(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    // Besides the handler reply, each event is also sent by loading a URL built
                    // around the JSON into the WebView, and the same URL is passed to
                    // SensorsDataAutoTrackHelper.loadUrl2.
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 3);
                    handler.setProgressData(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 6);
                    // Closing is a final state for this load, so the handler is completed. A later
                    // showAd needs a new loadAdSdk call to get a fresh listener and handler.
                    handler.complete(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 2);
                    // A load failure also completes the handler. mAdLoaded stays false, so showAd
                    // refuses to show this position.
                    handler.complete(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 5);
                    // A show failure ends the exchange with status 5. The loaded flag is not
                    // reset.
                    handler.complete(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 4);
                    handler.setProgressData(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 7);
                    handler.setProgressData(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 8);
                    handler.setProgressData(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    resultObject.put(StringDecoder.decode(""), 9);
                    handler.setProgressData(resultObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Loading starts only after the listener is attached, so no early event is missed.
        worker.load();
    }

    @JavascriptInterface
    public void loadAdView(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || mContext == null) {
            return;
        }
        String positionId = jsonObject.optString(StringDecoder.decode(""));
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));
        // The width arrives in dp and is converted to pixels once. The pixel value sizes the
        // container both at creation and at show time, and 0 or below means match-parent.
        int dpWidth = PxUtils.dip2px((float) jsonObject.optDouble(StringDecoder.decode("")));

        JSONObject resultObject = new JSONObject();
        resultObject.put(StringDecoder.decode(""), positionId);
        AdWorker worker = mAdWorkersForNative.get(positionId);

        mAdLoadedForNative.put(positionId, false);
        if (worker == null) {
            // Only a new worker gets a fresh FrameLayout as its banner container. setLeft and
            // setRight give it a provisional width before it has any layout params.
            FrameLayout container = new FrameLayout(mContext);
            if (dpWidth > 0) {
                container.setLeft(0); //设置容器的宽度
                container.setRight(dpWidth);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            SceneAdRequest adRequest = new SceneAdRequest(positionId);
            adRequest.setActivityEntrance(entrance);
            adRequest.setActivitySource(source);
            worker = new AdWorker((Activity) mContext, adRequest, params);
            mAdWorkersForNative.put(positionId, worker);
        }
        // WebAdListener is used so that this inside the callbacks is a listener that still reaches
        // the bridge through its outer field. LayoutWaitRunnable receives that listener below.
        worker.setAdListener(new WebAdListener() {
            @Override
            public void onAdLoaded() {
                // After destroy the load result is dropped, and nothing is sent to the page or
                // attached to the layout.
                if (isDestory) {
                    return;
                }
                mAdLoadedForNative.put(positionId, true);
                try {
                    resultObject.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                }

                StringDecoder.decode("");
                StringDecoder.decode("");

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                //转换容器
                AdWorker tWorker = mAdWorkersForNative.get(positionId);
                if (tWorker != null) {
                    AdWorkerParams tParams = tWorker.getParams();
                    IBaseWebViewContainer container = getContainer();
                    if (null == container) {
                        return;
                    }
                    // The ad view must live under the container's banner group to be drawn.
                    // Without a container or that group, the loaded status has been sent but
                    // nothing is shown.
                    ViewGroup transferView = container.getBannerContainer();
                    if (transferView == null) {
                        return;
                    }
                    if (tParams != null) {
                        ViewGroup goodsContainer = tParams.getBannerContainer();
                        if (goodsContainer != null) {
                            // The container is added only when it has no parent, so reloading the
                            // same position reuses the attached container instead of adding it
                            // again, which a ViewGroup rejects.
                            if (goodsContainer.getParent() == null) {
                                transferView.addView(goodsContainer, dpWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            // Earlier ad content is removed before show, so each load displays
                            // only the new ad.
                            goodsContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = goodsContainer.getLayoutParams();
                            // For example, a dpWidth of 900 px sets the width to 900, while 0 or a
                            // negative value switches to MATCH_PARENT.
                            layoutParams.width = (dpWidth <= 0) ? ViewGroup.LayoutParams.MATCH_PARENT : dpWidth;
                            goodsContainer.setLayoutParams(layoutParams);

                            // The worker is shown into its own banner container, using the
                            // container's activity or, failing that, mContext cast to Activity.
                            Activity activity = getActivity();
                            if (null == activity) {
                                activity = (Activity) mContext;
                            }
                            tWorker.show(activity);

                            // After show, the container is hidden and moved one screen width plus
                            // 100 px to the right by a zero-length animation. It stays parked
                            // off-screen until showAdView places it at the page's coordinates.
                            goodsContainer.setVisibility(View.INVISIBLE);
                            goodsContainer.animate().setDuration(0).translationX(ScreenUtils.getScreenWidth() + 100).start();
                            //检查layout
                            goodsContainer.post(new LayoutWaitRunnable(this, resultObject, dpWidth, goodsContainer, positionId, webView));
                        }
                    }

                }
            }

            @Override
            public void onAdClicked() {
                try {
                    // Events other than load are reported only through the WebView URL; this
                    // listener never completes a handler because loadAdView has none.
                    resultObject.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                try {
                    resultObject.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdFailed(String errorMessage) {
                // Like onAdLoaded, a failure after destroy is ignored, so nothing is pushed to a
                // page that is gone.
                if (isDestory) {
                    return;
                }
                try {
                    resultObject.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdShowFailed() {
                try {
                    resultObject.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdShowed() {
                try {
                    resultObject.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (null != webView) {
                    String url = StringDecoder.decode("") + resultObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    //神策埋点
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        });
        // The load starts after the listener is set; the show happens inside onAdLoaded rather
        // than here.
        worker.load();
    }

    /**
     * 加载广告
     */
    @JavascriptInterface
    public void loadNativeAdData(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        if (jsonObject == null) {
            return;
        }
        // fastjson maps the whole request object onto a position config. A null result gets a
        // fixed error reply when a handler exists.
        PositionConfigBean.PositionConfigItem adConfig = JSON.parseObject(jsonObject.toString(), PositionConfigBean.PositionConfigItem.class);
        if (null == adConfig) {
            if (null != handler) {
                String callbackData = StringDecoder.decode("");
                handler.complete(callbackData);
            }
            return;
        }

        // The config's ad platform must be registered in AdSourceManager. An unknown platform gets
        // the error reply and no loader is created.
        AdSource adSource = AdSourceManager.getInstance().getSource(adConfig.getAdPlatform());
        if (null == adSource) {
            if (null != handler) {
                String callbackData = StringDecoder.decode("");
                handler.complete(callbackData);
            }
            return;
        }
        String adKey = createAdConfigKey(adConfig);
        // The listener looks the loader up by adKey instead of capturing it, because the loader is
        // the value this very call returns. This works only because the loader is put into
        // mAdLoaderMap before load runs.
        AdLoader adLoader = AdLoaderFactory.newAdLoader(getActivity(), adSource, adConfig, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                AdLoader newAdLoader = mAdLoaderMap.get(adKey);
                if (null != newAdLoader) {
                    // A loader that reports success without native data sends no reply, which
                    // leaves the page waiting.
                    if (null != newAdLoader.getNativeADData()) {
                        NativeAd<?> nativeAd = newAdLoader.getNativeADData();
                        JSONObject object = nativeAd.toJSONData();
                        try {
                            // The ad's JSON gets adKey added, so the page can pass the key back to
                            // registerNativeAd and nativeAdClick; the NativeAd is cached under the
                            // same key.
                            object.put(StringDecoder.decode(""), adKey);
                        } catch (JSONException e) {
                        }

                        mNativeADDataMap.put(adKey, nativeAd);
                        if (null != handler) {
                            String data = object.toString();
                            // The reply wraps the ad JSON between fixed text parts; failures below
                            // wrap the error message the same way.
                            String callbackData = StringDecoder.decode("") + data + StringDecoder.decode("");
                            handler.complete(callbackData);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String message) {
                if (null != handler) {
                    String callbackData = StringDecoder.decode("") + message + StringDecoder.decode("");
                    handler.complete(callbackData);
                }
            }
        }, null, adConfig.getAdId());
        adLoader.setSceneAdRequest(new SceneAdRequest(adConfig.getAdId()));
        // The loader is stored before load so its own callback can find it, and so that destroy
        // can reach and destroy it.
        mAdLoaderMap.put(adKey, adLoader);
        adLoader.load();
    }

    /**
     * 用户登录
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, CompletionHandler handler) {
        if (jsonObject == null) {
            return;
        }
        // Only the null check uses the input. The login request goes to AdSdkManager and the
        // handler is not completed by this method.
        AdSdkManager.requestLogin();
    }

    @JavascriptInterface
    public void nativeAdClick(JSONObject object) {
        if (object == null) {
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            //view 点击
            registerNativeAd(object);
            View regView = mNativeAdRegViewMap.get(object.optString(StringDecoder.decode("")));
            if (null != regView) {
                regView.performClick();
            }
        }, false);

    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject object) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void openLogoutPage(JSONObject object) {
        if (null != getActivity()) {
            // Runs only with an activity from the live container, which AdSdkManager uses to start
            // its scene screen.
            AdSdkManager.launchSceneActivity(getActivity());
        }
    }

    /**
     * 打开通知设置
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        final int SYS_EVT_NOTIFICATION_SETTING = NotificationUtils.SYS_EVT_NOTIFICATION_SETTING;
        final Context context = mContext;
        Intent intent = new Intent();
        // NEW_TASK is required because mContext may not be an Activity when startActivity is
        // called on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent depends on device model and API level. One specific model, and API 21 or
        // lower, open the app details screen through a package URI. API 22 to 25 and API 26 or
        // higher instead pass the package name and uid as extras.
        if (StringDecoder.decode("").equals(Build.MODEL)) {
            intent.setAction(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(""));
                Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject object, CompletionHandler handler) throws JSONException {
        if (AdSdkManager.isDebugMode()) {
            // Outside debug mode the call does nothing, and the handler is never completed either
            // way.
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发起支付
     */
    @JavascriptInterface
    public void pay(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A missing context or input yields status 0 with a fixed message, completed immediately.
        if (null == mContext || null == jsonObject) {
            JSONObject resultObject = new JSONObject();
            try {
                resultObject.put(StringDecoder.decode(""), 0);
                resultObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultObject.toString());
            return;
        }
        // Only one pay type value is handled, on the main thread by PayTask2 with this bridge, the
        // request and the handler. Any other type receives no reply.
        if (jsonObject.optString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
            ThreadUtils.runInUIThread(new PayTask2(this, jsonObject, handler), false);
        }
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject object) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject object) {

    }

    /**
     * 注册广告
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject object) {
        if (object == null) {
            return;
        }
        // 注册 原生广告 展示view
        String adId = object.optString(StringDecoder.decode(""));
        // Ad data exists only after loadNativeAdData's success callback cached it, so an unknown
        // or failed id is ignored.
        NativeAd<?> nativeAd = mNativeADDataMap.get(adId);
        if (null != nativeAd) {
            ThreadUtils.runInUIThread(() -> {
                // Registration touches views and the container's native ad group, so it runs on
                // the main thread.
                registerNativeAdView(adId, nativeAd);
            }, false);

        }
    }

    @JavascriptInterface
    public void reload(JSONObject object) throws JSONException {
        // This call uses the single-argument runInUIThread, unlike most container calls in this
        // class.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * 权限申请接口
     */
    @JavascriptInterface
    public void requestPermission(JSONObject object, CompletionHandler handler) throws JSONException {
        if (object == null) {
            return;
        }
        String permission = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        final JSONObject permissionObject = new JSONObject();
        permissionObject.put(StringDecoder.decode(""), permission);
        boolean isGrant = PermissionUtils.isGranted(permission);
        // An already granted permission is answered 1 immediately. Otherwise the system request
        // runs and the callback replies: 1 on grant, or -1 with a fixed message on denial.
        if (!isGrant) {
            //request permission
            PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onDenied() {
                    try {
                        permissionObject.put(StringDecoder.decode(""), -1);
                        permissionObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        handler.complete(permissionObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGranted() {
                    try {
                        permissionObject.put(StringDecoder.decode(""), 1);
                        handler.complete(permissionObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).request();
        } else {
            permissionObject.put(StringDecoder.decode(""), 1);
            handler.complete(permissionObject.toString());
        }

    }

    @JavascriptInterface
    public String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String defualtValue = jsonObject.optString(StringDecoder.decode(""), "");
        // Values live in one named preference file, and every key gets a fixed prefix shared with
        // sSetItem and sRemoveItem. An empty stored value counts as missing: a stored '' with
        // default 'x' returns 'x'.
        SharePrefenceUtils preferenceManager = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String value = preferenceManager.getString(StringDecoder.decode("") + key);
        if (!TextUtils.isEmpty(value)) {
            defualtValue = value;
        }

        return defualtValue;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject jsonObject) {
        SharePrefenceUtils preferenceManager = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = jsonObject.optString(StringDecoder.decode(""));
        // Removes the same prefixed key that sSetItem writes, so the page uses bare key names
        // throughout.
        preferenceManager.remove(StringDecoder.decode("") + key);
    }

    /**
     * 用于保存kv数据
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode(""));
        SharePrefenceUtils preferenceManager = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        preferenceManager.putString(StringDecoder.decode("") + key, value);
        // Always returns true; the script cannot tell whether the write succeeded.
        return true;
    }

    /**
     * 发送消息
     */
    @JavascriptInterface
    public void sendMessage(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
        String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode(""));
        // Forwards the key and value pair to AdSdkManager.postMessage; both default to empty
        // strings when absent.
        AdSdkManager.postMessage(key, value);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject object) throws JSONException {
        // Building the buttons touches the container's views, so the ActionButtonsTask is posted
        // to the main thread with this bridge and the request.
        ThreadUtils.runInUIThread(new ActionButtonsTask(this, object), false);
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject object) throws JSONException {
        String startFrom = object.optString(StringDecoder.decode(""));
        // The start-from value is stored globally through AdSdkManager, not per bridge.
        AdSdkManager.setSceneId(startFrom);
    }

    @JavascriptInterface
    public void showAd(JSONObject jsonObject) throws JSONException {
        if (mAdWorkers == null) {
            return;
        }
        String positionId = jsonObject.optString(StringDecoder.decode(""));
        AdWorker worker = mAdWorkers.get(positionId);
        if (worker == null) {
            return;
        }
        // The ad is shown only after onAdLoaded has set the flag. The show runs on the main
        // thread, is skipped after destroy, and uses the container's activity or else mContext
        // cast to Activity.
        if (mAdLoaded.get(positionId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    Activity activity = getActivity();
                    if (null == activity) {
                        activity = (Activity) mContext;
                    }
                    worker.show(activity);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // The x and y values are page coordinates in dp, converted to pixels, and become the
        // container's absolute position within its parent.
        final int x = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));
        final int y = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));

        String positionId = jsonObject.optString(StringDecoder.decode(""));
        AdWorker worker = mAdWorkersForNative.get(positionId);
        if (worker == null) {
            return;
        }
        // Only a loaded position moves: a zero-length animation brings the container from its
        // off-screen parking spot to x/y, and then it is made visible.
        if (mAdLoadedForNative.get(positionId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams workerParams = worker.getParams();
                    if (workerParams != null) {
                        ViewGroup goodsContainer = workerParams.getBannerContainer();
                        if (goodsContainer != null) {
                            goodsContainer.animate().setDuration(0).x(x).y(y).start();
                            goodsContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject object) throws Exception {
        // fastjson maps the object to an excitation bean; a null object gives a null bean, which
        // ExitRewardRunnable receives unchanged on the main thread.
        AdModuleExcitationBean adSdkExcitationBean = object != null ? JSON.parseObject(object.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(new ExitRewardRunnable(this, adSdkExcitationBean));
    }

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
        SceneAdPath adPath = new SceneAdPath();
        if (jsonObject != null) {
            // An optional nested object supplies entrance and source for the ad path. The full
            // object string is passed on as well, or an empty string when there is no object.
            JSONObject jsonObject2 = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (jsonObject2 != null) {
                String activityEntrance = jsonObject2.optString(StringDecoder.decode(""));
                String activitySource = jsonObject2.optString(StringDecoder.decode(""));
                adPath.setActivityEntrance(activityEntrance);
                adPath.setActivitySource(activitySource);
            }
        }
        String data = jsonObject !=null ? jsonObject.toString() : "";
        int defaultValue = AdSdkManager.DEFAULT_VALUE;
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(data, adPath);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject object) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (null != container) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showRewardView(JSONObject object) throws Exception {
        // Same pattern as showExitRewardView, except the bean goes to RewardRunnable.
        AdModuleExcitationBean adSdkExcitationBean = object != null ? JSON.parseObject(object.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(new RewardRunnable(this, adSdkExcitationBean));
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject object) throws Exception {

    }

    @JavascriptInterface
    public void signRequestBody(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        JSONObject resultObject = new JSONObject();
        // An empty body is not signed, and the reply carries an empty string in the sign field.
        String body = jsonObject.optString(StringDecoder.decode(""));
        String signData = "";
        if (!TextUtils.isEmpty(body)) {
            int defaultValue = AdSdkManager.DEFAULT_VALUE;
            signData = EncodeUtils.signRequestBody(body);
        }
        resultObject.put(StringDecoder.decode(""), signData);
        handler.complete(resultObject.toString());
    }

    /**
     * 立即注销账号
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject jsonObject) throws Exception {
        // The order matters: logout is prepared first, the page is closed, then an optional hook
        // class from the scene params is instantiated and run. Finally the cancel state is saved
        // with the current time.
        LogoutHintActivity.prepareLogout();
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        try {
            if (AdSdkManager.getSceneParams().getBeforeLogoutHint() != null) {
                ((IBeforeLogoutHint) AdSdkManager.getSceneParams().getBeforeLogoutHint().newInstance()).run();
            }
        } catch (Exception e) {
            // Failures in the hook are printed and caught, so the cancel state is still saved
            // below.
            e.printStackTrace();
            e.getMessage();
        }
        DeviceActivateManager.getInstance().saveCancelState(true, true, System.currentTimeMillis());
    }

    @JavascriptInterface
    public void toast(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        String content = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // A local copy of mContext is taken so the null check and the toast use the same
                // value even if destroy runs at the same time.
                Context context = mContext;
                if (context == null) {
                    return;
                }
                ToastUtils.makeText(context, content, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @JavascriptInterface
    public void tryBindWxSilent(JSONObject object, CompletionHandler handler) throws Exception {
        StringDecoder.decode("");
        if (null != mContext) {
            AdSdkManager.getWxLoginCallback();
        }

        // As in callWxAuthorize, any given handler always receives a failed WxBindResult with code
        // -1 and a fixed message.
        WxBindResult wxBindResult = new WxBindResult();
        wxBindResult.setSuccess(false);
        wxBindResult.setCode(-1);
        wxBindResult.setMsg(StringDecoder.decode(""));
        if (null != handler) {
            handler.complete(JSON.toJSONString(wxBindResult));
        }
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (null != container) {
                    // A missing status key reads as 0.
                    container.updateTipStatus(jsonObject.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void uploadActivityShow(JSONObject object) {
        if (mContext == null) {
            return;
        }
        // 上报活动
        String activiyEntrance = object.optString(StringDecoder.decode(""));
        String activiySource = object.optString(StringDecoder.decode(""));
        // Reports the page's entrance and source through the EventReporter singleton for this
        // context. A cleared mContext skips reporting.
        EventReporter.getInstance(mContext).reportActivityShown(activiyEntrance, activiySource);
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject object) throws JSONException {
        // Passes the whole object to launchWithChannel, as openScenePage does.
        AdSdkManager.launchWithChannel(mContext, object.toString());
    }

    @JavascriptInterface
    public void downloadFile(JSONObject object) {
        if (object == null) {
            return;
        }
    }

    private void startDownloadFile(String url, String fileName) {
        // Queues the download and then shows a long toast. On a bridge thread the toast is posted
        // to the main thread, since a Toast needs a Looper thread. This is called both directly
        // from downloadFile and from the permission grant callback.
        DownloadQueue.getInstance(mContext).download(fileName, url, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // UI线程
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void openScenePage(JSONObject object) {
        // Run by SceneLaunchInterceptor when it intercepts a launch, so an intercepted launch can
        // still end in the same launchWithChannel call.
        AdSdkManager.launchWithChannel(mContext, object.toString());
    }

    /**
     * 网页广告的回调，可取到所属的 js 接口
     */
    class WebAdListener extends AdEventListener {
        /**
         * Gives code that holds only the listener, such as LayoutWaitRunnable, access to the
         * bridge that created it.
         */
        final SceneSdkBaseWebInterface outer = SceneSdkBaseWebInterface.this;
    }
}
