package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 模块激励的额外奖励：播放结束弹窗是否要弹，以及各分组上次自动弹出的时间
 */
public class ExtraRewardController {

    private static final String PREFS_NAME = "scenesdk_extra_reward";

    private static volatile ExtraRewardController instance;

    private final SharedPreferences preferences;

    private ExtraRewardController(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 还有可领取的奖励次数时弹出播放结束弹窗
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean excitationBean) {
        return excitationBean != null && excitationBean.getUsableAwardCount() > 0;
    }

    public void recordLastAutoShowRewardDialogTime(String reGroup) {
        preferences.edit().putLong(String.valueOf(reGroup), System.currentTimeMillis()).apply();
    }
}
