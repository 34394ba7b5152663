package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BiddingAdLoaderTest {

    /** A server-side (S2S) bidding loader whose network calls do nothing; its loss notice carries the loss price. */
    private static final class BiddingAd extends BiddingAdLoader {
        BiddingAd(Application application, String adId) {
            super(application, AdSourceManager.initInstance(SceneAdParams.builder().build()).getSource(""),
                    item(adId), null, null, adId);
        }

        private static PositionConfigBean.PositionConfigItem item(String adId) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(adId);
            item.setProperty(PROPERTY_IS_BIDDING_MODE);
            return item;
        }

        @Override
        protected boolean isBiddingModeS2s() {
            return true;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected void onBiddingLossReport() {
        }

        @Override
        protected void onBiddingWinReport() {
        }

        @Override
        protected AdSourceType getAdSourceType() {
            return AdSourceType.FEED;
        }

        @Override
        protected void loadAfterInit() {
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    // the statistics reporter reads the SDK's module services
    @Before
    public void setUp() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        TestServices.register(IUserService.class);
    }

    @After
    public void tearDown() throws Exception {
        // back to no strategy, as before any configuration arrived
        ReflectionHelpers.setField(AdConfigManager.getInstance(), "strategyConfig", null);
        TestServices.clear();
    }

    private void configure(String strategy) throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Method onConfigResponse = AdConfigManager.class.getDeclaredMethod("onConfigResponse", JSONObject.class);
        onConfigResponse.setAccessible(true);
        onConfigResponse.invoke(AdConfigManager.getInstance(), new JSONObject(strategy));
    }

    // the loss price is the other bid's eCPM plus the configured increase, in cents
    @Test
    public void lossPriceKeepsTheCentsOfOtherBidPlusIncrease() throws Exception {
        configure("{\"biddingLossEcpmIncrease\":0.05,\"skipBiddingLossFailStat\":true}");
        Application application = RuntimeEnvironment.getApplication();
        Utils.init(application);
        BiddingAd loser = new BiddingAd(application, "loser");
        BiddingAd other = new BiddingAd(application, "other");
        other.setCurADSourceEcpmPrice(12.3);

        loser.biddingECPMLoss(other);

        assertEquals(1235, loser.ecpmPrice);
    }
}
