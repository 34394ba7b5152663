package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity;
import com.quavafen.callmodule.guide.setting.NewUserSettingViewModel;
import com.quavafen.callmodule.guide.video.NewUserVideoActivity;
import com.quavafen.callmodule.guide.video.NewUserVideoAdapter;
import com.quavafen.callmodule.ui.media.VideoPlayerView;
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog;
import com.quavafen.callmodule.ui.permission.PermissionDevice;
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog;
import com.quavafen.callmodule.util.VideoCacheManager;
import com.test.rommatch.util.RomUtils2;

import java.util.Collections;

import unnamed.AdConfigPrefs;
import unnamed.AppHolder;
import unnamed.GuideChain;
import unnamed.SettingsGuideStep;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/**
 * The new-user guide: the guide chain and the route open the setting page (the page itself cannot draw on a JVM: its
 * title colour is a hidden string), setting the call show runs the permission check, the video guide plays its first video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewUserGuideTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        AppHolder.INSTANCE.init(app);
        // the remote config has said: not in review mode
        AdConfigPrefs.saveEnabledFlagOne(false);
    }

    @After
    public void tearDown() throws Exception {
        PermissionDevice.restore();
    }

    private Intent navigate(String path) {
        ARouter.getInstance().build(path).withBoolean("fromGuide", true).navigation();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingPathOpensTheSettingPage() {
        Intent intent = navigate("/guide/NewUserSettingActivity");
        assertEquals(NewUserSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromGuide", false));
    }

    @Test
    public void guideChainOpensTheSettingPageWhileNoThemeIsSet() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox's JVM library is served for x86_64 only", "amd64".equals(arch) || "x86_64".equals(arch));
        ObjectBox.init(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuideChain chain = new GuideChain(host);
        chain.setNext(new SettingsGuideStep(host));
        chain.start();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromGuide", false));
    }

    @Test
    public void refusedPermissionReportsTheSettingFailed() throws Exception {
        PermissionDevice.rom("OPPO", RomUtils2.colorOsKey);
        PermissionDevice.runtimePermissionsGranted(app);
        PermissionDevice.writeSettings(app, false);
        ShadowSettings.setCanDrawOverlays(false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeData theme = new ThemeData();
        theme.setId("1");
        theme.setVideoUrl("http://127.0.0.1/1.mp4");
        SettingCallShowManager.INSTANCE.setCurrentTheme2(theme);
        NewUserSettingViewModel viewModel = new NewUserSettingViewModel(app);
        viewModel.startSettingCallShow(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getSettingLiveData().getValue());

        // closing the special-permission dialog and giving up on the request-again dialog refuses
        find(host, OVSpecialPermissionDialog.class).requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(host, PermissionRequestAgainDialog.class).requireView().findViewById(R.id.giveup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, viewModel.getSettingLiveData().getValue());
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void videoGuidePlaysItsFirstVideo() throws Exception {
        VideoCacheManager.init(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeData theme = new ThemeData();
        theme.setId("1");
        theme.setVideoUrl("http://127.0.0.1/1.mp4");
        NewUserVideoAdapter adapter = new NewUserVideoAdapter(host);
        adapter.addData(Collections.singletonList(theme));
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, adapter.createFragment(0)).commitNow();
        for (int i = 0; i < 100 && !(container(host) != null && ((VideoPlayerView) container(host)).isPlaying(theme)); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }

        FrameLayout container = host.findViewById(R.id.video_container);
        VideoPlayerView player = (VideoPlayerView) container.getChildAt(0);
        assertTrue(player.isPlaying(theme));
        // the load-complete callback took the loading view away
        assertEquals(View.GONE, host.findViewById(R.id.loading_view).getVisibility());
    }

    private static View container(AppCompatActivity host) {
        FrameLayout container = host.findViewById(R.id.video_container);
        return container == null ? null : container.getChildAt(0);
    }
}
