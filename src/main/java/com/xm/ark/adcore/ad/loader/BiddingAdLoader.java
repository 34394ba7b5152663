/*
 * Abstract base for loaders that take part in ECPM price bidding. Subclasses supply loadAd and the
 * two report hooks, and startTimedLoad starts the timeout count before loading. The overridden
 * biddingECPMWin and biddingECPMLoss hooks first run the AdLoader versions. Then, only in bidding
 * mode, they set one of the load-mode flags 4 or 8, record the opposing loader, and compute an
 * integer price scaled by 100 for statistics reporting. onS2sPriceReceived stores a
 * server-to-server price with its token, cache key and tag, makes it the current ECPM, and
 * restarts the load timeout before signalling success.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Set on a loss to (loser ECPM + configured increase) × 100, truncated toward zero.
     */
    protected int ecpmPrice;
    /**
     * Integer scaled by 100 like ecpmPrice, clamped so it is never negative.
     */
    protected int winEcpmPrice;//竞价比价后胜出价格

    protected AdLoader biddingWinLoader;//ecpm 参与竞价 胜利的对象
    protected AdLoader biddingLossLoader;//参与竞价 失败的对象

    /**
     * The four s2s fields are written together only in onS2sPriceReceived and stay null until a
     * price arrives.
     */
    protected String s2sPriceToken;
    protected Double s2sPrice;
    protected String s2sSourceTag;
    protected String cacheKey;

    /**
     * @param adConfig            位置配置
     * @param adWorkerAdListener  广告回调
     * @param adWorkerParams      广告位请求参数
     */
    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adWorkerAdListener, AdWorkerParams adWorkerParams, String adSdkManagerAdLabel) {
        super(context, adSource, adConfig, adWorkerAdListener, adWorkerParams, adSdkManagerAdLabel);
    }

    /**
     * The count is started before loadAd so the timeout covers the whole request, including any
     * synchronous part of loadAd.
     */
    protected void startTimedLoad() {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        startCountTime();
        loadAd();
    }

    protected abstract void loadAd();

    /**
     * 比价失败，输
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);

        // Outside bidding mode only the AdLoader handling runs; no flags, price or reports are
        // touched.
        if (!isBiddingMode()) {
            return;
        }

        // Sets mode 8 and clears mode 4; the win path does the opposite, so the flags reflect
        // whichever settlement ran last.
        addLoadMode(8);
        removeLoadMode(4);

        biddingLossLoader = loser;//赋值

        //比较输的ecpm + 增加的ecpm
        double loserEcpm = biddingLossLoader.getEcpmByProperty();
        BigDecimal addEcpmRate = AdConfigManager.getInstance().getBiddingLossEcpmIncrease();

        // Example: loser ECPM 12.345 plus increase 0.5 gives 12.845, × 100 = 1284.5, and
        // RoundingMode.DOWN gives 1284.
        ecpmPrice = BigDecimal.valueOf(loserEcpm).add(addEcpmRate).multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.DOWN).intValue();

        StringDecoder.decode("");
        biddingLossLoader.getEcpmByProperty();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        onBiddingLossReport();

        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The load-failure statistic can be suppressed by configuration, but the loss result below
        // is reported either way.
        if (!AdConfigManager.getInstance().isSkipBiddingLossFailStat()) {
            loadFailStat(StringDecoder.decode(""));
        }

        AdStatisticsReporter.reportAdResult(mStatisticsAdBean, false, ecpmPrice);
    }

    /**
     * 比价成功，赢
     */
    @Override
    protected void biddingECPMWin(AdLoader winner) {
        super.biddingECPMWin(winner);
        if (!isBiddingMode()) {
            return;
        }

        addLoadMode(4);
        removeLoadMode(8);

        this.biddingWinLoader = winner;//赋值

        BigDecimal addEcpmRate = AdConfigManager.getInstance().getBiddingWinEcpmIncrease();
        // Math.random is in [0, 1), so this is an integer from 1 to 5, later used as 0.01 to 0.05
        // off the own ECPM.
        double randomCoefficient = Math.floor(Math.random() * 5 + 1);
        // Without a recorded winner, the loader's own ECPM is used as the winner price.
        double winnerPrice = this.biddingWinLoader != null ?
                this.biddingWinLoader.getEcpmByProperty() : this.getEcpmByProperty();
        // Example: own ECPM 10.00 with coefficient 3 gives 9.97; increase 0.2 plus winner 8.5
        // gives 8.7. The minimum is 8.7, × 100 = 870, and intValue truncates any fraction. Max
        // with 0 stops a negative result.
        winEcpmPrice = Math.max(0, BigDecimal.valueOf(
                Math.min(this.getEcpmByProperty() - randomCoefficient * 0.01, addEcpmRate.doubleValue() + winnerPrice
                ))
                .multiply(BigDecimal.valueOf(100)).intValue());

        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        onBiddingWinReport();
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdStatisticsReporter.reportAdResult(mStatisticsAdBean, true, winEcpmPrice);
    }

    protected abstract void onBiddingLossReport();

    protected abstract void onBiddingWinReport();

    /**
     * 获得s2s返回价格
     */
    protected void onS2sPriceReceived(String s2sPriceToken, Double s2sPrice, String cacheKey, String sourceTag) {

        this.s2sPriceToken = s2sPriceToken;
        this.s2sPrice = s2sPrice;
        this.cacheKey = cacheKey;
        this.s2sSourceTag = sourceTag;

        // The received price becomes this source's current ECPM, so later bidding compares against
        // it.
        setCurADSourceEcpmPrice(s2sPrice);

        // The load timeout is restarted because receiving the price counts as progress on the
        // request.
        resetLoadAdTimeOutHandler();

        // Uptime, not wall-clock time, so the statistic is unaffected by system clock changes.
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());

        String logInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                + positionId + StringDecoder.decode("") + s2sPrice;

        biddingS2SGetPriceSuccess();
    }

    /**
     * Every subclass reports server-to-server bidding unless it overrides this.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
