/*
 * Non-cancelable notice about a changed privacy agreement, with a title, an optional HTML detail
 * text, a description holding one tappable privacy policy link, and a close icon. Clicking the
 * link reports type 3 with code 2 through DeviceFlags and opens the policy page through
 * ISupportService. show adds a type-3 display report after the dialog appears.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.DeviceFlags;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    /**
     * Protected, so only subclasses and this package can create it, and the base class gets null
     * in place of a context.
     */
    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        int i = R.layout.dialog_privacy_agreement_v_change_layout;
        for (int j = 0; j < 10; j++) {
        }
        return i;
    }

    @Override
    protected void init() {
        setCancelable(false);

        TextView tvDesc = (TextView) findViewById(com.xm.ark.R.id.tv_desc);

        ((TextView) findViewById(com.xm.ark.R.id.tv_title)).setText(StringDecoder.decode(""));

        // changedTxt stays null, so the HTML branch below is skipped and tv_detail keeps its
        // layout text.
        String changedTxt = null;

        if (!TextUtils.isEmpty(changedTxt)) {
            ((TextView) findViewById(com.xm.ark.R.id.tv_detail)).setText(Html.fromHtml(changedTxt));
        }


        // SpanUtils.with(null) builds only the plain leading text, and the link part uses tvDesc
        // so that its click span can turn on link clicks for that view.
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        builder.append(SpanUtils.with(tvDesc).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan()

        {

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                DeviceFlags.reportAgreementClick(3, 2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.decode("")));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        }).create());

        tvDesc.setText(builder);

        // The close icon's handler is bound to this dialog, and since cancel is disabled above, no
        // back press or outside tap closes it.
        findViewById(com.xm.ark.R.id.iv_close).setOnClickListener(new DismissOnClickListener(this));
    }

    @Override
    public void show() {
        // The display report comes after super.show, so it is sent only once the base class has
        // shown the dialog.
        super.show();
        // 协议变更弹窗展示
        DeviceFlags.reportDialogShow(3);
        for (int i = 0; i < 10; i++) {
        }
    }
}
