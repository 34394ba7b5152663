/*
 * Fetches ad configuration from the server through one shared, lazily created instance and routes
 * each outcome to caller callbacks. loadAdConfig sends a protobuf request for one position. On
 * success or on failure it may substitute a locally cached config, then dispatchResult validates
 * the result and applyParentConfig copies position-level fields into every ad and bid item. The
 * other loaders post a JSON body with the same retry policy and hand the raw or parsed result to
 * an ICommonRequestListener. The high-eCPM path reuses applyParentConfig, treating each pool entry
 * as the parent of its own items.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.ConfigResultCallback;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CounterHolder;
import unnamed.LogBuilder;

public class AdPositionController {

    private final Context appContext;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AdPositionController instance;

    private final PositionConfigNetController netController;

    static {
        StringDecoder.decode("");
    }


    /**
     * Only the context from the first call is used, and later calls get the same instance whatever
     * context they pass. The second null check inside the lock stops two racing threads from each
     * building an instance.
     */
    public static AdPositionController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionController.class) {
                if (instance == null) {
                    instance = new AdPositionController(context);
                }
            }
        }
        return instance;
    }


    private AdPositionController(Context context) {
        // Storing the application context keeps the singleton from holding an Activity or other
        // short-lived context.
        this.appContext = context.getApplicationContext();
        // The net controller shares that application context and supplies every endpoint URL used
        // below.
        netController = new PositionConfigNetController(appContext);
    }


    /**
     * Asynchronous; results arrive later on the network callbacks. A network failure first falls
     * back to the cached config for advPositionId and reports an error only when nothing is
     * cached.
     */
    public void loadAdConfig(final String adProductId, final String advPositionId,
                             final ConfigResultCallback resultCallback) {

        final Response.Listener<PositionConfigBean> successListener = new Response.Listener<PositionConfigBean>() {
            @Override
            public void onResponse(PositionConfigBean posConfig) {
                // A null response skips the cache logic and goes straight to dispatchResult, which
                // reports it as a failure.
                if (posConfig != null) {
                    // Marks the fetched config as network-sourced; the error path below is where
                    // the flag is set to true.
                    posConfig.setLocalCacheConfig(false);
                    // When the server asks for the pre-fetch strategy, a cached config for this
                    // position replaces the fetched one; if nothing is cached, the fetched config
                    // is kept.
                    if (posConfig.isUsePreStg()) {
                        //使用预拉策略,尝试取本地缓存
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        PositionConfigBean preStgConfigBean = AdConfigCache.loadPositionConfig(advPositionId);
                        if (preStgConfigBean != null) {
                            if (AdSdkManager.isDebugMode()) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                JSON.toJSONString(preStgConfigBean);
                            }
                            posConfig = preStgConfigBean;
                        }
                    }
                }
                // The success path wraps the callback in PositionCallbackWrapper, while the error
                // path calls dispatchResult with the caller's callback directly.
                dispatchResult(adProductId, advPositionId,
                        new PositionCallbackWrapper(AdPositionController.this, resultCallback, advPositionId), posConfig);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //使用本地缓存的
                PositionConfigBean localPositionConfigBean = AdConfigCache.loadPositionConfig(advPositionId);
                if (localPositionConfigBean != null) {
                    // The cached copy is flagged as a local cache config before it goes through
                    // the same validation as a fetched one.
                    localPositionConfigBean.setLocalCacheConfig(true);
                    dispatchResult(adProductId, advPositionId, resultCallback, localPositionConfigBean);
                } else {
                    // The code stays -1 unless the error is the server error type, which carries
                    // its own code and gets a built message. A ParseError keeps -1 but has every
                    // stack frame appended to its message. Any other error sends its plain message
                    // with -1.
                    int errorCode = -1;
                    String errorMessage = error.getMessage();
                    if (error instanceof QuavafenServerError) {
                        errorMessage = LogBuilder.buildMessage("", new StringBuilder(), errorMessage);
                        errorCode = ((QuavafenServerError) error).getErrorCode();
                    } else if (error instanceof ParseError) {
                        StringBuilder errorMessageBuilder = new StringBuilder();
                        for (StackTraceElement stackTraceElement : error.getStackTrace()) {
                            errorMessageBuilder.append(StringDecoder.decode("")).append(stackTraceElement.toString());
                        }
                        errorMessage = LogBuilder.start(errorMessage).append(errorMessageBuilder.toString()).toString();
                    }

                    if (resultCallback != null) {
                        resultCallback.onConfigFailed(errorCode, errorMessage);
                    }
                }
            }
        };

        // The endpoint path depends on whether the scene supports group packages; both branches
        // build it through the net controller's getNewUrl.
        String url = AdSdkManager.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(advPositionId)
                .setOperationCount((int) CounterHolder.getInstance().getOperationCount());
        // A stored strategy id for this position is echoed back to the server; when none is
        // stored, the field is left unset.
        String preStgId = AdConfigCache.getPositionStgId(advPositionId);
        if (preStgId != null) {
            requestBuilder.setPreStgId(preStgId);
        }
        // bidding is only requested when the source version is at least 220
        com.xm.ark.adcore.ad.loader.AdConfigCache.AdConfig versionInfo = com.xm.ark.adcore.ad.loader.AdConfigCache.loadAdConfig(StringDecoder.decode(""));
        if (versionInfo != null && versionInfo.versionCode >= 220) {
            requestBuilder.setBidSupport(true);
        }
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdSdkManager.getApplication(),
                AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(requestBuilder.build())
                .Url(url)
                .Method(1)
                .Success(response -> PositionConfigNetController.handleAdConfigResponse(successListener,
                        (AdConfigProto.AdConfigResp) response))
                .Fail(errorListener)
                .build())
                .request();
    }

    /**
     * Settles one config into exactly one callback call, or none if the callback is null. A null
     * config fails with code -1; an empty config is handled below; otherwise both item lists get
     * the parent fields before onConfigSuccess.
     */
    private void dispatchResult(String adProductId, String advPositionId, ConfigResultCallback resultCallback, PositionConfigBean posConfig) {
        if (resultCallback == null) {
            return;
        }
        if (posConfig == null) {
            resultCallback.onConfigFailed(-1, StringDecoder.decode(""));
            return;
        }
        // An empty config still counts as success when it has a strategy id. For example, stgId
        // "s1" reaches onConfigSuccess with no items touched, while an empty stgId reports failure
        // with code -1.
        if (posConfig.isEmpty()) {
            if (!TextUtils.isEmpty(posConfig.getStgId())) {
                resultCallback.onConfigSuccess(posConfig);
            } else {
                resultCallback.onConfigFailed(-1, StringDecoder.decode(""));
            }
            return;
        }

        // The regular ad list and the bid list both get the parent fields; either may be null and
        // is then skipped.
        applyParentConfig(adProductId, advPositionId, posConfig, posConfig.getAdConfig());
        applyParentConfig(adProductId, advPositionId, posConfig, posConfig.getBidConfigs());

        resultCallback.onConfigSuccess(posConfig);
    }

    /**
     * Copies the parent's identity, strategy, crowd, module, type, limits and mute setting onto
     * each item, so an item can be used without its parent. Values already on the items are
     * overwritten; a null or empty list changes nothing.
     */
    private void applyParentConfig(String adProductId, String advPositionId, PositionConfigBean posConfig, ArrayList<PositionConfigBean.PositionConfigItem> adConfig) {
        if (adConfig == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            item.setVAdPosId(posConfig.getVAdPosId());
            item.setVadPosName(posConfig.getVadPosName());

            item.setAdProductID(adProductId);
            item.setAdPositionID(advPositionId);

            item.setStgId(posConfig.getStgId());
            item.setStgName(posConfig.getStgName());

            item.setCrowdId(posConfig.getCrowdId());

            item.setModuleId(posConfig.getModuleId());
            item.setModuleName(posConfig.getModuleName());

            item.setCpAdPosId(posConfig.getCpAdPosId());
            item.setAdPosName(posConfig.getAdPosName());
            item.setAdPositionType(posConfig.getAdPositionType());
            item.setAdPositionTypeName(posConfig.getAdPositionTypeName());
            // The parent's show limit becomes each item's max show count; for example, showLimit 3
            // gives every item maxShowCount 3.
            item.setMaxShowCount(posConfig.getShowLimit());
            item.setEcpmLimit(posConfig.getEcpmLimit());

            //广告默认音量控制
            item.setMuted(posConfig.getMuted());
        }
    }


    /**
     * Posts an empty JSON body; parsing and delivery of the mapping list are left to
     * ProdIdListSuccessListener.
     */
    public void loadProdPosMapping(final ICommonRequestListener<List<AdProdID2PosAdIDBean>> resultListener) {
        ProdIdListSuccessListener successListener = new ProdIdListSuccessListener(resultListener);
        ConfigErrorListener errorListener = new ConfigErrorListener(resultListener);
        String url = AdSdkManager.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        // Method 1 is a Volley POST. The retry policy gives each attempt a 30000 ms timeout with
        // up to 3 retries, and the 1.0 backoff multiplier keeps the timeout at 30 s, so one call
        // can make four attempts.
        JSONObject requestData = new JSONObject();
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(AdSdkManager.getApplication())
                .Url(url)
                .Json(requestData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build())
                .request();
    }

    /**
     * The raw JSONObject is handed to onSuccess as is, with no bean parsing.
     */
    public void loadGlobalConfig(final ICommonRequestListener<JSONObject> resultListener) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                resultListener.onSuccess(result);
            }
        };
        ConfigErrorListener errorListener = new ConfigErrorListener(resultListener);
        String url = AdSdkManager.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(AdSdkManager.getApplication())
                .Url(url)
                .Json(requestData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build())
                .request();
    }

    public void loadPreLoadConfig(final ICommonRequestListener<PreLoadBean> resultListener) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // fastjson binds the response text to PreLoadBean; a null result is reported
                // through onFail instead of being passed on.
                PreLoadBean preLoadBean = JSON.parseObject(result.toString(), PreLoadBean.class);
                if (preLoadBean != null) {
                    resultListener.onSuccess(preLoadBean);
                } else {
                    resultListener.onFail(StringDecoder.decode(""));
                }
            }
        };
        ConfigFailListener errorListener = new ConfigFailListener(resultListener);
        String url = AdSdkManager.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(AdSdkManager.getApplication())
                .Url(url)
                .Json(requestData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build())
                .request();
    }

    /**
     * Unlike the other JSON loaders, the request body here carries the operation count.
     */
    public void loadHighEcpmConfig(final ICommonRequestListener<HighEcpmPositionConfigBean> resultListener) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                onHighEcpmConfigResponse(resultListener, result);
            }
        };
        ConfigErrorListener errorListener = new ConfigErrorListener(resultListener);
        String url = AdSdkManager.getSceneParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();
        // An exception while filling the body or building the request is wrapped in a VolleyError
        // and sent to the same error listener, so the caller gets onFail instead of a thrown
        // exception.
        try {
            requestData.put(StringDecoder.decode(""), CounterHolder.getInstance().getOperationCount());
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Json(requestData)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build())
                    .request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * Parses the response and normalizes every success-pool and error-pool entry before passing
     * the bean on; a null pool list is skipped.
     */
    private void onHighEcpmConfigResponse(ICommonRequestListener resultListener, JSONObject result) {
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(result.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            if (highEcpmPositionConfigBean.successPoolConfigs != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item : highEcpmPositionConfigBean.successPoolConfigs) {
                    SuccessPositionConfigItem_Compatible(item);
                }
            }
            if (highEcpmPositionConfigBean.errorPoolConfigs != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item : highEcpmPositionConfigBean.errorPoolConfigs) {
                    ErrorPositionConfigItem_Compatible(item);
                }
            }
        }
        resultListener.onSuccess(highEcpmPositionConfigBean);
    }

    /**
     * The pool id and pool name must be copied into the position fields before applyParentConfig
     * runs, because it reads those fields from the parent; in the other order the items would
     * receive the old values. The pool id stands in as the position id and the product id is null.
     */
    private void SuccessPositionConfigItem_Compatible(HighEcpmPositionConfigBean.SuccessPositionConfigItem item) {
        //代码格式适配
        item.setCpAdPosId(item.getAdPoolId());
        item.setVAdPosId(item.getAdPoolId());
        item.setAdPosName(item.getAdPoolName());
        applyParentConfig(null, item.getAdPoolId(), item, item.getAdConfig());
        applyParentConfig(null, item.getAdPoolId(), item, item.getBidConfigs());
    }

    /**
     * Same normalization as for success-pool entries, applied to error-pool entries in the same
     * order.
     */
    private void ErrorPositionConfigItem_Compatible(HighEcpmPositionConfigBean.ErrorPositionConfigItem item) {
        //代码格式适配
        item.setCpAdPosId(item.getAdPoolId());
        item.setVAdPosId(item.getAdPoolId());
        item.setAdPosName(item.getAdPoolName());
        applyParentConfig(null, item.getAdPoolId(), item, item.getAdConfig());
        applyParentConfig(null, item.getAdPoolId(), item, item.getBidConfigs());
    }

}
