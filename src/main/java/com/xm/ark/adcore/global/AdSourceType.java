package com.xm.ark.adcore.global;

/**
 * 广告类型；type 与广告位配置的 adPositionType 比较。
 * 服务端各类型的编号无法从代码中得出，这里按声明顺序取值（ERROR 为 -1）。
 */
public enum AdSourceType {

    ERROR(-1),
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    SPLASH(3),
    INTERACTION(4),
    FEED(5),
    BANNER(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
