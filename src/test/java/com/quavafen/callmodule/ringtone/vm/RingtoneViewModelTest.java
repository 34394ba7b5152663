package com.quavafen.callmodule.ringtone.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ringtone tab's model: the categories come from the server, and a chosen ringtone is downloaded and made the
 * phone's ringtone.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneViewModelTest {

    /** The media store: answers no existing row and files each new one under a fresh id. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "41"); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Application start(String url) {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        TestRoutes.serverUrl = url + "/";
        return app;
    }

    @Test
    public void listsTheCategoriesTheServerSends() throws Exception {
        try (ReplyServer server = new ReplyServer("200 OK", "{\"\":true,\"data\":[{\"id\":12,\"name\":\"pop\"}]}")) {
            RingtoneViewModel viewModel = new RingtoneViewModel(start(server.url()));
            List<List<CategoryBean>> results = new ArrayList<>();
            viewModel.getCategories().observeForever(results::add);
            viewModel.getRingtoneCategory();
            waitFor(results);
            assertEquals(1, results.get(0).size());
            assertEquals("pop", results.get(0).get(0).getName());
        }
    }

    @Test
    public void downloadedRingtoneBecomesThePhoneRingtone() throws Exception {
        try (ReplyServer server = new ReplyServer("200 OK", "ring")) {
            Application app = start(server.url());
            ObjectBox.init(app);
            Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
            ThemeData song = new ThemeData();
            song.setId("8");
            // the song name comes with the server's list only
            java.lang.reflect.Field songName = ThemeData.class.getDeclaredField("songName");
            songName.setAccessible(true);
            songName.set(song, "rain");
            song.setVideoUrl(server.url() + "/rain.mp3");
            RingtoneViewModel viewModel = new RingtoneViewModel(app);
            List<RingtoneSettingState> results = new ArrayList<>();
            viewModel.getSettingState().observeForever(results::add);
            viewModel.downloadRingtone(3, song);
            waitFor(results);
            assertTrue(results.get(0).isSuccess());
            assertEquals(3, results.get(0).getPosition());
            assertEquals("GET /rain.mp3 HTTP/1.1", server.received.get(0));
            assertTrue(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString().endsWith("/41"));
        }
    }
}
