package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import static com.quavafen.callshow.StringDecoder.tag;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    private static String key = tag("");
    private static String iv = tag("");

    public static String encrypt (String str) throws Exception {
        if (TextUtils.isEmpty(str)) return "";
        String charset = StandardCharsets.UTF_8.name();
        String key = AesEncryptor.key;
        String iv = AesEncryptor.iv;
        Cipher cipher = Cipher.getInstance(tag(""));
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), tag(""));
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(str.getBytes(charset));
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), charset).trim();
    }
}
