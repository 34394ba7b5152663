package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.media.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The preview shown after a theme is set: it plays the set theme, ignores back and closes with OK from its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingSuccessPreviewActivityTest {

    @Test
    public void previewsTheSetThemeAndClosesWithOk() {
        TestRoutes.init(RuntimeEnvironment.getApplication());
        ThemeData theme = new ThemeData();
        theme.setId("set");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSuccessPreviewActivity.class)
                .putExtra(SettingSuccessPreviewActivity.PARAMS_CURRENT_THEME_DATA, theme);
        SettingSuccessPreviewActivity activity = Robolectric.buildActivity(SettingSuccessPreviewActivity.class, intent).setup().get();

        FrameLayout player = activity.findViewById(R.id.player_container);
        assertTrue(player.getChildAt(0) instanceof VideoPlayerView);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.primary_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
