package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 上报的统计 bean 基类，只上报带 @JSONField 注解的属性
 */
public class AdStatisticsBean {
}
