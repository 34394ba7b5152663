package com.quavafen.callmodule.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl;
import com.quavafen.callmodule.ui.permission.PermissionDevice;
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog;
import com.test.rommatch.util.RomUtils2;
import com.test.rommatch.activity.PermissionListActivity;

import org.junit.After;
import org.junit.Test;
import unnamed.AdConfigPrefs;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingtonePermissionTest {

    @After
    public void tearDown() throws Exception {
        PermissionDevice.restore();
    }

    @Test
    public void settingsFixReportsRefusalThenGrantToTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the runtime permissions' names are hidden strings: "" stands for all of them
        PermissionDevice.rom("vivo", RomUtils2.funtouchKey);
        PermissionDevice.runtimePermissionsGranted(app);
        // the remote config has said: not in review mode
        AdConfigPrefs.saveEnabledFlagOne(false);
        PermissionDevice.writeSettings(app, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        new RingtonePermissionImpl().checkAndRequestPermission(activity, granted -> {
            results.add(granted);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        // write settings is missing: its fix page opens
        Intent fix = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionListActivity.class.getName(), fix.getComponent().getClassName());

        // back without the permission: the "request again" dialog asks once
        shadowOf(activity).receiveResult(fix, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        PermissionRequestAgainDialog again = findAgainDialog(activity);
        again.requireView().findViewById(R.id.open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        // agreed: the fix page opens again, and this time the user turns the permission on
        fix = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(fix);
        PermissionDevice.writeSettings(app, true);
        shadowOf(activity).receiveResult(fix, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
    }

    @Test
    public void givingUpInTheRequestAgainDialogReportsRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PermissionDevice.rom("vivo", RomUtils2.funtouchKey);
        PermissionDevice.runtimePermissionsGranted(app);
        // the remote config has said: not in review mode
        AdConfigPrefs.saveEnabledFlagOne(false);
        PermissionDevice.writeSettings(app, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        new RingtonePermissionImpl().checkAndRequestPermission(activity, granted -> {
            results.add(granted);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent fix = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(fix, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        PermissionRequestAgainDialog again = findAgainDialog(activity);
        again.requireView().findViewById(R.id.giveup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);
        assertTrue(again.isRemoving() || !again.isAdded());
    }

    private static PermissionRequestAgainDialog findAgainDialog(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionRequestAgainDialog) {
                return (PermissionRequestAgainDialog) f;
            }
        }
        throw new AssertionError("no request-again dialog shown");
    }
}
