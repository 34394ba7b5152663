package com.quavafen.callshow.application.part;

import android.content.Context;

import com.xm.ark.adcore.core.Marker;

/**
 * 请求头处理器：SDK 的请求头按此处的上下文生成
 */
public class AppInfoProvider implements Marker {

    public final Context headerParams;

    public AppInfoProvider(Context context) {
        this.headerParams = context;
    }
}
