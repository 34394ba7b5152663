package com.xm.ark.base.common.account;

/**
 * 用户信息：金币与余额
 */
public class UserInfoBean {

    private CoinBean userCoin;

    private String balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
