/*
 * Base loader for bidding ad sources that switches between client-side and server-to-server
 * bidding and reports the outcomes. The bidding mode is read from the config manager when the
 * loader is built; mode 1 together with property 5 makes loadAfterInit request a bid first and
 * hand the first bid's price to onS2sPriceReceived, or else post a failure task to the UI thread.
 * In that same mode, win and loss reports fill placeholders in stored URL templates and send GET
 * requests. With bidding on but not server-to-server, subclasses get outcomes through onBiddingWin
 * and onBiddingLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader2 extends BiddingAdLoader {
    /**
     * Set once per instance when it is built; 1 selects server-to-server bidding, and any other
     * value means client-side handling.
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBiddingMode();

    /**
     * Null when neither the given context nor the top activity gives one; isSupportCache then
     * returns false.
     */
    protected Activity activity;

    public BiddingAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The subclass hears of a loss only when bidding is on and not server-to-server; the first
        // argument is picked by checking the given loader's source type against a fixed value.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingLoss(adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), ecpmPrice);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // Subclass win hook, guarded by the same condition as the loss hook.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveAdSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return this.biddingMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        return this.activity != null;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 with biddingMode 1 takes the server bid path; every other combination
        // clears any token and price left from an earlier load and loads at once.
        if (this.property != 5) {
            this.s2sPriceToken = null;
            this.s2sPrice = null;
            loadAd();
        } else if (this.biddingMode != 1) {
            this.s2sPriceToken = null;
            this.s2sPrice = null;
            loadAd();
        } else {
            // The bid request carries the source's app id, this position id and the buyer id from
            // the GDT SDK; the source must be a GDTSource or the cast throws.
            BiddingRequestManager.getInstance().requestBidding(((GDTSource) getSource()).getAppId(), this.positionId, GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap()), new ICommonRequestListener() {
                private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                    // A response that arrives after the load timed out is dropped.
                    if (isTimeOut) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                            return;
                        }
                        return;
                    }
                    String token = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                    // Only the first bid of the first seat is used; an empty seat or bid list
                    // falls through to reportFailure with the response's no-bid reason.
                    if (!seatbidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                            if (String.valueOf(bid.getPrice()) != null) {
                                try {
                                    // The bid price is divided by 100, so a price of 1250 becomes
                                    // 12.5; an exception here falls through to the failure path.
                                    onS2sPriceReceived(token, Double.valueOf(bid.getPrice() / 100.0d), bid.getNurl(), bid.getLurl());
                                    for (int i = 0; i < 10; i++) {}
                                    return;
                                } catch (Exception e) {
                                    // a failed price hand-off is reported as a failure below
                                }
                            }
                        }
                    }
                    reportFailure(resp.getNbr(), StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                private void reportFailure(String str, String str2) {
                    // Failure handling is posted to the UI thread, the same thread handleResponse
                    // runs on.
                    ThreadUtils.runInUIThread(new RetryTimeoutTask(BiddingAdLoader2.this, str, str2));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void onResponse(GDTS2SBiddingBean.Resp resp) {
                    // Response parsing is moved onto the UI thread before it reads loader state.
                    ThreadUtils.runInUIThread(() -> handleResponse(resp));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onFail(String str) {
                    // Network failures are reported with code 504 and the request's message.
                    reportFailure(String.valueOf(504), str);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    // The cast expects a GDTS2SBiddingBean.Resp; any other type throws
                    // ClassCastException.
                    onResponse((GDTS2SBiddingBean.Resp) o);
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
    }

    protected abstract void onBiddingLoss(String str, int i);

    protected abstract void onBiddingWin();

    protected void applyPlacementRequestId(Map<String, Object> map) {
        Object obj;
        // A null map, a missing key or a non-string value leaves the statistics bean unchanged.
        if (map == null || (obj = map.get(StringDecoder.decode(""))) == null || !(obj instanceof String)) {
            return;
        }
        mStatisticsAdBean.setPlacementRequestId((String) obj);
    }

        @Override
    protected void onBiddingLossReport() {
            // The source type of biddingLossLoader is MD5-hashed before it goes into the report
            // URL; ecpmPrice fills the index placeholder and the constant 1 fills the last
            // placeholder.
            reportStatistics(Md5Utils.MD5Encode(biddingLossLoader.getSource().getSourceType()),
                    ecpmPrice, 1);
    }

    @Override
    protected void onBiddingWinReport() {
        // Server-to-server only: the win price fills the index placeholder in the cacheKey
        // template, with 0 giving an empty segment, and the filled URL replaces the field before
        // being requested by GET.
        if (this.cacheKey != null && this.property == 5 && this.biddingMode == 1) {
            this.cacheKey = this.cacheKey.replace(indexPlaceholder, this.winEcpmPrice == 0 ? "" : String.valueOf(this.winEcpmPrice));
            ((GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication()).Url(this.cacheKey).Success(new StringResponseListener2(this)).Fail(new ErrorListenerAdapter(this)).build()).request();
        }
    }

    protected void notifyAdShowFailed(int i, String str) {
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            // Listeners that implement IAdListener2 receive the code and message; plain listeners
            // get only the no-argument callback.
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(i, str));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
    }

    protected void reportStatistics(String str, int i, int i2) {
        if (this.s2sSourceTag != null && this.property == 5 && this.biddingMode == 1) {
            // For example, i of 1500 puts "1500" at the index placeholder, str at the source-type
            // placeholder and i2 at the last one; the filled URL overwrites s2sSourceTag before
            // the GET request.
            this.s2sSourceTag = this.s2sSourceTag.replace(indexPlaceholder, i == 0 ? "" : String.valueOf(i)).replace(sourceTypePlaceholder, str).replace(ecpmPlaceholder, String.valueOf(i2));
            StringDecoder.decode("");
            StringDecoder.decode("");
            ((GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication()).Url(this.s2sSourceTag).Success(new ConfigResponseListener(this)).Fail(new ErrorListenerAdapter(this)).build()).request();
        }
    }

    /**
     * Properties other than 5 parse str as a double and ignore unparseable text; client-side
     * bidding divides i by 100 (350 gives 3.5) unless i is -1; server-to-server uses the stored
     * s2sPrice when it is set.
     */
    protected void applyEcpmPrice(int i, String str) {
        if (this.property != 5) {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(str));
            } catch (Exception e) {
            }
        } else if (this.biddingMode != 1) {
            if (i != -1) {
                setCurADSourceEcpmPrice(i / 100.0d);
            }
        } else {
            Double d = this.s2sPrice;
            if (d != null) {
                setCurADSourceEcpmPrice(d);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject jsonObject = null;
        try {
            // A result that is not a JSONObject throws ClassCastException, which is caught below;
            // jsonObject stays null, so no bean field is set.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // The nested object is parsed from a string field, with a default when that field
                // is absent; a parse error skips the last two puts.
                JSONObject extraInformation = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), extraInformation.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), extraInformation.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // whatever was collected before a failure is still reported
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * Placeholder tokens that reportStatistics and onBiddingWinReport replace in their URL
     * templates.
     */
    private static final String indexPlaceholder = StringDecoder.decode("");
    private static final String sourceTypePlaceholder = StringDecoder.decode("");
    private static final String ecpmPlaceholder = StringDecoder.decode("");

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Native and interaction renders are both returned inside wrapper types.
        return new NativeRenderWrapper(iNativeAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender iInteractionAdRender) {
        return new InteractionRenderWrapper(iInteractionAdRender);
    }
}
