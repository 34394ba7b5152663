package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.network.response.IResponse;

public interface IReviewService extends IProvider {

    void requestReviewStatus(IResponse<Object> callback);
}
