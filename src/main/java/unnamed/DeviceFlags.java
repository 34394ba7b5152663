package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.test.rommatch.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceFlags {

    // 渠道信息在 APK 签名块中的 ID
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private DeviceFlags() {
    }

    /** Whether ads are on: not in review mode, not a natural-channel install. */
    public static boolean isAdEnabled() {
        return com.quavafen.callmodule.util.AdLoadHelper.isAdAllowed();
    }

    /** Whether the app is in the foreground, so an ad may be shown now. */
    public static boolean isDeviceReady() {
        return com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    /**
     * 按名称取 MMKV 存储
     */
    public static MMKV getMmkv(String mmapID) {
        return MMKV.mmkvWithID(mmapID);
    }

    /**
     * dp 转 px（按系统屏幕密度）
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return (int) (dpToPx((float) dp) + 0.5f);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 悬浮窗的窗口类型：8.0 起只能用 TYPE_APPLICATION_OVERLAY
     */
    @SuppressWarnings("deprecation")
    public static int getOverlayWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    /**
     * 导航栏高度，系统没有该资源时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 系统设置里是否已开启该无障碍服务
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> serviceClass) {
        String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabledServices)) {
            return false;
        }
        ComponentName expected = new ComponentName(context, serviceClass);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabledServices);
        while (splitter.hasNext()) {
            if (expected.equals(ComponentName.unflattenFromString(splitter.next()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本应用的该服务是否在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || serviceClassName == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (serviceClassName.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 按名称取 SharedPreferences 存储
     */
    public static SharePrefenceUtils getPreferences(String name) {
        return new SharePrefenceUtils(BaseApplicationProxy.getContext(), name);
    }

    /**
     * 读取 APK 签名块里写入的渠道信息（JSON 键值对）
     *
     * @return 没有渠道信息或读取失败时返回 null
     */
    @Nullable
    public static Map<String, String> readMap(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apkFile, "r")) {
            String json = readChannelBlock(raf);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private static String readChannelBlock(RandomAccessFile raf) throws IOException {
        long fileSize = raf.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }
        // 从文件尾向前找中央目录结束记录，注释最长 65535 字节
        long centralDirOffset = -1;
        long maxCommentSize = Math.min(fileSize - EOCD_MIN_SIZE, 0xFFFF);
        for (long commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            long eocdOffset = fileSize - EOCD_MIN_SIZE - commentSize;
            if (readInt(raf, eocdOffset) == EOCD_SIGNATURE
                    && (readShort(raf, eocdOffset + 20) & 0xFFFF) == commentSize) {
                centralDirOffset = readInt(raf, eocdOffset + 16) & 0xFFFFFFFFL;
                break;
            }
        }
        if (centralDirOffset < 32) {
            return null;
        }
        // 签名块尾部：块大小（8 字节）+ 魔数（16 字节）
        if (readLong(raf, centralDirOffset - 16) != APK_SIG_BLOCK_MAGIC_LO
                || readLong(raf, centralDirOffset - 8) != APK_SIG_BLOCK_MAGIC_HI) {
            return null;
        }
        long blockSizeInFooter = readLong(raf, centralDirOffset - 24);
        long blockStart = centralDirOffset - blockSizeInFooter - 8;
        if (blockSizeInFooter < 24 || blockStart < 0 || readLong(raf, blockStart) != blockSizeInFooter) {
            return null;
        }
        long position = blockStart + 8;
        long pairsEnd = centralDirOffset - 24;
        while (position + 12 <= pairsEnd) {
            long pairLength = readLong(raf, position);
            if (pairLength < 4 || position + 8 + pairLength > pairsEnd) {
                return null;
            }
            int id = readInt(raf, position + 8);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (pairLength - 4)];
                raf.seek(position + 12);
                raf.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            position += 8 + pairLength;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile raf, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        raf.seek(offset);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static short readShort(RandomAccessFile raf, long offset) throws IOException {
        return read(raf, offset, 2).getShort();
    }

    private static int readInt(RandomAccessFile raf, long offset) throws IOException {
        return read(raf, offset, 4).getInt();
    }

    private static long readLong(RandomAccessFile raf, long offset) throws IOException {
        return read(raf, offset, 8).getLong();
    }

    private static final int THEME_COLOR = Color.rgb(0x2F, 0x7C, 0xF6);

    /** The highlight colour of the guide texts for a ROM style. */
    public static int getThemeColor(int style) {
        return THEME_COLOR;
    }

    /** The name the guide gives the system's settings for a ROM style. */
    public static String getRomName(int style) {
        return Build.MANUFACTURER;
    }

    public static int getSwitchResource(int style, boolean checked) {
        return checked ? R.drawable.rommatch_switch_on : R.drawable.rommatch_switch_off;
    }

    public static int getFingerImageRes(int style) {
        return R.drawable.rommatch_guide_finger;
    }

    public static int getProgressLayoutId(int style) {
        return R.layout.fragment_permission_process;
    }

    /** The statistics event code of a permission type. */
    public static int getEventCode(int permissionType) {
        return permissionType;
    }

    public static void track(String event, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }

    public static void reportAction(String event, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void trackPermissionResult(String event, int eventCode, boolean success) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("code", eventCode);
            properties.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }
    /** Reports a click on the agreement (1) or policy (2) link of a privacy dialog of the given type. */
    public static void reportAgreementClick(int dialogType, int link) {
        reportPrivacyEvent(dialogType, link);
    }

    /** Reports a click on the agree (1) or disagree (2) button of a privacy dialog of the given type. */
    public static void reportDialogClick(int dialogType, int button) {
        reportPrivacyEvent(dialogType, button);
    }

    /** Reports that a privacy dialog of the given type was shown. */
    public static void reportDialogShow(int dialogType) {
        reportPrivacyEvent(dialogType, 0);
    }

    private static void reportPrivacyEvent(int dialogType, int action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("dialog_type", dialogType);
            properties.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(StringDecoder.decode(""), properties);
    }

    /** The MMKV store of the given name. */
    public static MMKV getStorage(String name) {
        return getMmkv(name);
    }

    // SDK 开关位（SceneAdParams.getFlags()），位 0 为审核模式
    private static final int FLAG_USER_AGENT_DISABLED = 1 << 1;
    private static final int FLAG_OAID_DISABLED = 1 << 2;
    private static final int FLAG_PKG_CHECK_SKIPPED = 1 << 3;
    private static final int FLAG_PREJUDGE_IMMEDIATE = 1 << 4;
    private static final int FLAG_SKIP_SIM_CARD_INFO = 1 << 5;
    private static final int FLAG_SKIP_INSTALLED_PACKAGES = 1 << 6;

    private static boolean isSdkFlagSet(int flag) {
        SceneAdParams params = AdSdkManager.getSceneParams();
        return params != null && (params.getFlags() & flag) != 0;
    }

    /** Whether the SDK must not read the WebView user agent. */
    public static boolean isUserAgentDisabled() {
        return isSdkFlagSet(FLAG_USER_AGENT_DISABLED);
    }

    /** Whether the SDK must not fetch the OAID. */
    public static boolean isOaidDisabled() {
        return isSdkFlagSet(FLAG_OAID_DISABLED);
    }

    /** Whether the prejudge result skips the black-package check. */
    public static boolean isPkgCheckSkipped() {
        return isSdkFlagSet(FLAG_PKG_CHECK_SKIPPED);
    }

    /** Whether the prejudge request is sent at once instead of waiting for the OAID event. */
    public static boolean isPrejudgeImmediate() {
        return isSdkFlagSet(FLAG_PREJUDGE_IMMEDIATE);
    }

    /** Whether the prejudge request leaves out the SIM card information. */
    public static boolean skipSimCardInfo() {
        return isSdkFlagSet(FLAG_SKIP_SIM_CARD_INFO);
    }

    /** Whether the prejudge request leaves out the installed packages. */
    public static boolean skipInstalledPackages() {
        return isSdkFlagSet(FLAG_SKIP_INSTALLED_PACKAGES);
    }

    /** Reports the result of the device fingerprint fetch: whether it came in time, its source and the time it took. */
    public static void recordResult(boolean inTime, int source, long costMillis) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("in_time", inTime);
            properties.put("source", source);
            properties.put("cost", costMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(StringDecoder.decode(""), properties);
    }

    /** A handler on a new background thread of the given name. */
    public static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /** Logs, in debug mode, that the statistics cache changed. */
    public static void reportFlag() {
        if (DebugFlags.debug) {
            Log.d("StatCache", "stat cache updated");
        }
    }

    // LaunchActivity: review mode, widgets hidden and main page opened at once
    public static boolean isFlagOn() {
        return AdConfigPrefs.isEnabledFlagThree();
    }

    // LaunchViewModel: not in review mode, launch permission requests may run
    public static boolean isLaunchFlag() {
        return !AdConfigPrefs.isEnabledFlagThree();
    }

    // LaunchViewModel: natural-channel install, the permission AB test is skipped
    public static boolean isOtherFlag() {
        return AdConfigPrefs.isStoredFlagTwo();
    }

    // MainActivity, XiaomiPermissionImpl: not in review mode, the full permission list and dark status-bar text
    public static boolean isEnabled() {
        return isLaunchFlag();
    }

    // MainTabView: the restricted mode keeps the tab bar's default style
    public static boolean keepDefaultTabStyle() {
        return !isAdEnabled();
    }

    // MainTabView: the stored second flag switches the tab bar to its alternate colours
    public static boolean isAlternateTabStyle() {
        return isOtherFlag();
    }

    // GuideManager: guides show while the guide switch is on
    public static boolean canShowGuide() {
        return com.quavafen.callmodule.guide.GuideConfig.INSTANCE.isGuideEnabled();
    }

    // SimpleFragment.onVisibleFirst: the base fragment's first-visible hook; the base class does nothing there
    public static void onFirstVisible(androidx.fragment.app.Fragment fragment) {
    }

    // PrivacyAgreementDialog.notifyAgreed: whether the privacy agreement is already recorded as agreed
    public static boolean isAgreed() {
        return com.xm.ark.deviceActivate.DeviceActivateManager.getInstance().isPrivacyAgreed();
    }

    // WebLinkHandler: the page link with the ad path's entrance and source as query parameters
    public static String buildLinkWithPath(String link, com.xm.ark.base.common.ad.SceneAdPath adPath) {
        if (android.text.TextUtils.isEmpty(link) || adPath == null) {
            return link;
        }
        android.net.Uri.Builder builder = android.net.Uri.parse(link).buildUpon();
        if (!android.text.TextUtils.isEmpty(adPath.getActivityEntrance())) {
            builder.appendQueryParameter("activityEntrance", adPath.getActivityEntrance());
        }
        if (!android.text.TextUtils.isEmpty(adPath.getActivitySource())) {
            builder.appendQueryParameter("activitySource", adPath.getActivitySource());
        }
        return builder.build().toString();
    }

    // SettingCommonActivity.initView: the page's status-bar style (dark text when dark is true)
    public static void applyTo(android.app.Activity activity, boolean dark) {
        com.obraren.tool.utils.AppUtils2.setStatusBarStyle(activity, dark);
    }

    // FeedbackActivity.initView: the page's status-bar style (the twin of applyTo)
    public static void setFullScreen(android.app.Activity activity, boolean dark) {
        applyTo(activity, dark);
    }

    // ImageTextView: the restricted mode (no ads) keeps the plain button style
    public static boolean isRestricted() {
        return !isAdEnabled();
    }

    // ImageTextView: the new ruyi button style follows the alternate-style switch
    public static boolean isNewStyleEnabled() {
        return isAlternateTabStyle();
    }

    // VideoItemView: the share button replaces the WeChat-show button; no setting names this switch and the share service is a stand-in that shares nothing, so it stays off
    public static boolean isShareEnabled() {
        return false;
    }

    // VideoItemView: a coroutine scope of the view's own, on the given dispatcher (the twin of CoroutineScopeHolder.create)
    public static kotlinx.coroutines.CoroutineScope createScope(kotlin.coroutines.CoroutineContext context) {
        return CoroutineScopeHolder.create(context);
    }

    // SimplePermissionManager: outside review mode a permission denied before is asked again
    public static boolean isNeverAskCheckDisabled() {
        return isLaunchFlag();
    }

    // SimplePermissionManager: in review mode a denial holds further permission requests back for a day
    public static boolean isDenyCooldownEnabled() {
        return isFlagOn();
    }

    // HuaweiPermissionImpl, RingtonePermissionImpl: outside review mode a denial goes on to the special-permission pages
    public static boolean isSystemPermissionFlow() {
        return isLaunchFlag();
    }

    // HuaweiPermissionImpl, OVPermissionImpl: the restricted mode only toasts a denial (the twin of isRestricted)
    public static boolean isRestrictedMode() {
        return isRestricted();
    }

    // OVSpecialPermissionDialog: outside review mode the settings pages open by themselves and back keeps the dialog
    public static boolean isFlagEnabled() {
        return isLaunchFlag();
    }

    // HuaweiPermissionImpl: outside review mode the Aixin flavour opens its own permission list
    public static boolean isAixinListEnabled() {
        return isLaunchFlag();
    }

    // OVSpecialPermissionDialog: the wait, on a background dispatcher, before the automatic jump
    public static void delayTimeMills(long millis) {
        android.os.SystemClock.sleep(millis);
    }

    // PermissionAsKDialog: logs, in debug mode, a permission request that ended in a permanent denial
    public static void record(Object callback) {
        if (DebugFlags.debug) {
            Log.d("PermissionAsk", "permanently denied: " + callback);
        }
    }

    // WallpaperDownloadHelper.applyWallpaper: sets the image file at path as the wallpaper of the screens in which (WallpaperManager.FLAG_*) and tells the callback whether it was set
    public static void setWallpaper(String path, int which, androidx.core.util.Consumer<Boolean> callback) {
        boolean applied;
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            android.app.WallpaperManager.getInstance(com.blankj.utilcode.util.Utils.getApp()).setStream(in, null, true, which);
            applied = true;
        } catch (Exception e) {
            e.printStackTrace();
            applied = false;
        }
        callback.accept(applied);
    }

    // ui/dialog/PermissionTipsDialog: a click in a dialog, with the dialog's type and the element clicked
    public static void trackEvent(String event, int type, String element) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
            properties.put("element", element);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }
}
