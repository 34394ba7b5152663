package com.xm.ark.standard;

/**
 * 合规自检信息
 */
public class StandardInfo {

    /**
     * 当前合规自检级别，0 为关闭
     */
    public static String getInfo() {
        return String.valueOf(StandardConfig.getLevel());
    }
}
