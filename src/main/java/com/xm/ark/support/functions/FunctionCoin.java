/*
 * Static entry points for SDK coin features. Balance, config, coin grants, add/subtract, coin
 * detail and withdrawal calls each pass straight to the CoinProvider singleton, which delivers
 * results or errors through the given listeners. The add and subtract methods treat a fromId of 0
 * as "no source" and pass null for it. The two launch methods build a JSON options object whose
 * nested extra info holds a URL made from NetSeverUtils.getHost2() and the given path, then open
 * it through AdSdkManager.launchWithChannel.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK金币相关功能Fuction
 */
public class FunctionCoin {

    /**
     * 获取用户金币信息
     */
    public static void getUserCoinInfo(String userId,
                                       final CallBackListener<UserCoinInfo> callBackListener,
                                       final CallBackErrorListener callBackErrorListener) {

        // These calls return at once. The balance arrives later through callBackListener, and
        // failures through callBackErrorListener.
        CoinProvider.getInstance().getUserCoinInfo(userId, callBackListener, callBackErrorListener);



        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取金币配置
     */
    public static void getCoinConfig(String userId,
                                     final CallBackListener<CoinConfig> callBackListener,
                                     final CallBackErrorListener callBackErrorListener) {

        // Coin configuration for the given user is fetched the same asynchronous way.
        CoinProvider.getInstance().getCoinConfig(userId, callBackListener, callBackErrorListener);


        {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }


    }

    /**
     * 普通金币发放
     */
    public static void generateCoin(String userId, int count, final CallBackListener<JSONObject> callBackListener,
                                    final CallBackErrorListener callBackErrorListener) {
        // count is passed to the provider unchanged, with no range check here.
        CoinProvider.getInstance().generateCoin(userId, count, callBackListener, callBackErrorListener);


        {
            for (int scan = 0; scan < 10; scan++) {
            }
        }


    }

    /**
     * 获取提现列表相关信息和记录
     */
    public static void getWithdrawList(String userId, final CallBackListener<JSONArray> callBackListener,
                                       final CallBackErrorListener callBackErrorListener) {
        // Delivers the withdrawal data as a raw JSONArray, so the caller parses the entries.
        CoinProvider.getInstance().getWithdrawList(userId, callBackListener, callBackErrorListener);


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    public static void getAllWithdrawList(String userId, final CallBackListener<JSONArray> callBackListener,
                                          final CallBackErrorListener callBackErrorListener) {
        // Uses a separate provider method from getWithdrawList, with the same user id and listener
        // types.
        CoinProvider.getInstance().getAllWithdrawList(userId, callBackListener, callBackErrorListener);


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    /**
     * 获取用户金币明细记录
     */
    public static void getUserCoinDetailInfo(String userId, final CallBackListener<JSONArray> callBackListener,
                                             final CallBackErrorListener callBackErrorListener) {
        // Coin detail records also arrive as an unparsed JSONArray.
        CoinProvider.getInstance().getUserCoinDetailInfo(userId, callBackListener, callBackErrorListener);


        {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


    }

    /**
     * 获取所有金币配置列表 不区分类型
     */
    public static void getCoinConfigList(final CallBackListener<List<CoinConfig>> callBackListener,
                                         final CallBackErrorListener callBackErrorListener) {
        // Needs no user id. The full config list comes back typed as CoinConfig objects.
        CoinProvider.getInstance().getCoinConfigList(callBackListener, callBackErrorListener);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 扣除金币
     */
    public static void subtractCoin(String userId, int taskId, double fromId,
                                    final CallBackListener<OperateCoinInfo> callBackListener,
                                    final CallBackErrorListener callBackErrorListener) {
        // A fromId exactly equal to 0 (or -0.0) is sent as null, meaning no source. Any other
        // value, such as 3.0, is passed on as given.
        if (fromId == 0) {
            CoinProvider.getInstance().subtractCoin(userId, taskId, null, callBackListener, callBackErrorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(userId, taskId, fromId, callBackListener, callBackErrorListener);
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    /**
     * 增加金币
     */
    public static void addCoin(String userId, int taskId, double fromId, String mExt,
                               final CallBackListener<OperateCoinInfo> callBackListener,
                               final CallBackErrorListener callBackErrorListener) {
        // Same zero-to-null rule as subtractCoin. mExt is forwarded unchanged and may be null.
        if (fromId == 0) {
            CoinProvider.getInstance().addCoin(userId, taskId, null, mExt, callBackListener, callBackErrorListener);
        } else {
            CoinProvider.getInstance().addCoin(userId, taskId, fromId, mExt, callBackListener, callBackErrorListener);
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    public static void addCoin(String userId, int taskId, double fromId,
                               final CallBackListener<OperateCoinInfo> callBackListener,
                               final CallBackErrorListener callBackErrorListener) {

        // Delegates with a null extension, so it behaves exactly like the six-argument addCoin
        // called with mExt null.
        addCoin(userId, taskId, fromId, null, callBackListener, callBackErrorListener);

        {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


    }

    /**
     * 提交提现订单信息
     */
    public static void withdrawApplyWithdrawId(String userId, String id,
                                               final CallBackListener<CommonResp> callBackListener,
                                               final CallBackErrorListener callBackErrorListener) {
        // Submits the withdrawal order identified by id for this user.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, id, callBackListener, callBackErrorListener);


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    public static void withdrawApplyWithdrawId(int tempFrom, String userId, String id,
                                               final CallBackListener<CommonResp> callBackListener,
                                               final CallBackErrorListener callBackErrorListener) {
        // Same submission as the other overload, but also forwards tempFrom to the provider.
        CoinProvider.getInstance().withdrawApplyWithdrawId(tempFrom, userId, id, callBackListener, callBackErrorListener);


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    /**
     * Builds the options before launching. extraInfo is added to options while still empty, but
     * the JSONObject keeps the reference, so entries added afterwards still appear in
     * options.toString().
     */
    public static void launchWithDrawActivity(Context context, String path) {
        try {
            JSONObject options = new JSONObject();
            JSONObject extraInfo = new JSONObject();

            options.put(StringDecoder.decode(""), StringDecoder.decode(""));
            options.put(StringDecoder.decode(""), extraInfo);
            // The target URL is host, then a fixed fragment, then path, with no separator added.
            // For example, path "a" is placed directly after the fragment.
            extraInfo.put(StringDecoder.decode(""), NetSeverUtils.getHost2()+ StringDecoder.decode("") + path);
            extraInfo.put(StringDecoder.decode(""), true);

            AdSdkManager.launchWithChannel(context, options.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


        {
            for (int scan = 0; scan < 10; scan++) {
            }
        }


    }

    /**
     * Built like launchWithDrawActivity, but the final extra entry holds the integer 1 rather than
     * the boolean true.
     */
    public static void launchWithDrawDialog(Context context, String path) {
        try {
            JSONObject options = new JSONObject();
            JSONObject extraInfo = new JSONObject();

            options.put(StringDecoder.decode(""), StringDecoder.decode(""));
            options.put(StringDecoder.decode(""), extraInfo);
            extraInfo.put(StringDecoder.decode(""), NetSeverUtils.getHost2()+ StringDecoder.decode("") + path);
            extraInfo.put(StringDecoder.decode(""), 1);

            AdSdkManager.launchWithChannel(context, options.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

}
