package com.xm.ark.common;

/**
 * 互动广告接口返回的广告
 */
public class HdAdBean {

    /** 广告图（可为动图） */
    private String image;
    /** 广告文字 */
    private String label;
    /** 点击后的拉起协议 */
    private String jumpProtocol;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
