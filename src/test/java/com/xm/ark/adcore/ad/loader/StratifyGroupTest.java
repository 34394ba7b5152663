package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StratifyGroupTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final List<ErrorInfo> showFailures = new ArrayList<>();

    // the statistics reporter reads the SDK's module services
    @Before
    public void setUp() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        TestServices.register(IUserService.class);
    }

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    private AdLoader plain(String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        return new PlainAdLoader(application, item);
    }

    private StratifyShowGroup group() {
        Utils.init(application);
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                showFailures.add(errorInfo);
            }
        };
        AdLoadConfig config = new AdLoadConfig();
        config.setWorker(new AdWorker(application, new SceneAdRequest("chain"), null, listener));
        config.setContext(application);
        config.setListener(listener);
        config.setAdId("chain");
        config.setTag("chain");
        return new StratifyShowGroup(config);
    }

    @Test
    public void chainLinkingBackToItsFirstLoaderIsCut() {
        StratifyShowGroup group = group();
        AdLoader first = plain("first");
        AdLoader last = plain("last");
        group.appendLoader(first);
        group.appendLoader(last);
        last.setNextLoader(first);
        first.markParentHasProcess();
        last.markParentHasProcess();

        assertTrue(group.checkNoCycle());
        assertNull(last.getNextLoader());
        assertEquals(2, group.getLoaderCount());
    }

    // the shown cached winner also heads the candidate list, and no other cache is there: the show fails
    @Test
    public void shownCachedWinnerHeadingCandidatesEndsInShowFailure() {
        StratifyShowGroup group = group();
        AdLoader winner = plain("winner");
        winner.loadSucceed = true;
        winner.setHighEcpmPoolCache();
        ReflectionHelpers.setField(winner, "hasTransferShow", true);
        group.appendLoader(winner);
        group.loaderList.add(winner);
        group.cacheHit = true;

        group.show(Robolectric.buildActivity(Activity.class).setup().get(), 0);

        assertEquals(1, showFailures.size());
    }
}
