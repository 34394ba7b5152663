/*
 * Handles a debug edit action that writes one identifier line through LogFileWriter and then shows
 * a short toast. If the entered value equals a decoded constant, the device's Android ID is
 * written in its place; any other value is written unchanged. The handler returns true in every
 * case.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$1 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    /**
     * The four strings go unchanged to JumpTestISettingEdit's constructor.
     */
    InformationEdit$1(final String onceTime, final String onceContent, final String saveDiskChipTitle, final String saveDiskChipSubtitle) {
        super(onceTime, onceContent, saveDiskChipTitle, saveDiskChipSubtitle);
    }

    @Override
    public boolean onChangeValue(final Context context, final String value) {
        String idea = value;
        if (StringDecoder.decode("").equals(idea)) {
            idea = Machine.getDeviceAndroidId(context);
        }

        LogFileWriter.appendLine(idea);
        ToastUtils.showShort(StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
