package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告点击，用于安装归因
 */
public class InstallClickEvent {

    public final StatisticsAdBean statisticsAdBean;
    private final long clickTime;

    private InstallClickEvent(StatisticsAdBean statisticsAdBean, long clickTime) {
        this.statisticsAdBean = statisticsAdBean;
        this.clickTime = clickTime;
    }

    public static InstallClickEvent create(StatisticsAdBean statisticsAdBean) {
        return new InstallClickEvent(statisticsAdBean, System.currentTimeMillis());
    }

    public String getPackageName() {
        return statisticsAdBean.getAdAppPackageName();
    }

    public long getClickTime() {
        return clickTime;
    }
}
