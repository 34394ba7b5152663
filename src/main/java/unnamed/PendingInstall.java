package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * 点击后等待安装的应用
 */
public class PendingInstall {

    private static final long EXPIRE_TIME = TimeUnit.DAYS.toMillis(1);

    private String packageName;
    private long clickTime;
    private String statisticsJson;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getStatisticsJson() {
        return statisticsJson;
    }

    public void setStatisticsJson(String statisticsJson) {
        this.statisticsJson = statisticsJson;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - clickTime > EXPIRE_TIME;
    }
}
