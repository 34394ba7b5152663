/*
 * Serializable data holder for a withdraw result: an amount kept as BigDecimal, a remaining coin
 * count as an int, and a message string. Instances carry no logic beyond plain getters and
 * setters, so whatever code fills them decides the values.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Being Serializable lets an instance be written into an Intent or Bundle extra and read back as a
 * copy.
 */
public class WithdrawBean implements Serializable {
    /**
     * BigDecimal keeps the amount as an exact decimal, so a value such as 0.30 is not rounded the
     * way a double would be; it is null until set.
     */
    private BigDecimal extractableMoney;
    /**
     * Defaults to 0 when never set.
     */
    private int remainderCoin;
    private String msg;

    public BigDecimal getExtractableMoney() {
        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extractableMoney;
    }

    public String getMsg() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return msg;
    }

    public int getRemainderCoin() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return remainderCoin;
    }

    /**
     * Stores the reference as given; a null argument leaves the amount null for later getters.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
