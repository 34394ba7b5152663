package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.rn.io.utils.AnalyticsUtils;

/**
 * 没拿到预判渠道时，延迟上报当前的开关状态
 */
final class FlagReportTask implements Runnable {

    static final FlagReportTask INSTANCE = new FlagReportTask();

    private FlagReportTask() {
    }

    @Override
    public void run() {
        AnalyticsUtils.reportEvent(StringDecoder.decode(""), AdConfigPrefs.isStoredFlagOne() + "," + AdConfigPrefs.isStoredFlagTwo());
    }
}
