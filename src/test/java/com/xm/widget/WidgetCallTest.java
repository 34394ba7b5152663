package com.xm.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import callshow.common.function.shortcut.ShortcutParcel;
import callshow.common.function.shortcut.ShortcutType;

import com.airbnb.lottie.LottieCompositionFactory;
import com.augusandroid.server.ctscite.R;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * A click on the call widget opens the launch page with the widget's entry; the main page the launch page then opens
 * with that entry (its route extra) takes it to choose its first tab. The launch page's own start stops before it
 * navigates (README: the SDK start under empty preference keys).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetCallTest {

    @Test
    public void clickOpensTheAppWithTheWidgetEntry() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetCall.class, R.layout.layout_xm_widget);
        widgets.getViewFor(id).performClick();

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("WIDGET_CALL", launch.getStringExtra("shortcut_type"));
        String name = launch.getStringExtra("shortcut_name");
        assertEquals(app.getString(R.string.widget_call_name), name);

        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        // the load-failed view's animation asset name is hidden: Lottie finds it in its own cache instead
        LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
        Intent main = new Intent(app, MainActivity.class)
                .putExtra("shortcut_parcel", new ShortcutParcel(ShortcutType.WIDGET_CALL, name, "", "", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(ShortcutType.WIDGET_CALL, activity.shortcutParcel.getType());
    }
}
