/*
 * Static helpers shared by the web screens. They configure a WebView's settings, run scripts,
 * route URLs that should leave the page, build JavaScript call strings, post JSON bodies,
 * broadcast page notifications over EventBus and tear WebViews down. initWebView registers each
 * fully configured WebView in a process-wide list of weak references guarded by the class lock, so
 * tracked views can still be garbage-collected. handleUrl is the decision point
 * FragmentWebViewClient consults before loading a URL in place.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Created lazily on first registration and only read or changed inside
     * synchronized(WebViewUtils.class); weak references let destroyed WebViews be collected
     * without explicit unregistering.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * Does nothing for a null view or a null, empty or whitespace-only script; exceptions from
     * DWebView.evaluateJavascript are caught and printed rather than passed to the caller.
     */
    public static void evaluateJs(DWebView webView, String js) {
        try {
            if (webView != null && js != null && !TextUtils.isEmpty(js.trim()))
            {
                webView.evaluateJavascript(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Wraps listenId and data in a WebNotifyEvent on the default EventBus; a null data string
     * posts nothing, while an empty string is still posted.
     */
    public static void postEvent(int listenId, String data) {
        if (data == null)
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }
        WebNotifyEvent webNotifyEvent = new WebNotifyEvent(listenId, data);
        EventBus.getDefault().post(webNotifyEvent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean isDebug) {
        // A null context or null view leaves the WebView untouched.
        if (context != null && webView != null) {

            // The application context is used for the database directory so the path does not
            // depend on the activity passed in.
            Context applicationContext = context.getApplicationContext();
            int sdkVersion = Build.VERSION.SDK_INT;
            // setWebContentsDebuggingEnabled is a static switch, so this call affects every
            // WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
            webView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webView.getSettings();
            // If getSettings returns null, the view keeps the chrome client and debug flag but
            // gets none of the settings and is not registered.
            if (null == settings)
            {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkVersion) System.out.println("code to eat roast chicken");
                return;
            }
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportMultipleWindows(false);
            settings.setDatabaseEnabled(true);
            // getDir creates the named private directory under the app's data folder if needed;
            // its path becomes the WebView database location.
            settings.setDatabasePath(applicationContext.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
            settings.setGeolocationEnabled(true);
            settings.setTextZoom(100);
            // File access is enabled, but pages loaded from file URLs are not given access to
            // other files or to other origins.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            // registerWebView ignores a view that is already tracked, so calling initWebView twice
            // on one view does not duplicate list entries.
            registerWebView(webView);
            // Compatibility mode lets an HTTPS page load some insecure subresources, following the
            // WebView mixed content rules.
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            if (System.currentTimeMillis() < sdkVersion) System.out.println("i am a java");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * url must not be null. Returns false for URLs starting with either of the first two prefixes,
     * which the WebView loads itself; returns true without doing anything for isSpecialScheme
     * URLs; otherwise starts an Intent for the parsed URL and returns true.
     */
    public static boolean handleUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")))
        {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return false;
        }
        if (isSpecialScheme(url)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return true;
        }
        // Failures such as no activity handling the Intent are dropped, so the URL counts as
        // handled either way and the page does not navigate.
        try {
            context.startActivity(new Intent(StringDecoder.decode(""), Uri.parse(url)));
        } catch (Exception e) {

        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return true;
    }

    /**
     * True when url starts with any of four prefixes; handleUrl claims such URLs without opening
     * anything.
     */
    private static boolean isSpecialScheme(String url) {
        if (url.startsWith(StringDecoder.decode("")))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return true;
        }
        if (url.startsWith(StringDecoder.decode("")))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return true;
        }
        if (url.startsWith(StringDecoder.decode("")))
        {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return true;
        }
        boolean matchesScheme = url.startsWith(StringDecoder.decode(""));
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return matchesScheme;
    }

    /**
     * The whole check-and-add runs under the class lock, so concurrent registrations cannot insert
     * the same view twice.
     */
    public static void registerWebView(WebView webView) {

        synchronized (WebViewUtils.class)
        {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // drop cleared references; skip if this WebView is already tracked
            ArrayList<WeakReference<WebView>> removeRefs = new ArrayList<>();
            for (WeakReference<WebView> wr : webViewRefs) {
                // Null or cleared entries are collected first and removed after the loop, because
                // removing during the for-each would throw ConcurrentModificationException.
                if (wr == null) {
                    removeRefs.add(wr);
                } else if (wr.get() == null) {
                    removeRefs.add(wr);
                } else if (wr.get() == webView) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    return;
                }
            }
            webViewRefs.removeAll(removeRefs);
            webViewRefs.add(new WeakReference<>(webView));
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Detaches the view from its parent before destroying it, since a WebView should be out of the
     * view hierarchy when destroy is called; a null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null)
        {
            // The cast expects any parent to be a ViewGroup.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /**
     * Builds a call string from a template and args. The result is the text up to and including
     * the first marker, then the non-null args joined by a separator, then the rest of the
     * template. A blank template, or one without the marker, comes back unchanged; a null template
     * throws on trim.
     */
    public static String formatArgs(String jsMethodWithoutArgs, Object... args) {
        if (TextUtils.isEmpty(jsMethodWithoutArgs.trim()))
        {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return jsMethodWithoutArgs;
        }
        int index = jsMethodWithoutArgs.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return jsMethodWithoutArgs;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // index + 1 keeps the marker's first character; with the marker at index 5, characters 0
        // to 5 go first and the tail starts at 6.
        stringBuffer.append(jsMethodWithoutArgs.substring(0,index + 1));

        int argIndex = 0;
        for (Object arg : args) {
            // Null args are skipped and do not advance argIndex, so no separator is written for
            // them; for example args (null, 1, 2) produce 1, separator, 2.
            if (arg != null) {
                // Only String args are placed between two fixed strings; numbers and other objects
                // are appended through their toString.
                if (arg instanceof String)
                {
                    arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
                }
                if (argIndex == 0)
                {
                    stringBuffer.append(arg);
                } else
                {
                    stringBuffer.append(StringDecoder.decode("")).append(arg);
                }
                argIndex++;
            }
        }
        stringBuffer.append(jsMethodWithoutArgs.substring(index + 1, jsMethodWithoutArgs.length()));
        String format = stringBuffer.toString();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return format;
    }

    /**
     * webView must not be null. The body holds two numeric fields set to 0 and the given object
     * under a third key, encoded with the platform default charset by getBytes. A put failure is
     * only printed, so the post still goes out with whatever fields were set.
     */
    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] bytes = data.toString().getBytes();
        webView.postUrl(url, bytes);
        // postUrl2 reports the same request to the Sensors analytics helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }
}
