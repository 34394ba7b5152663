package com.quavafen.callmodule.ringtone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.obraren.tool.TestRoutes;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ReplyServer;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter;
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter;
import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.quavafen.callmodule.ringtone.bean.PlayingState;
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel;
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState;
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel;
import com.quavafen.callmodule.ui.permission.PermissionDevice;
import com.test.rommatch.util.RomUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AdConfigPrefs;

/**
 * The ringtone tab: a category's page asks the server for its ringtones,
 * a row's play button plays the ringtone and its set button downloads it to make it the phone's ringtone.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTabTest {

    /** The bus is process-wide and every hidden event name is "": the pages earlier tests left open must not hear this one's events. */
    @Before
    public void setUp() throws Exception {
        Field channels = EventBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((java.util.Map<?, ?>) channels.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        PermissionDevice.restore();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ThemeData song(String url) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ThemeData song = new ThemeData();
        song.setId("8");
        // the song name comes with the server's list only
        Field songName = ThemeData.class.getDeclaredField("songName");
        songName.setAccessible(true);
        songName.set(song, "rain");
        song.setVideoUrl(url);
        return song;
    }

    /** Opens the page of category 12 as the tab's pager makes it, on a server that answers every request with the body. */
    private static RecyclerView openCategory(FragmentActivity activity) {
        // the refresh header's animation name is hidden ("" at run time): Lottie finds it in its own cache instead
        LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
        RingtoneListPagerAdapter pager = new RingtoneListPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle());
        CategoryBean category = new CategoryBean();
        category.setId(12);
        pager.setData(Collections.singletonList(category));
        Fragment page = pager.createFragment(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView().findViewById(R.id.recycler_view);
    }

    /** The list's answer cannot be read on a JVM (its charset name is a hidden string): the rows are put in the list's adapter. */
    private static View row(RecyclerView list, ThemeData song) {
        ((RingtoneItemAdapter) list.getAdapter()).setData(new ArrayList<>(Collections.singletonList(song)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void categoryPageAsksTheServerAndARowClickPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        try (ReplyServer server = new ReplyServer("200 OK", "{}")) {
            TestRoutes.serverUrl = server.url() + "/";
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RecyclerView list = openCategory(activity);
            waitFor(() -> !server.received.isEmpty());
            assertTrue(server.received.get(0), server.received.get(0).startsWith("GET /tool-activity-service/api/lazyWallPaper/new/"));

            row(list, song(server.url() + "/rain.mp3")).findViewById(R.id.iv_play).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RingtonePlayingViewModel player = new ViewModelProvider(activity).get(RingtonePlayingViewModel.class);
            PlayingState state = player.getPlayingState().getValue();
            assertTrue(state.isPlaying());
            assertEquals(12, state.getCategoryId());
            assertEquals("rain", player.getSongName().getValue());
            assertTrue(player.getPlayer().isPlaying());
        }
    }

    /**
     * The success dialog cannot open on a JVM (its button looks the layout inflater up under a hidden service name):
     * the failed download's path is tested, which tells the user and leaves the phone's ringtone alone.
     */
    @Test
    public void settingARowWhoseDownloadFailsLeavesTheRingtoneAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        ObjectBox.init(app);
        PermissionDevice.rom("vivo", RomUtils2.funtouchKey);
        PermissionDevice.runtimePermissionsGranted(app);
        AdConfigPrefs.saveEnabledFlagOne(false);
        PermissionDevice.writeSettings(app, true);
        try (ReplyServer server = new ReplyServer("404 Not Found", "{}")) {
            TestRoutes.serverUrl = server.url() + "/";
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RecyclerView list = openCategory(activity);
            RingtoneViewModel model = new ViewModelProvider(activity.getSupportFragmentManager().getFragments().get(0)).get(RingtoneViewModel.class);
            List<RingtoneSettingState> results = new ArrayList<>();
            model.getSettingState().observeForever(results::add);
            row(list, song(server.url() + "/rain.mp3")).findViewById(R.id.iv_setting).performClick();
            waitFor(() -> !results.isEmpty());
            assertFalse(results.get(0).isSuccess());
            assertTrue(server.received.contains("GET /rain.mp3 HTTP/1.1"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.shownToastCount() > 0);
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        }
    }
}
