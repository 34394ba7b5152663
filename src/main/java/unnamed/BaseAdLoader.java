/*
 * Adds a server-to-server bidding flow to the bidding ad loader. loadAfterInit either loads
 * directly or asks BiddingNetController for a bid. A successful response stores the ad markup in
 * bidAdm and passes the price and the win and loss notice URL lists to onS2sPriceReceived.
 * startTimedLoad writes the winning price into bidAdm before the parent starts loading, and
 * buildAdSlot passes a non-empty bidAdm to the AdSlot through withBid. Failures go through
 * handleLoadFailure. No-fill, loss and win reporting each parse a JSON array of URLs from an
 * inherited field and send one GET request per URL.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * AD 基类
 */
public abstract class BaseAdLoader extends BiddingAdLoader {

    /**
     * Ad markup from the last bid response. handleBiddingResp sets it, startTimedLoad may replace
     * a placeholder in it with the price, and buildAdSlot attaches it when it is not empty.
     */
    protected String bidAdm;
    /**
     * When true, buildAdSlot calls supportRenderControl on the builder. Nothing in this class sets
     * it.
     */
    protected boolean renderControlEnabled;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void startTimedLoad() {
        // Turns the inherited winEcpmPrice into the value written into bidAdm by dividing by 1000
        // and then by 100, so 150000 becomes 1.5.
        double winEcpm = winEcpmPrice / 1000d / 100;
        // The price is substituted only when the config manager does not disable it. bidAdm must
        // be non-null on this path, because replace is called on it.
        if (!AdConfigManager.getInstance().isPriceReplaceDisabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(winEcpm));
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
        }
        // The parent's timed load starts only after bidAdm holds the price, so any ad slot built
        // afterwards carries the substituted markup.
        super.startTimedLoad();
    }


    /**
     * 发送s2s广告填充类上报
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        // The parent handling runs first. Then each URL in the JSON array held in s2sSourceTag
        // gets a placeholder replaced and one GET request.
        super.biddingS2sHadLoadGetNoAD();

        List<String> s2sSourceNoAdUrls = JSON.parseArray(s2sSourceTag, String.class);
        // A null parse result means there is no URL list, so nothing is sent.
        if (s2sSourceNoAdUrls == null) {
            return;
        }
        for (String url : s2sSourceNoAdUrls) {
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            StringDecoder.decode("");
            StringDecoder.decode("");
            // One request is built per URL. Success responses go to StringResponseListener and
            // failures go to SilentErrorListener, both bound to this loader.
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Success(new StringResponseListener(this))
                    .Fail(new SilentErrorListener(this)).build();
            request.request();
        }
    }

    @Override
    protected void loadAfterInit() {
        // Bidding mode needs a bid ad ID from the subclass. Without one, the load fails at once
        // with code 504. With one, the ID, sceneAdId and positionId are sent to
        // BiddingNetController.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingAdId())) {
                String finalFailMsg = String.valueOf(504);
                String s = StringDecoder.decode("");

                // Failure handling is posted to the UI thread, the same as in the network
                // callbacks below.
                ThreadUtils.runInUIThread(() -> handleLoadFailure(finalFailMsg, s));
            } else {
                //有广告ID，才请求竞价
                BiddingNetController.getInstance().requestBidding(getBiddingAdId(), sceneAdId, positionId, new ICommonRequestListener() {
                    @Override
                    public void onFail(final String errorInfo) {
                        // A network failure is reported with the same 504 code as a missing ad ID,
                        // and the error text becomes the description.
                        String s = String.valueOf(504);
                        ThreadUtils.runInUIThread(() -> handleLoadFailure(s, errorInfo));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // This cast assumes the controller delivers a CSJS2SBiddingBean.Resp on
                        // success.
                        final CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) result;
                        ThreadUtils.runInUIThread(() -> handleBiddingResp(resp));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    private void handleBiddingResp(CSJS2SBiddingBean.Resp resp) {
                        // A response that arrives after the load timed out is dropped, so a late
                        // bid neither sets bidAdm nor reports a failure.
                        if (isTimeOut) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        } else {
                            // bidAdm is overwritten before the emptiness check, so an empty
                            // response also clears the markup from any earlier bid.
                            bidAdm = resp.getAdm();
                            if (!TextUtils.isEmpty(bidAdm)) {
                                try {
                                    // The price is converted to a Double through its string form.
                                    // Any exception here or in onS2sPriceReceived is caught and
                                    // reported as a load failure with the response status code.
                                    Double ecpmDoublePrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                                    final ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList();
                                    final ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                                    onS2sPriceReceived(bidAdm, ecpmDoublePrice, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                } catch (Exception e) {
                                    String s = String.valueOf(resp.getStatusCode());
                                    String desc = resp.getDesc();
                                    // An empty description is replaced with a fixed fallback text,
                                    // so the failure stat still carries a message.
                                    if (TextUtils.isEmpty(desc)) {
                                        desc = StringDecoder.decode("");
                                    }
                                    String finalDesc = desc;
                                    ThreadUtils.runInUIThread(() -> handleLoadFailure(s, finalDesc));
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }
                            } else {
                                // A response with no markup counts as no fill. Its status code and
                                // description are reported the same way as a price failure.
                                String s = String.valueOf(resp.getStatusCode());
                                String desc = resp.getDesc();
                                if (TextUtils.isEmpty(desc)) {
                                    desc = StringDecoder.decode("");
                                }
                                String finalDesc = desc;
                                ThreadUtils.runInUIThread(() -> handleLoadFailure(s, finalDesc));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        }
                    }
                });
            }
        } else {
            //非竞价流程
            loadAd();
        }


    }

    /**
     * Creates a native ad loader for this context from the TTAdSdk ad manager.
     */
    protected TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }


    /**
     * Does nothing after a timeout. Otherwise it advances to the next loader, records a fail stat
     * formatted from code s and the description, and triggers loss reporting.
     */
    public void handleLoadFailure(String s, String finalDesc) {
        if (!isTimeOut) {
            loadNext();
            loadFailStat(ErrorMessages.format("", s, finalDesc));
            // onBiddingLossReport returns early unless the loader is in bidding mode with
            // s2sSourceTag set, so a plain load fails without sending loss requests.
            onBiddingLossReport();
        }
    }

    protected void applyPrimeRit(AdSlot.Builder builder) {
        AdConfigManager.getInstance();
        // 按全局配置决定是否设置 primeRit 与 adloadSeq
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        boolean adFrequencyConfig =
                globalConfigBean != null
                        && globalConfigBean.adFrequencyConfig != null
                        && globalConfigBean.adFrequencyConfig.primeRitEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (adFrequencyConfig) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // When enabled, the parent's target prime id and random sequence id are attached to
            // the slot.
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    @Override
    protected void onBiddingLossReport() {
        if (s2sSourceTag == null || !isBiddingMode()) {
            //无需上报
            return;
        }

        // winSource stays empty when biddingLossLoader is null or its source type matches none of
        // the listed types. Otherwise it becomes the label mapped from that type.
        String winSource = "";
        if (biddingLossLoader != null) {
            String sourceType = biddingLossLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                winSource = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winSource = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winSource = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winSource = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winSource = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winSource = StringDecoder.decode("");
            } else {
                winSource = "";
            }
        }
        // The loss report sends the inherited ecpmPrice in its default string form.
        String ecpm = String.valueOf(ecpmPrice);


        List<String> s2sSourceNoAdUrls = JSON.parseArray(s2sSourceTag, String.class);
        if (s2sSourceNoAdUrls == null) {
            return;
        }
        for (String url : s2sSourceNoAdUrls) {
            // Three placeholders are filled in order: a fixed replacement first, then the ecpm,
            // then the winning source label.
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            url = url.replace(StringDecoder.decode(""), ecpm);
            url = url.replace(StringDecoder.decode(""), winSource);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Success(new ResponseHandler(this))
                    .Fail(new SilentErrorListener(this))
                    .build();
            request.request();
        }


    }

    @Override
    protected void onBiddingWinReport() {
        // Win reporting reads cacheKey as a JSON array of URLs and hits each one once with a GET
        // request, with no placeholder substitution.
        if (cacheKey == null || !isBiddingMode()) {
            //无需上报
            return;
        }

        List<String> adWinCachingUrl = JSON.parseArray(cacheKey, String.class);
        if (adWinCachingUrl == null) {
            return;
        }
        for (String url : adWinCachingUrl) {
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Success(new ResponseHandler(this))
                    .Fail(new SilentErrorListener(this))
                    .build();
            request.request();
        }
    }

    protected AdSlot buildAdSlot() {
        // The screen size in pixels is the default accepted size. Images use pixels, and express
        // views use dp through px2dp.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Prime rit, render control and bid markup are applied after the base settings. withBid is
        // added only for a non-empty bidAdm, so a non-bidding load requests by code id alone.
        applyPrimeRit(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // 开屏广告优先按容器尺寸请求
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                } else {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                }
            }
        }
        return builder.build();
    }

    /**
     * Copies two request IDs from the request info map into the statistics bean, each only when
     * its value is a String. A null map or an absent key leaves the bean unchanged.
     */
    protected void setRequestIds(Map<String, Object> requestInfo) {
        if (requestInfo != null) {
            Object placementRequestId = requestInfo.get(StringDecoder.decode(""));
            Object csjId = requestInfo.get(StringDecoder.decode(""));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjId);
            }
        }
    }


    @Override
    protected void setAdvertisersEvent() {
        // appInfo is parsed from a string field of the advertiser info, then two more fields are
        // copied into it from the outer object. The finally block fills five stats fields whenever
        // appInfo was created, even if a later put threw.
        JSONObject appInfo = null;
        try {
            // A result that is not a JSONObject throws ClassCastException here. The catch then
            // records the class name of the ad object.
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null && jsonObject.has(StringDecoder.decode(""))) {
                appInfo = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                appInfo.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                appInfo.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
            }


        } catch (Throwable e) {
            //获取广告信息异常时，上报广告对象类名用来监测异常
            StringDecoder.decode("");
            if (getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            if (appInfo != null) {
                mStatisticsAdBean.setAdAppName(appInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(appInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(appInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(appInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(appInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * The default returns null, so the catch in setAdvertisersEvent records nothing unless a
     * subclass overrides this.
     */
    protected Object getAdObject() {
        return null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Subclasses supply the ad ID for the bid request. An empty value fails the load in
     * loadAfterInit.
     */
    protected abstract String getBiddingAdId();
}
