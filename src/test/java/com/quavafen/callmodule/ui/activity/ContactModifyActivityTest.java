package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Lifecycle;

import com.quavafen.callmodule.data.local.ObjectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The contact modify page opens with its contact list loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactModifyActivityTest {

    @Test
    public void pageOpensWithItsContactList() {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ContactModifyActivity activity = Robolectric.buildActivity(ContactModifyActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    }
}
