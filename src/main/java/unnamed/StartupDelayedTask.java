package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.rn.io.utils.AnalyticsUtils;

/**
 * 启动一段时间后上报停留时长
 */
final class StartupDelayedTask implements Runnable {

    static final StartupDelayedTask INSTANCE = new StartupDelayedTask();

    private StartupDelayedTask() {
    }

    @Override
    public void run() {
        AnalyticsUtils.reportStay(StringDecoder.decode(""), AdConfigPrefs.isStoredFlagOne());
    }
}
