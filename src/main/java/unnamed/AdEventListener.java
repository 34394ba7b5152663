package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;

/**
 * 互动广告的回调
 */
public interface AdEventListener {

    void onAdLoaded(HudongAdData adData);

    void onAdClick();

    void onClose();

    void onFail(String msg);
}
