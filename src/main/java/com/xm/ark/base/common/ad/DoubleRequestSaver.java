package com.xm.ark.base.common.ad;

/**
 * 保存宿主为下一个中奖弹窗提供的翻倍请求
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sDoubleRequest;

    public static void save(IGeneralDialogDoubleRequest doubleRequest) {
        sDoubleRequest = doubleRequest;
    }

    /**
     * 取出已保存的翻倍请求，没有时为 null
     */
    public static IGeneralDialogDoubleRequest peek() {
        return sDoubleRequest;
    }
}
