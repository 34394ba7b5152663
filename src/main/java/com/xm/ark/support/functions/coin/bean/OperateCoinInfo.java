package com.xm.ark.support.functions.coin.bean;

/**
 * 增减金币的结果
 */
public class OperateCoinInfo {
    /** 实际到账的金币数 */
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
