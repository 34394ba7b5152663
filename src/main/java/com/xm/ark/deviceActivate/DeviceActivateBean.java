package com.xm.ark.deviceActivate;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 设备激活（归因）结果
 */
@Keep
public class DeviceActivateBean implements Serializable {

    public int code;

    public String activityChannel;

    public boolean isNatureChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    public SecondaryAttribution secondaryAttribution;

    /**
     * 审核状态
     */
    public boolean status;

    public List<String> customizeCodeList;

    public String winningIdea;

    public String noticeTitle;

    public String noticeContent;

    public boolean isShowNotice;

    public boolean isCancelAccount;

    public boolean isCanCancel;

    public Long applyCancelTime;

    @Keep
    public static class SecondaryAttribution implements Serializable {

        public long reCallTime;
    }
}
