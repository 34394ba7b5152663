package com.xm.push.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/call_push/callShowPushProvider")
public class CallShowPushProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
