package com.xm.ark.support.functions.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InnerBuyPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> paid = new ArrayList<>();
    private final List<CommonResp> errors = new ArrayList<>();

    private FunctionInnerBuy.OrderConfig order() {
        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig();
        config.setCommodityID("vip-month");
        config.setCommodityNum(1);
        return config;
    }

    @Test
    public void subscribeWithoutAlipayReportsUnpaid() {
        InnerBuyPresenter presenter = new InnerBuyPresenter(app);
        presenter.setUserId("u1");
        presenter.subscribeCommodityByAlipay(order(), paid::add, errors::add);
        assertTrue(paid.isEmpty());
        assertEquals(1, errors.size());
        assertEquals(-1, errors.get(0).getCode());
    }

    @Test
    public void unknownPayModeIsRefusedBeforeAnyOrder() {
        InnerBuyPresenter presenter = new InnerBuyPresenter(app);
        presenter.orderWithCommodity((Activity) null, 3, order(), paid::add, errors::add);
        assertTrue(paid.isEmpty());
        assertEquals(1, errors.size());
        assertEquals(-1, errors.get(0).getCode());
    }
}
