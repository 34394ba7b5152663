/*
 * Handles a debug edit action that writes one line to LogFileWriter, shows a toast and returns
 * true. The line is the device's Android ID when the input equals a decoded constant, a decoded
 * prefix followed by the current epoch milliseconds when the input is empty, and the input itself
 * otherwise.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$2 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    InformationEdit$2(final String first, final String second, final String third, final String fourth) {
        super(first, second, third, fourth);
    }

    @Override
    public boolean onChangeValue(final Context context, final String value) {
        String idea = value;
        // The constant check runs first, so an input that matches it takes the Android ID branch
        // even if it is also empty.
        if (StringDecoder.decode("").equals(idea)) {
            idea = Machine.getDeviceAndroidId(context);
        } else if (TextUtils.isEmpty(value)) {
            // Appending the current time in milliseconds gives each empty submission a value that
            // differs from one millisecond to the next.
            idea = StringDecoder.decode("") + System.currentTimeMillis();
        }

        LogFileWriter.appendLine(idea);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }
}
