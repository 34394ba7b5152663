/*
 * Handles a launch request given as a JSON string. It first reads an optional nested object to set
 * the scene id, store a pending extra for event reporting and optionally start the host app's main
 * activity. It then tries two methods found by reflection at class load, calling them in turn with
 * a null target. LaunchChain runs only when neither returns true. Parse and reflection failures
 * are swallowed, so malformed JSON or a missing method falls through to the next step.
 * putLaunchExtras separately writes a callback URL and an optional parameter into an Intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.statistics.EventReporter;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 描述：处理拉起请求
 */
public class LaunchHelper {

    public static final int NO_FLAGS = 0;
    /**
     * Each stays null when its class or its (Context, String) method can't be found; callers check
     * for null before invoking.
     */
    private static Method sPrimaryLaunchMethod;
    private static Method sSecondaryLaunchMethod;

    static {
        // 预先反射两个拉起方法，找不到时保持为 null
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            sPrimaryLaunchMethod = clazz.getMethod(StringDecoder.decode(""
                    ), Context.class, String.class);
        } catch (Exception e) {
        }

        // A separate try keeps a failed first lookup from skipping the second.
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            sSecondaryLaunchMethod = clazz.getMethod(StringDecoder.decode(""
            ), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * 处理拉起请求
     * 1. 先解析参数中的场景信息
     * 2. 依次尝试两个反射得到的拉起方法，都失败时交给 LaunchChain
     */
    public static void handleLaunchRequest(Context context, String param) {
        // JSON errors are swallowed here so the launch attempts below still run with the raw
        // param.
        try {
            JSONObject jsonObject = new JSONObject(param);

            JSONObject realParamObj = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (realParamObj != null) {
                /**
                 * 先解析场景id
                 */
                String sceneId = realParamObj.optString(StringDecoder.decode(""));
                // A missing or empty scene id leaves the current scene id unchanged.
                if (!TextUtils.isEmpty(sceneId)) {
                    AdSdkManager.setSceneId(sceneId);
                }

                // optString yields an empty string for a missing key, so the pending extra is set
                // whenever the nested object exists.
                EventReporter.setPendingExtra(realParamObj.optString(StringDecoder.decode("")));

                /**
                 * 看看是否需要拉起接入方主页应用
                 */
                boolean launchApp = realParamObj.optBoolean(StringDecoder.decode(""), false);
                // Starts the main activity only when the flag is true and both the scene params
                // and their main activity class are set; optBoolean defaults to false.
                if (launchApp && AdSdkManager.getSceneParams() != null && AdSdkManager.getSceneParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdSdkManager.getSceneParams().getMainActivityClass());
                    // NEW_TASK is required because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }


        // success stays false unless a reflected method returns true; an absent method, an
        // exception or a false result all count as failure.
        boolean success = false;
        try {
            if (sPrimaryLaunchMethod != null) {
                success = (boolean) sPrimaryLaunchMethod.invoke(null, context, param);
            }
        } catch (Exception e) {
        }

        // The secondary method runs only after the primary failed or was absent.
        if (!success) {
            try {
                if (sSecondaryLaunchMethod != null) {
                    success = (boolean) sSecondaryLaunchMethod.invoke(null, context, param);
                }
            } catch (Exception e) {
            }
        }

        // LaunchChain is the last resort, and its boolean result is ignored.
        if (!success) {
            LaunchChain.launch(context, param);
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    /**
     * 向 Intent 写入拉起附加参数
     */
    public static void putLaunchExtras(Intent intent, String callbackUrl, String callbackParam) {
        // Without a callback URL nothing is written, even if callbackParam is set.
        if (TextUtils.isEmpty(callbackUrl)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(""), callbackUrl);

        // The parameter is added only alongside a URL, and only when it is non-empty.
        if (!TextUtils.isEmpty(callbackParam)) {
            intent.putExtra(StringDecoder.decode(""), callbackParam);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
