package com.xm.ark.adcore.ad.loader.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.controller.AdPositionController;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.GlobalConfigHolder;

/**
 * 广告配置管理：拉取全局配置与产品广告位映射，存入本地缓存并对外提供各项开关
 */
public class AdConfigManager {

    private static volatile AdConfigManager instance;

    private volatile GlobalConfigBean globalConfig;

    private volatile StrategyConfig strategyConfig;

    /**
     * 产品广告位 id -> 广告位 id
     */
    private final Map<String, String> prodPosMap = new ConcurrentHashMap<>();

    private final AtomicBoolean configLoading = new AtomicBoolean(false);

    private final AtomicBoolean mappingLoading = new AtomicBoolean(false);

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    private AdConfigManager() {
    }

    /**
     * 读取本地缓存的配置
     */
    public void init() {
        GlobalConfigBean cached = AdConfigCache.loadGlobalConfig();
        if (cached != null) {
            globalConfig = cached;
            EventBus.getDefault().post(new GlobalConfigHolder(cached));
        }
        Map<String, String> map = AdConfigCache.loadStringMap();
        if (map != null) {
            prodPosMap.putAll(map);
        }
    }

    /**
     * 启动时拉取配置：全局配置过期或无效时重新请求，开启产品广告位时拉取映射
     */
    public void prepare() {
        if (!isConfigValid() || AdConfigCache.isGlobalConfigCacheExpired()) {
            requestConfig();
        }
        if (AdSdkManager.getSceneParams() != null && AdSdkManager.getSceneParams().isEnableProductId()) {
            requestProdPosMapping();
        }
    }

    /**
     * 归因等状态变化后重新拉取配置
     */
    public void refreshConfig() {
        requestConfig();
        if (AdSdkManager.getSceneParams() != null && AdSdkManager.getSceneParams().isEnableProductId()) {
            requestProdPosMapping();
        }
    }

    public void requestConfig() {
        if (!configLoading.compareAndSet(false, true)) {
            return;
        }
        AdPositionController.getInstance(AdSdkManager.getApplication())
                .loadGlobalConfig(new ICommonRequestListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        onConfigResponse(data);
                        configLoading.set(false);
                    }

                    @Override
                    public void onFail(String msg) {
                        configLoading.set(false);
                    }
                });
    }

    private void onConfigResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        String json = data.toString();
        GlobalConfigBean bean = JSON.parseObject(json, GlobalConfigBean.class);
        strategyConfig = JSON.parseObject(json, StrategyConfig.class);
        if (bean != null) {
            globalConfig = bean;
            AdConfigCache.saveGlobalConfig(bean);
            EventBus.getDefault().post(new GlobalConfigHolder(bean));
        }
    }

    private void requestProdPosMapping() {
        if (!mappingLoading.compareAndSet(false, true)) {
            return;
        }
        AdPositionController.getInstance(AdSdkManager.getApplication())
                .loadProdPosMapping(new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {
                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> data) {
                        if (data != null) {
                            Map<String, String> map = new HashMap<>();
                            for (AdProdID2PosAdIDBean item : data) {
                                if (item != null && !TextUtils.isEmpty(item.prodId) && !TextUtils.isEmpty(item.posAdId)) {
                                    map.put(item.prodId, item.posAdId);
                                }
                            }
                            prodPosMap.clear();
                            prodPosMap.putAll(map);
                            AdConfigCache.saveStringMap(map);
                        }
                        mappingLoading.set(false);
                    }

                    @Override
                    public void onFail(String msg) {
                        mappingLoading.set(false);
                    }
                });
    }

    public boolean isConfigLoading() {
        return configLoading.get();
    }

    public boolean isConfigValid() {
        GlobalConfigBean config = globalConfig;
        return config != null && config.configs != null && !config.configs.isEmpty();
    }

    /**
     * 是否为配置了映射的产品广告位 id
     */
    public boolean isValidProductId(String productId) {
        return !TextUtils.isEmpty(productId) && prodPosMap.containsKey(productId);
    }

    public String getPositionIdByProductId(String productId) {
        return productId == null ? null : prodPosMap.get(productId);
    }

    /**
     * 广告位没有被全局配置关闭
     */
    public boolean isPositionEnabled(String positionId) {
        GlobalConfigBean config = globalConfig;
        return config == null || config.closePositionList == null
                || !config.closePositionList.contains(positionId);
    }

    /**
     * 某广告位类型的全局配置，未下发时使用默认值
     */
    public GlobalConfigBean.PositionGlobalConfig getPositionGlobalConfig(int positionType) {
        GlobalConfigBean config = globalConfig;
        if (config != null && config.configs != null) {
            for (GlobalConfigBean.PositionGlobalConfig item : config.configs) {
                if (item != null && item.positionType == positionType) {
                    return item;
                }
            }
        }
        GlobalConfigBean.PositionGlobalConfig defaultConfig = new GlobalConfigBean.PositionGlobalConfig();
        defaultConfig.positionType = positionType;
        defaultConfig.cacheExpireTime = DEFAULT_CACHE_EXPIRE_MINUTES;
        return defaultConfig;
    }

    public boolean isCacheEnabled() {
        StrategyConfig config = strategyConfig;
        return config != null && config.cacheEnabled;
    }

    public boolean isPriorityCacheEnabled() {
        StrategyConfig config = strategyConfig;
        return config != null && config.priorityCacheEnabled;
    }

    public boolean isPriorityFilterEnabled() {
        StrategyConfig config = strategyConfig;
        return config != null && config.priorityFilterEnabled;
    }

    public BigDecimal getBiddingLossEcpmIncrease() {
        StrategyConfig config = strategyConfig;
        return config != null ? BigDecimal.valueOf(config.biddingLossEcpmIncrease) : BigDecimal.ZERO;
    }

    public BigDecimal getBiddingWinEcpmIncrease() {
        StrategyConfig config = strategyConfig;
        return config != null ? BigDecimal.valueOf(config.biddingWinEcpmIncrease) : BigDecimal.ZERO;
    }

    public boolean isSkipBiddingLossFailStat() {
        StrategyConfig config = strategyConfig;
        return config != null && config.skipBiddingLossFailStat;
    }

    public boolean isPriceReplaceDisabled() {
        StrategyConfig config = strategyConfig;
        return config != null && config.priceReplaceDisabled;
    }

    public int getBiddingMode() {
        StrategyConfig config = strategyConfig;
        return config != null ? config.biddingMode : 0;
    }

    public String getCurrentGroup() {
        StrategyConfig config = strategyConfig;
        return config != null ? config.currentGroup : null;
    }

    public static boolean isAdShareOpen() {
        StrategyConfig config = getInstance().strategyConfig;
        return config != null && config.adShareOpen;
    }

    public static boolean isSharePoolEnabled() {
        StrategyConfig config = getInstance().strategyConfig;
        return config != null && config.sharePoolEnabled;
    }

    public static Double getSharePoolEcpmThreshold() {
        StrategyConfig config = getInstance().strategyConfig;
        return config != null ? config.sharePoolEcpmThreshold : null;
    }

    public static boolean isAdCodeSharePoolEnabled() {
        StrategyConfig config = getInstance().strategyConfig;
        return config != null && config.adCodeSharePoolEnabled;
    }

    public static boolean isGroupEnabled() {
        StrategyConfig config = getInstance().strategyConfig;
        return config != null && config.groupEnabled;
    }

    public static Double getRealPlacementEcpm() {
        StrategyConfig config = getInstance().strategyConfig;
        return config != null ? config.realPlacementEcpm : null;
    }

    /**
     * 与 AdLoader 的缓存有效期默认值一致（分钟）
     */
    private static final int DEFAULT_CACHE_EXPIRE_MINUTES = 30;

    /**
     * 全局配置中的策略开关
     */
    @Keep
    public static class StrategyConfig implements Serializable {

        public boolean cacheEnabled;

        public boolean priorityCacheEnabled;

        public boolean priorityFilterEnabled;

        public double biddingLossEcpmIncrease;

        public double biddingWinEcpmIncrease;

        public boolean skipBiddingLossFailStat;

        public boolean priceReplaceDisabled;

        public int biddingMode;

        public String currentGroup;

        public boolean groupEnabled;

        public Double realPlacementEcpm;

        public boolean adShareOpen;

        public boolean sharePoolEnabled;

        public Double sharePoolEcpmThreshold;

        public boolean adCodeSharePoolEnabled;
    }
}
