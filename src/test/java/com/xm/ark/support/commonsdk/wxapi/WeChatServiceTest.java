package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    @Test
    public void payWithoutWeChatInstalledFailsAsNotInstalled() {
        List<String> results = new ArrayList<>();
        new WeChatService().pay(RuntimeEnvironment.getApplication(),
                "{\"appid\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"package\":\"Sign=WXPay\"}",
                new IWXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        results.add("paid");
                    }

                    @Override
                    public void payFail(int code, String msg) {
                        results.add("fail " + code);
                    }
                });
        assertEquals(List.of("fail 2"), results);
    }

    @Test
    public void tokenReplyWithAnErrorCodeDeliversTheFailedLogin() throws Exception {
        List<Integer> results = registerServiceWithWebLogin();
        try {
            // The reply to a used code: the keys of its fields are hidden strings.
            Message reply = Message.obtain();
            reply.what = 1;
            Bundle data = new Bundle();
            data.putString("", "{\"\":40163}");
            reply.setData(data);
            loginHandler().sendMessage(reply);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(40163), results);
        } finally {
            unregisterService();
        }
    }

    @Test
    public void failedTokenRequestDeliversTheFailedLogin() throws Exception {
        List<Integer> results = registerServiceWithWebLogin();
        try {
            // The token request as onResp sends it: its address is a hidden string, so the request fails.
            Constructor<?> request = Class.forName(WXEntryActivity.class.getName() + "$HttpsThread")
                    .getDeclaredConstructor(Handler.class, String.class, int.class);
            request.setAccessible(true);
            ((Thread) request.newInstance(loginHandler(), "", 1)).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(-1), results);
        } finally {
            unregisterService();
        }
    }

    /** Registers a WeChatService holding a web page's login callback; the list gets each login result's code. */
    @SuppressWarnings("unchecked")
    private static List<Integer> registerServiceWithWebLogin() throws Exception {
        WeChatService service = new WeChatService();
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<String, Object>) services.get(null)).put(IWeChatService.class.getCanonicalName(), service);
        List<Integer> results = new ArrayList<>();
        // A web page's login callback, as callWxLoginAuthorize keeps it once WeChat is asked.
        List<IWxCallback> webCallbacks = ReflectionHelpers.getField(service, "mWebCallback");
        webCallbacks.add(new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                results.add(wxLoginResult.getResultCode());
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        });
        return results;
    }

    private static void unregisterService() throws Exception {
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).remove(IWeChatService.class.getCanonicalName());
    }

    /**
     * The handler WXEntryActivity makes in onCreate (the page does not open in a run: the WeChat SDK's
     * classes fail the JVM's verifier); it gets the replies of the token and user info requests.
     */
    private static Handler loginHandler() throws Exception {
        Constructor<?> constructor = Class.forName(WXEntryActivity.class.getName() + "$MyHandler")
                .getDeclaredConstructor(WXEntryActivity.class);
        constructor.setAccessible(true);
        return (Handler) constructor.newInstance((Object) null);
    }
}
