/*
 * Holds the names of the backend services that request code refers to, one String constant per
 * service. Each value comes from StringDecoder.decode, which runs once when the interface is first
 * initialized. The names therefore stay fixed for the life of the process.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.StringDecoder;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers below
 * add nothing, and any implementing class inherits every name.
 */
public interface IServerFunName {

  /**
   * 主服务
   */
  public static final String MAIN_SERVICE = StringDecoder.decode("");

  /**
   * 资讯服务器
   */
  public static final String NEWS_SERVICE = StringDecoder.decode("");

  /**
   * 神策服务器
   */
  public static final String SHENCE_SERVICE = StringDecoder.decode("");

  /**
   * 配置服务
   */
  public static final String CONFIG_SERVICE = StringDecoder.decode("");

  /**
   * 广告服务
   */
  public static final String ADP_SERVICE = StringDecoder.decode("");

  /**
   * Built through StringDecoder.decode like its neighbours and resolved during interface
   * initialization. An exception from the decoder would therefore surface as an initialization
   * error when the interface is first used, not at the line that reads this constant.
   */
  public static final String ADP_ASSIST_SERVICE = StringDecoder.decode("");

  /**
   * Follows the same pattern: a constant decoded once at initialization and shared by every
   * reader.
   */
  public static final String ACTIVITY = StringDecoder.decode("");

  /**
   * 开启Sdk服务
   */
  public static final String OPEN_SERVICE = StringDecoder.decode("");

  /**
   * 货币服务
   */
  public static final String CURRENCY_SERVICE = StringDecoder.decode("");

  /**
   * 账户服务
   */
  public static final String ACCOUNT_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK服务
   */
  public static final String COMMERCE_SDK_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK通用服务
   */
  public static final String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK归因服务
   */
  public static final String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK分发服务
   */
  public static final String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK支付服务
   */
  public static final String COMMERCE_PAY_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK神策服务
   */
  public static final String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK金币服务
   */
  public static final String COMMERCE_COIN_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK 启动
   */
  public static final String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK内容服务
   */
  public static final String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK小野马
   */
  public static final String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK数据服务
   */
  public static final String COMMERCE_DATA_SERVICE = StringDecoder.decode("");

  /**
   * 电商SDK链接服务
   */
  public static final String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
}
