// Stand-in for DSBridge (wendu.dsbridge, not served by any registry): a small working JS bridge WebView. Pages call
// window._dsbridge.call(method, argsJson), argsJson = {"data": {...}, "_dscbstub": "callbackName"}; the method of
// that name on a registered object is invoked with (JSONObject data, CompletionHandler) or (JSONObject data), and
// complete(value) calls the page's callbackName(value).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Object> javascriptObjects = new CopyOnWriteArrayList<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes the object's methods callable from the page (in place of the objects set before). */
    public void setJavascriptInterface(Object object) {
        javascriptObjects.clear();
        addJavascriptInterface(object);
    }

    /** Makes the object's methods callable from the page, next to those already registered. */
    public void addJavascriptInterface(Object object) {
        if (object != null) {
            javascriptObjects.add(object);
        }
    }

    /** Whether a registered object has a method of that name the page may call. */
    public boolean checkMethod(String methodName) {
        return findMethod(methodName) != null;
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    private Object[] findMethod(String methodName) {
        for (Object target : javascriptObjects) {
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(JavascriptInterface.class)) {
                    return new Object[]{target, method};
                }
            }
        }
        return null;
    }

    /** What the page reaches as window._dsbridge (public: the page calls it by reflection). */
    public final class Bridge {

        private Bridge() {
        }

        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            Object[] found = findMethod(methodName);
            if (found == null) {
                return "";
            }
            Object target = found[0];
            Method method = (Method) found[1];
            JSONObject data = new JSONObject();
            String callbackName = null;
            try {
                JSONObject args = new JSONObject(argsJson);
                JSONObject given = args.optJSONObject("data");
                if (given != null) {
                    data = given;
                }
                callbackName = args.optString("_dscbstub", null);
            } catch (JSONException ignored) {
            }
            final String callback = callbackName;
            CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                @Override
                public void complete(Object value) {
                    setProgressData(value);
                }

                @Override
                public void setProgressData(Object value) {
                    if (callback != null) {
                        evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(value)) + ")");
                    }
                }
            };
            try {
                Class<?>[] types = method.getParameterTypes();
                Object result;
                if (types.length == 2) {
                    result = method.invoke(target, data, handler);
                } else if (types.length == 1) {
                    result = method.invoke(target, data);
                } else {
                    result = method.invoke(target);
                }
                return result == null ? "" : String.valueOf(result);
            } catch (IllegalAccessException | InvocationTargetException e) {
                return "";
            }
        }
    }
}
