package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告曝光后从所在缓存池移除
 */
public interface CachePoolRemoveOperator {

    void remove(StatisticsAdBean bean, AdLoader loader);
}
