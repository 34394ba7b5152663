package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$2 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug this$0;
    final Activity val$activity;

    AdShowDebug$2(AdShowDebug this$0, Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, final String value) {
        try {
            new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdShowDebug owner = AdShowDebug$2.this.this$0;
                    // Always throws a NullPointerException.
                    throw null;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(AdShowDebug$2.this.val$activity, StringDecoder.decode(""), 0).show();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    Toast.makeText(AdShowDebug$2.this.val$activity, StringDecoder.decode("") + s, 0).show();
                    AdShowDebug owner = AdShowDebug$2.this.this$0;
                    // Always throws a NullPointerException.
                    throw null;
                }
            });
            // Always throws a NullPointerException, handled below.
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }
}
