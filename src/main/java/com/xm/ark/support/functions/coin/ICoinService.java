package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币：查询、增减、配置与提现
 */
public interface ICoinService {

    void addCoin(String rewardKey, int rewardType, Double rewardNumber, String configType, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorCallback);

    void generateCoin(String scene, int coin, CallBackListener<JSONObject> callback, CallBackErrorListener errorCallback);

    void getAllWithdrawList(String scene, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    void getCoinConfig(String configType, CallBackListener<CoinConfig> callback, CallBackErrorListener errorCallback);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> listCallback, CallBackErrorListener errorCallback);

    void getUserCoinDetailInfo(String scene, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    void getUserCoinInfo(String scene, CallBackListener<UserCoinInfo> callback, CallBackErrorListener errorCallback);

    void getWithdrawList(String scene, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    void subtractCoin(String scene, int coin, Double totalTimes, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorCallback);

    void withdrawApplyWithdrawId(String scene, String accountNo, CallBackListener<CommonResp> commonRespCallBackListener, CallBackErrorListener callBackErrorListener);

    /** @param applyWithdrawType 1 微信，2 支付宝 */
    void withdrawApplyWithdrawId(int applyWithdrawType, String scene, String accountNo, CallBackListener<CommonResp> commonRespCallBackListener, CallBackErrorListener callBackErrorListener);
}
