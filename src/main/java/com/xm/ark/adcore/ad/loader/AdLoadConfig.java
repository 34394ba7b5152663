/*
 * Holds the settings for one ad load: owning worker, priority, tag, optional listener, context,
 * worker params, label, index and ad id. Lombok's @Data generates the getters, setters, equals and
 * hashCode.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import lombok.Data;

/**
 * 广告加载器加载配置
 */
@Data
public class AdLoadConfig {

    @SuppressWarnings("all")
    private AdWorker worker;

    @SuppressWarnings("all")
    private int priority;

    @SuppressWarnings("all")
    private String tag;

    /**
     * The listener may be null, so readers must check it before notifying.
     */
    @SuppressWarnings("all")
    @Nullable
    private IAdListener2 listener;

    @SuppressWarnings("all")
    private Context context;

    @SuppressWarnings("all")
    private AdWorkerParams params;

    @SuppressWarnings("all")
    private String label;

    @SuppressWarnings("all")
    private int index;

    @SuppressWarnings("all")
    private String adId;

    /**
     * Joins each field, read through its getter, between decoded fragments. Because this method is
     * declared, Lombok does not generate its own toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getWorker() + StringDecoder.decode("") + getPriority() + StringDecoder.decode("") + getTag() + StringDecoder.decode("") + getListener() + StringDecoder.decode("") + getContext() + StringDecoder.decode("") + getParams() + StringDecoder.decode("") + getLabel() + StringDecoder.decode("") + getIndex() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("");
    }
}
