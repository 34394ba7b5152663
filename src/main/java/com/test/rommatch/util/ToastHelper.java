package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import static com.quavafen.callshow.StringDecoder.tag;

import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AppInfoUtils;
import unnamed.DeviceFlags;

public class ToastHelper {
    private static Handler handler;
    private static Runnable repeatRunnable;
    private static Runnable dismissRunnable;
    private static boolean stopped;
    private static boolean suppressed;
    private static Toast toast;
    private static boolean showPending;
    private static long lastShowTime;

    static {
        if (RomMatchHelper.getInstance().getContext() != null) {
            toast = new Toast(RomMatchHelper.getInstance().getContext());
            final GuideToastView toastView = new GuideToastView(RomMatchHelper.getInstance().getContext());
            toastView.setLogo(AppInfoUtils.getAppIcon(RomMatchHelper.getInstance().getContext(),
                    RomMatchHelper.getInstance().getContext().getPackageName()));
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        stopped = false;
    }

    public static void showAutoPermissionToast() {
        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                if (RomMatchHelper.getInstance().getContext() == null) return;
                LayoutInflater inflater = LayoutInflater.from(RomMatchHelper.getInstance().getContext());
                int layoutRes;
                switch (RomMatchHelper.getInstance().getRomCode()) {
                    case 1:
                        layoutRes = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        layoutRes = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        layoutRes = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        layoutRes = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                        layoutRes = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 6:
                        layoutRes = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                        layoutRes = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 8:
                        layoutRes = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        layoutRes = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                        layoutRes = R.layout.toast_auto_permissioning;
                        break;
                }
                View content = inflater.inflate(layoutRes, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        RomMatchHelper.getInstance().getContext().getResources().getDisplayMetrics().widthPixels,
                        RomMatchHelper.getInstance().getContext().getResources().getDisplayMetrics().heightPixels + 100);
                View root = content.findViewById(R.id.root);
                root.setLayoutParams(params);
                content.requestLayout();
                Toast toast = new Toast(RomMatchHelper.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(content);
                if (ToastHelper.toast != null) ToastHelper.toast.cancel();
                toast.show();
            }
        });

    }

    public static void showToast(CharSequence message, boolean useGuide) {
        if (toast == null) return;
        if (stopped) return;
        long now = System.currentTimeMillis();
        if (now - lastShowTime > 5000) {
            lastShowTime = now;
            if (tag("").equals(message.toString())) {
                ((GuideToastView) toast.getView()).nextStep();
            } else {
                ((GuideToastView) toast.getView()).setContent(message);
                ((GuideToastView) toast.getView()).setVivoMode(useGuide);
            }
            toast.setGravity(Gravity.TOP, 0, DeviceFlags.dpToPx(140));
            toast.show();
        }
    }

    public static void showSyncToast(CharSequence message) {
        if (RomMatchHelper.getInstance().getContext() == null) return;
        if (stopped) return;

        LayoutInflater inflater = LayoutInflater.from(RomMatchHelper.getInstance().getContext());
        View content = inflater.inflate(R.layout.toast_mine_sync, null);
        TextView tv_message = content.findViewById(R.id.tv_message);
        tv_message.setText(message);

        Toast toast = new Toast(RomMatchHelper.getInstance().getContext());
        int height = ((WindowManager) RomMatchHelper.getInstance().getContext()
                .getSystemService(tag("")))
                .getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER,
                0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(content);
        toast.show();
    }

    public static void suppress() {
        suppressed = true;
    }

    public static void startRepeatingToast(final CharSequence message, final boolean useGuide) {
        stopped = false;
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        if (repeatRunnable == null)
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        showToast(message, useGuide);
                        handler.postDelayed(repeatRunnable, 5050);
                    }
                }
            };
        if (dismissRunnable == null)
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    stopRepeatingToast();
                }
            };
        handler.postDelayed(repeatRunnable, 1600);
        handler.postDelayed(dismissRunnable, 60000);

    }

    public static void stopRepeatingToast() {
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            handler.removeCallbacks(repeatRunnable);
        }
        dismissRunnable = null;
        handler = null;
        repeatRunnable = null;
        stopped = true;
    }

    public static void showToastPlain(CharSequence message) {
        if (toast == null) return;
        showToast(message, false);
    }

    public static void reset() {
        showPending = false;
        suppressed = false;
    }

    public static void showGuideToast(boolean force) {
        if (stopped) return;
        if (force) showPending = true;
        if (!showPending || suppressed) return;
        final String message;
        if (RomUtils2.isRomType(RomUtils2.displayKey)) {
            message = tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("") + RomMatchHelper.getInstance().getContext().getResources().getString(R.string.app_name) + tag("");
        } else if (RomUtils2.isMiui() && RomUtils2.isAndroid8Rom()) {
            message = tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("") + RomMatchHelper.getInstance().getContext().getResources().getString(R.string.accessibility_name) + tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("");
        } else {
            message = tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + tag("") + RomMatchHelper.getInstance().getContext().getResources().getString(R.string.app_name) + tag("");
        }
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToastPlain(Html.fromHtml(message));
            }
        }, 1600);
    }

}
