package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.TestRoutes;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity;
import com.quavafen.callmodule.guide.setting.NewUserSettingViewModel;
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog;
import com.quavafen.callmodule.ui.permission.PermissionDevice;
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog;
import com.test.rommatch.util.RomUtils2;


import unnamed.AdConfigPrefs;
import unnamed.AppHolder;
import unnamed.GuideChain;
import unnamed.SettingsGuideStep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The new-user guide: the guide chain opens the setting page (the page itself cannot draw on a JVM: its title
 * colour is a hidden string); setting the call show runs the permission check and reports a refusal; saving the
 * call theme keeps the WeChat-theme mark of its video.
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

    @Test
    public void guideChainOpensTheSettingPageWhileNoThemeIsSet() {
        ObjectBox.init(app);
        ThemeDao.INSTANCE.getThemeDataBox().removeAll(); // the store lives as long as the test JVM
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

    @Test
    public void savingTheCallThemeKeepsTheWeChatThemeOfTheSameVideo() {
        ObjectBox.init(app);
        ThemeDao.INSTANCE.getThemeDataBox().removeAll(); // the store lives as long as the test JVM
        ThemeData previous = new ThemeData();
        previous.setId("1");
        previous.setVideoUrl("http://127.0.0.1/1.mp4");
        previous.setCurrentTheme(true);
        previous.setCurrentWechatTheme(true);
        ThemeDao.INSTANCE.put(previous);
        ThemeData theme = new ThemeData();
        theme.setId("1");
        theme.setVideoUrl("http://127.0.0.1/1.mp4");
        SettingCallShowManager.INSTANCE.setCurrentTheme2(theme);
        SettingCallShowManager.INSTANCE.saveCurrentTheme();
        assertTrue(ThemeDao.getCurrentSettingTheme().isCurrentWechatTheme());
    }

    @Test
    public void insertAdWithAdsOffStillLeavesTheSettingPage() {
        AdConfigPrefs.saveEnabledFlagOne(true); // review mode: no ads
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new NewUserSettingViewModel(app).loadInsertAd(host);
        AdConfigPrefs.saveEnabledFlagOne(false);
        assertTrue(host.isFinishing());
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
