package com.test.rommatch;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomMatchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PermissionItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionFixTest {

    @Test
    public void oneKeyFixRunsItsStepsInOrder() throws Exception {
        DeviceRom.detected(com.test.rommatch.util.RomUtils2.miuiKey, "");
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RomMatchHelper.getInstance().initialize(activity,
                new ArrayList<>(Arrays.asList(new AutoPermission(1), new AutoPermission(2))));
        List<String> steps = new ArrayList<>();
        PermissionFixHandler handler = new PermissionFixHandler() {
            public void onFixStarted(int type) { steps.add("start"); }
            public void onPermissionStarted(PermissionItem info) { steps.add("fix " + info.getType()); }
            public void onPermissionResult(PermissionItem info, boolean success, int retryCount) {
                steps.add(info.getType() + (success ? " granted" : " refused"));
            }
            public void onFixFinished(boolean success) { steps.add(success ? "all granted" : "not all granted"); }
            public void onFixCanceled(int type) { }
            public void onStopped() { }
            public void onContentView(View content) { }
            public void setStateListener(StateListener listener) { }
        };

        RomMatchHelper.getInstance().startPermissionFlow(activity, () -> handler, () -> steps.add("listener"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("start", "fix 1", "1 granted", "fix 2", "2 refused", "not all granted", "listener"),
                steps);
    }
}
