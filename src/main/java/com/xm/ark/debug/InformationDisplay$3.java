/*
 * Supplies a copyable debug setting item that shows the activityChannel field of a
 * DeviceActivateBean captured at construction, with a decoded constant as its title. The field is
 * read on each defaultValue call, so it reflects the bean's state at that moment.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$3(final DeviceActivateBean bean) {
        this.val$deviceActivateBean = bean;
    }

    @Override
    public String defaultValue() {
        // A null bean gives a decoded fallback string; otherwise the bean's activityChannel is
        // returned as is.
        final String thisUserWinning = val$deviceActivateBean == null ? StringDecoder.decode("")
                : val$deviceActivateBean.activityChannel;
        if ((16 * 4194304L) > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

        return thisUserWinning;
    }

    @Override
    public String showTitle() {
        final String string = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

        return string;
    }
}
