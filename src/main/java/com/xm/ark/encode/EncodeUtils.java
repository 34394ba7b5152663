/*
 * Loads a native library once in its static initializer and exposes string encryption, decryption
 * and request signing built on the library's native methods. The wrappers turn an
 * UnsatisfiedLinkError into an IllegalStateException. The two sign builders read a public key, a
 * salt and a timestamp from a JSONObject. They decrypt the key through AESUtils when the plain
 * field is empty, and they return an empty string on any failure.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {

    static {
        StringDecoder.decode("");
        try {
            System.loadLibrary(StringDecoder.decode(""));
        } catch (UnsatisfiedLinkError e) {
            // 没有本地库时（如 JVM 上）类照常加载，调用本地方法时按异常失败
            e.printStackTrace();
        }
    }

    /**
     * Calls native aEn2. If the library failed to load, the link error surfaces as an
     * IllegalStateException with that error as its cause.
     */
    public static String encryptPayload(String str) {
        String result;
        try {
            result = aEn2(str);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }


    /**
     * Wraps native aDe3 with the same link-error handling, while encryptData wraps aEn3. AESUtils
     * uses the separate aEn1 and aDe1 methods.
     */
    public static String decryptData(String str) {
        String result;
        try {
            result = aDe3(str);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException(e);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static String encryptData(String str) {
        String result;
        try {
            result = aEn3(str);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException(e);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * optString and optLong return "" and 0 for absent fields. So a missing salt or timestamp
     * still reaches doSign, for example as ts 0, rather than failing here.
     */
    public static String computeSign(@NonNull JSONObject params) {

        String sign;
        try {
            String pubKey = params.optString(StringDecoder.decode(""));
            // If the plain key field is empty and params has the checked field, a further field's
            // value is decrypted through AESUtils (native aDe1) and used as the key.
            if (TextUtils.isEmpty(pubKey) && params.has(StringDecoder.decode(""))) {
                pubKey = AESUtils.decrypt(params.optString(StringDecoder.decode("")));
            }
            String salt = params.optString(StringDecoder.decode(""));
            long ts = params.optLong(StringDecoder.decode(""));
            sign = doSign(salt, pubKey, ts);
        } catch (Exception | UnsatisfiedLinkError e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sign;
    }

    /**
     * Reads the fields the same way as computeSign, but the result comes from native doOpenSign
     * instead of doSign.
     */
    public static String computeOpenSign(@NonNull JSONObject params) {

        String sign;
        try {
            String pubKey = params.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(pubKey) && params.has(StringDecoder.decode(""))) {
                pubKey = AESUtils.decrypt(params.optString(StringDecoder.decode("")));
            }
            String salt = params.optString(StringDecoder.decode(""));
            long ts = params.optLong(StringDecoder.decode(""));
            sign = doOpenSign(salt, pubKey, ts);
        } catch (Exception | UnsatisfiedLinkError e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sign;
    }

    /**
     * Native methods come from the library loaded in the static block. Calling any of them when
     * that load failed throws UnsatisfiedLinkError, which the wrappers above catch.
     */
    public static native String aDe1(String str);

    public static native String aDe2(String str);

    public static native String aDe3(String str);

    public static native String aEn1(String str);

    public static native String aEn2(String str);

    public static native String aEn3(String str);

    public static native String decryptByPublic(String str);

    /**
     * Takes the same salt, public key and timestamp that computeOpenSign collects, and doSign
     * below takes those computeSign collects.
     */
    public static native String doOpenSign(String salt, String pubKey, long ts);

    public static native String doSign(String salt, String pubKey, long ts);

    public static native String signRequestBody(String param);
}
