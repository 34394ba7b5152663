/*
 * Backs a debug edit dialog for the product ID: the default is AdSdkManager's transformed product
 * ID. An edit runs the entered text through the same transformText and toasts a decoded prefix
 * followed by the result. The handler stores nothing itself. A NumberFormatException from
 * transformText is caught, a decoded message is toasted and false is returned; otherwise the
 * result is true.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$4 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        final String transformedI = AdSdkManager.transformText(AdSdkManager.getProductId());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return transformedI;
    }

    @Override
    public String editDialogTitleShow() {
        String before = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return before;
    }

    @Override
    public boolean onChangeValue(final Context context, final String value) {
        try {
            // The transformation of the input is shown only in the toast and is not kept
            // afterwards.
            final String transformed = AdSdkManager.transformText(value);
            ToastUtils.showShort(StringDecoder.decode("") + transformed);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (final NumberFormatException e) {
            ToastUtils.showShort(StringDecoder.decode(""));
            if (12 - (12 / 10) * 10 < 0) System.out.println("no, I am going to eat launch");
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
        final String before = StringDecoder.decode("");

        if (12 - (12 / 10) * 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return before;
    }
}
