/*
 * Non-cancelable privacy dialog that shows the agreement text with two tappable links and agree
 * and disagree buttons, and routes the answer to callbacks given to showWithCallbacks. Agree
 * dismisses without animation and goes through notifyAgreed, which runs the agree callback at once
 * or one second later. Disagree opens a PrivacyAgreementAgainDialog of type 2. Its agree path
 * repeats the agree flow, and its refuse path runs the disagree callback and dismisses this
 * dialog.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

import unnamed.CommerceApiClient;
import unnamed.DeviceFlags;

public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showWithCallbacks and may stay null, so every call site checks it before running it.
     */
    private Runnable agreeCallback;

    /**
     * Runs only from the follow-up dialog's refuse path. Null is allowed and skipped.
     */
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs agreeCallback one second late through runDisagreeCallbackDelayed when DeviceFlags
     * already reports agreement or the current channel is in the delayed list, and at once
     * otherwise. Each delayed branch returns after scheduling, so the callback runs once per call.
     */
    private void notifyAgreed() {
        if (DeviceFlags.isAgreed()) {
            runDisagreeCallbackDelayed();

            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 需要延迟回调的渠道，延迟执行同意回调
        List<String> delayed = AdSdkManager.getSceneParams().getPrivacyDelayCallbackChannels();
        String channel = AdSdkManager.getChannelName();
        // A null list means no channel is delayed, so control falls through to the immediate call.
        if (delayed != null) {
            for (String delay : delayed) {
                // The match is an exact, case-sensitive string comparison, and the first match
                // schedules the callback and returns.
                if (delay.equals(channel)) {
                    runDisagreeCallbackDelayed();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            }
        }

        if (agreeCallback != null) {
            agreeCallback.run();
        }

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the detail text: a heading with the app name, an optional company sentence, an
     * optional stored extra message on its own line, then fixed text with two colored click links.
     * tvDetail is passed to SpanUtils so that setClickSpan can turn on link clicks for that view.
     * linkColor must be a string that Color.parseColor accepts.
     */
    private CharSequence buildAgreementText(TextView tvDetail, String linkColor) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // The extra message comes from DeviceFlags storage. A missing key gives null, which the
        // isEmpty check below skips.
        String extraMessage = DeviceFlags.getStorage(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        String msg;
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();
        // The company sentence is added only when the scene params hold a non-empty company name,
        // and it is formatted with the app name and that company name.
        if (!TextUtils.isEmpty(AdSdkManager.getSceneParams().getCompanyName())) {
            msg = String.format(StringDecoder.decode(""), appName, AdSdkManager.getSceneParams().getCompanyName());
            builder.append(msg);
        }
        if (!TextUtils.isEmpty(extraMessage)) {
            builder.append(extraMessage).append("\n");
        }
        msg = StringDecoder.decode("");
        builder.append(msg);
        builder.append(SpanUtils.with(tvDetail).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Dialog type 1 is fixed here to identify this first dialog, unlike the
                        // span classes, which read the type from their dialog.
                        DeviceFlags.reportAgreementClick(1, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // linkColor is captured from buildAgreementText's argument, so both links
                        // share the color that init chose for the current style.
                        ds.setColor(Color.parseColor(linkColor));
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(tvDetail).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        DeviceFlags.reportAgreementClick(1, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(linkColor));
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create())
                .append(StringDecoder.decode(""));

        msg = StringDecoder.decode("");
        builder.append(msg);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return builder;
    }

    /**
     * Posts a task to the UI thread with a 1000 ms delay and returns at once. The task reads
     * agreeCallback when it runs, so it uses whatever value the field holds one second later.
     */
    private void runDisagreeCallbackDelayed() {
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, 1000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 from DeviceActivateManager picks the default layout and any other value picks
        // the green layout. init branches on the same check, so the view ids it looks up match the
        // inflated layout.
        if (DeviceActivateManager.getInstance().getStyle() == 0) {
            int i = R.layout.dialog_privacy_agreement_layout;
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return i;
        } else {
            int i = R.layout.dialog_privacy_agreement_green_layout;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return i;
        }
    }

    @Override
    @SuppressLint("")
    protected void init() {
        // Back presses and outside taps cannot close the dialog, so the user must answer with a
        // button.
        setCancelable(false);

        // Only the style-0 layout gets text set on tv_desc, and the other branch leaves it as
        // inflated.
        if (DeviceActivateManager.getInstance().getStyle() == 0) {
            TextView tvDesc = (TextView) findViewById(com.xm.ark.R.id.tv_desc);
            String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
            ((TextView) findViewById(com.xm.ark.R.id.tv_title)).setText(StringDecoder.decode(""));
            TextView tvDetail = (TextView) findViewById(com.xm.ark.R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));
            tvDesc.setText(StringDecoder.decode(""));
        } else {
            String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
            ((TextView) findViewById(com.xm.ark.R.id.tv_title)).setText(StringDecoder.decode(""));
            TextView tvDetail = (TextView) findViewById(com.xm.ark.R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));

        }

        findViewById(com.xm.ark.R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 点击自定义弹窗同意按钮
                DeviceFlags.reportDialogClick(1, 1);
                CommerceApiClient.getInstance().submitInfo(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        DeviceActivateManager.getInstance().getDeviceId());
                // The dialog is dismissed before notifyAgreed, so it is already gone when an
                // immediate agreeCallback runs.
                dismissNoAnimation();
                notifyAgreed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        findViewById(com.xm.ark.R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 点击自定义弹窗不同意按钮
                DeviceFlags.reportDialogClick(1, 2);
                // The disagree press is reported before the follow-up dialog opens. This dialog
                // stays shown beneath it until that dialog's callbacks close it.
                CommerceApiClient.getInstance().submitInfo(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        DeviceActivateManager.getInstance().getDeviceId());
                // 再弹窗
                new PrivacyAgreementAgainDialog(v.getContext(), 2).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        CommerceApiClient.getInstance().submitInfo(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                DeviceActivateManager.getInstance().getDeviceId());
                        // Agreeing in the follow-up dialog takes the same
                        // dismiss-then-notifyAgreed path as the first agree button.
                        dismissNoAnimation();
                        notifyAgreed();
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceApiClient.getInstance().submitInfo(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                DeviceActivateManager.getInstance().getDeviceId());
                        // The disagree callback runs before dismiss, while this dialog is still
                        // showing.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        // Uses dismiss here, where both agree paths use dismissNoAnimation.
                        dismiss();
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
    }

    /**
     * Both callbacks are stored before show, so the button handlers see them. Calling again
     * replaces both.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        // 默认弹窗展示
        DeviceFlags.reportDialogShow(1);
        // The show submission passes null as the second argument, while the button submissions
        // pass two values.
        CommerceApiClient.getInstance().submitInfo(StringDecoder.decode(""), null, DeviceActivateManager.getInstance().getDeviceId());

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
