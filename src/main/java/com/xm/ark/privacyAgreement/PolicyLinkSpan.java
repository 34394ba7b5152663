/*
 * A clickable text span for the policy link in a PrivacyAgreementAgainDialog. A tap reports the
 * click with the dialog's type and the value 2, then opens the policy page through the
 * ISupportService module using the dialog's context, then records the view click for Sensors Data.
 * When drawn, it keeps the default link styling and replaces only the text colour.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.DeviceFlags;

class PolicyLinkSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;
    PolicyLinkSpan(PrivacyAgreementAgainDialog privacyAgreementAgainDialog) {
        dialog = privacyAgreementAgainDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        // The report comes before the launch, so the click is already counted if opening the page
        // throws.
        DeviceFlags.reportAgreementClick(dialog.getDialogType(), 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(
                dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // The super call applies the default link style first, and the colour set next overrides
        // the one it chose; Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
