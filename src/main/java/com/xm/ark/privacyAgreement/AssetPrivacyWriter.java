/*
 * Reads a JSON array of privacy config entries from an app asset and finds the first entry whose
 * categoryIn equals the category given at construction. It then writes a string built from that
 * entry's categoryOut and content into the key-value store returned by DeviceFlags.getStorage.
 * Nothing runs at construction; the asset is read only when run() is invoked.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import java.util.List;

import unnamed.DeviceFlags;

public final class AssetPrivacyWriter implements Runnable {
    public final String category;

    // Stores the text of the first asset entry whose category matches.
    @Override
    public void run() {
        String s = category;
        String json;
        // A null result means the asset could not be read, and then nothing is stored.
        json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (json != null) {
            try {
                // A malformed asset, a null list, or a null category (s.equals throws) all end in
                // the catch block, so nothing is stored and the error is only printed.
                List<PrivacyConfigBean> list = JSON.parseArray(json, PrivacyConfigBean.class);
                for (PrivacyConfigBean privacyConfigBean : list) {
                    // Null entries are skipped, and the match is exact and case-sensitive.
                    if (privacyConfigBean == null || !s.equals(privacyConfigBean.categoryIn)) {
                        continue;
                    }
                    String format = String.format(StringDecoder.decode(""), privacyConfigBean.categoryOut, privacyConfigBean.content);
                    DeviceFlags.getStorage(
                            StringDecoder.decode("")
                    ).encode(StringDecoder.decode(""), format);
                    // Only the first match is written; later entries with the same categoryIn are
                    // ignored.
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public AssetPrivacyWriter(String str) {
        category = str;
    }
}
