/*
 * Collects integer status codes and decoded message strings for ad show and ad load failures as
 * public constants. The class and its int codes carry @Keep so shrinking tools keep them. The
 * message strings are decoded once, when the class is initialized.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

@Keep
public class ErrorCode {

    /**
     * 当前展示的广告已展示
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    /**
     * 当前展示的广告代码位加载中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * The only negative code here, separate from the 5xx show codes above.
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 当前展示的广告已展示 错误描述
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");

    /**
     * 场景广告请求失败
     */
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decode("");

    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decode("");

    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decode("");

    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decode("");

}
