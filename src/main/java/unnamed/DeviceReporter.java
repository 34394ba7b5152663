/*
 * Sends three kinds of report through RequestParamBuilder requests that are run asynchronously
 * with enqueue: a named event, a one-time report guarded by a stored timestamp, and a device-state
 * report. The device report collects SIM presence, a global setting, two ad-service flags, and the
 * VPN, developer-options and USB-debugging states. It also sends three random 0-or-1 values, and
 * each boolean is encoded as one of two decoded strings. Callers get the single instance from
 * getInstance, and the object keeps no state of its own.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.RequestParamBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.MmkvUtils;
import com.quavafen.callshow.StringDecoder;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 设备上报管理类
 */
public class DeviceReporter {

    /* singleton */
    private DeviceReporter() {
    }

    /**
     * Created lazily by getInstance; the field is not declared volatile.
     */
    private static DeviceReporter instance;

    /**
     * Double-checked locking: the first, unlocked check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static DeviceReporter getInstance() {
        if (instance == null) {
            synchronized (DeviceReporter.class) {
                if (instance == null) {
                    instance = new DeviceReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 事件上报接口
     */
    public void reportEvent(String eventName) {
        ApiRequest apiRequest = RequestParamBuilder.createGetRequest(
                RequestParamBuilder.buildFullUrl(StringDecoder.decode("")));
        String paramKey = StringDecoder.decode("");
        // The request is used as ApiRequest so that addParam and enqueue can be called on it.
        ApiRequest request = (ApiRequest) apiRequest;
        // eventName is passed to addParam as given, with no null or empty check.
        request.addParam(paramKey, eventName);
        request.enqueue(new IResponse() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to JSONObject but never read; a response of another type
                // would throw ClassCastException here.
                JSONObject jsonObject = (JSONObject) response;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    /**
     * 首次上报接口，已有记录时不再上报
     */
    public void reportOnce() {
        // A nonzero stored timestamp means an earlier report succeeded, so nothing is sent again.
        if (MmkvUtils.getLong(StringDecoder.decode("")) != 0) {
            return;
        }

        ApiRequest request = RequestParamBuilder.createPostRequest(
                RequestParamBuilder.buildFullUrl(StringDecoder.decode("")));
        IResponse listener = new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                // The timestamp is written only on success, so after a failure the next call tries
                // again, and two calls made before the first response can both send.
                MmkvUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                StringDecoder.decode("");
            }
        };
        ((ApiRequest) request).enqueue(listener);
    }

    /**
     * 设备信息上报接口
     * @param callback 上报结束后的回调（成功或失败都会调用）
     */
    public void reportDeviceInfo(Context context, Function0<Unit> callback) {

        // The SIM counts as present whenever its state is neither unknown nor absent, so states
        // such as locked or not ready also count.
        boolean isSimCard = false;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        if (telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN
                && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            isSimCard = true;
        }

        // 随机生成三个值
        Random random = new Random();

        // The value stays -1 when the setting is missing; the parameter below treats -1 like every
        // value other than 1.
        int settingValue = -1;
        try {
            // Settings.Global.getInt throws SettingNotFoundException when the key is absent; the
            // exception is printed and the -1 default is kept.
            settingValue = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        boolean flagOne = ServiceRouter.getInstance().getAdService().getFlagOne();
        boolean flagTwo = ServiceRouter.getInstance().getAdService().getFlagTwo();

        ApiRequest apiRequest = RequestParamBuilder.createGetRequest(
                RequestParamBuilder.buildFullUrl(StringDecoder.decode("")));
        String vpnKey = StringDecoder.decode("");
        String vpnValue = NetUtil.isVPN() ?
                StringDecoder.decode("") : StringDecoder.decode("");
        ApiRequest request = (ApiRequest) apiRequest;
        request.addParam(vpnKey, vpnValue);
        request.addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context)
                ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context)
                ? StringDecoder.decode("") : StringDecoder.decode(""));
        // nextInt(2) returns 0 or 1, so each of these three parameters is "0" or "1", chosen
        // afresh for every report.
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), isSimCard ?
                        StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), flagOne ?
                        StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), flagTwo ?
                        StringDecoder.decode("") : StringDecoder.decode(""));
        // Only a setting value of exactly 1 picks the first string; 0, -1 and any other value pick
        // the second.
        request.addParam(StringDecoder.decode(""), settingValue == 1 ?
                        StringDecoder.decode("") : StringDecoder.decode(""));
        request.enqueue(new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;

                // The null check lets callers pass no callback; when one is given, it runs once
                // whichever way the request ends.
                if (callback != null){
                    callback.invoke();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null){
                    callback.invoke();
                }
            }
        });
    }
}
