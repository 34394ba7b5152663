package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的浮动提示
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;

    private final Context context;
    private Toast tipToast;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        return sIns;
    }

    public void showTip(String tip) {
        hideTip();
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        tipToast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        tipToast.show();
    }

    public void hideTip() {
        if (tipToast != null) {
            tipToast.cancel();
            tipToast = null;
        }
    }
}
