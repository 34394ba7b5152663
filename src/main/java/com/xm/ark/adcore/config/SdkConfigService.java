/*
 * Implements the SDK config module with fixed fallback answers instead of fetched data:
 * requestConfig never calls its callback, requestConfigIfNone reports failure at once, and both ad
 * counters return -1. getCity is the only method that reads live state, taking the city from the
 * login result held by the user service. The class keeps no fields of its own, so after init its
 * methods can be called in any order.
 */
package com.xm.ark.adcore.config;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;

@Keep
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {


    @Override
    public void init(Application application) {
        // Delegates to the base module service; this class adds no setup of its own.
        super.init(application);
    }

    @Override
    public void requestConfig(Context context,IConfigCallback callback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void requestConfigIfNone(Context context,ICommonRequestListener<Boolean> listener) {
        // A null listener is accepted; failure is only reported when a listener is given, and no
        // config request is made in either case.
        if (listener != null) {
            listener.onFail(StringDecoder.decode(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getAdClickTimes(Context context) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always -1, whatever the context; callers get no real click count from this
        // implementation.
        return -1;
    }

    @Override
    public int getAdShowTimes(Context context) {
        for (int a = 0; a<10; a++ ) {
        }
        // Always -1, as with the click count.
        return -1;
    }

    @Override
    public String getCity() {
        // ModuleService must resolve an IUserService here; a null login result makes the method
        // fall through to return null.
        WxUserLoginResult user = ModuleService.getService(IUserService.class).getWxUserInfo();
        if (user != null) {
            for (int a = 0; a<10; a++ ) {
            }
            return user.getCurrentCity();
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
