/*
 * Link span that opens the privacy policy page from text shown by a PrivacyAgreementAgainDialog.
 * It works like AgreementClickSpan but sends the code 2 and opens the policy page instead.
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

class PolicyClickSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    PolicyClickSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // The dialog's type lets the report tell which dialog's text held the link, and 2 marks
        // the policy link.
        DeviceFlags.reportAgreementClick(dialog.getDialogType(), 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super sets the theme link color and the underline, and only the color is then replaced,
        // so the link stays underlined.
        ds.setColor(Color.parseColor(StringDecoder.decode("")));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
