package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 广告全局配置更新事件
 */
public class GlobalConfigHolder {

    private final GlobalConfigBean globalConfig;

    public GlobalConfigHolder(GlobalConfigBean globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }
}
