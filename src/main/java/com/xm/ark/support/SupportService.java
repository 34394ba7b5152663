/*
 * Implements the support module's service by turning each call into an Activity launch or a call
 * to another component. Most methods build an Intent that targets a dialog or page Activity. They
 * attach the payload and usually the SceneAdPath under keys produced by StringDecoder, set
 * FLAG_ACTIVITY_NEW_TASK and start it. Some launches go through AppUtils.startActivitySafely with
 * a context, and others call startActivity directly on the application from
 * AdSdkManager.getApplication(). Questions about reward-dialog timing go to the
 * ExtraRewardController instance for the application. The class declares no fields, so calls share
 * no state here.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    @Override
    public void LaunchGeneralDialog(Context context, int type, String winningParamter, SceneAdPath scene) {
        Intent intent = new Intent();
        // Only type 2 selects GeneralWinningDialog2; any other value, such as 0, 1 or 3, opens
        // GeneralWinningDialog.
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), winningParamter);
        intent.putExtra(StringDecoder.decode(""), scene);
        // Starting an Activity from a non-Activity context, such as the application, requires
        // NEW_TASK; the caller's context may be of either kind.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        // Launch logic lives entirely in FunctionEntrance; launchPolicyPage below follows the same
        // pattern.
        FunctionEntrance.launchAgreementPage(context);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null makes startActivityCommon create a fresh Intent, so WithdrawActivity starts
        // with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
        // The answer comes from the controller obtained with the application context, not a
        // caller's context, and the bean is passed through unchanged.
        boolean needShowPlayEndDialog = ExtraRewardController.getIns(AdSdkManager.getApplication()).needShowPlayEndDialog(adModuleExcitationBean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return needShowPlayEndDialog;
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject data) {
        AddCoinDialog.open(context, data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void openJddDialog(Context context, int mode, long value, SceneAdPath scene) {
        JddFirstDialog.open(context, mode, value, scene);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's Intent is reused so its extras reach the activity, but startActivityCommon
        // overwrites its target class and flags.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String reGroup) {
        // Writes through the same controller that needShowPlayEndDialog consults, so the recorded
        // time for reGroup can affect later answers.
        ExtraRewardController.getIns(AdSdkManager.getApplication()).recordLastAutoShowRewardDialogTime(reGroup);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog(String data, @NonNull SceneAdPath scene) {
        try {
            // Malformed JSON throws JSONException before any Intent is built, so no dialog starts
            // and the caller sees no error.
            JSONObject jsonObject = new JSONObject(data);
            // optString returns a default instead of throwing when the field is absent, so the
            // dialog still launches with that default.
            String geineralWinningParamter = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(AdSdkManager.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), geineralWinningParamter);
            intent.putExtra(StringDecoder.decode(""), scene);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike LaunchGeneralDialog, this starts directly on the application context; the
            // NEW_TASK flag above is what allows that.
            AdSdkManager.getApplication().startActivity(intent);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath scene) {
        Intent intent = new Intent(AdSdkManager.getApplication(), GeneralWinningDialog2.class);
        // The bean travels as a typed extra rather than a JSON string, so the dialog receives the
        // object form instead of parsing text.
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), scene);
        AdSdkManager.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath scene) {
        Intent intent = new Intent(AdSdkManager.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), scene);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkManager.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String data, SceneAdPath scene) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The bean stays a raw string here; only the show type is read as a number to choose
            // the dialog.
            String signInDialogBeanString = jsonObject.optString(StringDecoder.decode(""));
            // optInt yields 0 when the field is missing or not numeric, which sends the call to
            // the SignInDialog branch.
            int showType = jsonObject.optInt(StringDecoder.decode(""));
            // For example, a show type of 1 opens ZjtxSignInDialog, while 0, 2 or an absent value
            // opens SignInDialog with the same extras.
            if (showType == 1) {
                Intent intent = new Intent(AdSdkManager.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), signInDialogBeanString);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), scene);
                AdSdkManager.getApplication().startActivity(intent);
            } else {
                Intent intent = new Intent(AdSdkManager.getApplication(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), signInDialogBeanString);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), scene);
                AdSdkManager.getApplication().startActivity(intent);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showZjtxNewUserDialog(String data) {
        Intent intent = new Intent();
        intent.setClass(AdSdkManager.getApplication(), ZjtxNewUserDialog.class);
        // The data string is forwarded unparsed; any parsing is left to ZjtxNewUserDialog.
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdSdkManager.getApplication(), intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * This overload takes a bean instead of a JSON string and skips parsing, so it has no
     * JSONException path.
     */
    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath scene) {
        Intent intent = new Intent(AdSdkManager.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), scene);
        AdSdkManager.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same payload shape as the bean-based winning dialog, but it always targets SignInDialog; the
     * show-type choice exists only in the String overload.
     */
    @Override
    public void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath scene) {
        Intent intent = new Intent(AdSdkManager.getApplication(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.putExtra(StringDecoder.decode(""), scene);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkManager.getApplication().startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Shared launcher for page activities: a null intent is replaced with a new one, so callers
     * may pass either.
     */
    private void startActivityCommon(Context context, Class<?> activityTo, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any component the caller set, so the target is always activityTo.
        intent.setClass(context, activityTo);
        // setFlags replaces rather than adds, so any flags on a caller's Intent are dropped and
        // only NEW_TASK remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
