/*
 * Requests a runtime permission, either for a caller through two callbacks or to report an
 * activation state of 1 or 2 to DeviceActivateManager2. Each request path first records a
 * timestamp, schedules a statement page through PermissionStatementLauncher, then asks through
 * PermissionUtils, and cancels the statement when the result arrives. Two persisted timestamps
 * keep a 24-hour window: requestPermission reads lastRequestTime and sends the user to a settings
 * page instead of asking again, while ensurePermission reads lastDenyTime and reports state 2
 * without asking. The single shared instance holds these timestamps and the launcher.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.util.List;

public class PermissionHelper {
    /**
     * This is created lazily by getInstance and shared by every caller, so the timestamps and the
     * pending statement page are common to all requests.
     */
    private static PermissionHelper instance;
    private PermissionStatementLauncher launcher;
    /**
     * Each timestamp starts from preferences and changes later only through recordRequest. A value
     * of 0 means nothing is recorded, and both 24-hour checks skip on 0.
     */
    private long lastDenyTime;
    private long lastRequestTime;
    private static final String label = StringDecoder.decode("");

    // 从本地存储读取上次记录的时间
    private PermissionHelper() {
        // The constructor reads through AdSdkManager.getApplication(), so the application must
        // already be set when getInstance is first called.
        SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""));
        lastDenyTime = prefs.getLong(StringDecoder.decode(""));
        lastRequestTime = prefs.getLong(StringDecoder.decode(""));

        launcher = new PermissionStatementLauncher();
    }

    public static PermissionHelper getInstance() {
        // The check is repeated inside the lock so that two threads racing past the outer check
        // create only one helper.
        if (instance == null) {
            synchronized(PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        PermissionHelper result = instance;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * 请求权限
     * @param statement 权限说明
     */
    public void requestPermission(final Activity act, String statement, final Runnable onGranted, final Runnable onDenied) {
        // 判断权限是否已经获准
        if (ContextCompat.checkSelfPermission(act, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // If the permission is already held, onGranted runs synchronously and no statement
            // page is scheduled.
            onGranted.run();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // 24 小时内已请求过，引导进应用信息页
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 24 * 3600 * 1000L) {
            // The window is 24 * 3600 * 1000 = 86,400,000 ms. For example, a request recorded
            // 3,600,000 ms ago is inside it and takes this branch, while one recorded 90,000,000
            // ms ago falls through to a fresh request.
            StringDecoder.decode("");
            // onDenied runs before the toast and the settings page open, so the caller sees the
            // denial at once.
            onDenied.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            // The URI carries this app's package name so the opened page targets this app.
            // NEW_TASK lets the start succeed from any context.
            intent.setData(Uri.fromParts(StringDecoder.decode(""), act.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // 请求系统权限
        recordRequest(StringDecoder.decode(""));
        // An empty or null statement is replaced by a decoded default text. The page itself
        // appears only 500 ms later, and only if no result cancels it first.
        showStatement(TextUtils.isEmpty(statement) ? StringDecoder.decode("") : statement);
        // Captured just before the request so onDenied can measure how fast the system answered.
        final long startTime = System.currentTimeMillis();

        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
            .rationale(new PermissionUtils.OnRationaleListener() {
                // again(true) always continues, so the rationale step never stops the request.
                @Override
                public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                    // 继续请求
                    shouldRequest.again(true);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            })
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // Each result first cancels the statement, which removes a launch still
                    // pending or closes a page already shown.
                    cancelStatement();

                    onGranted.run();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    cancelStatement();
                    // The settings branch needs both lists to be non-empty, and null lists count
                    // as empty.
                    boolean hasDenyForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                    boolean requestedBackground = permissionsDenied != null && permissionsDenied.size() > 0;
                    // 两个列表都不为空且很快返回时，引导进应用信息页
                    if (hasDenyForever && requestedBackground && System.currentTimeMillis() - startTime < 500) {
                        // An answer within 500 ms is taken as no dialog having been shown. For
                        // example, with both lists non-empty, a result after 300 ms opens the
                        // settings page, while one after 800 ms only reaches onDenied.
                        ToastUtils.showLong(StringDecoder.decode(""));
                        Intent intent = new Intent(StringDecoder.decode(""));
                        intent.setData(Uri.fromParts(StringDecoder.decode(""), act.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        act.startActivity(intent);
                    }
                    // onDenied runs on every denial, whether or not the settings page was opened.
                    onDenied.run();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            })
            .theme(ScreenUtils::setFullScreen)
            .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void showStatement(String statement) {
        // Delegates to the launcher, which drops any earlier pending page before scheduling this
        // one.
        launcher.schedule(statement);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void recordRequest(String permission) {
        // The current time is written under the key passed in. The in-memory field is refreshed
        // only when the key equals one of the two decoded names, and any other key is only
        // persisted.
        long now = System.currentTimeMillis();
        SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""));
        prefs.putLong(permission, now);
        if (StringDecoder.decode("").equals(permission)) {
            lastDenyTime = now;
        } else if (StringDecoder.decode("").equals(permission)) {
            lastRequestTime = now;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void cancelStatement() {
        // Removes the pending launch and posts the event that finishes an open statement page.
        launcher.cancelPending();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 检查权限并分发激活状态
     */
    public void ensurePermission(Context act) {
        // 渠道匹配时直接分发状态 1
        if (StringDecoder.decode("").equals(AdSdkManager.getChannel(act))) {
            // A matching channel reports state 1 without any permission check or request.
            DeviceActivateManager2.getInstance().dispatchStateChange(1);
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // M is API 23, the first level with runtime permissions. Below it the permission counts as
        // held and state 1 is reported.
        if (sdkVersion < Build.VERSION_CODES.M) { // 小于 M 的时候不需要申请权限
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().dispatchStateChange(1);
            if (System.currentTimeMillis() < sdkVersion) {
                System.out.println("i am a java");
            }
            return;
        }

        // From Q (API 29) state 2 is reported without asking, so only API 23 to 28 go on to the
        // check below.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().dispatchStateChange(2);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 判断权限是否已经获准
        if (ContextCompat.checkSelfPermission(act, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // A permission already held reports state 1 without a statement page.
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().dispatchStateChange(1);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // 24 小时内已记录过，不再请求
        if (lastDenyTime != 0 && System.currentTimeMillis() - lastDenyTime < 24 * 3600 * 1000L) {
            // Uses lastDenyTime rather than lastRequestTime. Inside the same 86,400,000 ms window
            // it reports state 2 and does not ask.
            StringDecoder.decode("");
            DeviceActivateManager2.getInstance().dispatchStateChange(2);
            if (System.currentTimeMillis() < sdkVersion) {
                System.out.println("i am a java");
            }
            return;
        }

        // 请求系统权限
        StringDecoder.decode("");
        recordRequest(StringDecoder.decode(""));
        // An empty statement is passed, so the page keeps its layout's default text.
        showStatement("");

        // 调用权限请求
        PermissionUtils.permission(StringDecoder.decode(""))
            .rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                    // 继续请求
                    shouldRequest.again(true);
                    for (int i = 0; i < 10; i++) {
                    }
                }
            })
            .callback(new PermissionUtils.FullCallback() {
                // In this path exactly one state is dispatched, later from the callback: state 2
                // on denial.
                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cancelStatement();
                    DeviceActivateManager2.getInstance().dispatchStateChange(2);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // State 1 on grant, after the statement is cancelled.
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cancelStatement();
                    DeviceActivateManager2.getInstance().dispatchStateChange(1);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            })
            .theme(ScreenUtils::setFullScreen)
            .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
