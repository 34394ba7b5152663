package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;

import com.xm.ark.base.beans.wx.IWXPayCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
}
