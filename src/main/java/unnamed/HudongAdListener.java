/*
 * Ad event listener whose load, click, close and failure callbacks change no state; the loaded
 * HudongAdData and the failure message are discarded.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;

import android.os.Build;

public class HudongAdListener implements AdEventListener {
    @Override
    public void onAdLoaded(HudongAdData adData) {
    }


    @Override
    public void onAdClick() {
        for (int i = 0;i < 10;i++) {}
    }

    @Override
    public void onClose() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFail(String msg) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
