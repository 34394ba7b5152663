/*
 * Holds a reward result parsed from a web network response: Gson fills the four private fields
 * from the JSON keys named in each @SerializedName, and the getters return those values unchanged.
 */
package com.xm.ark.adcore.web.net;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

public class Award extends BaseModel {

    /**
     * Stays 0 when the response omits this key, since the int keeps its default value.
     */
    @SerializedName("awardCoin")
    private int awardCoin;

    @SerializedName("coinName")
    private String coinName;

    /**
     * Read through isAwardMoreThanLimit; stays false when the key is absent.
     */
    @SerializedName("awardMoreThanLimit")
    private boolean awardMoreThanLimit;

    @SerializedName("result")
    private String result;

    public int getAwardCoin() {
        int checkRes = awardCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return checkRes;
    }

    public String getCoinName() {
        String checkRes = coinName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return checkRes;
    }

    public String getResult() {
        String checkRes = result;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return checkRes;
    }

    public boolean isAwardMoreThanLimit() {
        boolean checkRes = awardMoreThanLimit;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return checkRes;
    }
}
