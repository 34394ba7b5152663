package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.mmkv.MMKV;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.TestServices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    private final List<String> calls = new ArrayList<>();

    private PrivacyAgreementDialog show(SceneAdParams params) throws Exception {
        TestServices.register(IModuleSceneAdService.class);
        ReflectionHelpers.setStaticField(AdSdkManager.class, "sceneParams", params);
        ReflectionHelpers.setStaticField(AdSdkManager.class, "application", RuntimeEnvironment.getApplication());
        BaseApplicationProxy.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        dialog.showWithCallbacks(() -> calls.add("agree"), () -> calls.add("disagree"));
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @After
    public void clearParams() throws Exception {
        TestServices.clear();
        ReflectionHelpers.setStaticField(AdSdkManager.class, "sceneParams", null);
        ReflectionHelpers.setStaticField(AdSdkManager.class, "application", null);
    }

    @Test
    public void agreeClosesAndRunsTheAgreeCallback() throws Exception {
        PrivacyAgreementDialog dialog = show(SceneAdParams.builder().build());
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("agree"), calls);
    }

    @Test
    public void disagreeAsksAgainAndItsDisagreeRunsTheDisagreeCallback() throws Exception {
        PrivacyAgreementDialog dialog = show(SceneAdParams.builder().build());
        dialog.findViewById(R.id.disagree).performClick();
        ShadowLooper.idleMainLooper();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        again.findViewById(R.id.disagree).performClick();
        assertEquals(List.of("disagree"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void delayedChannelGetsTheAgreeCallbackOneSecondLater() throws Exception {
        SceneAdParams params = SceneAdParams.builder().setPrivacyDelayCallbackChannels(List.of("ch7")).build();
        params.setChannel("ch7");
        PrivacyAgreementDialog dialog = show(params);
        dialog.findViewById(R.id.agree).performClick();
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("agree"), calls);
    }
}
