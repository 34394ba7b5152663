/*
 * Adds two signing fields to a request's JSON. One is the AK from IModuleSceneAdService, encrypted
 * with AESUtils. The other is an upper-case hex MAC, keyed with the service's SK, of text built
 * from fields of the same object. getAesAk caches the encrypted AK, getSignData builds the text
 * and HmacSHA1Encrypt signs it. The object is changed only when both values are non-empty.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {
    private static volatile String aesAk;
    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");

    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        // The key and the text use the same ENCODING, and MAC_NAME names both the key algorithm
        // and the Mac instance.
        byte[] data = encryptKey.getBytes(ENCODING);
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);

        byte[] digest = mac.doFinal(text);


        StringBuilder sBuilder = new StringBuilder();
        for (byte b : digest) {
            // & binds before |, so this is (b & 0xFF) | 0x100, always three hex digits; dropping
            // the first keeps two digits with any leading zero. Example: 0x0A gives 0x10A, "10a",
            // then "0a"; -1 gives "1ff", then "ff".
            String tmpStr = Integer.toHexString(0xFF & b | 0x100);
            tmpStr = tmpStr.substring(1, 3);
            sBuilder.append(tmpStr);
        }

        return sBuilder.toString().toUpperCase();
    }

    public static void SecureVerifyAdHead(JSONObject jsonObject) {
        String ak = getAesAk();
        String encryptData = getEncryptData(jsonObject);

        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(encryptData)) {
            try {
                // Changes the caller's object in place; a JSONException is printed and may leave
                // only the first field set.
                jsonObject.put(KEY_AK, ak);
                jsonObject.put(KEY_SK, encryptData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Nullable
    private static String getAesAk() {
        // Cached only once encryption yields a value. An empty AK or a thrown exception leaves the
        // field null, so later calls fetch and encrypt again.
        if (SecureVerifier.aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    SecureVerifier.aesAk = !TextUtils.isEmpty(ak) ? AESUtils.encrypt(ak) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return SecureVerifier.aesAk;
    }

    private static String getAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String getEncryptData(JSONObject jsonObject) {
        String sk = getSk();

        // Returns null, so no signing fields are added, when the SK is empty or the MAC step
        // throws.
        if (TextUtils.isEmpty(sk)) {
            return null;
        }

        String signData = getSignData(jsonObject);
        String encryptData = null;
        try {
            encryptData = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptData;
    }

    private static String getSignData(JSONObject jsonObject) {
        String fieldValue = jsonObject.optString(StringDecoder.decode(""));

        // When the first field is empty and the object has this key, its value is AES-decrypted;
        // if decryption throws, the value is used as read.
        if (TextUtils.isEmpty(fieldValue) && jsonObject.has(StringDecoder.decode(""))) {
            fieldValue = jsonObject.optString(StringDecoder.decode(""));
            try {
                fieldValue = AESUtils.decrypt(fieldValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing fields add empty text or 0 through optString and optLong, so the text is still
        // built and signed.
        return StringDecoder.decode("")
                + jsonObject.optString(StringDecoder.decode(""))
                + StringDecoder.decode("")
                + fieldValue
                + StringDecoder.decode("")
                + jsonObject.optLong(StringDecoder.decode(""));
    }

    private static String getSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }
}
