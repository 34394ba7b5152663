package com.quavafen.callmodule.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.Banner;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A banner shows its badge and navigates on click; the target route is a hidden string ("" at run time),
 * which ARouter refuses, so the click ends in ARouter's invalid-path error.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBannerAdapterTest {

    @Test
    public void clickNavigatesToTheHiddenRoute() {
        TestRoutes.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner();
        banner.setBadge(false);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MainBannerAdapter(Collections.singletonList(banner)));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.item_iv_badge).getVisibility());
        assertThrows(HandlerException.class, () -> list.findViewById(R.id.root_container).performClick());
    }
}
