/*
 * Shows a variant of the finished reward view: a title, a coin line and a today-reward line, plus
 * a recommendation image loaded from the quit banner URL. The two text lines show either formatted
 * coin and award figures or the bean's custom text, and the custom text is shown once only.
 * Tapping the image opens the recommended protocol if one is set, closes the DayRewardDialog the
 * listener must be, and reports an event that also names the banner image. Close only dismisses
 * the dialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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

public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {
    private final TextView titleView;
    private final TextView myCoinView;
    private final TextView todayRewardView;
    private final ImageView recImageView;
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer2(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, null, listener);
        titleView = findView(R.id.title);
        myCoinView = findView(R.id.my_coin);
        todayRewardView = findView(R.id.today_reward);
        // close_btn and rec_img are dereferenced without checks, so the layout must contain both.
        findView(R.id.close_btn).setOnClickListener(this);
        recImageView = findView(R.id.rec_img);
        recImageView.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // A null bean leaves the views and the stored bean unchanged.
        if (excitationBean == null) return;
        this.excitationBean = excitationBean;
        titleView.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
        // Custom text wins when textLine1 is non-empty. When it is empty, both lines fall back to
        // coin and award formatting.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            myCoinView.setText(String.format(StringDecoder.decode(""), TextViewUtils2.resolveRewardUnit(), excitationBean.getUserCoin()));
            todayRewardView.setText(String.format(StringDecoder.decode(""), excitationBean.getTotalAward(), TextViewUtils2.resolveRewardUnit()));
        } else {
            myCoinView.setText(this.excitationBean.getTextLine1());
            // White is set only in this branch and never reset, so a later fallback bind keeps
            // white text on the coin line.
            myCoinView.setTextColor(Color.WHITE);
            // An empty textLine2 leaves the today-reward line showing its previous text.
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2())) {
                todayRewardView.setText(this.excitationBean.getTextLine2());
            }
            // Clearing the bean's lines makes the custom text one-shot. Binding the same bean
            // again takes the formatted branch, so the coin line then shows the unit and coins
            // instead of textLine1.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }

        // With no URL, the image keeps whatever it showed before.
        if (!TextUtils.isEmpty(excitationBean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(excitationBean.getQuitBannerImgUrl(), recImageView, ImageOptionUtils.getDefaultOption());
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }

        } else if (i == R.id.rec_img) {
            handleRewardAction(v.getContext(), StringDecoder.decode(""));
        }
        // Every click goes to the Sensors Data tracker after the branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the recommended module, closes the dialog and reports the click.
     */
    private void handleRewardAction(Context context, String button) {
        // Unlike CompleteRewardContainer, no notifyRecommendClick follows the close here. The
        // protocol still opens before the dialog closes.
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                ((DayRewardDialog) listener).openRecommendProtocol(excitationBean.getRecommendProtocol());
            }
            ((DayRewardDialog) listener).closeDialog();
            if (excitationBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), excitationBean.getModuleName() );
                params.put(StringDecoder.decode(""), StringDecoder.decode("") );
                params.put(StringDecoder.decode(""), StringDecoder.decode(((DayRewardDialog) listener).isAutoShow() ? "" : ""));
                params.put(StringDecoder.decode(""), button);
                params.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                // Adds the quit banner image name, the only field this report has beyond the other
                // container's report.
                params.put(StringDecoder.decode(""), excitationBean.getQuitBannerImgName());
                EventReporter.getInstance(context).reportMap(StringDecoder.decode(""), params);
            }
        }
    }
}
