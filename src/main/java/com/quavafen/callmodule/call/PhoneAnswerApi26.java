/*
 * Answers the ringing call on Android 8.0 and later by getting a TelecomManager from a system
 * service named by a decoded string, then calling acceptRingingCall. It only acts when that
 * service exists and a runtime permission, also named by a decoded string, has been granted.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

/**
 * Android 8.0及以上接听电话（需要相应权限）
 */
public class PhoneAnswerApi26 implements CallAnswerer {
    /**
     * The annotation only informs lint, so callers must check that the device runs API 26 or
     * higher before calling this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean answerCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        // Both checks must pass before anything is attempted. Otherwise the method returns false,
        // so true means only that acceptRingingCall was invoked, not that the call actually
        // connected.
        if (null != telecomManager && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(StringDecoder.decode(""))) {
            telecomManager.acceptRingingCall();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
