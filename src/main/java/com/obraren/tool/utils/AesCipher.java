/*
 * Singleton helper that encrypts text to lowercase hex or Base64 and decrypts hex text back to a
 * string. Each call builds a fresh Cipher and a SecretKeySpec from the key string's bytes. It then
 * initialises the cipher with an IvParameterSpec from the IV string's bytes and runs doFinal once.
 * The transformation and algorithm names come from StringDecoder. encrypt supplies a built-in key
 * and IV and delegates to encryptBase64. encryptToHex hands its output to HexUtils, and decrypt
 * reads hex through Decoder.HexDecoder.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encrypt & decrypt with a key and an IV
 */
public class AesCipher {

    /**
     * Created on the first getInstance call; the class keeps no other state, so every call behaves
     * the same whichever instance is used.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AesCipher getInstance() {
        if (null == instance) {
            instance = new AesCipher();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Encrypt with hex string output
     */
    public String encryptToHex(String rawText, String charsetName, String secretKey, String iv) throws Exception {
        // A new Cipher per call means no cipher state is carried between calls.
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // No-argument getBytes uses the platform default charset; the resulting byte length must
        // be a key size the algorithm accepts, or init throws.
        byte[] raw = secretKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        // The IV bytes must match the length the cipher mode expects, otherwise init throws
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // charsetName selects how the plaintext is turned into bytes; an unsupported name throws
        // UnsupportedEncodingException to the caller.
        byte[] encrypted = cipher.doFinal(rawText.getBytes(charsetName));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Two lowercase hex characters per ciphertext byte, so 16 encrypted bytes become a
        // 32-character string.
        return HexUtils.toHexString(encrypted);
    }

    /**
     * Encrypt with the built-in key and IV, Base64 output
     */
    public String encrypt(String rawText, String charsetName) throws Exception {
        // Key and IV are both produced by StringDecoder, so callers of encrypt cannot choose them.
        String secretKey = StringDecoder.decode("");
        String iv = StringDecoder.decode("");
        String result = encryptBase64(rawText, charsetName, secretKey, iv);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Encrypt with Base64 output
     */
    public String encryptBase64(String rawText, String charsetName, String secretKey, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // convert string format of key to byte array
        byte[] raw = secretKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        // encrypt data
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // The ciphertext is then Base64-encoded with NO_WRAP, so the text has no line breaks, and
        // it is read back with charsetName and trimmed.
        byte[] encrypted = cipher.doFinal(rawText.getBytes(charsetName));
        // convert byte array to string with charset.
        String result = new String(Base64.encode(encrypted, Base64.NO_WRAP), charsetName).trim();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Example: 16 ciphertext bytes give 24 Base64 characters (6 groups of 4, with padding).
        return result;
    }

    /**
     * Decrypt hex string input; returns null on failure
     */
    public String decrypt(String rawText, String charsetName, String secretKey, String iv) throws Exception {
        try {
            // Unlike the encrypt methods, the key bytes here use a charset name from StringDecoder
            // rather than the platform default.
            byte[] raw = secretKey.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes
                    ()));
            // The input must be hex text, the same form encryptToHex produces, not Base64.
            byte[] encrypted1 = new Decoder.HexDecoder().decode(rawText);
            // Throws if the key or IV is wrong or the padding is invalid; the catch below turns
            // that into null.
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, charsetName);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return originalString;
        } catch (Exception e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Any Exception, including bad hex, a key failure or an unsupported charset, ends
            // here, so callers must check for null instead of catching.
            return null;
        }
    }
}
