package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The likes page: the themes the user liked, and only those.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineLikeActivityTest {

    @Test
    public void listsTheLikedThemes() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeData liked = new ThemeData();
        liked.setTitle("liked");
        liked.setLike(true);
        ThemeDao.INSTANCE.put(liked);
        ThemeData other = new ThemeData();
        other.setTitle("other");
        ThemeDao.INSTANCE.put(other);

        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
        ListView shown = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 100 && shown.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shown.getAdapter().getCount());
        assertEquals("liked", shown.getAdapter().getItem(0));
    }
}
