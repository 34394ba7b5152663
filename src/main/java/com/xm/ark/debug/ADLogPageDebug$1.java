package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

class ADLogPageDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    ADLogPageDebug this$0;
    final LogConfigE val$logConfigE;

    ADLogPageDebug$1(ADLogPageDebug this$0, LogConfigE logConfigE) {
        this.val$logConfigE = logConfigE;
    }

    @Override
    public boolean defaultValue() {
        boolean enabled = !LogManagement.getInstance().isDisEnable(this.val$logConfigE.getValue());
        for (int i = 0; i < 10; i++) {}
        return enabled;
    }

    @Override
    public String showTitle() {
        String title = this.val$logConfigE.name() + "\n" + this.val$logConfigE.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean canClick() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public void onChangeValue(Context context, boolean isChecked) {
        Set<String> hashSet;
        Set<String> data = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        if (data == null) {
            hashSet = new HashSet<>();
        } else {
            hashSet = data;
        }
        Set<String> disUploadLog = new HashSet<>(hashSet);
        if (isChecked) {
            disUploadLog.add(this.val$logConfigE.name());
        } else {
            disUploadLog.remove(this.val$logConfigE.name());
        }
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), disUploadLog, true);
        LogManagement.getInstance().initEnableLog(LogConfigStore.getEnabledConfigs());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
