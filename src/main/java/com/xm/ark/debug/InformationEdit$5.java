/*
 * Backs a debug edit dialog for the user ID held by the ad SDK's inner-buy service. The default
 * shows that service's user ID, or the device Android ID when none is set. An edit writes the
 * entered text back through setUserId. Empty input is refused with a toast and false, so this
 * handler never passes an empty ID to the service. The dialog title, right-button label and item
 * title are decoded constants.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$5 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        final String userId = AdSdkManager.getInnerBuyService().getUserId();
        // TextUtils.isEmpty treats both null and "" as missing, and either case falls back to the
        // Android ID read with the application context.
        if (TextUtils.isEmpty(userId)) {
            // The Android ID fallback is only displayed; it is not written to the service unless
            // the user saves it.
            final String deviceAndroidId = Machine.getDeviceAndroidId(AdSdkManager.getApplication());
            for (int i = 0; i < 10; i++) {
            }
            return deviceAndroidId;
        }

        if (12 - (12 / 10) * 10 < 0) System.out.println("no, I am going to eat launch");
        return userId;
    }

    @Override
    public String editDialogTitleShow() {
        final String before = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return before;
    }

    @Override
    public boolean onChangeValue(final Context context, final String value) {
        // Null or empty input stops here before setUserId, with a decoded toast explaining the
        // refusal.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // Any non-empty text is accepted as typed, with no format check, so " abc " keeps its
        // spaces.
        AdSdkManager.getInnerBuyService().setUserId(value);

        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    @Override
    public String rightButtonShow() {
        final String before = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return before;
    }

    @Override
    public String showTitle() {
        final String before = StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return before;
    }
}
