package com.quavafen.callmodule.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The liked-themes list: deleting an item unlikes its theme and takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineLikeAdapterTest {

    @Test
    public void deleteUnlikesTheTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.init(app);
        ThemeData liked = new ThemeData();
        liked.setId("liked once");
        liked.setLike(true);
        ThemeDao.INSTANCE.put(liked);

        MineLikeAdapter adapter = new MineLikeAdapter(app);
        adapter.setData(Collections.singletonList(liked));
        MineLikeAdapter.ThemeViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.getMIvDelete().performClick();
        for (int i = 0; i < 200 && adapter.getItemCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, adapter.getItemCount());
        assertFalse(ThemeDao.INSTANCE.getThemeDataBox().get(liked.getEntityId()).isLike());
    }
}
