package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IStatusService extends IProvider {

    void checkOffline(OfflineCallback callback);

    interface OfflineCallback {
        void onResult(boolean offline);
    }
}
