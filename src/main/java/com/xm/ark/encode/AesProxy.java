/*
 * Runs symmetric encryption and decryption from parameters the caller passes as strings: the
 * transformation, the key algorithm, the key and the IV. Encryption runs here through javax.crypto
 * and Base64-encodes the result. Decryption goes to the shared CipherDecryptor, so both calls need
 * the same transformation, key and IV to round-trip.
 */
package com.xm.ark.encode;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class AesProxy {

    @Keep
    protected static String encrypt(String value,
                                    String key,
                                    String iv,
                                    String class_instance,
                                    String class_no) throws Exception {

        CipherDecryptor.getInstance();
        String data;
        if (TextUtils.isEmpty(value)) {
            for (int i = 0; i < 10; i++) {}
            data = "";
        } else {
            // class_instance is the Cipher transformation, for example "AES/CBC/PKCS5Padding", and
            // class_no is the SecretKeySpec algorithm. An unknown name throws out of this method.
            Cipher cipher = Cipher.getInstance(class_instance);
            // The key and IV bytes come from the default charset, so their lengths must suit the
            // cipher. For example, a 128-bit AES key is 16 bytes, and so is a CBC IV for a 16-byte
            // block, or else init throws.
            byte[] raw = key.getBytes();
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, class_no), new IvParameterSpec(iv.getBytes()));
            String charsetName = StandardCharsets.UTF_8.name();
            byte[] encrypted = cipher.doFinal(value.getBytes(charsetName));
            // NO_WRAP keeps the Base64 output on a single line. The plaintext was encoded as UTF-8
            // above, which is what CipherDecryptor decodes back to.
            data = new String(Base64.encode(encrypted, Base64.NO_WRAP), charsetName).trim();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return data;
    }


    @Keep
    protected static String decrypt(String value,
                                    String key,
                                    String iv,
                                    String class_instance,
                                    String class_no) throws Exception {

        // Unlike encryption, decryption failures do not throw. CipherDecryptor catches them and
        // returns null.
        String data = CipherDecryptor.getInstance().decrypt(value, key, iv, class_instance, class_no);
        for (int i = 0; i < 10; i++) {}
        return data;
    }
}
