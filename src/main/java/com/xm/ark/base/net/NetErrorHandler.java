/*
 * Turns a failed network call into a toast for the user and reports whether the failure was a
 * Volley error. Both shorter overloads pass into the three-argument version. That version picks a
 * message from the error's type and falls back to a generic network-error string when the message
 * is blank. It shows the toast directly when called on the main looper thread, and otherwise posts
 * it through ThreadUtils.runInUIThread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * Accepts an untyped failure object. Anything that is not an Exception, including null, counts
     * as no exception, so the toast shows the generic network error and the result is false.
     */
    public static boolean handleNetError(Context context, Object obj) {
        Exception e = null;
        if (obj != null && (obj instanceof Exception)) {
            e = (Exception) obj;
        }
        boolean handleNetError = handleNetError(context, e, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return handleNetError;
    }

    /**
     * Same as passing a null fallback message, so any exception that is not a Volley error ends
     * with the generic network-error text.
     */
    public static boolean handleNetError(Context context, Exception e) {
        boolean handleNetError = handleNetError(context, e, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handleNetError;
    }

    /**
     * Returns true only when exc is a VolleyError, so the result tells what kind of failure it
     * was, not whether a toast appeared. For example, a TimeoutError with str "x" shows the
     * timeout tip and returns true. An IOException with str "Save failed" shows "Save failed" and
     * returns false.
     */
    public static boolean handleNetError(final Context context, Exception exc, String str) {
        // Without a context no resource string or toast can be produced, so the call does nothing
        // and reports false.
        if (context == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        boolean z = false;
        // For Volley errors the caller's str is always overwritten. It survives only for other
        // exceptions or a null exc.
        if (exc != null && (exc instanceof VolleyError)) {
            z = true;
            // Checked first so that an error of this type shows the message it carries rather than
            // a generic tip.
            if (exc instanceof QuavafenServerError) {
                str = ((QuavafenServerError) exc).getMessage();
            } else if (exc instanceof TimeoutError) {
                str = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (exc instanceof ServerError) {
                str = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (exc instanceof ParseError) {
                str = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (exc instanceof NetworkError) {
                str = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (exc instanceof AuthFailureError) {
                str = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                str = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }
        // Null, empty or whitespace-only text, e.g. "   " trimmed to "", is replaced by the
        // generic message.
        if (TextUtils.isEmpty(str == null ? null : str.trim())) {
            str = context.getString(R.string.sceneAdSdk_net_work_error);
        }
        // Toasts are shown from the main thread. From any other thread the toast is posted
        // instead, and this method returns before it appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, str, 0).show();
        } else {
            // str is reassigned above, so the anonymous Runnable needs this final copy to capture
            // it.
            final String finalStr = str;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalStr, 0).show();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }
}
