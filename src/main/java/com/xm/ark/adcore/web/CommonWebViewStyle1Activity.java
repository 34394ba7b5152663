package com.xm.ark.adcore.web;

/**
 * 样式 1 的通用网页：透明背景（见清单里的主题）
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
