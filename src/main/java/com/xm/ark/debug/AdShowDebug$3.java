package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$3 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug this$0;
    final Activity val$activity;

    AdShowDebug$3(AdShowDebug this$0, Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        int i = 0;
        try {
            // Reading the field makes sure the activity class is initialized.
            int initFlag = FeedTestDialogActivity.INIT_FLAG;
            val$activity.startActivity(new Intent(val$activity, FeedTestDialogActivity.class).putExtra(StringDecoder.decode(""), value));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (; i < 10; i++) {}
        return true;
    }
}
