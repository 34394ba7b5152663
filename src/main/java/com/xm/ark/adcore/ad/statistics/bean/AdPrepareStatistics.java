package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 广告位一次请求（prepare）的统计信息
 */
public class AdPrepareStatistics {

    private String sceneId;
    private String sessionId;
    private String sessionTag;
    private String requestId;
    private int status;
    private long startTime;
    private long duration;
    private Long showTime;
    private Long firstRequestTime;
    private long loadStartTime;
    private int loadCount;
    private int errorCount;
    private double ecpmValue;
    private double ecpm;
    private double ecpmReveal;
    private boolean loaded;
    private boolean success;
    private int errorCode;
    private String errorMessage;
    private int resultType;
    private int resultCode;
    private String adPosId;
    private String adPositionId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String stgId;
    private String stgName;
    private int stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private int priority;
    private int loaderIndex;
    private int winnerIndex;
    private String sourceId;
    private String placementId;
    private double adEcpm;
    private long prepareTake;
    private int prepareResult;
    private int prepareCount;
    private int placementIndex;
    private int totalCanUsePlacementSize;
    private int successCount;
    private int failCount;
    private Double prepareEcpm;

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionTag(String sessionTag) {
        this.sessionTag = sessionTag;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Long getShowTime() {
        return showTime;
    }

    public void setShowTime(Long showTime) {
        this.showTime = showTime;
    }

    public Long getFirstRequestTime() {
        return firstRequestTime;
    }

    public void setFirstRequestTime(Long firstRequestTime) {
        this.firstRequestTime = firstRequestTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public double getEcpmValue() {
        return ecpmValue;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmReveal(double ecpmReveal) {
        this.ecpmReveal = ecpmReveal;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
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

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public void setVadPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public int getStgType() {
        return stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLoaderIndex(int loaderIndex) {
        this.loaderIndex = loaderIndex;
    }

    public void setWinnerIndex(int winnerIndex) {
        this.winnerIndex = winnerIndex;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public long getPrepareTake() {
        return prepareTake;
    }

    public int getPrepareResult() {
        return prepareResult;
    }

    public int getPrepareCount() {
        return prepareCount;
    }

    public int getPlacementIndex() {
        return placementIndex;
    }

    public int getTotalCanUsePlacementSize() {
        return totalCanUsePlacementSize;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public Double getPrepareEcpm() {
        return prepareEcpm;
    }

    public Long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
