package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 吸顶工具栏的菜单按钮：重新加载网页
 */
class MenuImageClickListener implements View.OnClickListener {

    final CommonWebViewActivity activity;

    MenuImageClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
