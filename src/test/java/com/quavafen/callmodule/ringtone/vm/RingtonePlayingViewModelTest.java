package com.quavafen.callmodule.ringtone.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.robolectric.RuntimeEnvironment;

import com.quavafen.callmodule.data.model.Advertisement;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.PlayingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtonePlayingViewModelTest {

    private static ThemeData theme(String url, boolean ad) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ThemeData data = new ThemeData();
        data.setVideoUrl(url);
        if (ad) {
            data.setAdvertisement(new Advertisement());
        }
        return data;
    }

    private static PlayingState state(RingtonePlayingViewModel model) {
        shadowOf(Looper.getMainLooper()).idle();
        return model.getPlayingState().getValue();
    }

    @Test
    public void playingAThemeMovesTheStateToPlaying() {
        RingtonePlayingViewModel model = new RingtonePlayingViewModel(RuntimeEnvironment.getApplication());
        model.playTheme(3, theme("http://127.0.0.1:1/a.mp3", false));
        PlayingState playing = state(model);
        assertTrue(playing.isPlaying());
        assertEquals(3, playing.getCategoryId());
    }

    @Test
    public void nextSkipsAdvertisementsAndWrapsToTheStart() {
        RingtonePlayingViewModel model = new RingtonePlayingViewModel(RuntimeEnvironment.getApplication());
        List<ThemeData> list = Arrays.asList(theme("a", false), theme("ad", true), theme("b", false));
        model.loadThemes(5, list, 0, false);
        model.playNext();
        assertEquals(2, state(model).getPosition());
        model.playNext();
        assertEquals(0, state(model).getPosition());
        model.playPrevious();
        assertEquals(2, state(model).getPosition());
    }

    @Test
    public void clearingTheModelReleasesThePlayer() {
        Application application = RuntimeEnvironment.getApplication();
        ViewModelStore store = new ViewModelStore();
        RingtonePlayingViewModel model = new ViewModelProvider(store,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(RingtonePlayingViewModel.class);
        model.playTheme(3, theme("http://127.0.0.1:1/c.mp3", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.getPlayer().canPlay());
        store.clear();
        assertFalse(model.getPlayer().canPlay());
    }
}
