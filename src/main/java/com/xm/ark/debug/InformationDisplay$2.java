/*
 * Supplies a copyable debug setting item that reports whether a DeviceActivateBean, captured at
 * construction, marks the device as a natural channel. The bean is read again on each defaultValue
 * call, and showTitle returns a decoded constant label.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    /**
     * Bean captured at construction; it may be null, and defaultValue checks for that.
     */
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$2(final DeviceActivateBean bean) {
        this.val$deviceActivateBean = bean;
    }

    @Override
    public String defaultValue() {
        // A null bean gives a decoded fallback string; otherwise String.valueOf renders the
        // boolean flag as "true" or "false".
        final String value = val$deviceActivateBean == null ? StringDecoder.decode("") : String.valueOf(val$deviceActivateBean.isNatureChannel);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    @Override
    public String showTitle() {
        final String title = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }
}
