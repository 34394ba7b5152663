package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通横幅广告
 */
public class GdtTypeTenLoader extends BiddingAdLoader2 {

    private UnifiedBannerView bannerView;

    public GdtTypeTenLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (bannerView == null || container == null) {
            return;
        }
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        container.removeAllViews();
        container.addView(bannerView);
    }

    @Override
    protected void onBiddingWin() {
        if (bannerView != null) {
            bannerView.sendWinNotification(winEcpmPrice);
        }
    }

    @Override
    protected void onBiddingLoss(String winner, int price) {
        if (bannerView != null) {
            bannerView.sendLossNotification(price, 1, winner);
        }
    }

    @Override
    protected void loadAd() {
        if (activity == null) {
            loadNext();
            loadFailStat("");
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                loadNext();
                loadFailStat(ErrorMessages.format("", ErrorMessages.codeToString(adError.getErrorCode()), adError.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                applyEcpmPrice(bannerView.getECPM(), "");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        };
        if (isBiddingModeS2s() && s2sPriceToken != null) {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, s2sPriceToken);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        }
        bannerView.loadAD();
    }
}
