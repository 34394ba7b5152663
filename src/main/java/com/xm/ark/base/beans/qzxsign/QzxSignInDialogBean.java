package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

/**
 * 签到（连续三天）弹窗的配置
 */
public class QzxSignInDialogBean implements Serializable {

    private String signInTitle;
    private String fromTitle;
    private String coinFrom;
    private int reward;
    private String rewardTitle;
    private String rewardImageUrl;
    private String headImage;
    private String tipText;
    private String jumpUrl;
    private int isNewUser;
    private int redPackNumber;
    private int hasSign3DayWithDay;
    private String sign3DayTitle;
    private String sign3DayFormat;
    private boolean showDouble;

    public String getSignInTitle() {
        return signInTitle;
    }

    public void setSignInTitle(String signInTitle) {
        this.signInTitle = signInTitle;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public void setRedPackNumber(int redPackNumber) {
        this.redPackNumber = redPackNumber;
    }

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public void setHasSign3DayWithDay(int hasSign3DayWithDay) {
        this.hasSign3DayWithDay = hasSign3DayWithDay;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public void setSign3DayTitle(String sign3DayTitle) {
        this.sign3DayTitle = sign3DayTitle;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public void setSign3DayFormat(String sign3DayFormat) {
        this.sign3DayFormat = sign3DayFormat;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }
}
