package com.xm.ark.adcore.base.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogListener;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 模块激励的每日奖励弹窗：退出时显示退出推荐，还有可领次数时显示进度，领完时显示推荐模块
 */
public class DayRewardDialog extends Dialog implements RewardDialogListener {

    private final boolean autoShow;
    private final Runnable onRecommendClick;

    public DayRewardDialog(Context context, AdModuleExcitationBean excitationBean, boolean autoShow, Runnable onRecommendClick) {
        super(context);
        this.autoShow = autoShow;
        this.onRecommendClick = onRecommendClick;
        BaseRewardContainer container;
        if (!TextUtils.isEmpty(excitationBean.getQuitBannerImgUrl())) {
            container = new CompleteRewardContainer2(context, null, this);
        } else if (excitationBean.getUsableAwardCount() > 0) {
            container = new NoCompleteRewardContainer(context, null, this);
        } else {
            container = new CompleteRewardContainer(context, null, this);
        }
        setContentView(container.getContentView());
        container.bindData(excitationBean);
    }

    public void closeDialog() {
        dismiss();
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void openRecommendProtocol(String protocol) {
        LaunchHelper.handleLaunchRequest(getContext(), protocol);
    }

    public void notifyRecommendClick() {
        if (onRecommendClick != null) {
            onRecommendClick.run();
        }
    }
}
