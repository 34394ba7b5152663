/*
 * Backs a debug edit dialog for the channel: the default is the current channel name from
 * AdSdkManager, and an edit stores new text under a decoded key in PropertyFileStore.
 * onChangeValue accepts only text that Integer.parseInt can parse. On any other input it prints
 * the stack trace and returns false, and the store is left unchanged. The dialog title, the
 * right-button label and the item title are all decoded constants.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$3 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        final String channelName = AdSdkManager.getChannelName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channelName;
    }

    @Override
    public String editDialogTitleShow() {
        final String string = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }

    @Override
    public boolean onChangeValue(final Context context, final String value) {
        try {
            // Parsing serves only as a validity check: the number is discarded and the original
            // text is stored, so "007" is saved as "007", not "7".
            Integer.parseInt(value);
            if (TextUtils.isEmpty(value)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            String cc = value;
            // An input that matches the decoded constant is replaced by an empty string before it
            // is stored.
            if (StringDecoder.decode("").equals(cc)) {
                cc = "";
            }
            PropertyFileStore.getInstance().setProperty(StringDecoder.decode(""), cc);
            ToastUtils.showShort(StringDecoder.decode(""));
        } catch (final NumberFormatException e) {
            e.printStackTrace();

            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

            return false;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    public String rightButtonShow() {
        if (4194304 * 16L - System.currentTimeMillis() > 0) System.out.println("i will go to cinema but not a kfc");

        return StringDecoder.decode("");
    }

    @Override
    public String showTitle() {
        String cc = StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

        return cc;
    }
}
