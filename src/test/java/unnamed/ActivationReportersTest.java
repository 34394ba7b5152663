package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.PlainAdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivationReportersTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /** A shown ad of the given position type and third-party eCPM. */
    private AdLoader shown(int positionType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPositionType(positionType);
        item.setAdId("shown");
        item.setThirdEcpm(ecpm);
        return new PlainAdLoader(application, item);
    }

    @Before
    public void setUp() {
        Utils.init(application);
        MMKV.initialize(application);
    }

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    // Event 7: only interstitial/full-screen positions (types 4 and 6) report their eCPM.
    @Test
    public void ecpmIsReportedForPositionTypesFourAndSixOnly() {
        List<String> sent = new ArrayList<>();
        EcpmReporter reporter = new EcpmReporter();
        reporter.loadAd(shown(6, 12.5), sent::add);
        reporter.loadAd(shown(2, 30.0), sent::add);
        assertEquals(1, sent.size());
        assertEquals("12.5", sent.get(0));
        assertEquals(7, reporter.getAdCount());
    }

    // Event 10030: launches are counted and kept while the user is in the first day after attribution.
    @Test
    public void launchesAreCountedOnTheFirstDayOnly() throws Exception {
        List<String> sent = new ArrayList<>();
        new LaunchCounter().setCallback(sent::add);
        new LaunchCounter().setCallback(sent::add);
        assertEquals(2, sent.size());
        assertEquals("2", sent.get(1));

        // The stand-in user service answers an attribution time of 0: long past the first day.
        TestServices.register(IUserService.class);
        new LaunchCounter().setCallback(sent::add);
        assertEquals(2, sent.size());
    }
}
