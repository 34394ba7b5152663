package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import callshow.common.function.shortcut.ShortcutParcel;
import callshow.common.function.shortcut.ShortcutType;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdConfigPrefs;

/**
 * After a call ends the after-call card opens over the screen (online, on an activation channel outside 1..100);
 * its action opens the launch page with the call-card entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallDialogTest {

    @Test
    public void endedCallOpensTheCardWhoseActionOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        AdConfigPrefs.saveCachedValue("1000");
        try {
            AfterCallDialog.newInstance(app, "5551", false, System.currentTimeMillis());
        } finally {
            AdConfigPrefs.saveCachedValue("");
        }
        Intent card = shadowOf(app).getNextStartedActivity();
        AfterCallDialog dialog = Robolectric.buildActivity(AfterCallDialog.class, card).setup().get();
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.tv_action).performClick();
        Intent launch = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        ShortcutParcel entry = launch.getParcelableExtra("shortcut_parcel");
        assertEquals(ShortcutType.DIALOG_CALL, entry.getType());
        assertTrue(dialog.isFinishing());
    }
}
