package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomUtils2;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigPrefs;
import unnamed.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RomPermissionFlowTest {
    private Application app;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        AppHolder.INSTANCE.init(app);
        // the remote config has said: not in review mode
        AdConfigPrefs.saveEnabledFlagOne(false);
    }

    @After
    public void tearDown() throws Exception {
        PermissionDevice.restore();
    }

    @Test
    public void huaweiOpensTheSystemSettingsFixAndReportsTheGrant() throws Exception {
        PermissionDevice.rom("HUAWEI", RomUtils2.emuiKey);
        PermissionDevice.runtimePermissionsGranted(app);
        PermissionDevice.writeSettings(app, false);
        FragmentActivity activity = request();

        Intent fix = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionListActivity.class.getName(), fix.getComponent().getClassName());
        assertTrue(results.isEmpty());

        PermissionDevice.writeSettings(app, true);
        shadowOf(activity).receiveResult(fix, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
    }

    @Test
    public void huaweiReportsTheGrantWhenTheFixPageIsClosedWithoutOk() throws Exception {
        PermissionDevice.rom("HUAWEI", RomUtils2.emuiKey);
        PermissionDevice.runtimePermissionsGranted(app);
        PermissionDevice.writeSettings(app, false);
        FragmentActivity activity = request();

        Intent fix = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the setting is switched on, then the list page is left through its close icon
        PermissionDevice.writeSettings(app, true);
        shadowOf(activity).receiveResult(fix, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
    }

    @Test
    public void oppoShowsTheSpecialPermissionDialogAndOpensTheFloatWindowFix() throws Exception {
        PermissionDevice.rom("OPPO", RomUtils2.colorOsKey);
        PermissionDevice.runtimePermissionsGranted(app);
        PermissionDevice.writeSettings(app, false);
        ShadowSettings.setCanDrawOverlays(false);
        FragmentActivity activity = request();

        OVSpecialPermissionDialog dialog = find(activity, OVSpecialPermissionDialog.class);
        View root = dialog.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_flow_window_not_granted).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_system_setting_not_granted).getVisibility());
        // neither is on: the float window fix opens by itself
        Intent fix = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionListActivity.class.getName(), fix.getComponent().getClassName());

        // closing the dialog: on OPPO the request-again dialog asks; giving up there reports the refusal
        root.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        find(activity, PermissionRequestAgainDialog.class).requireView().findViewById(R.id.giveup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);
    }

    @Test
    public void miuiAsksTheRuntimePermissionsWithItsTipsDialog() throws Exception {
        PermissionDevice.rom("Xiaomi", RomUtils2.miuiKey);
        FragmentActivity activity = request();

        PermissionTipsDialog tips = find(activity, PermissionTipsDialog.class);
        assertTrue(tips.isAdded());
        assertTrue(results.isEmpty());
    }

    private FragmentActivity request() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallshowPermissionManager.INSTANCE.checkAndRequestPermission(activity, "", granted -> {
            results.add(granted);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
