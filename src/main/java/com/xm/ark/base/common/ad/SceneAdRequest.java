package com.xm.ark.base.common.ad;

/**
 * 广告请求：广告位（产品）ID 与来源路径
 */
public class SceneAdRequest {

    private final String adProductId;

    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * 广告位 ID 的数值，非数字时为 0
     */
    public int getSceneAdIdInt() {
        try {
            return Integer.parseInt(adProductId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
