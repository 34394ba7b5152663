package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.DeviceFlags;

/**
 * 不同意隐私协议后的再次询问弹窗
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    private final int dialogType;

    private Runnable agreeCallback;

    private Runnable disagreeCallback;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    public int getDialogType() {
        return dialogType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_again_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);

        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(""));
        TextView tvDetail = (TextView) findViewById(R.id.tv_detail);
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        builder.append(SpanUtils.with(tvDetail).append(StringDecoder.decode("")).setClickSpan(new AgreementClickSpan(this)).create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(tvDetail).append(StringDecoder.decode("")).setClickSpan(new PolicyClickSpan(this)).create());
        tvDetail.setText(builder);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DeviceFlags.reportDialogClick(dialogType, 1);
                dismiss();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DeviceFlags.reportDialogClick(dialogType, 2);
                dismiss();
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        DeviceFlags.reportDialogShow(dialogType);
    }
}
