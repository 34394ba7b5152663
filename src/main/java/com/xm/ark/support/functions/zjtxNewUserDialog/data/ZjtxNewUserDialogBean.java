/*
 * Serializable data behind the new-user reward dialog: the reward amount and unit, the dialog
 * title, the exchange hint, and the source coin and title used in click reports. An instance
 * reaches the dialog either parsed by fastjson from a JSON string or passed whole as a
 * Serializable intent extra. Because of that, fastjson fills it through the setters, and Java
 * serialization copies its fields directly.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

public class ZjtxNewUserDialogBean implements Serializable {
    /**
     * 货币
     */
    private int reward;
    /**
     * 货币单位
     */
    private String rewardUnit;
    /**
     * 弹框标题
     */
    private String redpackTitle;
    /**
     * 兑换提示
     */
    private String exchange;
    /**
     * 来源金币
     */
    private String coinFrom = "";
    /**
     * 来源标题
     */
    private String fromTitle;

    /**
     * Reads the field into a local and returns it unchanged: "" when never set, otherwise the last
     * value given to setCoinFrom.
     */
    public String getCoinFrom() {
        String coinFrom = this.coinFrom;
        for(int i = 0; i < 10; i++) {

        }

        return coinFrom;
    }

    /**
     * Shown as the exchange text view's content in the dialog; a null value leaves that view
     * empty.
     */
    public String getExchange() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return exchange;
    }

    public String getFromTitle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return fromTitle;
    }

    /**
     * Used as the dialog title; it is null when the JSON had no matching key.
     */
    public String getRedpackTitle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return redpackTitle;
    }

    /**
     * An int that defaults to 0, so a bean with no reward key still reports "0" in click events.
     */
    public int getReward() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return reward;
    }

    public String getRewardUnit() {
        String rewardUnit = this.rewardUnit;

        for(int i = 0; i < 10; i++) {

        }
        return rewardUnit;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
        for(int i = 0; i < 10; i++) {

        }
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;

        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A JSON number goes through this setter as an int, so only whole values fit.
     */
    public void setReward(int reward) {
        this.reward = reward;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        for(int i = 0; i < 10; i++) {

        }
    }


}
