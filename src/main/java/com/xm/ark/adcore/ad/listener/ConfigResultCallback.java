package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public interface ConfigResultCallback {

    void onConfigSuccess(PositionConfigBean data);

    void onConfigFailed(int errorCode, String errorMessage);
}
