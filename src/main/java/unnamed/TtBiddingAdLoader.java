/*
 * Toutiao (TTAdSdk) bidding loader that does not load or show ads itself. loadAd records a failure
 * and hands over to the next loader, and doShow does nothing. Its working part is getBiddingAdId,
 * which returns a bidding token for the slot built by buildAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 头条 Ad
 */
public class TtBiddingAdLoader extends BaseAdLoader {


    public TtBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String supplier) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, supplier);
    }

    @Override
    protected void doShow(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected void loadAd() {
        // Records the failure before calling loadNext, so the chain moves on from this source at
        // once.
        loadFailStat(StringDecoder.decrypt(""));
        loadNext();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected String getBiddingAdId() {
        // Asks the TTAdSdk ad manager for a fresh token on each call, built from the current slot.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }
}
