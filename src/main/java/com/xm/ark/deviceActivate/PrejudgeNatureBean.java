package com.xm.ark.deviceActivate;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 自然量预判结果
 */
@Keep
public class PrejudgeNatureBean implements Serializable {

    public int code;

    public String activityChannel;

    public boolean isNatureChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    public int tongDunTimeout;

    public boolean isNature() {
        return isNatureChannel;
    }
}
