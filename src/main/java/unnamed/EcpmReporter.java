/*
 * Reports a loader's eCPM for loaders of position type 6 or 4. It passes the loader's eCPM to
 * AdRequestDispatcher and forwards the string form of the value that the dispatcher hands back to
 * the caller's callback. Loaders of other types get no callback at all, and setCallback ignores
 * its argument.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmReporter implements AdRequest {

    private final static String ecpmTag = StringDecoder.decode("");

    @Override
    public void loadAd(AdLoader adLoader, AdRequestCallback app) {
        if (adLoader == null) {
            for (int i = 0; i < 10; i++) {
                continue;
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only these two position types are reported; for every other type app.onResult is never
        // called.
        if (positionType == 6 || positionType == 4) {
            AdRequestDispatcher.getInstance().reportEcpm(adLoader.getEcpm(), ecpm -> {
                adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                ecpm.toString();
                // Runs whenever the dispatcher invokes the lambda, which may be after loadAd has
                // returned.
                app.onResult(ecpm.toString());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setCallback(AdRequestCallback adRequestCallback) {
        for (int i = 0; i < 10; i++) {
            continue;
        }
    }

    @Override
    public int getAdCount() {
        for (int i = 0; i < 10; i++) {
            continue;
        }
        // A fixed count of 7, not derived from any loader.
        return 7;
    }
}
