package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.test.rommatch.DeviceRom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxShowProviderTest {

    @Test
    public void missingPermissionOpensTheFixToolByItsRoute() throws Exception {
        DeviceRom.detected("", "");
        TestRoutes.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(new WxShowProvider().requestWxShowPermission(activity, 7, "call"));
        assertEquals(FixToolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
