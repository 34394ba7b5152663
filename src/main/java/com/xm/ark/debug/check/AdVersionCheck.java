/*
 * Checks the installed version of each CheckAdType's ad library by reflectively reading two static
 * fields from the class that the type names. At the first type below its minimum version code, it
 * shows a warning toast repeatedly, schedules a VersionErrorTask on the UI thread ten seconds
 * later, and returns true; if no type is below its minimum, it returns false.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdConfigCache;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 检查所有广告版本
 */
class AdVersionCheck extends DebugCheck {
    /**
     * The list covers every CheckAdType constant in declaration order.
     */
    private final List<CheckAdType> adTypes = Arrays.asList(CheckAdType.values());

    AdVersionCheck(DebugCheck master) {
        super(master);
    }

    @Override
    public boolean check(Context context) {
        for (CheckAdType type : adTypes) {
            String target = type.getFileName();
            AdConfigCache.AdConfig config = new AdConfigCache.AdConfig();
            try {
                // Any failure here, such as an absent class, a missing field, a non-static field
                // or a value of the wrong type, sets config to null, so that ad type is skipped
                // and not reported.
                var clz = Class.forName(target);
                var versionCode = clz.getDeclaredField(StringDecoder.decode(""));
                var versionName = clz.getDeclaredField(StringDecoder.decode(""));
                // setAccessible lets private fields be read as well.
                versionCode.setAccessible(true);
                versionName.setAccessible(true);
                var oCode = versionCode.get(null);
                var oName = versionName.get(null);
                config.versionCode = (Integer) oCode;
                config.versionName = (String) oName;
            } catch (Exception ex) {
                config = null;
            }
            if (null != config && config.versionCode < type.getMinVersionCode()) {
                String name = type.getName();
                String format = StringDecoder.decode("") + name + StringDecoder.decode("") + type.getVersion();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                Toast.makeText(context, format, Toast.LENGTH_LONG).show();
                // 10 * 1000L is ten seconds, which gives the toasts time to show before the task
                // throws.
                ThreadUtils.runInUIThreadDelayed(new VersionErrorTask(format), 10 * 1000L);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Returning at the first outdated type means later types are not checked and only
                // one error task is scheduled.
                return true;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
