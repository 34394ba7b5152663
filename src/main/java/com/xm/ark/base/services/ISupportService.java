package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 支撑模块服务：弹窗、协议页与提现页
 */
public interface ISupportService extends IModuleService {

    void LaunchGeneralDialog(Context context, int type, String winningParamter, SceneAdPath scene);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean);

    void openAddCoinDialog(Context context, JSONObject data);

    void openJddDialog(Context context, int mode, long value, SceneAdPath scene);

    void openSignFuliActivity(Context context, Intent intent);

    void recordLastAutoShowRewardDialogTime(String reGroup);

    void showGeneralWinningDialog(String data, @NonNull SceneAdPath scene);

    void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath scene);

    void showGeneralWinningDialog2(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath scene);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath scene);

    void showSignInDialog(String data, SceneAdPath scene);

    void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath scene);

    void showZjtxNewUserDialog(String data);
}
