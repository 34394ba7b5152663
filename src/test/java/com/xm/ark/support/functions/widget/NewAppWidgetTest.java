package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.R;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.TestServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void services() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
    }

    @After
    public void clearListener() throws Exception {
        NewAppWidget.setIWidgetUpdateListener(null);
        TestServices.clear();
    }

    @Test
    public void placedWidgetShowsTheDefaultLayout() {
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertNotNull(widgets.getViewFor(id));
    }

    @Test
    public void updateListenerGivesTheViewsAndHearsTheUpdate() {
        List<String> heard = new ArrayList<>();
        NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
            @Override
            public RemoteViews onWidgetUpdate(Context context) {
                heard.add("views");
                return new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager manager, int[] ids, int widgetType) {
                heard.add("update " + widgetType + " " + ids.length);
            }

            @Override
            public void onEnable(Context context, int widgetType) {
            }

            @Override
            public void onDisable(Context context, int widgetType) {
            }

            @Override
            public void onReceive(Context context, Intent intent, int widgetType) {
            }
        });
        widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertEquals(List.of("views", "update 1 1"), heard);
    }

    @Test
    public void guideDialogRecreatedWithoutItsContentClosesItself() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(page.get().getSupportFragmentManager(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag(WidgetGuideDialog.class.getSimpleName()));
    }
}
