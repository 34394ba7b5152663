/*
 * Contract for loading ads through an AdLoader, delivering a string result to a callback, and
 * reporting an ad count.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdRequest {
    void setCallback(AdRequestCallback callback);

    void loadAd(AdLoader adLoader, AdRequestCallback callback);

    int getAdCount();

    interface AdRequestCallback {
        void onResult(String result);
    }
}
