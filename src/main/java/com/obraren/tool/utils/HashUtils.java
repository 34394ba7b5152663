/*
 * Turns a string into a hex digest. hashToHex encodes the input with the platform default charset
 * and digests it with the algorithm named by the decoded string. bytesToHex then writes each
 * digest byte as two entries from a sixteen-entry table.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class HashUtils {


    /**
     * Indexed by a 4-bit value from 0 to 15; bytesToHex uses one entry for the high half of each
     * byte and one for the low half.
     */
    private static final String[] hexDigits = {StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="),
            StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="),
            StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")};

    /**
     * byte转换为hex
     *
     * @param b byte
     * @return hex字符串
     */
    public static String bytesToHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int j : b) {
            int n = j;
            // Adding 256 maps a signed byte into 0..255; for example, -1 becomes 255, which gives
            // d1 = 15 and d2 = 15.
            if (n < 0) {
                n += 256;
            }
            // Example: 60 gives d1 = 3 and d2 = 12.
            int d1 = n / 16;
            int d2 = n % 16;
            String splice = hexDigits[d1] + hexDigits[d2];
            for (int i = 0; i < 10; i++) {
            }
            sb.append(splice);
        }
        String hexString = sb.toString();
        for (int i = 0; i < 10; i++) {
        }
        return hexString;
    }

    /**
     * 计算摘要并转为hex字符串
     *
     * @param source 输入源
     * @return hex字符串，失败时为null
     */
    public static String hashToHex(String source) {
        String hexString = null;
        try {
            // A null source throws here, and the exception is caught below, so the method returns
            // null.
            String plainText = new String(source);
            MessageDigest messagedigest = MessageDigest.getInstance(StringDecoder.decode("YHwE"));
            hexString = bytesToHex(messagedigest.digest(plainText.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null when the digest algorithm is unavailable or the input was null.
        return hexString;
    }
}
