/*
 * Base loader for an SDK that supports server-to-server bidding. In bidding mode, loadAfterInit
 * gets a bid token from the SDK's load manager and sends it through BiddingNetController2. On a
 * usable bid it puts the price into the first bid's win notice URL, stores the rewritten response
 * as JSON in bidResponse and reports the price through onS2sPriceReceived, and buildScene later
 * attaches that JSON to the ad scene. Each bidding failure reaches onBidFail on the UI thread,
 * which tries the next source, records the failure and sends a loss report. Outside bidding mode
 * loadAd runs directly. Win and loss reports fill placeholders in URL templates and send GET
 * requests.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;

public abstract class KuaishouAdLoader extends BiddingAdLoader {

    /**
     * JSON form of the rewritten bid response; set only after a successful bid and attached by
     * buildScene when non-empty.
     */
    protected String bidResponse;

    public KuaishouAdLoader(Context application,
                            AdSource sdkSupplier,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener,
                            AdWorkerParams adWorkerParams,
                            String s2sSourceTag) {
        super(application, sdkSupplier, positionConfigItem, adListener, adWorkerParams, s2sSourceTag);
    }

    protected void runWhenSdkReady(Runnable runnable) {
        // A null load manager is taken to mean the SDK cannot load, so the loader moves to the
        // next source instead of running the task.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        runnable.run();
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // The token is requested with a scene built before any bid response exists, so
            // buildScene leaves the response off at this point.
            String bidToken = KsAdSDK.getLoadManager() == null ? null : KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
            // A missing token ends bidding with code 504, reported on the UI thread like the other
            // failures.
            if (TextUtils.isEmpty(bidToken)) {
                String errorCode = String.valueOf(504);
                String errorMsg = StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    onBidFail(errorCode, errorMsg);
                });
                return;
            }
            // The result arrives on the listener; both the failure and the success paths hand
            // failures to the UI thread through onBidFail.
            BiddingNetController2.getInstance().requestBidding(bidToken, positionId, new ICommonRequestListener() {
                @Override
                public void onFail(String errorMsg) {
                    String errorCode = String.valueOf(504);
                    ThreadUtils.runInUIThread(() -> {
                        onBidFail(errorCode, errorMsg);
                    });
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = ((KuaiShouS2SBiddingBean.Resp) o).getKsOriginResponse();
                    // An empty bid list ends bidding with code 504 and no price is reported.
                    if (ksOriginResponse.getAdBidsList().isEmpty() || TextUtils.isEmpty(String.valueOf(ksOriginResponse.getAdBidsList().get(0).getBidEcpm()))) {
                        String errorCode = String.valueOf(504);
                        String errorMsg = StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> {
                            onBidFail(errorCode, errorMsg);
                        });
                        for (int i = 0; i < 10; i++) {
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }

                    String mWinNoticeUrl;
                    KuaiShouS2SBiddingBean.AdBids bids = ksOriginResponse.getAdBidsList().get(0);
                    // The first bid's eCPM is the price used for the URL, the rewritten response
                    // and the reported price.
                    long priceCpm = bids.getEcpm();
                    mWinNoticeUrl = bids.getWinNoticeUrl();
                    if (!TextUtils.isEmpty(mWinNoticeUrl)) {
                        // Replaces a decoded placeholder in the win URL with the raw price. For
                        // example, an eCPM of 1234 inserts "1234".
                        mWinNoticeUrl = mWinNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(priceCpm));
                    }
                    try {
                        // Rebuilds the response so the first bid carries priceCpm as its bid price
                        // and the filled-in win URL; any other bids are copied unchanged.
                        KuaiShouS2SBiddingBean.KsOriginResponse response = ksOriginResponse.toBuilder()
                                .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(priceCpm).setWinNoticeUrl(mWinNoticeUrl).build())
                                .build();
                        // Protobuf JsonFormat prints the message as a JSON string, which
                        // buildScene later passes to the SDK.
                        bidResponse = JsonFormat.printToString(response);
                        // The reported price is the raw value divided by 100, so 1234 becomes
                        // 12.34.
                        Double dPrice = priceCpm / 100.0;
                        onS2sPriceReceived(bidResponse, dPrice, mWinNoticeUrl, bids.getLossNoticeUrl());
                    } catch (Exception e) {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        String errorCode = String.valueOf(504);
                        String errorMsg = StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> {
                            onBidFail(errorCode, errorMsg);
                        });
                        for (int i = 0; i < 10; i++) {
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                }
            });
        } else {
            loadAd();
        }
    }

    protected KsScene.Builder buildScene() {
        // positionId must parse as a long, or a NumberFormatException is thrown here.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        HashMap<String, String> hashMap = new HashMap<>();
        // Reward callback data is sent as two entries: the callback user id and the extra data.
        hashMap.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        hashMap.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(hashMap);
        // The bid response is attached only after a successful bid, which makes the SDK load
        // against that bid.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    protected void onBiddingLossReport() {
        // s2sSourceTag serves as the loss URL template; when it is null no loss report is sent.
        if (s2sSourceTag != null) {
            String s2sPriceTargetAdTypeName = biddingLossLoader.getSource().getSourceType();
            int loss_reason = 1;
            // The reason is 1 when the winning source type equals one decoded name and 2
            // otherwise. With reason 1, sr keeps its initial decoded value.
            if (!s2sPriceTargetAdTypeName.equals(StringDecoder.decode(""))) {
                loss_reason = 2;
            }
            String sr = StringDecoder.decode("");
            if (loss_reason == 2) {
                if (s2sPriceTargetAdTypeName.equals(StringDecoder.decode(""))) {
                    sr = StringDecoder.decode("");
                } else if (s2sPriceTargetAdTypeName.equals(StringDecoder.decode(""))) {
                    sr = StringDecoder.decode("");
                } else if (s2sPriceTargetAdTypeName.equals(StringDecoder.decode(""))) {
                    sr = StringDecoder.decode("");
                } else {
                    sr = StringDecoder.decode("");
                }
            }
            // Fills three placeholders: this loader's own ecpmPrice, the loss reason, and sr for
            // the winner's source type.
            String url = s2sSourceTag.replace(StringDecoder.decode(""), String.valueOf(ecpmPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(loss_reason))
                    .replace(StringDecoder.decode(""), sr);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The GET request is sent without waiting for a result; its success and error both go
            // to listeners built with this loader.
            GETNetRequest statisticsRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Success(new VolleyResponseListener(this))
                    .Fail(new VolleyErrorCallback(this))
                    .build();
            statisticsRequest.request();
        }
    }

    @Override
    protected void onBiddingWinReport() {
        // cacheKey serves as the win URL template here; when it is null no win report is sent.
        if (cacheKey != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            // Fills two placeholders: the price from getEcpmByProperty and the winning price
            // winEcpmPrice.
            String url = cacheKey.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(""), String.valueOf(winEcpmPrice));
            StringDecoder.decode("");
            StringDecoder.decode("");
            GETNetRequest statisticsRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Success(new VolleyResponseListener(this))
                    .Fail(new VolleyErrorCallback(this)).build();
            statisticsRequest.request();
        }
    }

    public void onBidFail(String errorCode, String errorMsg) {
        // Ignored once isTimeOut is set, so a late failure does not move the loader on or send a
        // loss report.
        if (!isTimeOut) {
            loadNext();
            loadFailStat(ErrorMessages.compose("", errorCode, errorMsg));
            onBiddingLossReport();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A wrong type or a reflection error lands in the catch block, and a null result also
            // returns early; either way the statistics bean is left untouched.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }

        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo != null) {
            // With an app name, the app name, developer and package are recorded; otherwise the
            // product name is used as the app name. The description is set in both cases.
            if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
