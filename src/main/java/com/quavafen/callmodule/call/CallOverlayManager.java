/*
 * Shows a full-screen incoming-call overlay window through WindowManager, using a VivoCallView on
 * vivo devices whose model matches a fixed list and a CallView everywhere else. A singleton holds
 * the last context passed to getInstance, the window manager, and a showing flag that blocks a
 * second overlay until hide removes the views. Both show paths pick media the same way: a
 * per-contact theme first, else the globally set theme, a downloaded video first, else a
 * downloaded image (type 1). The window is shifted up by the status bar height and enlarged so it
 * also covers the status and navigation bars.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.SettingsStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

import unnamed.DeviceFlags;
import unnamed.FilePaths;

public class CallOverlayManager {

    /**
     * Overwritten by every getInstance call, so the show and hide paths use whichever context was
     * passed most recently.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static CallOverlayManager instance = null;
    /**
     * Cached pixel height; zero means not yet resolved, so a failed lookup is retried on the next
     * call.
     */
    private static int statusBarHeight = 0;

    /**
     * Set only after addView succeeds and cleared by hide; the show paths return early while it is
     * true.
     */
    private boolean showing = false;

    private final WindowManager windowManager;

    /**
     * Both views are kept so hide can remove whichever ones were added.
     */
    private CallView callView;
    private VivoCallView vivoCallView;

    /**
     * Reads appContext, so it relies on getInstance assigning the context before construction,
     * which it does.
     */
    private CallOverlayManager() {
        windowManager = (WindowManager) appContext.getSystemService(StringDecoder.decode(""));
    }

    /**
     * False for non-Activity contexts, so only a finishing or destroyed Activity blocks showing.
     */
    private boolean isContextDestroyed() {
        Context context = appContext;
        return context != null && context instanceof Activity
                && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed());
    }

    /**
     * Double-checked creation happens once, so the window manager comes from the first context,
     * while later calls still replace appContext.
     */
    public static CallOverlayManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (CallOverlayManager.class) {
                if (instance == null) {
                    instance = new CallOverlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves a resource id by reflection and converts it to pixels; any exception is printed and
     * leaves the cached value, so zero may be returned.
     */
    public static int getStatusBarHeight(Resources resources) {
        if (statusBarHeight <= 0 && resources != null) {
            // 反射读取资源 id，再换算成像素值
            Class<?> c = null;
            Object obj = null;
            try {
                c = Class.forName(StringDecoder.decode(""));
                obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                // The field value is turned into an int resource id via its string form before
                // getDimensionPixelSize converts it.
                statusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 主动显示来电界面
     */
    @SuppressLint("RtlHardcoded")
    private void showCallView(final String phoneNumber) {
        // Skips when an overlay is already up, the Activity context is gone, or auto-play is off
        // in settings.
        if (showing || isContextDestroyed() || !SettingsStore.isAutoPlay()) {
                return;
        }
        StringDecoder.decode("");

        String videoFile = null;
        ThemeData theme;
        int type = 0;
        // An empty number cannot have a contact theme, so it falls straight through to the global
        // theme.
        if (TextUtils.isEmpty(phoneNumber)) {
            theme = null;
        } else {
            theme = ThemeDao.getSingleContactTheme(phoneNumber);
        }
        // A contact theme that has neither downloaded video nor image leaves videoFile null and
        // does not fall back to the global theme.
        if (theme != null) {
            if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                videoFile = FilePaths.getFileInDir(theme.getId());
            } else if (theme.isImageDownloadSuccess()) {
                videoFile = FilePaths.getDownloadFilePath(theme.getId());
                type = 1;
            }
        } else {
            theme = ThemeDao.getCurrentSettingTheme();
            if (theme != null) {
                if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                    videoFile = FilePaths.getBaseDirPath();
                } else if (theme.isImageDownloadSuccess()) {
                    videoFile = FilePaths.getDownloadRootPath();
                    type = 1;
                }
            }
        }

        // With no media, the overlay still appears only when the app is the default dialer, then
        // as type 1 with a null source.
        if (TextUtils.isEmpty(videoFile)) {
            if (!SystemUtil.isDefaultDialer(appContext)) {
                return;
            }
            type = 1;
        }

        callView = new CallView(appContext);
        callView.setPhoneNumber(phoneNumber);
        callView.setType(type);
        callView.setVideoSource(videoFile);
        // Both actions end the call through CallManager, by different methods, then remove the
        // overlay.
        callView.setOnUserActionListener(new CallView.UserActionListener() {
            @Override
            public void actionAccept() {
                CallManager.getInstance().endCallWithStrategy(appContext);
                hide();
            }

            @Override
            public void actionReject() {
                CallManager.getInstance().endCallViaTelephony(appContext);
                hide();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = DeviceFlags.getOverlayWindowType();
        params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_FULLSCREEN
                |WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        // Negative y pulls the window up under the status bar, e.g. a 60 px bar gives y = -60.
        params.y = -getStatusBarHeight(appContext.getResources());
        params.width = appContext.getResources().getDisplayMetrics().widthPixels;
        // For example, screen 2000 px, status bar 60 and navigation bar 120 give a height of 2180,
        // covering both bars.
        params.height = QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources()) + DeviceFlags.getNavigationBarHeight(appContext);

        windowManager.addView(callView, params);
        showing = true;
    }

    public void hide() {
        // Also runs when the Activity context is destroyed even if nothing is flagged as showing,
        // removing any view still referenced.
        if (showing || isContextDestroyed()) {
            StringDecoder.decode("");
            if (null != vivoCallView) {
                windowManager.removeViewImmediate(vivoCallView);
            }
            if (null != callView) {
                windowManager.removeViewImmediate(callView);
            }
            showing = false;
        }
    }

    public void showIncomingCall(final String phoneNumber) {
        boolean isSupport = false;
        // Only vivo devices whose model matches one of the listed strings take the vivo path.
        if (RomUtils.isVivo()) {
            String model = Build.MODEL;
            if (model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))) {
                isSupport = true;
            }
        }

        if (isSupport) {
            // Same guard and media selection as showCallView, repeated for the vivo view.
            if (showing || isContextDestroyed() || !SettingsStore.isAutoPlay()) {
                return;
            }
            StringDecoder.decode("");

            String videoFile = null;
            ThemeData theme;
            int type = 0;
            if (TextUtils.isEmpty(phoneNumber)) {
                theme = null;
            } else {
                theme = ThemeDao.getSingleContactTheme(phoneNumber);
            }
            if (theme != null) {
                if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                    videoFile = FilePaths.getFileInDir(theme.getId());
                } else if (theme.isImageDownloadSuccess()) {
                    videoFile = FilePaths.getDownloadFilePath(theme.getId());
                    type = 1;
                }
            } else {
                theme = ThemeDao.getCurrentSettingTheme();
                if (theme != null) {
                    if (theme.isVideo() && theme.isVideoDownloadSuccess()) {
                        videoFile = FilePaths.getBaseDirPath();
                    } else if (theme.isImageDownloadSuccess()) {
                        videoFile = FilePaths.getDownloadRootPath();
                        type = 1;
                    }
                }
            }

            if (TextUtils.isEmpty(videoFile)) {
                if (!SystemUtil.isDefaultDialer(appContext)) {
                    return;
                }
                type = 1;
            }

            // Unlike CallView, no user action listener is attached to this view.
            vivoCallView = new VivoCallView(appContext);
            vivoCallView.setPhoneNumber(phoneNumber);
            vivoCallView.setType(type);
            vivoCallView.setVideoSource(videoFile);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = DeviceFlags.getOverlayWindowType();
            // For one model, the lock-screen flag is added only when the permission status equals
            // 3; all vivo variants are not focusable or touchable, so input passes through.
            if (Build.MODEL.equals(StringDecoder.decode(""))) {
                if (PermissionChecker2.getPermissionStatus(appContext, 32, 4) != 3) {
                    // 不在锁屏上显示
                    params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS // 允许窗口位于现实窗口之外
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                } else {
                    params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS // 允许窗口位于现实窗口之外
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
                }
            } else {
                params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS // 允许窗口位于现实窗口之外
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = 0;
            params.y = -getStatusBarHeight(appContext.getResources());
            params.width = appContext.getResources().getDisplayMetrics().widthPixels;
            params.height = QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources()) + DeviceFlags.getNavigationBarHeight(appContext);

            windowManager.addView(vivoCallView, params);
            showing = true;
        } else {
            // Non-vivo devices and unlisted vivo models use the general CallView overlay.
            showCallView(phoneNumber);
        }
    }
}
