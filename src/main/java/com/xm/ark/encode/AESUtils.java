/*
 * Wraps the native aEn1 and aDe1 transforms of EncodeUtils as encrypt and decrypt. Null or empty
 * input returns an empty string, and a missing native library becomes an IllegalStateException.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {

    public static String encrypt(String src) throws Exception {

        if (TextUtils.isEmpty(src)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }

        String encSting;
        // If the native library did not load in EncodeUtils' static block, this call throws
        // UnsatisfiedLinkError. That error is rethrown as the cause of an ordinary runtime
        // exception.
        try {
            encSting = EncodeUtils.aEn1(src);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 10; i++) {}
        return encSting;
    }


    public static String decrypt(String src) throws Exception {

        if (TextUtils.isEmpty(src)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }

        String decodeString;
        try {
            decodeString = EncodeUtils.aDe1(src);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 10; i++) {}
        return decodeString;
    }


}
