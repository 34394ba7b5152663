package unnamed;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;

/**
 * 各广告源 appId / appKey / appSecret 的远程配置，读取本地缓存的配置
 */
public class ConfigCenter {

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    private ConfigCenter() {
    }

    /**
     * @return 平台名（大写）到配置的映射
     */
    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return AdConfigCache.loadAdSourceIdConfigs();
    }
}
