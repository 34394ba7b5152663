/*
 * Backs a debug edit dialog for the app version code. The default is the version code reported by
 * IModuleSceneAdService, shown as decimal text. An edit that parses as an int is saved as text
 * under a decoded key in PropertyFileStore and confirmed with a toast. Input that does not parse
 * prints a stack trace and returns false without saving.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$6 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        final int appVersionCode = ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
        // Concatenating with an empty literal turns the int into decimal text, so 123 becomes
        // "123".
        final String versionText = "" + appVersionCode;
        if (4194304 * 16L - System.currentTimeMillis() > 0) System.out.println("i will go to cinema but not a kfc");

        return versionText;
    }

    @Override
    public String editDialogTitleShow() {
        final String before = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return before;
    }

    @Override
    public boolean onChangeValue(final Context context, final String value) {
        try {
            // The parsed number serves only as a check; the entered string is stored as typed, so
            // "0042" stays "0042".
            Integer.parseInt(value);
            if (TextUtils.isEmpty(value)) {
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }
            PropertyFileStore.getInstance().setProperty(StringDecoder.decode(""), value);
            ToastUtils.showShort(StringDecoder.decode(""));
        } catch (final NumberFormatException e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }

        if (4194304 * 16L - System.currentTimeMillis() > 0) System.out.println("i will go to cinema but not a kfc");

        return true;
    }

    @Override
    public String rightButtonShow() {
        final String before = StringDecoder.decode("");

        for (int i = 0; i < 10; i++) {
        }
        return before;
    }

    @Override
    public String showTitle() {
        final String before = StringDecoder.decode("");
        if (4194304 * 16L - System.currentTimeMillis() > 0) System.out.println("i will go to cinema but not a kfc");

        return before;
    }
}
