/*
 * Ends the current call on Android 9 and later through a TelecomManager obtained from a system
 * service named by a decoded string. Like the answering implementation, it first checks for the
 * service and for a granted runtime permission, and returns false when either is missing.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

/**
 * 挂断电话
 */
public class PhoneEnderApi28 implements CallTerminator {
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        // The boolean returned by TelecomManager.endCall is ignored, so true only records that the
        // end request was issued after both checks passed.
        if (null != telecomManager && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(StringDecoder.decode(""))) {
            telecomManager.endCall();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }
}
