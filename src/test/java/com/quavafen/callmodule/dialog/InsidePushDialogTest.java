package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InsidePushDialogTest {

    // The push banner stays up against Back and goes away from its close button
    @Test
    public void backIsIgnoredAndCloseFinishesThePush() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        ActivityController<InsidePushDialog> controller = Robolectric.buildActivity(InsidePushDialog.class).setup();
        InsidePushDialog dialog = controller.get();
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.close_button).performClick();
        assertTrue(dialog.isFinishing());
    }
}
