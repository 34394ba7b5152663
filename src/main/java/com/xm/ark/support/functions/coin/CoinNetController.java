package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    private long sequenceBase = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected CoinNetController(Context context) {
        super(context);
    }

    // Each call advances the stored value by the current nano time and returns it.
    private long nextSequenceId() {
        long nanoTime = this.sequenceBase + System.nanoTime();
        this.sequenceBase = nanoTime;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nanoTime;
    }

    public void addCoin(String str, int i, Double d, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject coinJson = new JSONObject();
            coinJson.put(StringDecoder.decode(""), i);
            if (d != null) {
                coinJson.put(StringDecoder.decode(""), roundHalfUpCoin(d.doubleValue()).toString());
            }
            coinJson.put(StringDecoder.decode(""), str);
            coinJson.put(StringDecoder.decode(""), nextSequenceId());
            StringDecoder.decode("");
            StringDecoder.decode("");
            coinJson.toString();
            // The coin data is sent AES-encrypted inside the request body.
            String encrypted = AESUtils.encrypt(coinJson.toString());
            requestJson.put(StringDecoder.decode(""), encrypted);
            SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void generateCoin(String str, int i, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), i);
            requestJson.put(StringDecoder.decode(""), str);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    public void getCoinConfig(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), str);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // com.xm.ark.base.net.BaseNetController
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    public void getUserCoinDetailInfo(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), str);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void getUserCoinInfo(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), str);
            SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public BigDecimal roundHalfUpCoin(double d) {
        BigDecimal scale = BigDecimal.valueOf(d).setScale(3, 4);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return scale;
    }

    public void subtractCoin(String str, int i, Double d, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject coinJson = new JSONObject();
            coinJson.put(StringDecoder.decode(""), i);
            if (d != null) {
                coinJson.put(StringDecoder.decode(""), roundHalfUpCoin(d.doubleValue()).toString());
            }
            coinJson.put(StringDecoder.decode(""), str);
            coinJson.put(StringDecoder.decode(""), nextSequenceId());
            String encrypted = AESUtils.encrypt(coinJson.toString());
            requestJson.put(StringDecoder.decode(""), encrypted);
            SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    public void addCoin(String str, int i, Double d, String str2, Double d2, String str3, String str4, String str5, String str6, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject coinJson = new JSONObject();
            coinJson.put(StringDecoder.decode(""), i);
            if (d != null) {
                coinJson.put(StringDecoder.decode(""), roundHalfUpCoin(d.doubleValue()).toString());
            }
            coinJson.put(StringDecoder.decode(""), str2);
            if (d2 != null) {
                coinJson.put(StringDecoder.decode(""), d2.doubleValue());
            }
            coinJson.put(StringDecoder.decode(""), str5);
            coinJson.put(StringDecoder.decode(""), str3);
            coinJson.put(StringDecoder.decode(""), str6);
            coinJson.put(StringDecoder.decode(""), str4);
            coinJson.put(StringDecoder.decode(""), str);
            coinJson.put(StringDecoder.decode(""), nextSequenceId());
            StringDecoder.decode("");
            StringDecoder.decode("");
            coinJson.toString();
            String encrypted = AESUtils.encrypt(coinJson.toString());
            requestJson.put(StringDecoder.decode(""), encrypted);
            SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
