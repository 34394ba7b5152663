package unnamed;

import com.xm.ark.encode.AESUtils;

/**
 * 解密服务端下发的广告源配置
 */
public class ConfigDecryptor {

    public static String decryptString(String encrypted) throws Exception {
        return AESUtils.decrypt(encrypted);
    }
}
