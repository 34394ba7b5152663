package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按名称取 MMKV 存储
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String mmapID) {
        return MMKV.mmkvWithID(mmapID);
    }
}
