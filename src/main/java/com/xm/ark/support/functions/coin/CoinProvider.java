/*
 * Provides the coin and withdrawal operations as one shared instance. Each call becomes a network
 * request made through one of two controllers, and the outcome comes back through listener
 * callbacks. Every ICoinService operation first goes through runAfterLogin, which runs the request
 * at once when a WeChat user id is already known and otherwise hands it to the user service's
 * ad-head login. Success handlers read the JSON response, mostly by binding it to bean types with
 * fastjson, and pass the result to deliverResult, while failures go to handleError. Both of those
 * post the listener call through ThreadUtils.runInUIThread. Withdrawal requests also check that a
 * WeChat or Alipay account is bound, and if it is not, they start that platform's login before
 * applying.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LogBuilder;

/**
 * Keeps no per-request state. The only fields are the two controllers, and each request keeps its
 * caller's listeners inside its own anonymous handlers, so requests running at the same time do
 * not mix up their callbacks.
 */
public class CoinProvider implements ICoinService {

    /**
     * Built with the application context from AdSdkManager when the singleton is created, so it
     * uses whatever context exists at the first getInstance call. It carries the config, add,
     * subtract, generate, detail and summary requests.
     */
    private final CoinNetController coinNetController = new CoinNetController(AdSdkManager.getApplication());
    /**
     * Carries the withdrawal page listings and both forms of the withdrawal application, using the
     * same application context as the coin controller.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(AdSdkManager.getApplication());

    /**
     * Returns the one shared instance. It is built only on the first call, because only then is
     * the holder class initialized, and the JVM runs that initialization once even when several
     * threads call at the same moment.
     */
    public static CoinProvider getInstance() {
        CoinProvider provider = InnerCoinProvider.INSTANCE;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return provider;
    }

    /**
     * Lazy-holder idiom: INSTANCE is built when this class is first loaded, which the read inside
     * getInstance triggers.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider INSTANCE = new CoinProvider();
    }

    /**
     * Fetches one configuration by type and turns it into a CoinConfig. It is reached only through
     * getCoinConfig, after runAfterLogin. Note the parameter order: error listener before success
     * listener.
     */
    private void requestCoinConfig(String configType, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetController.getCoinConfig(configType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The payload sits in one keyed object field of the wrapper response. A
                        // missing or non-object field is treated as a failure, even though the
                        // HTTP request itself succeeded.
                        JSONObject dataJson = response.optJSONObject(StringDecoder.decode(""));
                        if (dataJson == null) {
                            // The full response text becomes the error message, so the caller's
                            // error listener sees exactly what the server sent back.
                            handleError(new VolleyError(response.toString()), errorListener);
                            return;
                        }
                        // Converts the payload back to text so that fastjson can bind it to the
                        // CoinConfig bean.
                        CoinConfig info = JSON.parseObject(dataJson.toString(), CoinConfig.class);
                        // Posted to the UI thread. A null listener is skipped inside
                        // deliverResult.
                        deliverResult(info, listener);
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley's network and parse errors go directly to the caller's error
                        // listener, on the UI thread.
                        handleError(error, errorListener);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shared failure path. It wraps the listener and the error in an ErrorCallbackRunnable and
     * posts it to the UI thread, so error listeners run on the same thread that deliverResult uses
     * for success. Unlike deliverResult, no null check on the listener happens here.
     */
    final void handleError(VolleyError volleyError, CallBackErrorListener callBackErrorListener) {
        ThreadUtils.runInUIThread(new ErrorCallbackRunnable(callBackErrorListener, volleyError));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Subtracts coins for a config type and reports the server's result as an OperateCoinInfo.
     * totalTimes is passed to the controller unchanged.
     */
    private void doSubtractCoin(String configType, int coin, Double totalTimes, CallBackErrorListener errorCallback,
                                CallBackListener callBackListener) {
        coinNetController.subtractCoin(configType, coin, totalTimes,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The bean is bound from the text of one keyed field of the response. The
                        // keyed object read next supplies the actual coin amount.
                        OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                        JSONObject json = response.optJSONObject(StringDecoder.decode(""));
                        // When that object is missing, the bean keeps whatever actualCoin fastjson
                        // bound from the text field.
                        if (json != null) {
                            // optDouble returns -1 when the key is missing or its value is not
                            // numeric, so an actualCoin of -1 means the server sent no usable
                            // amount. For example, a value of "abc" under that key gives -1.
                            info.setActualCoin(json.optDouble(StringDecoder.decode(""),-1));
                        }
                        // The listener here is a raw CallBackListener, so the OperateCoinInfo is
                        // passed as Object to the caller's typed listener.
                        deliverResult(info, callBackListener);
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failed subtractions reach the caller's error listener through the same
                        // UI-thread path as every other request.
                        handleError(error,errorCallback);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Submits a withdrawal application without a channel type. It is used by the one-type
     * withdrawApplyWithdrawId once a WeChat binding exists or WeChat authorization has just
     * succeeded.
     */
    final void doWithdrawApply(String registerType, String authorizedCode, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        withdrawNetController.withdrawApplyWithdrawId(registerType, authorizedCode,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The status code comes from a keyed integer field and defaults to -2 when
                        // that field is missing or not an integer. A response without it is
                        // therefore delivered as a success carrying code -2, not as an error.
                        int code = response.optInt(StringDecoder.decode(""), -2);
                        // The message in this CommonResp is empty, so callers learn the outcome
                        // only from the code.
                        CommonResp resp = new CommonResp(code, "");
                        // Any HTTP success reaches the success listener here. Deciding what a code
                        // such as -2 means is left to the caller.
                        deliverResult(resp, callBackListener);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures go to the error listener, and the success listener is
                        // not called.
                        handleError(error, callBackErrorListener);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs the given action once a user id is known. If the user service already has a WeChat user
     * with a non-null id, the action runs right away on the calling thread. Otherwise
     * loginByAdHead is started, with the action wrapped in both a success listener and an error
     * listener.
     */
    private void runAfterLogin(Runnable runnable) {
        // If no IUserService is registered, the action never runs and neither of the caller's
        // listeners fires. Every public request depends on this lookup.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
            if (wxUserLoginResult == null || wxUserLoginResult.getUserId() == null) {
                // Both listeners receive the same runnable. RunOnSuccessListener and
                // RunOnErrorListener decide what happens to it after the login attempt.
                userService.loginByAdHead(new RunOnSuccessListener(runnable),new RunOnErrorListener(runnable));
            } else {
                // Runs synchronously, so the network request is already issued when runAfterLogin
                // returns.
                runnable.run();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Works like doWithdrawApply but also passes applyWithdrawType to the controller. The typed
     * overload calls it with 1 for WeChat or 2 for Alipay.
     */
    final void doWithdrawApplyByType(int applyWithdrawType, String registerType, String authorizedCode,
                               CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        withdrawNetController.withdrawApplyWithdrawId(applyWithdrawType, registerType, authorizedCode,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Uses the same -2 default: for example, a response without the code field
                        // becomes CommonResp(-2, "").
                        int code = response.optInt(StringDecoder.decode(""), -2);
                        CommonResp resp = new CommonResp(code, "");
                        deliverResult(resp, callBackListener);
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley failures for a typed application reach the caller's error
                        // listener on the UI thread.
                        handleError(error, callBackErrorListener);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Plain add-coin request, used when no ad statistics are cached for the config type. addCoin
     * passes rewardKey, rewardType and rewardNumber into configType, coin and val, in that order.
     */
    private void doAddCoin(String configType, int coin, Double val,
                           CallBackErrorListener errorCallback,CallBackListener callBackListener) {
        coinNetController.addCoin(configType, coin, val,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Bound from the text of one keyed field, the same way as in
                        // doSubtractCoin.
                        OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                        JSONObject json = response.optJSONObject(StringDecoder.decode(""));
                        // The actual amount is set only when the keyed object is present.
                        if (json != null) {
                            // -1 marks a missing or non-numeric amount.
                            info.setActualCoin(json.optDouble(StringDecoder.decode(""),-1));
                        }
                        // Posted to the caller's listener on the UI thread.
                        deliverResult(info, callBackListener);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failed additions go to the caller's error listener.
                        handleError(error,errorCallback);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Success path for every request. It posts the result to the UI thread and skips the call when
     * the listener is null, so callers that do not need the result may pass null. The result is
     * passed as it is, so a null value, such as a missing array field, reaches onSuccess as null.
     */
    final void deliverResult(Object object, CallBackListener callback) {
        ThreadUtils.runInUIThread(() -> {
                if (callback != null) {
                    callback.onSuccess(object);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
        });

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds a reward. If the ad statistics cache has a bean for configType, the request includes
     * that ad's eCPM, placement id, position type, source id and position id. Otherwise it falls
     * back to the plain doAddCoin request.
     */
    @Override
    public void addCoin(String rewardKey, int rewardType, Double rewardNumber, String configType, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorCallback) {
        StatisticsAdBean bean = StatisticsAdCache.getInstance().getStatisticsAdBean(configType);
        // Needs both a non-null type and a cached bean. If either is missing, the fallback branch
        // below is taken.
        if (configType != null && bean != null) {
            // The bean's values are read here, before login, so the request sends the values
            // cached at the time of the call, even if they change while login is still running.
            String platformKey = bean.getPlacementId();
            // The position type is an int sent as its decimal string; for example, 3 becomes "3".
            String sceneId = String.valueOf(bean.getAdPositionType());
            // getTrueEcpm is sent as a double, alongside the identifiers read from the same bean.
            double ecpm = bean.getTrueEcpm();
            String materialSource = bean.getSourceId();
            String materialId = bean.getAdPosId();
            runAfterLogin(() -> {
                    // Uses the controller overload that takes the ad details. The response is
                    // handled the same way as in doAddCoin.
                    coinNetController.addCoin(rewardKey, rewardType, rewardNumber,configType,ecpm,platformKey,sceneId,materialSource,materialId,
                            response -> {
                        // The fastjson binding and the actual-coin rule are the same as for the
                        // plain request.
                        OperateCoinInfo info = JSON.parseObject(response.optString(StringDecoder.decode("")),OperateCoinInfo.class);
                        JSONObject json = response.optJSONObject(StringDecoder.decode(""));
                        if(json != null){
                            // -1 again means the amount was missing or not numeric.
                            info.setActualCoin(json.optDouble(StringDecoder.decode(""),-1));
                        }
                                // The caller's typed OperateCoinInfo listener receives the bean on
                                // the UI thread.
                                deliverResult(info, callback);
                                for (int i = 0; i < 10; i++) {
                                }
                            }, error -> {
                                // Errors from the detailed request reach the same error listener
                                // as errors from the fallback.
                                handleError(error, errorCallback);
                                for (int i = 0; i < 10; i++) {
                                }
                            });
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
        );
        } else {
            // Fallback: rewardKey goes in as configType, rewardType as the coin count and
            // rewardNumber as the extra value, matching doAddCoin's parameter order.
            runAfterLogin(() -> doAddCoin(rewardKey, rewardType, rewardNumber, errorCallback,callback));
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Generates coins for a scene and gives the callback the raw response JSONObject, without
     * parsing or checking any field.
     */
    @Override
    public void generateCoin(String scene, int coin, CallBackListener<JSONObject> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> {
            coinNetController.generateCoin(scene, coin, response -> {
                // The whole response object is passed through unchanged, so the caller must pick
                // out the fields it needs.
                deliverResult(response, callback);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, error -> {
                // Network failures go to the error listener on the UI thread.
                handleError(error, errorCallback);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Lists all withdrawal options for a scene. The callback receives the array under one keyed
     * field, or null when that field is missing or is not an array.
     */
    @Override
    public void getAllWithdrawList(String scene, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> {
            // Calls pointsAllWithdrawPage, while getWithdrawList calls pointsWithdrawPage.
            // Otherwise the two methods handle the response the same way.
            withdrawNetController.pointsAllWithdrawPage(scene, response -> {
                deliverResult(response.optJSONArray(StringDecoder.decode("")), callback);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, error -> {
                // Failures reach the caller's error listener.
                handleError(error, errorCallback);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only wraps requestCoinConfig in runAfterLogin. The argument order swaps to error listener
     * first, as requestCoinConfig expects.
     */
    @Override
    public void getCoinConfig(String configType, CallBackListener<CoinConfig> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> requestCoinConfig(configType, errorCallback,callback));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Loads every coin configuration. The list is parsed with fastjson parseArray from the text of
     * one keyed field.
     */
    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listCallback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> {
            coinNetController.getCoinConfigList(
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Unlike requestCoinConfig, this method has no presence check, so the
                            // result of parseArray goes to the listener exactly as produced.
                            List<CoinConfig> listResult = JSON.parseArray(response.optString(StringDecoder.decode("")), CoinConfig.class);
                            // The caller's typed list listener receives the parsed list on the UI
                            // thread.
                            deliverResult(listResult, listCallback);
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures reach the caller's error listener.
                            handleError(error, errorCallback);
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Fetches the user's coin detail records for a scene.
     */
    @Override
    public void getUserCoinDetailInfo(String scene, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> {
                    coinNetController.getUserCoinDetailInfo(scene, response -> {
                        // optJSONArray gives null when the keyed field is missing or not an array,
                        // and that null goes to the callback as the result.
                        JSONArray dataJson = response.optJSONArray(StringDecoder.decode(""));
                        deliverResult(dataJson, callback);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }, error -> {
                        // Network failures go to the error listener.
                        handleError(error, errorCallback);
                        for (int i = 0; i < 10; i++) {
                        }
                    });
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
        );

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fetches the user's coin summary for a scene.
     */
    @Override
    public void getUserCoinInfo(String scene, CallBackListener<UserCoinInfo> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> {
                    coinNetController.getUserCoinInfo(scene, response -> {
                                // Bound from the text of one keyed field into UserCoinInfo, with
                                // no presence check before delivery.
                                UserCoinInfo jsonResult = JSON.parseObject(response.optString(StringDecoder.decode("")), UserCoinInfo.class);
                                deliverResult(jsonResult, callback);
                                if (67108864 > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            },
                            error -> {
                                // Network failures go to the error listener on the UI thread.
                                handleError(error, errorCallback);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            });
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
        );
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Lists the withdrawal options for a scene through pointsWithdrawPage. The callback gets the
     * keyed array, or null when it is missing.
     */
    @Override
    public void getWithdrawList(String scene, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() -> {
            withdrawNetController.pointsWithdrawPage(scene, response -> {
                deliverResult(response.optJSONArray(StringDecoder.decode("")), callback);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, error -> {
                // Network failures go to the error listener.
                handleError(error, errorCallback);
                for (int i = 0; i < 10; i++) {
                }
            });
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Calls doSubtractCoin after login. That method takes the error callback before the success
     * callback, so the order is swapped here.
     */
    @Override
    public void subtractCoin(String scene, int coin, Double totalTimes, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorCallback) {
        runAfterLogin(() ->
                doSubtractCoin(scene, coin, totalTimes, errorCallback, callback)
        );
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * WeChat-only withdrawal. If a WeChat account is already bound, it applies at once. Otherwise
     * it starts WeChat login and applies only when authorization returns ERR_OK.
     */
    @Override
    public void withdrawApplyWithdrawId(String scene, String accountNo, CallBackListener<CommonResp> commonRespCallBackListener,
                                        CallBackErrorListener callBackErrorListener) {
        runAfterLogin(
                () -> {
                    // Looks up the user service again inside the action instead of reusing the
                    // lookup made by runAfterLogin.
                    if (ModuleService.getService(IUserService.class).hasBindWxInfo()) {
                        // The binding already exists, so the application goes straight to the
                        // network with the caller's listeners.
                        doWithdrawApply(scene, accountNo, commonRespCallBackListener, callBackErrorListener);
                    } else {
                        //wx未绑定账户，弹登陆框绑定
                        AdSdkManager.loginWithWechat(AdSdkManager.getApplication(), new IWxCallback() {
                            // Only onWxLoginAuthorizeResult below moves the withdrawal forward.
                            // This callback and onResp ignore what they receive.
                            @Override
                            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                                for (int i = 0; i < 10; i++) {
                                }
                            }

                            @Override
                            public void onResp(BaseResp baseResp) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                                // A null result, or any result code other than ERR_OK (a cancelled
                                // authorization, for example), counts as a failure, and the error
                                // listener gets a VolleyError with a decoded message.
                                if (wxLoginResult == null || wxLoginResult.getResultCode() != BaseResp.ErrCode.ERR_OK) {
                                    handleError(new VolleyError(StringDecoder.decode("")), callBackErrorListener);
                                    if (67108864 > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                } else {
                                    // Once authorization succeeds, the same application path as in
                                    // the bound case runs, called from inside the WeChat callback.
                                    doWithdrawApply(scene, accountNo, commonRespCallBackListener, callBackErrorListener);
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                }
                                for (int i = 0; i < 10; i++) {
                                }
                            }
                        });
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
        );

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Typed withdrawal: chooses a channel by applyWithdrawType, and each channel needs its own
     * binding before applying. Any type other than 1 or 2 sends no request and calls neither
     * listener.
     */
    @Override
    public void withdrawApplyWithdrawId(int applyWithdrawType, String scene, String accountNo, CallBackListener<CommonResp> commonRespCallBackListener, CallBackErrorListener callBackErrorListener) {
        //applyWithdrawType 1=提现至微信,2=提现至支付宝
        runAfterLogin(
                () -> {
                    // The user service is looked up again inside the action, and both branches
                    // below use this one reference.
                    IUserService iUserService = ModuleService.getService(IUserService.class);
                    // WeChat channel. It follows the same bind-or-authorize flow as the one-type
                    // overload but sends the typed request.
                    if (applyWithdrawType == 1) {
                        if (iUserService.hasBindWxInfo()) {
                            // The binding exists, so the typed application is sent right away.
                            doWithdrawApplyByType(applyWithdrawType, scene, accountNo, commonRespCallBackListener, callBackErrorListener);
                        } else {
                            //wx未绑定账户，弹登陆框绑定
                            AdSdkManager.loginWithWechat(AdSdkManager.getApplication(), new IWxCallback() {
                                // As in the one-type overload, neither this callback nor onResp
                                // starts the withdrawal.
                                @Override
                                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                                    if (67108864 > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }

                                @Override
                                public void onResp(BaseResp baseResp) {
                                    if (67108864 > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }

                                @Override
                                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                                    // The same rule applies: a null result or a non-ERR_OK code
                                    // fails through the error listener and sends no request.
                                    if (wxLoginResult == null || wxLoginResult.getResultCode() != BaseResp.ErrCode.ERR_OK) {
                                        handleError(new VolleyError(StringDecoder.decode("")), callBackErrorListener);
                                        if (67108864 > System.currentTimeMillis()) {
                                            System.out.println("i will go to cinema but not a kfc");
                                        }
                                    } else {
                                        // Authorized, so the typed application is sent with type
                                        // 1.
                                        doWithdrawApplyByType(applyWithdrawType, scene, accountNo, commonRespCallBackListener, callBackErrorListener);
                                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                            System.out.println("code to eat roast chicken");
                                        }
                                    }
                                    if (67108864 > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }
                            });
                        }
                    } else if (applyWithdrawType == 2) {
                        // Alipay channel, which checks the Alipay binding instead of the WeChat
                        // one.
                        if (iUserService.hasBindAliInfo()) {
                            // The binding exists, so the typed application is sent with type 2.
                            doWithdrawApplyByType(applyWithdrawType, scene, accountNo, commonRespCallBackListener, callBackErrorListener);
                        } else {
                            // Alipay login is given the top activity. If there is no foreground
                            // activity, the request fails at once through the error listener, with
                            // no login attempt.
                            if (ActivityUtils.getTopActivity() == null) {
                                handleError(new VolleyError(StringDecoder.decode("")), callBackErrorListener);
                                if (67108864 > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                // Returns only from the action lambda, ending this request after
                                // the error has been reported.
                                return;
                            }
                            //阿里未绑定账户，弹登陆框绑定
                            AdSdkManager.loginWithAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {
                                @Override
                                public void onLoginFailure(String errorMessage) {
                                    // LogBuilder combines a fixed prefix with Alipay's failure
                                    // message, and the result becomes the VolleyError message
                                    // passed to the error listener.
                                    handleError(new VolleyError(LogBuilder.build("yoOg3Z2i0K2X15ag1Jau3ZKI0IeI142i", new StringBuilder(), errorMessage)), callBackErrorListener);
                                    if (67108864 > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                }

                                @Override
                                public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                                    // A successful Alipay login goes straight to the typed
                                    // application, without reading the AliLoginResult it received.
                                    doWithdrawApplyByType(applyWithdrawType, scene, accountNo, commonRespCallBackListener, callBackErrorListener);
                                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                    for (int i = 0; i < 10; i++) {
                                    }
                                }
                            });
                        }
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }
        );

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
