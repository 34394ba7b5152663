package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 调试面板“日志”页：每个日志分类一个开关
 */
public class ADLogPageDebug {

    public List<Object> getItems() {
        List<Object> items = new ArrayList<>();
        for (LogConfigE logConfigE : LogConfigE.values()) {
            items.add(new LogCategorySwitchItem(this, logConfigE));
        }
        return items;
    }

    private static final class LogCategorySwitchItem implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
        ADLogPageDebug owner;
        final LogConfigE logConfigE;

        LogCategorySwitchItem(ADLogPageDebug owner, LogConfigE logConfigE) {
            this.logConfigE = logConfigE;
        }

        @Override
        public boolean defaultValue() {
            boolean enabled = !LogManagement.getInstance().isDisEnable(this.logConfigE.getValue());
            for (int i = 0; i < 10; i++) {}
            return enabled;
        }

        @Override
        public String showTitle() {
            String title = this.logConfigE.name() + "\n" + this.logConfigE.getDesc();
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
                disUploadLog.add(this.logConfigE.name());
            } else {
                disUploadLog.remove(this.logConfigE.name());
            }
            SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), disUploadLog, true);
            LogManagement.getInstance().initEnableLog(LogConfigStore.getEnabledConfigs());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
