/*
 * Keeps one lazily created decryptor that turns Base64 text back into UTF-8 plaintext with a
 * cipher the caller names. Empty input gives an empty string. Any exception during key setup,
 * Base64 decoding or the cipher step gives null, after the error has been reported through
 * ModuleService instead of thrown.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class CipherDecryptor {

    private static CipherDecryptor instance;

    private CipherDecryptor() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CipherDecryptor getInstance() {
        if (instance == null) {
            instance = new CipherDecryptor();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public String decrypt(String value,
                          String key,
                          String iv,
                          String class_instance,
                          String class_no) throws Exception {

        // Null or empty value returns "" before any key handling. So a null key only matters for
        // non-empty input, and even then it ends in the catch.
        if (TextUtils.isEmpty(value)) {
            for (int i = 0; i < 10; i++) {}
            return "";
        }
        try {
            // The key bytes use a charset name from StringDecoder, while the IV uses the default
            // charset. An unsupported name throws and falls to the catch below.
            byte[] raw = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec keySpec = new SecretKeySpec(raw, class_no);
            Cipher cipher = Cipher.getInstance(class_instance);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
            // Base64.DEFAULT decoding accepts the single-line NO_WRAP output of AesProxy.encrypt.
            // Malformed text throws IllegalArgumentException, which is caught below.
            byte[] original = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
            String originalString = new String(original, StandardCharsets.UTF_8.name());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return originalString;
        } catch (Exception e) {
            // The exception message and the input value go into a JSONObject for trackError. If no
            // service is registered, nothing is reported.
            IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            if (iModuleSceneAdService != null) {
                try {
                    JSONObject extraObj = new JSONObject();
                    extraObj.put(StringDecoder.decode(""), e.getMessage());
                    extraObj.put(StringDecoder.decode(""), value);
                    iModuleSceneAdService.trackError(extraObj);
                } catch (JSONException je) {

                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        // Reached only after a caught exception, so null marks a failed decryption, distinct from
        // "" for empty input.
        return null;
    }
}
