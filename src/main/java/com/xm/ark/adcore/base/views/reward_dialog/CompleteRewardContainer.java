/*
 * Shows the finished state of the daily reward dialog: total award, user coins, module title and a
 * recommendation banner, all filled from the bean. Continue, close, earn more and banner clicks
 * all close the DayRewardDialog that the listener must be. Earn more and banner first open the
 * recommended protocol when one is set, and after closing they notify the recommend click.
 * Continue, earn more and banner also report an event map through EventReporter, which needs
 * bindData to have stored a bean.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.TextViewUtils2;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.EventReporter;

import java.util.HashMap;

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinView;
    private final TextView totalCoinView;
    private final ImageView bannerView;
    private final TextView titleView;
    /**
     * Kept from the last non-null bindData; the click handlers skip reporting while it is null.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, null, listener);
        totalAwardCoinView = findView(R.id.total_award_coin_tv);
        totalCoinView = findView(R.id.total_coin_tv);
        bannerView = findView(R.id.banner);
        bannerView.setOnClickListener(this);
        // These click targets are dereferenced without checks, so the layout must contain
        // continue_btn, earn_more_btn, close_btn and banner.
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleView = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // A null bean leaves both the views and the stored bean as they were.
        if (excitationBean == null) return;
        this.excitationBean = excitationBean;
        if (totalAwardCoinView != null) {
            // Each text comes from a decoded format pattern. The argument order differs: award
            // before unit here, and unit before coins for totalCoinView below.
            totalAwardCoinView.setText(String.format(StringDecoder.decode(""), excitationBean.getTotalAward(), TextViewUtils2.resolveRewardUnit()));
        }
        if (bannerView != null) {
            // The banner URL is handed to ImageLoader without an emptiness check and shown with
            // the shared default options.
            ImageLoader.getInstance().displayImage(excitationBean.getRecommendModuleBanner(), bannerView, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinView != null) {
            totalCoinView.setText(String.format(StringDecoder.decode(""), TextViewUtils2.resolveRewardUnit(), excitationBean.getUserCoin()));
        }
        // Unlike the other views, the title is set without a null check, so the layout must
        // provide it.
        titleView.setText(String.format(StringDecoder.decode(""), this.excitationBean == null ? "" : this.excitationBean.getModuleName()));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.continue_btn) {
            // The report sits inside the listener check, so with no listener nothing is closed or
            // reported.
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();

                if (excitationBean != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The dialog's auto-show flag selects which of two decoded values this entry
                    // gets.
                    params.put(StringDecoder.decode(""), StringDecoder.decode(((DayRewardDialog) listener).isAutoShow() ? "" : ""));
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventReporter.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), params);
                }
            }
        } else if (i == R.id.earn_more_btn) {
            handleRewardAction(v.getContext(), StringDecoder.decode(""));

        } else if (i == R.id.banner) {
            handleRewardAction(v.getContext(), StringDecoder.decode(""));

        } else if (i == R.id.close_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }

        }
        // Every click, including ids not matched above, goes to the Sensors Data click tracker
        // last.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the recommended module, closes the dialog and reports the click.
     */
    private void handleRewardAction(Context context, String button) {
        // Order matters: the protocol opens before the dialog closes, and notifyRecommendClick
        // follows. With no listener, none of this runs.
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                ((DayRewardDialog) listener).openRecommendProtocol(excitationBean.getRecommendProtocol());
            }
            ((DayRewardDialog) listener).closeDialog();
            ((DayRewardDialog) listener).notifyRecommendClick();
            if (excitationBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), excitationBean.getModuleName() );
                params.put(StringDecoder.decode(""), StringDecoder.decode("") );
                params.put(StringDecoder.decode(""), StringDecoder.decode(((DayRewardDialog) listener).isAutoShow() ? "" : ""));
                // button is the value onClick passed for the tapped view.
                params.put(StringDecoder.decode(""), button);
                // Unlike the continue report, this map also carries the recommended module's name.
                params.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                EventReporter.getInstance(context).reportMap(StringDecoder.decode(""), params);
            }
        }
    }
}
