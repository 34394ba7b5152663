package com.xm.ark.support.functions.coin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinProviderTest {

    @Test
    public void configReplyWithoutDataAnswersTheErrorListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        CoinProvider provider = new CoinProvider();
        Field controller = CoinProvider.class.getDeclaredField("coinNetController");
        controller.setAccessible(true);
        controller.set(provider, new CoinNetController(app) {
            @Override
            public void getCoinConfig(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
                listener.onResponse(new JSONObject()); // an error reply: no data object
            }
        });
        List<String> heard = new ArrayList<>();
        Method request = CoinProvider.class.getDeclaredMethod("requestCoinConfig", String.class, CallBackErrorListener.class, CallBackListener.class);
        request.setAccessible(true);
        request.invoke(provider, "sign", (CallBackErrorListener) error -> heard.add("error"), (CallBackListener<Object>) data -> heard.add("data"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), heard);
    }
}
