package com.xm.ark.standard;

/**
 * 合规自检的级别，0 为关闭
 */
public class StandardConfig {

    private static int level = 1;

    public static void setLevel(int level) {
        StandardConfig.level = level;
    }

    static int getLevel() {
        return level;
    }
}
