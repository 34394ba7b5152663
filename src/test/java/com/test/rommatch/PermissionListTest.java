package com.test.rommatch;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomMatchHelper;
import com.test.rommatch.util.RomUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionListTest {

    @Test
    public void listShowsEachPermissionOfTheDeviceGrantedOrRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<PermissionListActivity> controller = openedList(app);

        RecyclerView list = controller.get().findViewById(R.id.permission_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            states.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_permission_status)).getText().toString());
        }
        // float window (granted), ringtone settings, then lock screen, background jump, auto start and
        // notification access, which the app has not been given
        assertEquals(6, PermissionHelper.getAllPermissions().size());
        assertEquals(6, states.size());
        assertEquals(app.getString(R.string.rommatch_status_granted), states.get(0));
        for (String state : states.subList(2, 6)) {
            assertEquals(app.getString(R.string.rommatch_status_refused), state);
        }
        // asked without the guide: the one-key fix has not run
        TextView summary = controller.get().findViewById(R.id.tv_permission_summary);
        assertEquals(app.getString(R.string.rommatch_granted_summary, 2, 6), summary.getText().toString());
    }

    @Test
    public void recreatedListKeepsOneOfEachPage() throws Exception {
        ActivityController<PermissionListActivity> controller = openedList(RuntimeEnvironment.getApplication());

        // a rotation: the system brings back the three pages itself
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
    }

    /** Opens the permission list as requestPermission asks for it, on the ROM the code knows. */
    private static ActivityController<PermissionListActivity> openedList(Application app) throws Exception {
        // the ROM keys are hidden strings: "" is the detected type of the ROM the code knows
        DeviceRom.detected(RomUtils2.miuiKey, "");
        RomMatchHelper.getInstance().init(app, new RomInfo.Builder().build());
        for (int i = 0; i < 250 && !PermissionHelper.isInitialized(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PermissionHelper.isInitialized());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RomMatchHelper.getInstance().requestPermission(host, 7, false);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<PermissionListActivity> controller =
                Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
