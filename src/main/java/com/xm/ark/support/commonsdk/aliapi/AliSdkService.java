/*
 * Runs Alipay login and payment for the module service layer. A login request first returns the
 * stored Alipay user id if the account is already bound. Otherwise it fetches a sign string from
 * the server through AliLoginNetController, decompresses it and may extend it. It then runs the
 * blocking AuthTask on a worker executor, parses the reply with AuthResult and binds the ids on
 * the server. Every stage reports a tracking event. Payment runs PayRunnable on the same executor,
 * and PayResultNotifier turns the result map into callbacks on the UI thread. init must run before
 * any login, because it creates the controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联合登陆模块
 */
@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {

    /**
     * Created in init and null until then, so login calls made before init would fail on this
     * field.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time in milliseconds of the last sign request that was let through; 0 means none yet. For
     * example, if a request is accepted at 4500, a call at 5000 is dropped (500 < 1000) and a call
     * at 5600 goes through. A dropped call never invokes its callback.
     */
    private long aiLoginTime;
    private static final String TAG = StringDecoder.decode("");

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    /**
     * First network step of a login. Once the sign is usable it hands off to aliLogin; every
     * failure ends in loginSignFailure, so the callback hears exactly one outcome per accepted
     * request.
     */
    private void getAiLoginSign(final Activity activity, boolean alipayTitle, final IAliCallback callback) {
        // Ignore repeated requests within one second
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The stamp is set before the request starts, so the one-second window counts from the
        // request, not from its reply.
        aiLoginTime = System.currentTimeMillis();

        aliLoginNetController.getAiLoginSign(response -> {
            try {
                // A null response or a missing sign key counts as failure, just like a transport
                // error.
                if (response != null && response.has(StringDecoder.decode(""))) {
                    String loginSign = response.getString(StringDecoder.decode(""));
                    // The server sends the sign compressed, and AuthTask needs the plain text.
                    loginSign = CompressorUtils.decompress(loginSign);
                    // A suffix is added only when the sign lacks a fixed marker, so a sign that
                    // already has it is left as is; alipayTitle chooses which of the two suffixes
                    // is used.
                    if (!loginSign.contains(StringDecoder.decode(""))) {
                        if (alipayTitle) {
                            loginSign = loginSign + StringDecoder.decode("");
                        } else {
                            loginSign = loginSign + StringDecoder.decode("");
                        }
                    }
                    aliLogin(activity, loginSign, callback);
                } else {
                    loginSignFailure(StringDecoder.decode(""), callback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecoder.decode(""), callback);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            loginSignFailure(StringDecoder.decode(""), callback);
            for (int i = 0; i < 10; i++) {}
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports the failure to the caller and records it as login state 3, the state every failure
     * path uses.
     */
    private void loginSignFailure(String errorMessage, IAliCallback callback) {
        callback.onLoginFailure(errorMessage);
        aliLoginTrack(3, errorMessage, null, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the executor thread from aliLogin because authV2 blocks until the user finishes or
     * leaves the authorization. The callback is therefore invoked off the calling thread.
     */
    private void doAliLogin(Activity activity, String loginSign, IAliCallback callback) {
        try {
            // Checks that a required class is present at runtime; if it is absent, the catch below
            // reports failure instead of crashing.
            Class.forName(StringDecoder.decode(""));
            // Both branches record state 1 (attempt started); only the message differs, depending
            // on whether Alipay is installed.
            boolean isInstalledAliPay = AppUtils.isInstallAlipay(activity.getApplicationContext());
            if (isInstalledAliPay) {
                aliLoginTrack(1, StringDecoder.decode(""), null, null);
            } else {
                aliLoginTrack(1, StringDecoder.decode(""), null, null);
            }
            AuthTask authTask = new AuthTask(activity);
            Map<String, String> result = authTask.authV2(loginSign, true);
            // Passing true strips the wrapping characters from the parsed ids.
            AuthResult authResult = new AuthResult(result, true);
            String resultStatus = authResult.getResultStatus();
            StringDecoder.decode("");
            // Only a status equal to the fixed success code moves on to server binding; any other
            // status is a login failure.
            if (TextUtils.equals(StringDecoder.decode(""), resultStatus)) {
                String alipayOpenId = authResult.getAlipayOpenId();
                String userId = authResult.getUserId();
                aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);
                // The caller sees success only after the server accepts the binding. The user id
                // is then stored in the account, so later calls take the shortcut in
                // callAliLoginAuthorize.
                aliLoginNetController.bindAli(alipayOpenId, userId, response -> {
                    ModuleService.getService(IUserService.class).saveAliInfoToAccount(userId);
                    AliLoginResult result1 = new AliLoginResult();
                    result1.setAliUserId(userId);
                    callback.onLoginSuccessful(result1);
                    bindingAliUserIdTrack(true, StringDecoder.decode(""), userId, alipayOpenId);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }, error -> {
                    String errorMsg = StringDecoder.decode("") + error.toString();
                    callback.onLoginFailure(errorMsg);
                    bindingAliUserIdTrack(false, errorMsg, userId, alipayOpenId);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
            } else {
                // The tracking message carries both the status and the memo, while the callback
                // only gets a prefix plus the status.
                String errorMsg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                aliLoginTrack(3, errorMsg, null, null);
            }
        } catch (ClassNotFoundException e) {
            String errorMsg = StringDecoder.decode("");
            callback.onLoginFailure(errorMsg);
            aliLoginTrack(3, errorMsg, null, null);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds one tracking event. The state is 1 when a login starts, 2 when authorization succeeds
     * and 3 on failure. Ids are added only when they are non-empty. If a put throws, the event is
     * still sent with the fields added so far.
     */
    private void aliLoginTrack(int loginState, String message, String userId, String alipayOpenId) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), loginState);
            object.put(StringDecoder.decode(""), message);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                object.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdkManager.trackEvent2(StringDecoder.decode(""), object);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same event pattern as aliLoginTrack, but for the binding step: flag is true when the Alipay
     * user id is or already was bound.
     */
    private void bindingAliUserIdTrack(boolean flag, String message, String userId, String alipayOpenId) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), flag);
            object.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                object.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSdkManager.trackEvent2(StringDecoder.decode(""), object);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An account that is already bound answers at once with the stored user id, with no throttling
     * and no network call. Only unbound accounts go through the full sign, auth and bind flow.
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, boolean alipayTitle, IAliCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""),
                    userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult result = new AliLoginResult();
            result.setAliUserId(userService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(result);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        getAiLoginSign(activity, alipayTitle, callback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Moves the blocking authorization off the calling thread.
     */
    private void aliLogin(final Activity activity, final String loginSign, final IAliCallback callback) {
        CommonCachedExecutors.execute(() -> doAliLogin(activity, loginSign, callback));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and Android rejects
     * starting an activity from such a context without it.
     */
    @Override
    public void subscribe(Context context, String origin) {
        Uri uri = Uri.parse(origin);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns right away; the result comes later through callBack, as described in PayRunnable and
     * PayResultNotifier.
     */
    @Override
    public void pay(Activity activity, String orderInfo, IAliPayCallBack callBack) {
        Runnable payRunnable = new PayRunnable(this, activity, orderInfo, callBack);
        CommonCachedExecutors.execute(payRunnable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Maps the payment result to callbacks. A null map gives payFail(502). A status equal to the
     * success code gives paySuccess. A numeric status gives payFail with that code and the memo,
     * so "123" becomes payFail(123, memo). A null or non-numeric status makes parseInt throw,
     * which gives payFail(500).
     */
    static final class PayResultNotifier implements Runnable {
        final Map result;
        final IAliPayCallBack callBack;

        PayResultNotifier(AliSdkService service, Map result, IAliPayCallBack callBack) {
            this.result = result;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            if (this.result != null) {
                String resultStatus = (String)this.result.get(StringDecoder.decode(""));
                String memo = (String)this.result.get(StringDecoder.decode(""));
                if (StringDecoder.decode("").equals(resultStatus)) {
                    this.callBack.paySuccess();
                } else {
                    try {
                        int code = Integer.parseInt(resultStatus);
                        this.callBack.payFail(code, memo);
                    } catch (Exception e) {
                        this.callBack.payFail(500, StringDecoder.decode(""));
                    }
                }
            } else {
                this.callBack.payFail(502, StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
