package com.xm.ark.base.common.account;

/**
 * 用户金币信息
 */
public class CoinBean {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
