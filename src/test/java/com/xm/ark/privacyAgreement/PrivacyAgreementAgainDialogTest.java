package com.xm.ark.privacyAgreement;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyAgreementAgainDialogTest {

    private final List<String> calls = new ArrayList<>();

    private PrivacyAgreementAgainDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(activity, 2);
        dialog.showWithCallbacks(() -> calls.add("agree"), () -> calls.add("disagree"));
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void agreeRunsTheAgreeCallbackAndCloses() {
        PrivacyAgreementAgainDialog dialog = show();
        dialog.findViewById(R.id.agree).performClick();
        assertEquals(List.of("agree"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeRunsTheDisagreeCallbackAndCloses() {
        PrivacyAgreementAgainDialog dialog = show();
        dialog.findViewById(R.id.disagree).performClick();
        assertEquals(List.of("disagree"), calls);
        assertFalse(dialog.isShowing());
    }
}
