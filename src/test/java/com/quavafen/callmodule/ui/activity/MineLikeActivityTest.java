package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The likes page: the themes the user liked, and only those; a row's delete takes the like off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineLikeActivityTest {

    @Test
    public void deleteOnTheLikesPageUnlikesTheTheme() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        ThemeData first = liked("first", true);
        ThemeData second = liked("second", true);
        liked("other", false);

        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
        RecyclerView shown = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(shown, 2);
        assertEquals(2, shown.getChildCount());

        shown.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor(shown, 1);
        assertEquals(1, shown.getChildCount());
        assertFalse(ThemeDao.INSTANCE.getThemeDataBox().get(first.getEntityId()).isLike());
        assertTrue(ThemeDao.INSTANCE.getThemeDataBox().get(second.getEntityId()).isLike());
        assertEquals(1, BuildersKt.<List<ThemeData>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> ThemeDao.INSTANCE.getLikeThemeList(done)).size());
    }

    @Test
    public void deleteTappedTwiceUnlikesOnlyThatTheme() throws Exception {
        ObjectBox.init(RuntimeEnvironment.getApplication());
        ThemeDao.INSTANCE.getThemeDataBox().removeAll();
        ThemeData first = liked("first", true);
        ThemeData second = liked("second", true);

        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class).setup().get();
        RecyclerView shown = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(shown, 2);

        shown.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        shown.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor(shown, 1);
        assertFalse(ThemeDao.INSTANCE.getThemeDataBox().get(first.getEntityId()).isLike());
        assertTrue(ThemeDao.INSTANCE.getThemeDataBox().get(second.getEntityId()).isLike());
    }

    private static ThemeData liked(String title, boolean like) {
        ThemeData theme = new ThemeData();
        theme.setId(title);
        theme.setTitle(title);
        theme.setLike(like);
        ThemeDao.INSTANCE.put(theme);
        return theme;
    }

    private static void waitFor(RecyclerView shown, int rows) throws InterruptedException {
        // the like is taken off on a background thread, then the row and the redraw on the main thread: wait for both
        for (int i = 0; i < 200 && (shown.getAdapter().getItemCount() != rows || shown.getChildCount() != rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, shown.getAdapter().getItemCount());
    }
}
