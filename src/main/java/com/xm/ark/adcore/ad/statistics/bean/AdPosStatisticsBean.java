/*
 * Adds error type, result info and adpos id fields, which fastjson writes under snake_case JSON
 * keys.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdPosStatisticsBean extends AdStatisticsBean {
    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "result_info")
    public String resultInfo;
    @JSONField(name = "adpos_id")
    public String adposId;
}
