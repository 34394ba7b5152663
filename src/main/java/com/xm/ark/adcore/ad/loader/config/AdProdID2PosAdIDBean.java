package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 产品广告位 id 与广告位 id 的对应关系
 */
@Keep
public class AdProdID2PosAdIDBean implements Serializable {

    /**
     * 产品广告位 id
     */
    public String prodId;

    /**
     * 对应的广告位 id
     */
    public String posAdId;
}
