package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * 统计 bean 的公共部分：广告位与会话信息
 */
@Keep
public class StatisticsAdBaseBean {

    /**
     * 广告源代码位 id
     */
    private String positionId;

    /**
     * 产品广告位 id
     */
    private String adPosId;

    private String adPosDbId;

    private String adPosName;

    private int adPositionType;

    private String adPositionTypeName;

    /**
     * 虚拟广告位
     */
    private String vAdPosId;

    private String vAdPosName;

    /**
     * 一次广告位请求的 session
     */
    private String sessionId;

    /**
     * 广告源请求的 session
     */
    private String reqSessionId;

    private String loadMode;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatisticsAdBaseBean)) return false;
        final StatisticsAdBaseBean other = (StatisticsAdBaseBean) o;
        if (!other.canEqual(this)) return false;
        return this.getAdPositionType() == other.getAdPositionType()
                && Objects.equals(this.getPositionId(), other.getPositionId())
                && Objects.equals(this.getAdPosId(), other.getAdPosId())
                && Objects.equals(this.getAdPosDbId(), other.getAdPosDbId())
                && Objects.equals(this.getAdPosName(), other.getAdPosName())
                && Objects.equals(this.getAdPositionTypeName(), other.getAdPositionTypeName())
                && Objects.equals(this.getvAdPosId(), other.getvAdPosId())
                && Objects.equals(this.getvAdPosName(), other.getvAdPosName())
                && Objects.equals(this.getSessionId(), other.getSessionId())
                && Objects.equals(this.getReqSessionId(), other.getReqSessionId())
                && Objects.equals(this.getLoadMode(), other.getLoadMode());
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StatisticsAdBaseBean;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPositionId(), getAdPosId(), getAdPosDbId(), getAdPosName(),
                getAdPositionType(), getAdPositionTypeName(), getvAdPosId(), getvAdPosName(),
                getSessionId(), getReqSessionId(), getLoadMode());
    }
}
