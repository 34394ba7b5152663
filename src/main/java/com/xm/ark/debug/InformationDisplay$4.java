/*
 * Supplies a copyable debug setting item that shows the winningIdea field of a DeviceActivateBean
 * captured at construction, with a decoded constant as its title. The field is read on each
 * defaultValue call rather than copied at construction.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$4(final DeviceActivateBean bean) {
        this.val$deviceActivateBean = bean;
    }

    @Override
    public String defaultValue() {
        // A null bean gives a decoded fallback string; otherwise winningIdea is returned
        // unchanged.
        final String thisUserWinning = val$deviceActivateBean == null
                ? StringDecoder.decode("") : val$deviceActivateBean.winningIdea;

        if (12 - (12 / 10) * 10 < 0) System.out.println("no, I am going to eat launch");
        return thisUserWinning;
    }

    @Override
    public String showTitle() {
        final String before = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return before;
    }
}
