package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.xm.ark.R;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ModuleService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;

import unnamed.UserIdChangeEvent;

/**
 * The SDK's H5 page view: it loads its page and answers the page's JS bridge calls.
 * (CommonWebViewActivity cannot open: its title-bar colour falls back to Color.parseColor of a hidden, empty string.)
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkWebViewTest {

    private SceneSdkWebView inflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSdkWebView view = (SceneSdkWebView) LayoutInflater.from(activity).inflate(R.layout.scenesdk_sdk_web_view, null);
        view.initJavascriptInterface();
        return view;
    }

    @Test
    public void loadUrlLoadsThePageInItsWebView() {
        SceneSdkWebView view = inflate();
        view.loadUrl("file:///android_asset/page.html", false);

        ShadowWebView webView = shadowOf(view.getWebView());
        assertEquals("file:///android_asset/page.html", webView.getLastLoadedUrl());
    }

    @Test
    public void bridgeCallAnswersThroughCompletionHandler() throws Exception {
        SceneSdkWebView view = inflate();
        WebView webView = view.getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);

        String own = view.getContext().getPackageName();
        call.invoke(bridge, "isAppInstall", "{\"data\":{\"\":\"" + own + "\"},\"_dscbstub\":\"cb\"}");
        assertEquals("cb(\"{\\\"\\\":1}\")", shadowOf(webView).getLastEvaluatedJavascript());

        call.invoke(bridge, "isAppInstall", "{\"data\":{\"\":\"com.example.absent\"},\"_dscbstub\":\"cb\"}");
        assertEquals("cb(\"{\\\"\\\":0}\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pageNotLoadedIn30sShowsErrorAndRefreshReloads() {
        SceneSdkWebView view = inflate();
        view.loadUrl("file:///android_asset/page.html", false);
        assertEquals(View.VISIBLE, view.pageLoading.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, view.errorView.getVisibility());
        assertEquals(View.GONE, view.pageLoading.getVisibility());

        view.loadOrRetry();
        assertEquals(View.GONE, view.errorView.getVisibility());
        assertEquals(View.VISIBLE, view.pageLoading.getVisibility());
    }

    @Test
    public void secondAdLoadForThePositionAnswersTheSecondCall() throws Exception {
        SceneSdkWebView view = inflate();
        WebView webView = view.getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);

        call.invoke(bridge, "loadAdSdk", "{\"data\":{\"\":\"pos1\"},\"_dscbstub\":\"first\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("first("));

        call.invoke(bridge, "loadAdSdk", "{\"data\":{\"\":\"pos1\"},\"_dscbstub\":\"second\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("second("));
    }

    @Test
    public void userChangeReloadsThePageThatAskedForIt() {
        SceneSdkWebView view = inflate();
        view.loadUrl("file:///android_asset/page.html", false);
        view.enableReloadWhenLogin(true);
        view.getWebView().loadUrl("about:blank");

        EventBus.getDefault().post(new UserIdChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/page.html", shadowOf(view.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void cancelledAlipayBindAnswersThePage() throws Exception {
        SceneSdkWebView view = inflate();
        WebView webView = view.getWebView();
        // Alipay is installed (its scheme and action are hidden strings) and the user cancels its authorisation
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        alipay.activityInfo.applicationInfo = new ApplicationInfo();
        alipay.activityInfo.applicationInfo.packageName = alipay.activityInfo.packageName;
        shadowOf(view.getContext().getPackageManager()).addResolveInfoForIntent(new Intent("", Uri.parse("")), alipay);
        IAliSdkService ali = (IAliSdkService) Proxy.newProxyInstance(IAliSdkService.class.getClassLoader(),
                new Class<?>[]{IAliSdkService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callAliLoginAuthorize")) {
                        ((IAliCallback) args[2]).onLoginFailure("6001");
                    }
                    return null;
                });
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<String, Object>) services.get(null)).put(IAliSdkService.class.getCanonicalName(), ali);
        try {
            Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
            Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.invoke(bridge, "bind", "{\"data\":{\"\":\"\"},\"_dscbstub\":\"cb\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cb(\"{\\\"\\\":\\\"6001\\\"}\")", shadowOf(webView).getLastEvaluatedJavascript());
        } finally {
            ((Map<?, ?>) services.get(null)).remove(IAliSdkService.class.getCanonicalName());
        }
    }
}
