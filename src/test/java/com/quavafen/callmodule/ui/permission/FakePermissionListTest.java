package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FakePermissionListTest {

    @After
    public void tearDown() throws Exception {
        PermissionDevice.restore();
    }

    @Test
    public void listShowsTheGrantedAndTheRefusedPermissionAndFixesTheRefusedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        PermissionDevice.rom("HUAWEI", RomUtils2.emuiKey);
        PermissionDevice.writeSettings(app, true);
        ShadowSettings.setCanDrawOverlays(false);

        // started for a result from the permission flow's fragment, as HuaweiPermissionImpl does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpecialPermissionFragment fragment = new SpecialPermissionFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "").commitNow();
        AiXiuPermissionListActivity.Companion.newInstance(fragment, 100);
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        AiXiuPermissionListActivity list =
                Robolectric.buildActivity(AiXiuPermissionListActivity.class, start).setup().get();

        // system settings granted: its check shows; float window refused: its button shows
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_system_setting).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_system_setting).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_float_window).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.iv_float_window).getVisibility());

        list.findViewById(R.id.tv_float_window).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent fix = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PermissionListActivity.class.getName(), fix.getComponent().getClassName());
    }
}
