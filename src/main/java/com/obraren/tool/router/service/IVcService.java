package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.bucket.BucketConfig;

public interface IVcService extends IProvider {

    void start(Context context, BucketConfig params);

    void prefetch();
}
