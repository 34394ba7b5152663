/*
 * Shows the unfinished state of the daily reward dialog: play count and award text, remaining
 * uses, user coins, title, and a progress bar of today's award against the total. Continue-play
 * closes the DayRewardDialog the listener must be and reports an event. Close only dismisses the
 * dialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.EventReporter;

import java.util.HashMap;
import java.util.Locale;

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private TextView playTimeView;
    private DayRewardProgressBar rewardProgressBar;
    private final TextView remainingTimeView;
    private final TextView totalCoinView;
    private final TextView titleView;
    private AdModuleExcitationBean excitationBean;

    public NoCompleteRewardContainer(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, null, listener);
        playTimeView = findView(R.id.play_time_tv);
        rewardProgressBar = findView(R.id.reward_progress);
        remainingTimeView = findView(R.id.remaing_time_tv);
        totalCoinView = findView(R.id.total_coin_tv);
        titleView = findView(R.id.title);
        // continue_play_btn and close_btn must exist in the layout, since their lookups are used
        // unchecked.
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);

    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // The bean is stored before the null check. A null bind therefore clears it, so later
        // continue clicks send no report, while the views keep their old text.
        this.excitationBean = excitationBean;
        if (excitationBean == null) return;
        if (playTimeView != null) {
            // The formatted pattern is parsed as HTML, so markup in it styles the text.
            // Locale.CHINESE fixes how the numbers are formatted whatever the device locale is.
            playTimeView.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), excitationBean.getModuleAction(),
                    excitationBean.getTotalAwardCount(), excitationBean.getTotalAward(), TextViewUtils2.resolveRewardUnit())));

        }
        if (remainingTimeView != null) {
            remainingTimeView.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), excitationBean.getUsableAwardCount())));

        }
        if (totalCoinView != null) {
            totalCoinView.setText(String.format(StringDecoder.decode(""), TextViewUtils2.resolveRewardUnit(), excitationBean.getUserCoin()));
        }
        if (rewardProgressBar != null) {
            // Total award goes first and today's award second; the bar's own code decides how they
            // map to progress.
            rewardProgressBar.updateProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
        }
        // The title has no null check, so the layout must provide it.
        titleView.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.continue_play_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }
            // This report runs outside the listener check, so it is sent even when there is no
            // listener.
            if (excitationBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), excitationBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                EventReporter.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), params);
            }


        } else if (i == R.id.close_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }
        }
        // Every click is passed to the Sensors Data tracker after the branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
