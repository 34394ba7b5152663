package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.statistics.EventReporter;

/**
 * UROI 广告行为事件的上报
 */
public class UroiReporter {

    public static synchronized void report(UROILevel2 level) {
        EventReporter.getInstance(AdSdkManager.getApplication()).sendEvent(StringDecoder.decode(""), level.toJson());
    }
}
