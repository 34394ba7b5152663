/*
 * A click listener that closes the given PrivacyAgreementVChangeDialog and then reports the click
 * to the Sensors Data auto-tracker.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissOnClickListener implements View.OnClickListener {
    public final PrivacyAgreementVChangeDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Tracked after dismissing, so the dialog closes even before the tracking call runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public DismissOnClickListener(PrivacyAgreementVChangeDialog privacyDialog) {
        dialog = privacyDialog;
    }
}
