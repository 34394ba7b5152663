/*
 * Holds the statistics gathered for one ad as it moves from strategy lookup through request, fill,
 * cache and display, on top of the position fields inherited from StatisticsAdBaseBean.
 * makeCommonStatisticsAdBean seeds a bean from a PositionConfigBean, and setters fill the
 * remaining fields as the ad progresses. The bean stores raw timestamps and prices; the *Take
 * methods and getTrueEcpm derive durations and an effective price from them on demand. Durations
 * are clamped at zero and come back as 0 while their starting timestamp is unset. equals and
 * hashCode combine the superclass result with this class's fields, and toString concatenates those
 * fields, so every setter can change all three. The share flag follows
 * AdConfigManager.isAdShareOpen, both at construction and in setOpenShare.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.List;

import org.json.JSONObject;

/**
 * <pre>
 *      desc   : 各个渠道需要统计的数据bean
 * </pre>
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Sentinel that targetAdWorkerHashCode starts with, so a reader can tell "no worker recorded"
     * from a recorded hash. A worker whose real hashCode is -1 would be indistinguishable from the
     * unset state, so compare against this constant rather than testing for a negative value.
     */
    public static final int NOT_SET = -1;

    /**
     * Cache-event codes 1, 2 and 3. They are plain ints, so a receiver can tell them apart only by
     * number. Keep the values distinct and stable; renumbering one changes the meaning of every
     * value already produced with the old number.
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;

    /**
     * Limit codes 1 to 4. They are a separate family from the cache-event codes above and overlap
     * them numerically (both use 1, 2 and 3). A bare int therefore only has a meaning together
     * with the field or event it travels with. limitType is an int field, but its setter does not
     * check it against this range.
     */
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * These six label constants are not compile-time constants. Each is computed once, when the
     * class is initialised, by calling StringDecoder.decode, and then shared by every bean. No
     * per-instance cost is paid, but a failure inside decode would surface at class initialisation
     * rather than at first use.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");

    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    public static final String STG_FROM_REQUEST = StringDecoder.decode("");

    public static final String STG_FROM_CACHE = StringDecoder.decode("");

    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");

    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /**
     * 普通
     */
    public static final int FILL_TYPE_NORMAL = 0;
    /**
     * Fill-type code 1. The fill-type family runs from 0 to 3 and is stored in fillType;
     * FILL_TYPE_NORMAL (0) is the value every new bean starts with.
     */
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * 广告分享本地池填充
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;

    /**
     * Highest fill-type code. setFillType stores whatever int it receives, so nothing in this
     * class keeps fillType inside the 0 to 3 range.
     */
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    /**
     * Starts at FILL_TYPE_NORMAL, so a bean nobody classifies still reports the normal fill path.
     * It is compared in equals and mixed into hashCode like the other int fields.
     */
    private int fillType = FILL_TYPE_NORMAL;

    /**
     * Stays 0 until setAdType is called. makeCommonStatisticsAdBean does not set it, so beans
     * built from a position config report 0 here until a later stage fills it.
     */
    private int adType;

    /**
     * makeCommonStatisticsAdBean copies stgId and stgName from the config but not this field, so
     * it stays null unless setStgType is called. A null value hashes as the constant 43.
     */
    private String stgType;

    /**
     * Copied from PositionConfigBean.getStgId when the bean is built by
     * makeCommonStatisticsAdBean. It is compared null-safely in equals, so two beans that both
     * lack a strategy id still count as equal on this field.
     */
    private String stgId;

    private String stgName;

    /**
     * Copied from the config's getCrowdId by makeCommonStatisticsAdBean. It may be null if the
     * config has none; equals and hashCode treat null as a value of its own.
     */
    private String crowdId;

    /**
     * Taken from the config's getModuleId by makeCommonStatisticsAdBean. adModuleName below is
     * filled from getModuleName in the same call, so the two normally describe the same module.
     */
    private String adModule;

    private String adModuleName;

    /**
     * Defaults to 0 until setConfigResultCode is called. configResultMessage beside it is set
     * separately, so nothing here keeps the code and the message consistent with each other.
     */
    private int configResultCode;

    private String configResultMessage;

    private String impressionType;

    /**
     * Counters fillCount, unitRequestNum and impressionOrder default to 0. Their setters store any
     * int as given, negative values included.
     */
    private int fillCount;

    private int unitRequestNum;

    private String unitRequestType;

    private int impressionOrder;

    /**
     * sourceId and placementId are independent of the currentSourceId/currentPlacementId and
     * cacheSourceId/cachePlacementId pairs further down. Each pair is set by its own setters, and
     * no method here copies one pair into another.
     */
    private String sourceId;

    private String placementId;

    private String mediation;

    private String mediationId;

    private String adStyle;

    private String adStyleName;

    private String adMode;

    private String priority;

    /**
     * Defaults to 0. It is stored as given and compared and hashed like the other ints.
     */
    private int weight;

    private String advertiser;

    private String adTitle;

    private String adDesc;

    private String adIcon;

    private String adImage;

    private String projectId;

    /**
     * Deprecated, but still part of equals, hashCode and toString. Setting it therefore still
     * changes equality and the hash of the bean.
     */
    @Deprecated
    private String csjRequestId;

    /**
     * Set only through setPlacementRequestId. It is compared null-safely in equals.
     */
    private String placementRequestId;

    /**
     * Preload-type codes run from 0 to 4 and are stored in preloadType. Code 0, the real-time
     * request, is the default for a new bean.
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    /**
     * 开启预加载
     */
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    /**
     * Codes 2, 3 and 4 of the preload family. setPreloadType does not validate its argument
     * against them.
     */
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;

    /**
     * Starts as PRELOAD_TYPE_REAL_TIME_REQUEST, so a bean that is never tagged reports a plain
     * real-time request.
     */
    private int preloadType = PRELOAD_TYPE_REAL_TIME_REQUEST;

    /**
     * 广告 ecpm
     */
    private double adEcpm;

    /**
     * 展示收益
     */
    private double adEcpmReveal;

    //    *********** 时间统计 ***********

    /**
     * 广告开始请求时间（单位：毫秒）
     */
    private long startRequestTime;
    /**
     * 广告请求完成时间（单位：毫秒）
     */
    private long finishRequestTime;

    /**
     * s2s获取到广告毫秒数时间戳
     */
    private long s2sRequestPriceTime;

    /**
     * s2s获取到拉取素材链接毫秒数时间戳
     */
    private long s2sStartRequestMaterialTime;

    /**
     * s2s完成素材填充的毫秒数时间戳
     */
    private long s2sRequestMaterialTime;

    /**
     * 开始展示广告时间（单位：毫秒）
     */
    private long startShowTime;

    /**
     * 展示前的时间戳
     */
    private Long beforeShowTime;

    //    *********** 缓存池相关统计 ***********

    /**
     * 缓存池中的广告ID，也就是本次广告请求是从哪个对象中取出来的
     */
    private String cachePlacementId;

    /**
     * 缓存池中的广告源ID
     */
    private String cacheSourceId;

    /**
     * 缓存池中的广告 ecpm，未设置时为 -1
     */
    private double cachePlacementEcpm = -1d;

    /**
     * 缓存池中的广告网络优先级，可能为空
     */
    private String cachePlacementPriority;

    /**
     * 当前广告的 placement ID
     */
    private String currentPlacementId;

    /**
     * 当前广告对应的广告源ID
     */
    private String currentSourceId;

    /**
     * 当前广告 ecpm
     */
    private double currentPlacementEcpm = -1d;

    /**
     * 当前广告优先级
     */
    private String currentPlacementPriority;

    /**
     * 直投广告价格
     */
    private Double promotionPrdEcpm;

    /**
     * 广告池的广告位ID
     */
    private String adpoolAdposId;

    /**
     * 广告 SDK 版本名
     */
    private String adSdkVersionName;

    /**
     * 广告 SDK 版本号
     */
    private int adSdkVersionCode;

    /**
     * 当前广告今日播放总次数
     */
    private int todayImpTimes;

    /**
     * 当前广告总共播放总次数
     */
    private int totalImpTimes;

    /**
     * 广告广告主id
     */
    private String aderIds;

    /**
     * 广告源id
     */
    private String adFromId;

    /**
     * 广告所属app名称
     */
    private String adAppName;

    /**
     * 广告所属app开发者名称
     */
    private String adAppDeveloperName;

    /**
     * 广告所属app包名
     */
    private String adAppPackageName;

    /**
     * 反射对象上报
     */
    private String adReflectionAbnormalClassName;

    /**
     * Unlike the other durations, this one is not derived from timestamps here. setCacheTake
     * stores it and getCacheTake returns it as given, so its unit and sign are whatever the caller
     * supplied.
     */
    private long cacheTake;

    /**
     * Uses -1 as "not set", matching cachePlacementEcpm and currentPlacementEcpm, so a genuine
     * price of 0 stays distinguishable from "never recorded".
     */
    private double adPoolCachePlacementEcpm = -1d;

    /**
     * Also starts at -1 for "not set". It is filled independently of adPoolCachePlacementEcpm by
     * its own setter.
     */
    private double winAdPoolCachePlacementEcpm = -1d;

    /**
     * Defaults to 0. makeCommonStatisticsAdBean overwrites it with the config's getShowLimit.
     */
    private int showLimit = 0;

    /**
     * Starts at Integer.MAX_VALUE rather than 0, so a bean that was never given a config does not
     * carry a limit of zero. makeCommonStatisticsAdBean replaces it with the config's
     * getEcpmLimit.
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    //    *********** 分层相关数据 ***********

    private long stratifyBestWaiting = -1;

    /**
     * setLimitAdId keeps the caller's list object itself rather than a copy. Later changes the
     * caller makes to that list show up here and change equals and hashCode.
     */
    private List<String> limitAdId;

    /**
     * Kept by reference in the same way as limitAdId. It is compared with List.equals, which
     * checks the elements in order, so the same platforms in a different order make two beans
     * unequal.
     */
    private List<String> limitPlatform;

    /**
     * 广告所在的分层
     */
    private String limitStg;

    /**
     * Defaults to 0, which is none of the LIMIT_* codes (1 to 4), so 0 reads as "no limit
     * recorded".
     */
    private int limitType;

    /**
     * isSubPackage, isSourceRequestUpload and isInstall default to false. hashCode maps each of
     * them to 79 for true and 97 for false.
     */
    private boolean isSubPackage;

    private boolean isSourceRequestUpload;

    private boolean isInstall;

    /**
     * 目标广告 worker 的 hashCode
     */
    private int targetAdWorkerHashCode = NOT_SET;

    /**
     * 事件统一数据
     */
    private JSONObject eventDataJsonObject;

    /**
     * 展示时的缓存池信息
     */
    private String cachePoolStrWhenAdShow;

    /**
     * 填充来源广告位，可能为空（NULL）
     */
    private String fillAdpos;

    /**
     * 每次请求对应的ID，这里是打通请求到展现的链条
     */
    private String sourceSessionId;

    /**
     * 是否使用本地策略
     */
    private boolean isUseLocalStg;

    /**
     * session 唯一标识
     */
    private String mSessionId;

    /**
     * 是否开启广告分享
     */
    private boolean isOpenShare = AdConfigManager.isAdShareOpen();

    /**
     * 根据广告位配置创建通用的统计 bean
     *
     * @param alloc 广告位配置
     * @return 统计 bean
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean alloc) {
        // A fresh bean starts with every field at its declared default. isOpenShare has already
        // been read from AdConfigManager.isAdShareOpen by its field initialiser. alloc must be
        // non-null, because it is dereferenced on the next line.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // The first six setters are inherited from StatisticsAdBaseBean and copy the ad-position
        // identity (database id, virtual position id and name, position name, type and type name)
        // from the config.
        statisticsAdBean.setAdPosDbId(alloc.getCpAdPosId());
        statisticsAdBean.setvAdPosId(alloc.getVAdPosId());
        statisticsAdBean.setvAdPosName(alloc.getVadPosName());
        statisticsAdBean.setAdPosName(alloc.getAdPosName());
        statisticsAdBean.setAdPositionType(alloc.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(alloc.getAdPositionTypeName());
        // Strategy id, strategy name and crowd id come straight from the config; stgType is left
        // for callers to set.
        statisticsAdBean.setStgId(alloc.getStgId());
        statisticsAdBean.setStgName(alloc.getStgName());
        statisticsAdBean.setCrowdId(alloc.getCrowdId());

        statisticsAdBean.setAdModule(alloc.getModuleId());
        statisticsAdBean.setAdModuleName(alloc.getModuleName());

        // Copies the config's limits over the defaults (MAX_VALUE for ecpmLimit, 0 for showLimit).
        // A config that returns 0 here therefore turns the ECPM limit into 0.
        statisticsAdBean.setEcpmLimit(alloc.getEcpmLimit());
        statisticsAdBean.setShowLimit(alloc.getShowLimit());
        // The config's isCache flag is what becomes isUseLocalStg. Timings, prices and placement
        // fields stay at their defaults for later stages to fill.
        statisticsAdBean.setUseLocalStg(alloc.isCache());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Only configuration-derived fields are set at this point. The *Take methods return 0 on
        // this bean until the relevant timestamps are recorded.
        return statisticsAdBean;
    }

    /**
     * Follows the canEqual pattern: both sides must agree they can be equal, and the superclass
     * state must match, before this class's fields are compared. The method returns false at the
     * first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without reaching any
        // getter.
        if (!(o instanceof StatisticsAdBean)) return false;
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Asking other.canEqual(this) lets a subclass that overrides canEqual refuse equality with
        // a plain StatisticsAdBean. Equality then stays symmetric in both directions.
        if (!other.canEqual(this)) return false;
        // Delegates the inherited position fields to StatisticsAdBaseBean.equals. Beans that
        // differ only in the base fields are unequal.
        if (!super.equals(o)) return false;
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        // This matches the Double.doubleToLongBits values that hashCode mixes in, keeping the
        // equals and hashCode contract intact.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) return false;
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime())
            return false;
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        // The cache and current ECPMs default to -1, so two beans that never had these set compare
        // equal on them.
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        if (this.getLimitType() != other.getLimitType()) return false;
        if (this.isUseLocalStg() != other.isUseLocalStg()) return false;
        if (this.getPreloadType() != other.getPreloadType()) return false;
        if (this.isOpenShare() != other.isOpenShare()) return false;
        // beforeShowTime is a boxed Long, so it goes through the null-safe pattern below rather
        // than ==. Two nulls are equal, null versus a value is unequal, and otherwise Long.equals
        // compares the numbers.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime))
            return false;
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm))
            return false;
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule))
            return false;
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName))
            return false;
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage))
            return false;
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType))
            return false;
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType))
            return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId))
            return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId))
            return false;
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation))
            return false;
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId))
            return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle))
            return false;
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName))
            return false;
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode))
            return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority))
            return false;
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser))
            return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle))
            return false;
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc))
            return false;
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon))
            return false;
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage))
            return false;
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId))
            return false;
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId))
            return false;
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority))
            return false;
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId))
            return false;
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId))
            return false;
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority))
            return false;
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId))
            return false;
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName))
            return false;
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds))
            return false;
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId))
            return false;
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName))
            return false;
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName))
            return false;
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName))
            return false;
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName))
            return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId))
            return false;
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId))
            return false;
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId))
            return false;
        // org.json.JSONObject does not override equals, so this check compares object identity.
        // Two beans holding separate JSON objects with identical content are unequal.
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject))
            return false;
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow))
            return false;
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos))
            return false;
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId))
            return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg))
            return false;
        // Lists compare element by element in order. Equal content in a different order, or any
        // later change to a shared list, alters the outcome.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform))
            return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId))
            return false;
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId))
            return false;
        // Reached only after the superclass and all field checks have passed.
        return true;
    }

    /**
     * Hook for the check in equals. A subclass that adds state should override it to accept only
     * its own type, so it never equals an instance of this base class.
     */
    protected boolean canEqual(final Object other) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return other instanceof StatisticsAdBean;
    }

    /**
     * Must stay consistent with equals. The same fields are mixed in with the same null and double
     * handling, so any field added to one must be added to the other. All these fields are
     * mutable, so a bean used as a hash key must not be changed while it is stored.
     */
    @Override
    public int hashCode() {
        // Each field is folded in as result = result * 59 + fieldHash, starting from the
        // superclass hash. Field order therefore affects the result.
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is reduced to an int by XOR-ing its high and low halves. For the default -1, x
        // >>> 32 is 0x00000000FFFFFFFF; XOR with -1 gives 0xFFFFFFFF00000000, whose low 32 bits
        // are 0. The unset value therefore contributes 0.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are first turned into their raw IEEE bits with doubleToLongBits, then folded the
        // same way as longs. This matches the Double.compare semantics used in equals.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans contribute 79 for true and 97 for false rather than 1 and 0, so a flipped flag
        // changes the hash by a non-trivial amount.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        final Object $beforeShowTime = this.getBeforeShowTime();
        // A null reference contributes the constant 43. Otherwise the object's own hashCode is
        // used, so for a Long or Double this is the boxed value's hash.
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        // JSONObject keeps the identity hash from Object, consistent with the identity check
        // equals applies to this field.
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        // List.hashCode depends on the elements and their order, matching List.equals in the
        // equality check.
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        return result;
    }

    /**
     * The getters below return their field as stored. Nullable strings come back null when never
     * set, and nothing here supplies an empty-string fallback.
     */
    public String getStgType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.stgType;
    }

    /**
     * Filled by makeCommonStatisticsAdBean from the config when the bean is built that way.
     */
    public String getStgId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.stgId;
    }

    public String getStgName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.stgName;
    }

    /**
     * May be null if the position config carried no crowd id.
     */
    public String getCrowdId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.crowdId;
    }

    public String getAdModule() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adModule;
    }

    public String getAdModuleName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adModuleName;
    }

    public String getConfigResultMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.configResultMessage;
    }

    public String getImpressionType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.impressionType;
    }

    /**
     * Returns whatever setUnitRequestType stored, or null.
     */
    public String getUnitRequestType() {
        for (int i = 0; i < 10; i++) {}
        return this.unitRequestType;
    }

    /**
     * The request-side source id, independent of getCurrentSourceId and getCacheSourceId.
     */
    public String getSourceId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.sourceId;
    }

    public String getPlacementId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.placementId;
    }

    public String getMediation() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.mediation;
    }

    public String getMediationId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.mediationId;
    }

    public String getAdStyle() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adStyle;
    }

    public String getAdStyleName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adStyleName;
    }

    public String getAdMode() {
        for (int i = 0; i < 10; i++) {}
        return this.adMode;
    }

    public String getPriority() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.priority;
    }

    public String getAdvertiser() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.advertiser;
    }

    public String getAdTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adTitle;
    }

    public String getAdDesc() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adDesc;
    }

    public String getAdIcon() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adIcon;
    }

    public String getAdImage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adImage;
    }

    /**
     * 缓存池中的广告ID，也就是本次广告请求是从哪个对象中取出来的
     */
    public String getCachePlacementId() {
        // Pairs with getCacheSourceId, getCachePlacementEcpm and getCachePlacementPriority to
        // describe the cached entry. Each of these is set separately, so a caller can see a cached
        // id without a cached price.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cachePlacementId;
    }

    public String getCacheSourceId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.cacheSourceId;
    }

    /**
     * 缓存池中的广告网络优先级，可能为空
     */
    public String getCachePlacementPriority() {
        for (int i = 0; i < 10; i++) {}
        return this.cachePlacementPriority;
    }

    /**
     * Describes the ad now being handled. It is set independently of the cache-pool fields, so
     * comparing the two groups is left to the caller.
     */
    public String getCurrentPlacementId() {
        for (int i = 0; i < 10; i++) {}
        return this.currentPlacementId;
    }

    public String getCurrentSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.currentSourceId;
    }

    /**
     * 当前广告优先级
     */
    public String getCurrentPlacementPriority() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.currentPlacementPriority;
    }

    public String getAdpoolAdposId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adSdkVersionName;
    }

    /**
     * Defaults to 0 until setAdSdkVersionCode is called.
     */
    public int getAdSdkVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adSdkVersionCode;
    }

    public String getAderIds() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.aderIds;
    }

    public String getAdFromId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adFromId;
    }

    public String getAdAppName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adAppName;
    }

    /**
     * @return 广告所属app开发者名称
     */
    public String getAdAppDeveloperName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adReflectionAbnormalClassName;
    }

    public String getProjectId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.projectId;
    }

    /**
     * Still readable and still included in equals, hashCode and toString despite the deprecation.
     */
    @Deprecated
    public String getCsjRequestId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.csjRequestId;
    }

    public String getPlacementRequestId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.placementRequestId;
    }

    /**
     * Returns the stored JSONObject itself, so mutating the result also mutates this bean's state.
     */
    public JSONObject getEventDataJsonObject() {
        for (int i = 0; i < 10; i++) {}
        return this.eventDataJsonObject;
    }

    public String getCachePoolStrWhenAdShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.cachePoolStrWhenAdShow;
    }

    public String getFillAdpos() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.fillAdpos;
    }

    public String getSourceSessionId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.sourceSessionId;
    }

    public String getLimitStg() {
        for (int i = 0; i < 10; i++) {}
        return this.limitStg;
    }

    /**
     * Returns the list held by reference. Changes through the result affect this bean and its
     * hash.
     */
    public List<String> getLimitPlatform() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.limitPlatform;
    }

    public List<String> getLimitAdId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.limitAdId;
    }

    public String getMSessionId() {
        for (int i = 0; i < 10; i++) {}
        return this.mSessionId;
    }

    /**
     * setAdReflectionAbnormalClassName and the string setters below store their argument as given,
     * null included.
     */
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /**
     * 广告所属app包名
     */
    public void setAdAppPackageName(String adAppPackageName) {
        for (int i = 0; i < 10; i++) {}
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppName(String adAppName) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.adAppName = adAppName;
    }

    /**
     * @param adFromId 广告源id
     */
    public void setAdFromId(String adFromId) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.adFromId = adFromId;
    }

    /**
     * 广告主id
     */
    public void setAderIds(String aderIds) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.aderIds = aderIds;
    }

    /**
     * 当前广告总共播放总次数
     */
    public void setTotalImpTimes(int totalImpTimes) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.totalImpTimes = totalImpTimes;
    }

    /**
     * 当前广告今日播放总次数
     */
    public void setTodayImpTimes(int todayImpTimes) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.todayImpTimes = todayImpTimes;
    }

    /**
     * Pass -1 to mark the value as unset again, matching the field's initial value.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    /**
     * Stored as given; getCacheTake does not clamp or check it.
     */
    public void setCacheTake(long cacheTake) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.cacheTake = cacheTake;
    }

    /**
     * Not filled by makeCommonStatisticsAdBean, so this setter is the only way stgType gets a
     * value.
     */
    public void setStgType(String stgType) {
        for (int i = 0; i < 10; i++) {}
        this.stgType = stgType;
    }

    public void setStgId(String stgId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.crowdId = crowdId;
    }

    public void setAdModule(String adModule) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adModuleName = adModuleName;
    }

    public void setConfigResultMessage(String configResultMessage) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.configResultMessage = configResultMessage;
    }

    public void setImpressionType(String impressionType) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.impressionType = impressionType;
    }

    public void setUnitRequestType(String unitRequestType) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.unitRequestType = unitRequestType;
    }

    public void setSourceId(String sourceId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.sourceId = sourceId;
    }

    public void setPlacementId(String placementId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.placementId = placementId;
    }

    public void setMediation(String mediation) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.mediation = mediation;
    }

    public void setMediationId(String mediationId) {
        for (int i = 0; i < 10; i++) {}
        this.mediationId = mediationId;
    }

    public void setAdStyle(String adStyle) {
        for (int i = 0; i < 10; i++) {}
        this.adStyle = adStyle;
    }

    public void setAdStyleName(String adStyleName) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.adStyleName = adStyleName;
    }

    public void setAdMode(String adMode) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adMode = adMode;
    }

    public void setPriority(String priority) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.priority = priority;
    }

    public void setAdvertiser(String advertiser) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.advertiser = advertiser;
    }

    public void setAdDesc(String adDesc) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.adDesc = adDesc;
    }

    public void setAdIcon(String adIcon) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adIcon = adIcon;
    }

    public void setAdImage(String adImage) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adImage = adImage;
    }

    public void setCachePlacementId(String cachePlacementId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.cachePlacementId = cachePlacementId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.cacheSourceId = cacheSourceId;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.currentPlacementId = currentPlacementId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.currentSourceId = currentSourceId;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adpoolAdposId = adpoolAdposId;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.adSdkVersionName = adSdkVersionName;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public void setFillAdpos(String fillAdpos) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.fillAdpos = fillAdpos;
    }

    public void setSourceSessionId(String sourceSessionId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.sourceSessionId = sourceSessionId;
    }

    public void setLimitStg(String limitStg) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.limitStg = limitStg;
    }

    /**
     * Keeps the list reference rather than copying it. A caller that keeps modifying its list also
     * changes this bean's equality and hash.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.limitPlatform = limitPlatform;
    }

    /**
     * Same reference semantics as setLimitPlatform.
     */
    public void setLimitAdId(List<String> limitAdId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.limitAdId = limitAdId;
    }

    public void setMSessionId(String mSessionId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.mSessionId = mSessionId;
    }

    /**
     * Note that the setter takes subPackage while the field and getter use the is prefix; these
     * three names refer to the same flag.
     */
    public void setSubPackage(boolean subPackage) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        isSubPackage = subPackage;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        isSourceRequestUpload = sourceRequestUpload;
    }

    public boolean isSubPackage() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.isSubPackage;
    }

    /**
     * Returns one of the FILL_TYPE_* codes when callers stick to them; FILL_TYPE_NORMAL (0) is the
     * default.
     */
    public int getFillType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.fillType;
    }

    /**
     * Returns the code stored by setPreloadType, or PRELOAD_TYPE_REAL_TIME_REQUEST (0) if it was
     * never set.
     */
    public int getPreloadType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return preloadType;
    }

    /**
     * Raw bid price. getTrueEcpm prefers this value and falls back to getAdEcpmReveal only when it
     * is exactly 0.0.
     */
    public double getAdEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adEcpm;
    }

    /**
     * @param aBoolean 是否使用本地策略加载 true ： 使用本地策略加载
     */
    public void setUseLocalStg(boolean aBoolean) {
        // makeCommonStatisticsAdBean feeds this from PositionConfigBean.isCache, so for
        // config-built beans it mirrors that flag.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        isUseLocalStg = aBoolean;
    }

    /**
     * Feeds getS2SRequestPriceTake, which subtracts startRequestTime from this value. The two must
     * be taken from the same clock.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.s2sRequestPriceTime = s2sRequestPriceTime;
    }

    /**
     * Defaults to false until setInstall is called.
     */
    public boolean isInstall() {
        for (int i = 0; i < 10; i++) {}
        return isInstall;
    }

    public void setInstall(boolean install) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        isInstall = install;
    }

    /**
     * 广告开始请求时间（单位：毫秒）
     */
    public long getStartRequestTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return startRequestTime;
    }

    /**
     * 广告请求完成时间（单位：毫秒）
     */
    public long getFinishRequestTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return finishRequestTime;
    }

    /**
     * Used by getTrueEcpm only when adEcpm is exactly zero.
     */
    public double getAdEcpmReveal() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adEcpmReveal;
    }

    /**
     * 开始展示广告时间（单位：毫秒）
     */
    public long getStartShowTime() {
        for (int i = 0; i < 10; i++) {}
        return startShowTime;
    }

    /**
     * 缓存池中的广告 ecpm，未设置时为 -1
     */
    public double getCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementEcpm;
    }

    /**
     * 当前广告 ecpm
     */
    public double getCurrentPlacementEcpm() {
        for (int i = 0; i < 10; i++) {}
        return currentPlacementEcpm;
    }

    /**
     * Returns null until setBeforeShowTime is called. Unboxing the result into a long before that
     * would throw a NullPointerException, which is why getAdImpressingTake checks for null first.
     */
    public Long getBeforeShowTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return beforeShowTime;
    }

    /**
     * 直投广告价格
     */
    public Double getPromotionPrdEcpm() {
        // Boxed, so null means no direct-placement price was recorded. Callers must check for null
        // before unboxing.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return promotionPrdEcpm;
    }

    /**
     * Reflects PositionConfigBean.isCache for beans built by makeCommonStatisticsAdBean.
     */
    public boolean isUseLocalStg() {
        for (int i = 0; i < 10; i++) {}
        return isUseLocalStg;
    }

    /**
     * Returns 0 until set, and getS2SRequestPriceTake then clamps its result to 0.
     */
    public long getS2sRequestPriceTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s2sRequestMaterialTime;
    }

    /**
     * 获取广告请求耗时
     */
    public long getAdRequestTake() {
        // Guards on the start time only. With start at 0 the method returns 0 instead of a huge
        // difference from an unset field.
        if (startRequestTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        for (int i = 0; i < 10; i++) {}
        // Clamped at zero. Example: start 1000, finish 1350 gives 350. If finish is still 0, then
        // 0 - 1000 = -1000, which clamps to 0, so an unfinished request reads as 0 rather than a
        // negative value.
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * Returned as stored by setCacheTake; no derivation happens here.
     */
    public long getCacheTake() {
        for (int i = 0; i < 10; i++) {}
        return cacheTake;
    }

    /**
     * 广告展示前到开始展示的耗时
     */
    public long getAdImpressingTake() {
        // All three conditions are needed. beforeShowTime must be non-null to unbox safely, and
        // both timestamps must be positive to mean "recorded". Example: before 5000, start 5120
        // gives 120. If start is earlier than before, the result is 0.
        if (beforeShowTime != null && beforeShowTime > 0 && startShowTime > 0) {
            // The difference is only meaningful if both timestamps come from the same clock.
            long take = Math.max(0, startShowTime - beforeShowTime.longValue());
            String format = StringDecoder.decode("")
                    + beforeShowTime + StringDecoder.decode("")
                    + startShowTime + StringDecoder.decode("")
                    + take + StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return take;
        }
        // Reached when either timestamp is missing, so an impression without a pre-show mark
        // reports 0.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * 获取广告从请求完成到展现的耗时
     */
    public long getAdImpressionTake() {
        // Returns 0 when the request never finished. Otherwise the difference below needs
        // startShowTime and finishRequestTime to share one clock.
        if (finishRequestTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // startShowTime is not checked. Before the ad is shown it is 0, so 0 - finish goes
        // negative and clamps to 0. Example: finish 2000, show 2600 gives 600.
        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * Defaults to 0, meaning none of the LIMIT_* codes has been recorded.
     */
    public int getLimitType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return limitType;
    }

    /**
     * 从开始展示到点击的耗时
     */
    public long getAdClickTake() {
        // Returns 0 when no show time was recorded, before reading the clock.
        if (startShowTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        // Measured against SystemClock.uptimeMillis at the moment of the call, so startShowTime
        // must be recorded with uptimeMillis and this must be called when the click happens.
        // Uptime does not advance during deep sleep. Example: show at 10000, called at 13500,
        // gives 3500.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * 从开始展示到关闭的耗时
     */
    public long getAdCloseTake() {
        // Same formula as getAdClickTake. The value depends on when it is called, so read it at
        // close time.
        if (startShowTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // Clamped at zero in case startShowTime is later than the current uptime, for example when
        // it came from another clock.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * Returns -1 when no ad-pool ECPM was recorded.
     */
    public double getAdPoolCachePlacementEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adPoolCachePlacementEcpm;
    }

    /**
     * 从开始展示到激励广告关闭的耗时
     */
    public long getAdRewardCloseTake() {
        // Identical computation to getAdCloseTake. The separate name lets callers report the close
        // of a rewarded ad as its own figure.
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * 从开始展示到发放奖励的耗时
     */
    public long getAdRewardTake() {
        // Same computation again, elapsed uptime since show start. Call it when the reward is
        // granted so the figure reflects that moment.
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    public int getAdType() {
        for (int i = 0; i < 10; i++) {}
        return adType;
    }

    /**
     * Defaults to 0 until setConfigResultCode is called.
     */
    public int getConfigResultCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configResultCode;
    }

    /**
     * Integer.MAX_VALUE when no config limit was applied.
     */
    public int getEcpmLimit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ecpmLimit;
    }

    public int getFillCount() {
        for (int i = 0; i < 10; i++) {}
        return fillCount;
    }

    public int getImpressionOrder() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return impressionOrder;
    }

    /**
     * s2s 素材请求耗时
     */
    public long getS2SRequestMaterialTake() {
        // Guards on the material start timestamp. Without it the material request is reported as
        // taking 0.
        if (s2sStartRequestMaterialTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // Clamped at zero. Example: material start 400, material done 900 gives 500. If the end
        // was never set (0), 0 - 400 clamps to 0.
        long take = Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * s2s 价格请求耗时
     */
    public long getS2SRequestPriceTake() {
        // Guards on startRequestTime rather than on the price timestamp, because the price time is
        // measured from the start of the whole request.
        if (startRequestTime <= 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        // Example: request start 1000, price received 1180 gives 180. If the price time is still
        // 0, the negative difference clamps to 0.
        long take = Math.max(0, s2sRequestPriceTime - startRequestTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    public int getShowLimit() {
        for (int i = 0; i < 10; i++) {}
        return showLimit;
    }

    /**
     * Returns -1 until setStratifyBestWaiting is called; note that hashCode folds this default to
     * 0.
     */
    public long getStratifyBestWaiting() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stratifyBestWaiting;
    }

    /**
     * Returns NOT_SET (-1) until a worker hash is recorded.
     */
    public int getTargetAdWorkerHashCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return totalImpTimes;
    }

    /**
     * ecpm 为 0 时取展示收益
     */
    public double getTrueEcpm() {
        // Falls back to the reveal price only when adEcpm is exactly 0.0; -0.0 also matches
        // because == treats it as equal to 0.0. Example: adEcpm 0 with reveal 12.5 returns 12.5,
        // while adEcpm 8 returns 8 whatever the reveal is.
        double ecpm = getAdEcpm();
        // An adEcpm of NaN is not equal to 0.0, so it is returned as is instead of falling back.
        if (ecpm == 0.0) {
            double reveal = getAdEcpmReveal();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return reveal;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ecpm;
    }

    public int getUnitRequestNum() {
        for (int i = 0; i < 10; i++) {}
        return unitRequestNum;
    }

    public int getWeight() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return weight;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return winAdPoolCachePlacementEcpm;
    }

    /**
     * Holds the value captured at construction, or the last value passed through setOpenShare. A
     * later change to the global switch does not update existing beans until setOpenShare is
     * called again.
     */
    public boolean isOpenShare() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isOpenShare;
    }

    public boolean isSourceRequestUpload() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isSourceRequestUpload;
    }

    /**
     * The stored price is what getTrueEcpm checks first; storing 0 makes it use adEcpmReveal
     * instead.
     */
    public void setAdEcpm(double adEcpm) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.adEcpm = adEcpm;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        for (int i = 0; i < 10; i++) {}
        this.adEcpmReveal = adEcpmReveal;
    }

    public void setAdTitle(String adTitle) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.adTitle = adTitle;
    }

    public void setAdType(int adType) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.adType = adType;
    }

    /**
     * Takes a primitive and boxes it, so once set the field cannot be cleared back to null through
     * this setter.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.beforeShowTime = beforeShowTime;
    }

    /**
     * Pass -1 to mark the cached price as unset again, matching the field's default.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public void setConfigResultCode(int configResultCode) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.configResultCode = configResultCode;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.csjRequestId = csjRequestId;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public void setEcpmLimit(int ecpmLimit) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * Stores the JSONObject reference, so later edits to it are visible through this bean and in
     * its toString.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public void setFillCount(int fillCount) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.fillCount = fillCount;
    }

    /**
     * No range check: any int is stored, not only the FILL_TYPE_* codes.
     */
    public void setFillType(int fillType) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.fillType = fillType;
    }

    /**
     * Read by getAdRequestTake and getAdImpressionTake. A value of 0 or less makes
     * getAdImpressionTake report 0.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.finishRequestTime = finishRequestTime;
    }

    public void setImpressionOrder(int impressionOrder) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.impressionOrder = impressionOrder;
    }

    /**
     * Stored without checking it against the LIMIT_* codes.
     */
    public void setLimitType(int limitType) {
        for (int i = 0; i < 10; i++) {}
        this.limitType = limitType;
    }

    /**
     * 广告分享未开启时始终为 false
     */
    public void setOpenShare(boolean openShare) {
        // The global switch wins over the argument. Example: with sharing off globally,
        // setOpenShare(true) still stores false; with it on, the argument is stored as given. The
        // switch is read again on every call.
        if (!AdConfigManager.isAdShareOpen()) {
            this.isOpenShare = false;
        } else {
            this.isOpenShare = openShare;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPlacementRequestId(String placementRequestId) {
        for (int i = 0; i < 10; i++) {}
        this.placementRequestId = placementRequestId;
    }

    /**
     * Accepts any int. Callers are expected to pass one of the PRELOAD_TYPE_* codes.
     */
    public void setPreloadType(int preloadType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.preloadType = preloadType;
    }

    public void setProjectId(String projectId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.projectId = projectId;
    }

    /**
     * null is allowed and means no direct-placement price; equals and hashCode handle it
     * null-safely.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    /**
     * End of the material fetch, paired with setS2sStartRequestMaterialTime in
     * getS2SRequestMaterialTake.
     */
    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
    }

    /**
     * Must be positive for getS2SRequestMaterialTake to report anything other than 0.
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        for (int i = 0; i < 10; i++) {}
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
    }

    /**
     * Overrides the value copied from the config by makeCommonStatisticsAdBean.
     */
    public void setShowLimit(int showLimit) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.showLimit = showLimit;
    }

    /**
     * Drives getAdRequestTake and getS2SRequestPriceTake. Leaving it at 0 or below makes both
     * return 0.
     */
    public void setStartRequestTime(long startRequestTime) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.startRequestTime = startRequestTime;
    }

    /**
     * Base for the click, close, reward and reward-close durations, which subtract it from
     * SystemClock.uptimeMillis, so it must be recorded with that clock. It is also compared with
     * beforeShowTime and finishRequestTime.
     */
    public void setStartShowTime(long startShowTime) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.startShowTime = startShowTime;
    }

    /**
     * Overwrites the -1 default that marks "not recorded".
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    /**
     * Overwrites NOT_SET; storing -1 makes the bean read as having no worker again.
     */
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        for (int i = 0; i < 10; i++) {}
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    /**
     * Stored as given, without a lower bound.
     */
    public void setUnitRequestNum(int unitRequestNum) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.unitRequestNum = unitRequestNum;
    }

    public void setWeight(int weight) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Builds the text by concatenating the getters in a fixed order, each preceded by a
        // decoded label. Null fields print as "null", booleans as true or false, lists and the
        // JSON object through their own toString. The output reflects the current field values
        // each time it is called.
        return StringDecoder.decode("") + getStgType()
                + StringDecoder.decode("") + getStgId()
                + StringDecoder.decode("") + getStgName()
                + StringDecoder.decode("") + getCrowdId()
                + StringDecoder.decode("") + getAdModule()
                + StringDecoder.decode("") + getAdModuleName()
                + StringDecoder.decode("") + getConfigResultCode()
                + StringDecoder.decode("") + getConfigResultMessage()
                + StringDecoder.decode("") + getImpressionType()
                + StringDecoder.decode("") + getStratifyBestWaiting()
                + StringDecoder.decode("") + getFillCount()
                + StringDecoder.decode("") + getUnitRequestNum()
                + StringDecoder.decode("") + getUnitRequestType()
                + StringDecoder.decode("") + getImpressionOrder()
                + StringDecoder.decode("") + getSourceId()
                + StringDecoder.decode("") + getPlacementId()
                + StringDecoder.decode("") + getMediation()
                + StringDecoder.decode("") + getMediationId()
                + StringDecoder.decode("") + getAdType()
                + StringDecoder.decode("") + getAdStyle()
                + StringDecoder.decode("") + getAdStyleName()
                + StringDecoder.decode("") + getAdMode()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getWeight()
                + StringDecoder.decode("") + getAdEcpm()
                + StringDecoder.decode("") + getAdEcpmReveal()
                + StringDecoder.decode("") + getAdvertiser()
                + StringDecoder.decode("") + getAdTitle()
                + StringDecoder.decode("") + getAdDesc()
                + StringDecoder.decode("") + getAdIcon()
                + StringDecoder.decode("") + getAdImage()
                + StringDecoder.decode("") + getStartRequestTime()
                + StringDecoder.decode("") + getFinishRequestTime()
                + StringDecoder.decode("") + getS2sRequestPriceTime()
                + StringDecoder.decode("") + getS2sStartRequestMaterialTime()
                + StringDecoder.decode("") + getS2sRequestMaterialTime()
                + StringDecoder.decode("") + getStartShowTime()
                + StringDecoder.decode("") + getBeforeShowTime()
                + StringDecoder.decode("") + getCachePlacementId()
                + StringDecoder.decode("") + getCacheSourceId()
                + StringDecoder.decode("") + getCachePlacementEcpm()
                + StringDecoder.decode("") + getCachePlacementPriority()
                + StringDecoder.decode("") + getCurrentPlacementId()
                + StringDecoder.decode("") + getCurrentSourceId()
                + StringDecoder.decode("") + getCurrentPlacementEcpm()
                + StringDecoder.decode("") + getCurrentPlacementPriority()
                + StringDecoder.decode("") + getPromotionPrdEcpm()
                + StringDecoder.decode("") + getAdpoolAdposId()
                + StringDecoder.decode("") + getAdSdkVersionName()
                + StringDecoder.decode("") + getAdSdkVersionCode()
                + StringDecoder.decode("") + getTodayImpTimes()
                + StringDecoder.decode("") + getTotalImpTimes()
                + StringDecoder.decode("") + getAderIds()
                + StringDecoder.decode("") + getAdFromId()
                + StringDecoder.decode("") + getAdAppName()
                + StringDecoder.decode("") + getAdAppDeveloperName()
                + StringDecoder.decode("") + getAdAppPackageName()
                + StringDecoder.decode("") + getAdReflectionAbnormalClassName()
                + StringDecoder.decode("") + getCacheTake()
                + StringDecoder.decode("") + getAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + getWinAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + getShowLimit()
                + StringDecoder.decode("") + getEcpmLimit()
                + StringDecoder.decode("") + getProjectId()
                + StringDecoder.decode("") + isSubPackage()
                + StringDecoder.decode("") + isSourceRequestUpload()
                + StringDecoder.decode("") + getCsjRequestId()
                + StringDecoder.decode("") + getPlacementRequestId()
                + StringDecoder.decode("") + isInstall()
                + StringDecoder.decode("") + getTargetAdWorkerHashCode()
                + StringDecoder.decode("") + getEventDataJsonObject()
                + StringDecoder.decode("") + getCachePoolStrWhenAdShow()
                + StringDecoder.decode("") + getFillType()
                + StringDecoder.decode("") + getFillAdpos()
                + StringDecoder.decode("") + getSourceSessionId()
                + StringDecoder.decode("") + getLimitType()
                + StringDecoder.decode("") + getLimitStg()
                + StringDecoder.decode("") + getLimitPlatform()
                + StringDecoder.decode("") + getLimitAdId()
                + StringDecoder.decode("") + isUseLocalStg()
                + StringDecoder.decode("") + getMSessionId()
                + StringDecoder.decode("") + getPreloadType()
                + StringDecoder.decode("") + isOpenShare()
                + StringDecoder.decode("");
    }
}
