/*
 * Link span that opens the user agreement page from text shown by a PrivacyAgreementAgainDialog. A
 * click reports the event through DeviceFlags with the dialog's type and the code 1, asks the
 * ISupportService module to open the agreement page with the dialog's context, then passes the
 * view to the analytics click tracker. Drawing keeps the base link styling but replaces the text
 * color.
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

class AgreementClickSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    AgreementClickSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Code 1 marks the agreement link, while PolicyClickSpan sends 2 for the same dialog type.
        DeviceFlags.reportAgreementClick(dialog.getDialogType(), 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        for (int i = 0; i < 10; i++) {
        }

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
