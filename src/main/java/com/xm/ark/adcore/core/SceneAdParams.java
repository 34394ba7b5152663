/*
 * Carries every startup setting the ad core reads: network app ids and keys, channel and app
 * identity, privacy, oaid, notification and logging switches, and callback objects and hook
 * classes. Instances come only from the nested Builder. Its build() resolves each field that has a
 * *Set flag to either the caller's value or one of the private default*() methods, then passes all
 * values positionally to the package-private constructor. Many id and key getters route through
 * get(), which prefers a non-empty value from the ConfigCenter ad-source table and otherwise
 * returns the stored field. toBuilder() reverses construction so an instance can be edited and
 * rebuilt, and a few setters plus the per-source key map let callers change a built instance in
 * place.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigCenter;
import unnamed.CompletionCallback;
import unnamed.ErrorCallback;
import unnamed.LogBuilder;
import unnamed.PrejudgeChecker;
import unnamed.ResultCallback2;
import unnamed.ValueFilter;

/**
 * Mostly fixed after build. Fields are written by the constructor and afterwards only by
 * setChannel, setActivityChannel, setUserIdentify and setPrivacyPolicyListener, plus the contents
 * of mAppKeys. Any code sharing one instance therefore sees those changes immediately.
 */
public class SceneAdParams {
    /**
     * Slot selectors for get(): 0, 1 and 2 pick the appId, appKey or appSecret member of an
     * AdSourceIDConfig. Any other value except -1 matches no switch case and so yields the
     * fallback.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    //是否为调试模式
    private boolean isDebug;
    //是否写日志文件
    private boolean canWriteLogFile;

    /**
     * Becomes 1 through defaultNetMode() when the Builder never received setNetMode. An explicit 0
     * is kept, because the netModeSet flag, not the value, decides whether the default applies.
     */
    private int netMode;
    //小米广告appId
    private String xiaomiAppId;
    //广点通广告appid
    private String gdtAppId;
    //穿山甲广告id
    private String csjAppId;
    //穿山甲聚合APPID
    private String csjMediationAppId;
    private String ymNovelAppId;
    //百度广告id
    private String baiduAppId;
    private String uMiAppId;
    private String uMiAppSecret;

    //点乐
    private String dianjoyAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;

    private String oneWayAppId;

    private String prdid;

    //隐私策略授权网页地址
    private String policyPageUrl;
    //用户服务协议
    private String agreementPageUrl;
    /************************ 渠道编号 *****************************/
    private String channel;//渠道号
    /**
     * Unlike most fields, this can be replaced after build through setActivityChannel. In the
     * Builder it is written by setShuMengAppKey.
     */
    private String activityChannel;
    /************************ 渠道编号 *****************************/
    private String userIdentify;

    /************************ 第三方参数 *****************************/
    private String appName;//应用名称
    private String appPackageName;//应用包名
    private String appVersion; //应用版本名称
    private int appVersionCode;//应用版本号
    private int appPversionCode;

    /************************ 第三方参数 *****************************/
    private String wxAppId; //微信应用appid
    private String wxSecret; //微信应用秘钥
    /************************ 第三方参数 *****************************/
    private String bQGameAppid;
    private String bQGameAppHost;
    private AdSdkManager.Task gotoLoginHandler;//跳转登录处理

    private String rewardUnit;

    //请求头处理
    private Marker requestHeaderHandler;

    //Mobvista
    private String mobvistaAppId;
    private String mobvistaAppKey;

    //Bingo
    private String bingomobiAppId;

    //推啊
    private String tuiaAppId;
    private String tuiaAppKey;
    private String tuiaAppSecret;

    //通玩
    private String tongWanAppKey;

    //快手
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    //鸿一
    private String hongYiAppId;

    private String sigmobAppId;
    private String sigmobAppKey;

    private String adTalkAppKey;

    private String vloveplayerAppId;
    private String vloveplayerApiKey;

    private String kleinAppId;

    private String plbAppKey;

    private String umAppKey;
    private String umAppSecret;

    //inmobi
    private String inmobiAppId;

    //爱奇艺
    private String iqiyiAppId;

    private String mobtechAppKey;
    private String mobtechAppSecret;

    //是否初始化oaid
    private boolean needInitOaid;
    //是否单独处理华为oaid
    private boolean specialHuaweiOaid;
    //应用宝渠道号
    private String yingyongbaoChannel;
    //小米渠道号
    private String xiaomiChannel;
    //禁止获取oaid的渠道列表
    private List<String> forbiddenOaidChannels;
    //隐私延迟回调的渠道列表
    private List<String> privacyDelayCallbackChannels;

    //是否需要请求IMEI
    private boolean needRequestIMEI;

    //是否开启内部埋点
    private boolean enableInnerTrack;

    //Mustang
    private String mustangAppKey;
    private String mustangSecurityKey;

    private String oppoAppId;
    private String vivoAppId;
    //开屏页slogan
    private String SplashSlogan;
    //是否开启内部归因
    private boolean enableInnerAttribution;
    //是否支持定位上报归因
    private boolean enableLocationAttribution;
    private boolean forceNatureUser;

    private String wangMaiAppKey;
    private String wangMaiApptoken;

    //是否使用头条自定义IMEI
    @Deprecated
    private boolean useTTCustomImei;

    //通知栏内容
    private String notificationContent;
    //是否显示通知栏
    private boolean canShowNotification;

    //数盟 Appkey
    private String shuMengAppKey;

    //数美
    private String shumeiAppId;

    private String csjGameAppId;
    private String csjGameMinimumAdId;
    /************************ 回调接口 *****************************/
    //通知栏View实例
    private RemoteViews notificationContentView;
    private boolean useLocalAndroid;
    //广告最大缓存分钟数
    private int maxAdCacheMinute;

    //是否支持包隔离模式
    private boolean supportGroupPackages;
    //是否开启productId
    private boolean enableProductId;
    //需要监听使用时长的 Activity 完整类名
    private String listenUsageTimeActivityFullName;

    //是否开启归因风控
    private boolean enableAidRiskManagement;
    //包配置开关
    private int flags;
    /************************ 回调接口 *****************************/
    //第三方统计类
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    //退出登录拦截
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    //启动步骤回调
    private StepHandler<String> currentStepHandle;
    //审核模式处理
    private ResultCallback<Boolean> auditModeHandler;


    private ResultCallback2 shumengInitListener;
    private ErrorCallback aidListener;

    //隐私策略授权监听
    private CompletionCallback privacyPolicyListener;


    //主页面Activity
    private Class<? extends Activity> mainActivityClass;
    //启动页检查器
    private Class<? extends ValueFilter<Runnable>> launchPageChecker;

    //自定义归因检测器
    private PrejudgeChecker customAttributionController;
    //公司名称
    private String companyName;
    //应用资质，隐私的应用类别
    private String privacyCategory;
    //日志配置
    private LogConfigE[] logConfig;

    private boolean enableAdClickStatisticsInstall;


    private int privacyMode;//隐私弹窗模式
    private List<String> privacyActivityChannel;
    private int privacyDialogStyle;//隐私弹窗样式
    private ParamSigner extraRewardParamCreator;

    //是否存在登录模块
    private boolean existsLoginModule;

    /**
     * Per-source key lists, keyed by the string passed to setAppKeysByAdSource. build() supplies a
     * new HashMap unless setMAppKeys was called, in which case the caller's own map object is
     * held. toBuilder() hands the same object on, so every instance rebuilt from this one shares
     * and mutates a single map.
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * Package-private, so instances come from Builder.build(). It only assigns, with no null
     * checks or copies, so lists, arrays, the map and callbacks stay shared with whoever else
     * holds them. The parameter order must match the positional call in build() exactly. Many
     * neighbouring parameters share a type, so a swapped pair would still compile.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,
            String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret,
            String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
            String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify,
            String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode,
            String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit,
            AdSdkManager.Task gotoLoginHandler, Marker requestHeaderHandler, String mobvistaAppId,
            String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret,
            String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
            String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId,
            String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret,
            String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid,
            boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
            boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId,
            String vivoAppId, String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution,
            boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei,
            String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId,
            String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
            boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages,
            boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint, StepHandler<String> currentStepHandle,
            ResultCallback<Boolean> auditModeHandler, ResultCallback2 shumengInitListener, ErrorCallback aidListener,
            CompletionCallback privacyPolicyListener, Class<? extends Activity> mainActivityClass,
            Class<? extends ValueFilter<Runnable>> launchPageChecker, PrejudgeChecker customAttributionController,
            String companyName, String privacyCategory, LogConfigE[] logConfig,
            boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel,
            int privacyDialogStyle, ParamSigner extraRewardParamCreator, boolean existsLoginModule,
            Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The parameter is splashSlogan, while the field keeps the capitalized name SplashSlogan
        // that getSplashSlogan and toBuilder read.
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        // Still stored and copied even though this flag and its getter are marked deprecated.
        // build() resolves it to false unless setUseTTCustomImei was called.
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.mAppKeys = mAppKeys;
    }

    /************************ Builder 未设置时的默认值 *****************************/
    private static int defaultNetMode() {
        // Each default*() method here is used by build() only while the matching *Set flag is
        // false. A Builder produced by toBuilder() has every flag raised, so these defaults apply
        // only to fresh builders.
        return 1;
    }

    private static String defaultYingyongbaoChannel() {
        // Used only while yingyongbaoChannelSet is false. setYingyongbaoChannel(null) still raises
        // the flag, so in that case this decoded default is skipped and the field stays null.
        return StringDecoder.decode("");
    }

    private static String defaultXiaomiChannel() {
        // Same rule for the xiaomi channel: this decoded default is used only while
        // xiaomiChannelSet is false, and an explicit null is kept.
        return StringDecoder.decode("");
    }

    private static boolean defaultEnableInnerAttribution() {
        // Applies unless enableInnerAttributionSet is raised, and only
        // setEnableAdClickStatisticsInstall raises that flag. Inner attribution therefore stays on
        // for any fresh builder that never calls that setter.
        return true;
    }

    private static boolean defaultForceNatureUser() {
        return false;
    }

    private static boolean defaultUseTTCustomImei() {
        return false;
    }

    private static boolean defaultCanShowNotification() {
        // Notifications default to shown. Only setCanShowNotification raises
        // canShowNotificationSet, so no other setter can turn this off.
        return true;
    }

    private static boolean defaultCanWriteLogFile() {
        // Default for canWriteLogFile. In the Builder, that field and its flag are written by
        // setEnableInnerAttribution, so that setter is what overrides this false.
        return false;
    }

    private static int defaultMaxAdCacheMinute() {
        // maxAdCacheMinute falls back to -1 when setMaxAdCacheMinute was never called, so
        // getMaxAdCacheMinute returns -1 rather than 0 for an untouched builder.
        return -1;
    }

    private static boolean defaultSupportGroupPackages() {
        return false;
    }

    private static boolean defaultEnableProductId() {
        // In the Builder, enableProductId and its flag are written by setUseLocalAndroid. Without
        // that call this false applies.
        return false;
    }

    private static boolean defaultEnableAidRiskManagement() {
        return false;
    }

    private static LogConfigE[] defaultLogConfig() {
        // With a null default, getLogConfig() returns null unless setLogConfig was called with an
        // array, so readers must null-check the result.
        return null;
    }

    private static int defaultPrivacyMode() {
        // Privacy mode and dialog style both fall back to 0. The dialog style's flag is raised
        // only by setMaxAdCacheMinuteFlag, and the mode's only by setPrivacyMode.
        return 0;
    }

    private static int defaultPrivacyDialogStyle() {
        return 0;
    }

    private static boolean defaultExistsLoginModule() {
        // Defaults to true, the reverse of Java's false for an untouched boolean. That is why the
        // Builder keeps existsLoginModuleSet: leaving setExistsLoginModule uncalled differs from
        // passing false.
        return true;
    }

    private static Map<String, List<String>> defaultMAppKeys() {
        // Returns a new HashMap on every call. Two builders built without setMAppKeys therefore
        // never share key lists, and setAppKeysByAdSource on the result always has a writable map.
        return new HashMap<>();
    }

    public Map<String, List<String>> getMAppKeys() {
        // Returns the live map, not a copy, so writes through it change what getKeysByAdSource
        // later reports.
        return mAppKeys;
    }

    /**
     * Replaces, never merges, the list stored for adSource; a null or empty keys argument stores
     * an empty list. Example: calling with (src, a, b) and then with (src) leaves src mapped to an
     * empty list, not null and not [a, b]. Needs a non-null mAppKeys; the field is null only when
     * the Builder received setMAppKeys(null), and then put throws NullPointerException.
     */
    public void setAppKeysByAdSource(String adSource, String... keys) {
        // A fresh ArrayList copies the elements out of the caller's varargs array, so later edits
        // to that array do not reach the stored list.
        List<String> items = new ArrayList<>();
        if (keys != null && keys.length > 0) {
            items.addAll(Arrays.asList(keys));
        }
        mAppKeys.put(adSource, items);
    }

    /**
     * Returns null for a source never registered. For a registered source it returns the stored
     * list itself, so callers can mutate it in place.
     */
    public List<String> getKeysByAdSource(String adSource) {
        return mAppKeys.get(adSource);
    }


    /**
     * The only public way to start an empty Builder, since the Builder constructor is
     * package-private. toBuilder() starts one from an existing instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 按广告源从远程配置中取对应的值，取不到时返回默认值
     *
     * @param defaultValue 默认值
     * @param outPutValue  广告源名称
     * @param index        取值类型：APP_ID、APP_KEY 或 APP_SECRET，-1 时直接返回默认值
     * @return 配置值或默认值
     */
    private String get(String defaultValue, String outPutValue, int index) {
        // Returns before touching ConfigCenter, so a -1 index needs neither the table nor a
        // non-null outPutValue.
        if (index == -1) {
            return defaultValue;
        }
        // Fetches the ad-source table from ConfigCenter on each call rather than caching it here.
        // A getter therefore returns whatever that table holds at call time.
        Map<String, AdSourceIDConfig> map = ConfigCenter.getInstance().getAdSourceConfigs();
        // The table is keyed by upper-case names, so the passed name may be in any case. A null
        // outPutValue would throw here.
        String configKey = outPutValue.toUpperCase();
        //配置值为空时返回默认值
        if (map.containsKey(configKey)) {
            AdSourceIDConfig idConfig = map.get(configKey);
            if (idConfig != null) {
                String result = null;
                // There is no default branch, so an unknown index leaves result null, and the
                // emptiness test below turns that into the fallback.
                switch (index) {
                    case APP_ID:
                        result = idConfig.appId;
                        break;
                    case APP_KEY:
                        result = idConfig.appKey;
                        break;
                    case APP_SECRET:
                        result = idConfig.appSecret;
                        break;
                }
                // TextUtils.isEmpty treats null and zero length alike, so a blank remote value
                // never hides the locally configured one.
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Returns 1 unless setNetMode was called on the Builder.
     */
    public int getNetMode() {
        return netMode;
    }

    public String getOaid() {
        // Not backed by a field. Each call asks AdSdkManager's device id info, so the value
        // depends on that object's state at call time rather than at build time.
        return AdSdkManager.getDeviceIdInfo().getOaid();
    }

    /**
     * Replaces the listener on a built instance. getPrivacyPolicyListener then returns the new
     * listener to every holder of this object, and toBuilder() copies it.
     */
    public void setPrivacyPolicyListener(CompletionCallback privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getXiaomiAppId() {
        // Returned as stored. Unlike getGdtAppId and getCsjAppId, this never consults the remote
        // table.
        return xiaomiAppId;
    }

    public String getGdtAppId() {
        // Remote first: get() returns the appId of the matching ConfigCenter entry when it is
        // non-empty, and otherwise this stored value, which may be null. Every other getter that
        // calls get() follows the same rule and differs only in its field and its slot index.
        return get(this.gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjAppId() {
        return get(this.csjAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjMediationAppId() {
        return get(this.csjMediationAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getYmNovelAppId() {
        return ymNovelAppId;
    }

    public String getBaiduAppId() {
        return get(this.baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getUMiAppId() {
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }

    public String getDianjoyAppId() {
        return dianjoyAppId;
    }

    public String getMercuryMediaId() {
        return get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    public String getMercuryMediaKey() {
        // Uses the APP_KEY slot, so the remote appKey rather than appId overrides the stored
        // mercuryMediaKey. In the Builder, that stored value is written by setUmAppSecretAlt.
        return get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getOneWayAppId() {
        return get(this.oneWayAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPrdid() {
        return prdid;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getChannel() {
        // Reflects the latest setChannel call. In the Builder, this field is written by
        // setGdtAppId.
        return channel;
    }

    public void setChannel(String channel) {
        // Mutates a built instance. The new value is seen by every reader sharing the object and
        // is what toBuilder() copies.
        this.channel = channel;
    }

    public String getActivityChannel() {
        // Reflects the latest setActivityChannel call, or the Builder's setShuMengAppKey value if
        // it was never changed.
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        // Comes from the Builder's setAppPackageName, which stores it in the Builder field named
        // csjGameAppId.
        return appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        // Comes from the Builder's setCsjGameMinimumAdIdFlag, the setter that writes
        // appVersionCode.
        return appVersionCode;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getBQGameAppid() {
        // Comes from the Builder's setMercuryMediaKey, which stores bQGameAppid.
        return bQGameAppid;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public AdSdkManager.Task getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public ResultCallback2 getShumengInitListener() {
        return shumengInitListener;
    }

    public ErrorCallback getAidListener() {
        return aidListener;
    }

    public CompletionCallback getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public Marker getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getMobvistaAppId() {
        // A remote appId overrides the stored mobvistaAppId. getMobvistaAppKey below does the same
        // with the appKey slot.
        return get(mobvistaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppKey() {
        return get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getBingomobiAppId() {
        return get(bingomobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppId() {
        return get(tuiaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
        return get(tuiaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getTuiaAppSecret() {
        // APP_SECRET selects the appSecret slot, so a missing or empty remote secret falls back to
        // the stored tuiaAppSecret.
        return get(tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public String getTongWanAppKey() {
        return get(tongWanAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        return get(this.kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getkuaiShouAppKey() {
        return get(this.kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getkuaiShouAppWebKey() {
        // The web key has no remote override and is returned exactly as the Builder stored it.
        return kuaiShouAppWebKey;
    }

    public String getSigmobAppId() {
        return get(this.sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSigmobAppKey() {
        return get(this.sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getAdTalkAppKey() {
        return get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerAppId() {
        return get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
        // Reads the appKey slot. The stored fallback is written in the Builder by setFlagsString.
        return get(this.vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getKleinAppId() {
        // The stored fallback kleinAppId is written in the Builder by setKleinAppIdAlt, not by
        // setKleinAppId.
        return get(this.kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getHongYiAppId() {
        return get(this.hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPlbAppKey() {
        return get(plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppKey() {
        return get(umAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppSecret() {
        return get(umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    public String getInmobiAppId() {
        return get(inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getIqiyiAppId() {
        return get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobTechAppKey() {
        return get(this.mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppSecret() {
        return get(this.mobtechAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public boolean isNeedInitOaid() {
        return needInitOaid;
    }

    public boolean isSpecialHuaweiOaid() {
        return specialHuaweiOaid;
    }

    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }

    public String getXiaomiChannel() {
        return xiaomiChannel;
    }

    public List<String> getForbiddenOaidChannels() {
        // The caller's list, held by reference and null when the Builder never set it.
        return forbiddenOaidChannels;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    public String getMustangAppId() {
        // Passes null as the fallback, so this returns null whenever the remote entry is missing
        // or its appId is empty. The mustangAppKey field plays no part here.
        return get(null, StringDecoder.decode(""), APP_ID);
    }

    public String getMustangAppKey(){
        // Returned as stored, with no ConfigCenter lookup.
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public String getOppoAppId() {
        return get(oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVivoAppId() {
        return get(vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSplashSlogan() {
        return SplashSlogan;
    }

    public boolean isEnableInnerAttribution() {
        // Returns true for a builder that never called setEnableAdClickStatisticsInstall, the only
        // setter that writes this field.
        return enableInnerAttribution;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public String getShuMengAppKey() {
        // When the stored key is null or empty, this returns a decoded built-in constant instead.
        // Otherwise it returns the stored key unchanged.
        return TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
    }

    public String getShumeiAppId() {
        return this.shumeiAppId;
    }

    public String getCsjGameAppId() {
        // Set through the Builder's setCsjGameAppId, which stores it in csjGameAppIdAlt.
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    public boolean isCanWriteLogFile() {
        // Set through the Builder's setEnableInnerAttribution, and false when that was never
        // called.
        return canWriteLogFile;
    }

    public int getMaxAdCacheMinute() {
        // Returns -1 when the Builder never called setMaxAdCacheMinute.
        return maxAdCacheMinute;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isEnableProductId() {
        // Set through the Builder's setUseLocalAndroid, and false when that was never called.
        return enableProductId;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public int getFlags() {
        // The Builder has no set flag for flags, so an untouched builder yields Java's default 0.
        return flags;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public StepHandler<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<? extends ValueFilter<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public PrejudgeChecker getCustomAttributionController() {
        return customAttributionController;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public LogConfigE[] getLogConfig() {
        // Null when setLogConfig was never called or was given null; otherwise the caller's own
        // array instance.
        return logConfig;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        // Set only through the Builder's setEnableAdClickStatistics, and false if that was never
        // called.
        return enableAdClickStatisticsInstall;
    }

    public int getPrivacyMode() {
        // Returns 0 unless setPrivacyMode was called.
        return privacyMode;
    }

    public List<String> getPrivacyActivityChannel() {
        return privacyActivityChannel;
    }

    public int getPrivacyDialogStyle() {
        // Returns 0 unless the Builder's setMaxAdCacheMinuteFlag was called, since that is the
        // setter that writes privacyDialogStyle.
        return privacyDialogStyle;
    }

    public ParamSigner getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public boolean isExistsLoginModule() {
        // Returns true when setExistsLoginModule was never called.
        return existsLoginModule;
    }

    /**
     * Produces a Builder that rebuilds an instance with equal field values. Each field goes
     * through the setter that writes the matching Builder field, whatever that setter is called.
     * Every flagged setter is called, so all *Set flags come out true and build() keeps these
     * values, nulls included, instead of reapplying defaults. Raw fields are copied, not getter
     * results, so remote overrides from get() do not leak into the copy.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.setNetMode(netMode);
        builder.setDebug(isDebug);
        builder.setXiaomiAppId(xiaomiAppId);
        // setKleinAppId writes the Builder's gdtAppId, so this line carries gdtAppId over.
        // kleinAppId follows later through setKleinAppIdAlt.
        builder.setKleinAppId(gdtAppId);
        builder.setCompanyName(csjAppId);
        builder.setCsjMediationAppId(csjMediationAppId);
        builder.setYmNovelAppId(ymNovelAppId);
        builder.setBaiduAppId(baiduAppId);
        builder.setUMiAppId(uMiAppId);
        builder.setNeedInitOaidString(uMiAppSecret);
        builder.setDianjoyAppId(dianjoyAppId);
        builder.setMercuryMediaId(mercuryMediaId);
        builder.setUmAppSecretAlt(mercuryMediaKey);
        builder.setOneWayAppId(oneWayAppId);
        builder.setPrdid(prdid);
        builder.setPolicyPageUrl(policyPageUrl);
        builder.setAgreementPageUrl(agreementPageUrl);
        builder.setGdtAppId(channel);
        builder.setShuMengAppKey(activityChannel);
        builder.setUserIdentify2(userIdentify);
        builder.setAppName(appName);
        // The package name lands in the Builder field named csjGameAppId, and build() passes that
        // field in the appPackageName position.
        builder.setAppPackageName(appPackageName);
        builder.setAppVersion(appVersion);
        builder.setCsjGameMinimumAdIdFlag(appVersionCode);
        builder.setAppPversionCode(appPversionCode);
        builder.setPrivacyDialogStyleString(wxAppId);
        builder.setShumengInitListener(wxSecret);
        builder.setMercuryMediaKey(bQGameAppid);
        builder.setBQGameAppHost(bQGameAppHost);
        builder.setRewardUnit(rewardUnit);

        builder.setGotoLoginHandler(gotoLoginHandler);
        builder.setRequestHeaderHandler(requestHeaderHandler);
        builder.setMobvistaAppId(mobvistaAppId);
        builder.setMobvistaAppKey(mobvistaAppKey);
        builder.setBingomobiAppId(bingomobiAppId);
        builder.setTuiaAppId(tuiaAppId);
        builder.setTuiaAppKey(tuiaAppKey);
        builder.setTuiaAppSecret(tuiaAppSecret);
        builder.setTongWanAppKey(tongWanAppKey);
        builder.setKuaiShouAppId(kuaiShouAppId);

        builder.setKuaiShouAppKey(kuaiShouAppKey);
        builder.setKuaiShouAppWebKey(kuaiShouAppWebKey);
        builder.setHongYiAppId(hongYiAppId);
        builder.setSigmobAppId(sigmobAppId);
        builder.setSigmobAppKey(sigmobAppKey);
        builder.setAdTalkAppKey(adTalkAppKey);
        builder.setVloveplayerAppId(vloveplayerAppId);
        builder.setFlagsString(vloveplayerApiKey);
        builder.setKleinAppIdAlt(kleinAppId);

        builder.setPlbAppKey(plbAppKey);
        builder.setUmAppKey(umAppKey);
        builder.setUmAppSecret(umAppSecret);
        builder.setInmobiAppId(inmobiAppId);
        builder.setIqiyiAppId(iqiyiAppId);
        builder.setMobtechAppKey(mobtechAppKey);
        builder.setMobtechAppSecret(mobtechAppSecret);
        builder.setNeedInitOaid(needInitOaid);

        builder.setSpecialHuaweiOaid(specialHuaweiOaid);
        builder.setYingyongbaoChannel(yingyongbaoChannel);
        builder.setXiaomiChannel(xiaomiChannel);
        builder.setForbiddenOaidChannels(forbiddenOaidChannels);
        builder.setPrivacyDelayCallbackChannels(privacyDelayCallbackChannels);
        builder.setNeedRequestIMEI(needRequestIMEI);
        builder.setEnableInnerTrack(enableInnerTrack);

        builder.setMustangAppKey(mustangAppKey);
        builder.setMustangSecurityKey(mustangSecurityKey);
        builder.setOppoAppId(oppoAppId);
        builder.setVivoAppId(vivoAppId);
        builder.setSplashSlogan(SplashSlogan);

        // This carries enableInnerAttribution over and raises its flag.
        // enableAdClickStatisticsInstall itself is copied later through
        // setEnableAdClickStatistics.
        builder.setEnableAdClickStatisticsInstall(enableInnerAttribution);
        builder.setEnableLocationAttribution(enableLocationAttribution);
        builder.setForceNatureUser(forceNatureUser);
        builder.setWangMaiAppKey(wangMaiAppKey);
        builder.setWangMaiApptoken(wangMaiApptoken);
        builder.setUseTTCustomImei(useTTCustomImei);
        builder.setNotificationContent(notificationContent);
        builder.setCanShowNotification(canShowNotification);

        builder.setShuMengAppKeyAlt(shuMengAppKey);
        builder.setShumeiAppId(shumeiAppId);
        builder.setCsjGameAppId(csjGameAppId);
        builder.setCsjGameMinimumAdId(csjGameMinimumAdId);
        builder.setNotificationContentView(notificationContentView);
        builder.setUseLocalAndroidFlag(useLocalAndroid);
        builder.setEnableInnerAttribution(canWriteLogFile);
        builder.setMaxAdCacheMinute(maxAdCacheMinute);
        builder.setSupportGroupPackages(supportGroupPackages);
        builder.setUseLocalAndroid(enableProductId);
        builder.setListenUsageTimeActivityFullName(listenUsageTimeActivityFullName);
        builder.setEnableAidRiskManagement(enableAidRiskManagement);
        builder.setFlags(flags);

        builder.setThirdPartyStatisticsClass(thirdPartyStatisticsClass);
        builder.setBeforeLogoutHint(beforeLogoutHint);
        builder.setCurrentStepHandle(currentStepHandle);
        builder.setAuditModeHandler(auditModeHandler);
        builder.setShumengInitListenerAlt(shumengInitListener);
        builder.setAidListener(aidListener);
        builder.setPrivacyPolicyListener2(privacyPolicyListener);
        builder.setMainActivityClass(mainActivityClass);
        builder.setLaunchPageChecker(launchPageChecker);
        builder.setCustomAttributionController(customAttributionController);
        builder.setCompanyNameAlt(companyName);
        builder.setPrivacyCategory(privacyCategory);
        builder.setLogConfig(logConfig);
        builder.setEnableAdClickStatistics(enableAdClickStatisticsInstall);
        builder.setPrivacyMode(privacyMode);
        builder.setPrivacyActivityChannel(privacyActivityChannel);
        builder.setMaxAdCacheMinuteFlag(privacyDialogStyle);
        builder.setExtraRewardParamCreator(extraRewardParamCreator);
        builder.setExistsLoginModule(existsLoginModule);
        // Passes the same map object, so the rebuilt instance and this one share per-source keys.
        builder.setMAppKeys(mAppKeys);
        return builder;
    }

    /**
     * Collects settings by mutation. Each setter returns this for chaining, and when a setter is
     * called twice the last call wins. Fields paired with a *Set flag get their default in build()
     * only while the flag is false. Every other field takes its initializer or Java's zero value,
     * for example null strings and false booleans.
     */
    public static class Builder {
        private int netMode;
        /**
         * Tells "never set" apart from an explicit 0, so setNetMode(0) survives build() instead of
         * turning into the default 1.
         */
        private boolean netModeSet;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;

        private String policyPageUrl;
        /**
         * Written by setAgreementPageUrl and passed to the constructor as agreementPageUrl.
         */
        private String agreementUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        /**
         * Holds the app package name, written by setAppPackageName. The setting that becomes
         * csjGameAppId lives in csjGameAppIdAlt.
         */
        private String csjGameAppId;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdSdkManager.Task gotoLoginHandler;

        private Marker requestHeaderHandler;

        //Mobvista
        private String mobvistaAppId;
        private String mobvistaAppKey;

        //Bingo
        private String bingomobiAppId;

        //推啊
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        //通玩
        private String tongWanAppKey;
        //快手
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        //鸿一
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;

        private String adTalkAppKey;

        private String vloveplayerAppId;
        private String vloveplayerApiKey;

        private String kleinAppId;

        //plb
        private String plbAppKey;

        //友盟
        private String umAppKey;
        private String umAppSecret;

        //inmobi
        private String inmobiAppId;

        //爱奇艺
        private String iqiyiAppId;

        private String mobtechAppKey;
        private String mobtechAppSecret;

        //是否初始化oaid
        private boolean needInitOaid = false;
        //是否单独处理华为oaid
        private boolean specialHuaweiOaid = false;
        //应用宝渠道号
        private String yingyongbaoChannel;
        /**
         * Raised even when the channel passed is null, so an explicit null suppresses the default.
         */
        private boolean yingyongbaoChannelSet;
        //小米渠道号
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;
        //禁止获取oaid的渠道列表
        private List<String> forbiddenOaidChannels;
        //隐私延迟回调的渠道列表
        private List<String> privacyDelayCallbackChannels;

        //是否需要请求IMEI
        private boolean needRequestIMEI = false;

        //是否开启内部埋点
        private boolean enableInnerTrack = false;
        //Mustang
        private String mustangAppKey;
        private String mustangSecurityKey;

        private String oppoAppId;
        private String vivoAppId;
        //开屏页slogan
        private String SplashSlogan;
        //是否开启内部归因
        private boolean enableInnerAttribution;
        /**
         * Raised only by setEnableAdClickStatisticsInstall, which is therefore the one way to move
         * inner attribution off its default true.
         */
        private boolean enableInnerAttributionSet;
        //是否支持定位上报归因
        private boolean enableLocationAttribution = false;
        /**
         * The initializer equals defaultForceNatureUser(), so an untouched builder yields false
         * whether or not forceNatureUserSet is consulted.
         */
        private boolean forceNatureUser = false;
        private boolean forceNatureUserSet;

        private String wangMaiAppKey;
        private String wangMaiApptoken;

        //是否使用头条自定义IMEI
        private boolean useTTCustomImei = false;
        private boolean useTTCustomImeiSet;

        //通知栏内容
        private String notificationContent;

        //是否显示通知栏
        private boolean canShowNotification;
        private boolean canShowNotificationSet;


        //数盟 Appkey
        private String shuMengAppKey;

        //数美
        private String shumeiAppId;

        /**
         * Target of setCsjGameAppId. build() passes it in the csjGameAppId position.
         */
        private String csjGameAppIdAlt;
        private String csjGameMinimumAdId;

        /************************ 回调接口 *****************************/
        //通知栏View实例
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid = false;
        //是否写日志文件
        private boolean canWriteLogFile;
        /**
         * Raised by setEnableInnerAttribution, which is the setter that writes canWriteLogFile.
         */
        private boolean canWriteLogFileSet;
        //广告最大缓存分钟数
        private int maxAdCacheMinute;
        private boolean maxAdCacheMinuteSet;

        //是否支持包隔离模式
        private boolean supportGroupPackages = false;
        private boolean supportGroupPackagesSet;
        //是否开启productId
        private boolean enableProductId = false;
        private boolean enableProductIdSet;
        //需要监听使用时长的 Activity 完整类名
        private String listenUsageTimeActivityFullName;
        //是否开启归因风控
        private boolean enableAidRiskManagement = false;
        private boolean enableAidRiskManagementSet;
        //包配置开关
        private int flags;
        /************************ 回调接口 *****************************/
        //第三方统计类
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        //退出登录拦截
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        //启动步骤回调
        private StepHandler<String> currentStepHandle;
        //审核模式处理
        private ResultCallback<Boolean> auditModeHandler;

        private ResultCallback2 shumengInitListener;
        private ErrorCallback aidListener;

        //隐私策略授权监听
        private CompletionCallback privacyPolicyListener;

        //主页面Activity
        private Class<? extends Activity> mainActivityClass;
        //启动页检查器
        private Class<? extends ValueFilter<Runnable>> launchPageChecker;

        //自定义归因检测器
        private PrejudgeChecker customAttributionController;
        //公司名称
        private String companyName;
        //应用资质
        private String privacyCategory;
        //日志配置
        private LogConfigE[] logConfig;
        private boolean logConfigSet;

        /**
         * Has no set flag, so an untouched builder yields false.
         */
        private boolean enableAdClickStatisticsInstall;

        //隐私弹窗模式
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        //隐私弹窗样式
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;

        private ParamSigner extraRewardParamCreator;

        //是否存在登录模块
        private boolean existsLoginModule;
        /**
         * Needed because the default for existsLoginModule is true, which a plain boolean left at
         * false could not express.
         */
        private boolean existsLoginModuleSet;

        private Map<String, List<String>> mAppKeys;
        /**
         * Raised by setMAppKeys even for a null map. In that case build() passes null, and
         * setAppKeysByAdSource on the built instance would throw.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private; outside code starts from SceneAdParams.builder() or toBuilder().
         */
        Builder() {

        }

        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        /**
         * Stores its argument in gdtAppId, which getGdtAppId returns when the remote table has no
         * non-empty appId. kleinAppId is set by setKleinAppIdAlt.
         */
        public Builder setKleinAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        /**
         * Stores its argument in csjAppId, the fallback for getCsjAppId. companyName is set by
         * setCompanyNameAlt.
         */
        public Builder setCompanyName(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder setYmNovelAppId(String appId) {
            this.ymNovelAppId = appId;
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        /**
         * Stores its argument in uMiAppSecret, which getUMiAppSecret returns unchanged.
         */
        public Builder setNeedInitOaidString(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        /**
         * Stores its argument in mercuryMediaKey, the fallback for getMercuryMediaKey.
         */
        public Builder setUmAppSecretAlt(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementUrl = agreementPageUrl;
            return this;
        }

        /**
         * Stores its argument in channel, which getChannel returns until setChannel replaces it on
         * the built instance.
         */
        public Builder setGdtAppId(String gdtAppId) {
            this.channel = gdtAppId;
            return this;
        }

        /**
         * Stores its argument in activityChannel. shuMengAppKey is set by setShuMengAppKeyAlt.
         */
        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.activityChannel = shuMengAppKey;
            return this;
        }

        public Builder setUserIdentify2(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Stores the package name in the Builder field named csjGameAppId, which reaches
         * getAppPackageName through its position in build().
         */
        public Builder setAppPackageName(String appPackageName) {
            this.csjGameAppId = appPackageName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * Stores its argument in appVersionCode, which getAppVersionCode returns.
         */
        public Builder setCsjGameMinimumAdIdFlag(int csjGameMinimumAdIdFlag) {
            this.appVersionCode = csjGameMinimumAdIdFlag;
            return this;
        }

        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }

        /**
         * Stores its argument in wxAppId. privacyDialogStyle is set by setMaxAdCacheMinuteFlag.
         */
        public Builder setPrivacyDialogStyleString(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        /**
         * This String overload stores wxSecret. The ResultCallback2 listener is set by
         * setShumengInitListenerAlt.
         */
        public Builder setShumengInitListener(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        /**
         * Stores its argument in bQGameAppid, which getBQGameAppid returns.
         */
        public Builder setMercuryMediaKey(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        public Builder setGotoLoginHandler(AdSdkManager.Task gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        public Builder setRequestHeaderHandler(Marker requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder setTuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder setHongYiAppId(String appId) {
            this.hongYiAppId = appId;
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        /**
         * Stores its argument in vloveplayerApiKey, the fallback for getVloveplayerApiKey. flags
         * itself is an int set by setFlags.
         */
        public Builder setFlagsString(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder setKleinAppIdAlt(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            return this;
        }

        public Builder setSpecialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            return this;
        }

        /**
         * When called more than once, the last call wins. toBuilder() always calls this, so a
         * copied builder never reverts to the decoded default.
         */
        public Builder setYingyongbaoChannel(String channel) {
            this.yingyongbaoChannel = channel;
            this.yingyongbaoChannelSet = true;
            return this;
        }

        public Builder setXiaomiChannel(String channel) {
            this.xiaomiChannel = channel;
            this.xiaomiChannelSet = true;
            return this;
        }

        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        public Builder setSplashSlogan(String splashSlogan) {
            this.SplashSlogan = splashSlogan;
            return this;
        }

        /**
         * Writes canWriteLogFile and its flag, not enableInnerAttribution. The built instance
         * reports the value through isCanWriteLogFile.
         */
        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.canWriteLogFile = enableInnerAttribution;
            this.canWriteLogFileSet = true;
            return this;
        }

        /**
         * Writes enableInnerAttribution and raises enableInnerAttributionSet, the only way to
         * override its default of true. isEnableInnerAttribution reads the result. The
         * click-statistics flag is written by setEnableAdClickStatistics.
         */
        public Builder setEnableAdClickStatisticsInstall(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            return this;
        }

        /**
         * Has no set flag, so leaving it uncalled gives false.
         */
        public Builder setEnableAdClickStatistics(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        /**
         * Still takes effect despite the deprecation: the value and its flag reach build() like
         * any other flagged field.
         */
        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            return this;
        }
        /**
         * 设置通知栏内容
         *
         * @param content 通知栏内容
         */
        public Builder setNotificationContent(String content) {
            this.notificationContent = content;
            return this;
        }

        /**
         * The only way to turn notifications off, since build() otherwise resolves
         * canShowNotification to true.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            return this;
        }

        /**
         * Writes shuMengAppKey. getShuMengAppKey substitutes its decoded fallback when this is
         * null or empty.
         */
        public Builder setShuMengAppKeyAlt(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        /**
         * Writes csjGameAppIdAlt, which build() passes as csjGameAppId. The Builder field named
         * csjGameAppId holds the package name instead.
         */
        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppIdAlt = csjGameAppId;
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }

        /**
         * Writes useLocalAndroid, with no set flag. setUseLocalAndroid is the setter for
         * enableProductId.
         */
        public Builder setUseLocalAndroidFlag(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        /**
         * Once this is called, any int is kept, including 0 or -1, because the flag rather than
         * the value decides.
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            return this;
        }

        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            return this;
        }

        /**
         * Writes enableProductId and raises its flag. isUseLocalAndroid on the built instance is
         * unaffected.
         */
        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.enableProductId = useLocalAndroid;
            this.enableProductIdSet = true;
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }

        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder setCurrentStepHandle(StepHandler<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        /**
         * Takes the ResultCallback2 listener for shumengInitListener. The String overload named
         * setShumengInitListener writes wxSecret.
         */
        public Builder setShumengInitListenerAlt(ResultCallback2 shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }

        public Builder setAidListener(ErrorCallback aidListener) {
            this.aidListener = aidListener;
            return this;
        }

        public Builder setPrivacyPolicyListener2(CompletionCallback privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends ValueFilter<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeChecker customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        /**
         * Writes companyName. setCompanyName writes csjAppId instead.
         */
        public Builder setCompanyNameAlt(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }


        /**
         * Null is stored as given, and because the flag is raised, build() keeps that null rather
         * than calling defaultLogConfig().
         */
        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
            return this;
        }

        //隐私弹窗模式
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            return this;
        }

        /**
         * Writes privacyDialogStyle and raises its flag. maxAdCacheMinute is set only by
         * setMaxAdCacheMinute.
         */
        public Builder setMaxAdCacheMinuteFlag(int maxAdCacheMinuteFlag) {
            this.privacyDialogStyle = maxAdCacheMinuteFlag;
            this.privacyDialogStyleSet = true;
            return this;
        }

        public Builder setExtraRewardParamCreator(ParamSigner extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        /**
         * 是否存在登录模块
         *
         * @param existsLoginModule true 表示存在，false 表示不存在。
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            return this;
        }

        /**
         * The map is kept by reference, so the built instance writes per-source key lists into
         * this very object. Passing null leaves the built instance with a null map.
         */
        public Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            this.mAppKeysSet = true;
            return this;
        }

        //未设置的字段使用默认值
        public SceneAdParams build() {
            // Resolves every flagged field to its set value or its default, then calls the
            // constructor; unflagged fields pass through unchanged. build() does not reset the
            // builder. Calling it twice therefore yields two instances that share list, array,
            // callback and explicitly set map references, while each unset mAppKeys still gets its
            // own new HashMap.
            int netModeValue = netModeSet ? netMode : SceneAdParams.defaultNetMode();
            String yingyongbaoChannelValue = yingyongbaoChannelSet
                    ? yingyongbaoChannel : SceneAdParams.defaultYingyongbaoChannel();
            String xiaomiChannelValue = xiaomiChannelSet ? xiaomiChannel : SceneAdParams.defaultXiaomiChannel();
            boolean enableInnerAttributionValue = enableInnerAttributionSet
                    ? enableInnerAttribution : SceneAdParams.defaultEnableInnerAttribution();
            boolean forceNatureUserValue = forceNatureUserSet ? forceNatureUser : SceneAdParams.defaultForceNatureUser();
            boolean useTTCustomImeiValue = useTTCustomImeiSet ? useTTCustomImei : SceneAdParams.defaultUseTTCustomImei();
            boolean canShowNotificationValue = canShowNotificationSet
                    ? canShowNotification : SceneAdParams.defaultCanShowNotification();
            boolean canWriteLogFileValue = canWriteLogFileSet ? canWriteLogFile : SceneAdParams.defaultCanWriteLogFile();
            int maxAdCacheMinuteValue = maxAdCacheMinuteSet ? maxAdCacheMinute : SceneAdParams.defaultMaxAdCacheMinute();
            boolean supportGroupPackagesValue = supportGroupPackagesSet
                    ? supportGroupPackages : SceneAdParams.defaultSupportGroupPackages();
            boolean enableProductIdValue = enableProductIdSet ? enableProductId : SceneAdParams.defaultEnableProductId();
            boolean enableAidRiskManagementValue = enableAidRiskManagementSet
                    ? enableAidRiskManagement : SceneAdParams.defaultEnableAidRiskManagement();
            LogConfigE[] logConfigValue = logConfigSet ? logConfig : SceneAdParams.defaultLogConfig();
            int privacyModeValue = privacyModeSet ? privacyMode : SceneAdParams.defaultPrivacyMode();
            int privacyDialogStyleValue = privacyDialogStyleSet
                    ? privacyDialogStyle : SceneAdParams.defaultPrivacyDialogStyle();
            boolean existsLoginModuleValue = existsLoginModuleSet
                    ? existsLoginModule : SceneAdParams.defaultExistsLoginModule();
            Map<String, List<String>> mAppKeysValue = mAppKeysSet ? mAppKeys : SceneAdParams.defaultMAppKeys();
            // Arguments are positional and must follow the constructor's parameter order. The
            // Builder's csjGameAppId and csjGameAppIdAlt fill the appPackageName and csjGameAppId
            // slots, and agreementUrl fills agreementPageUrl.
            return new SceneAdParams(netModeValue, isDebug, xiaomiAppId, gdtAppId, csjAppId, csjMediationAppId,
                    ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId, mercuryMediaId, mercuryMediaKey,
                    oneWayAppId, prdid, policyPageUrl, agreementUrl, channel, activityChannel, userIdentify, appName,
                    csjGameAppId, appVersion, appVersionCode, appPversionCode, wxAppId, wxSecret, bQGameAppid,
                    bQGameAppHost, rewardUnit, gotoLoginHandler, requestHeaderHandler, mobvistaAppId, mobvistaAppKey,
                    bingomobiAppId, tuiaAppId, tuiaAppKey, tuiaAppSecret, tongWanAppKey, kuaiShouAppId,
                    kuaiShouAppKey, kuaiShouAppWebKey, hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey,
                    vloveplayerAppId, vloveplayerApiKey, kleinAppId, plbAppKey, umAppKey, umAppSecret, inmobiAppId,
                    iqiyiAppId, mobtechAppKey, mobtechAppSecret, needInitOaid, specialHuaweiOaid,
                    yingyongbaoChannelValue, xiaomiChannelValue, forbiddenOaidChannels, privacyDelayCallbackChannels,
                    needRequestIMEI, enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId,
                    SplashSlogan, enableInnerAttributionValue, enableLocationAttribution, forceNatureUserValue,
                    wangMaiAppKey, wangMaiApptoken, useTTCustomImeiValue, notificationContent,
                    canShowNotificationValue, shuMengAppKey, shumeiAppId, csjGameAppIdAlt, csjGameMinimumAdId,
                    notificationContentView, useLocalAndroid, canWriteLogFileValue, maxAdCacheMinuteValue,
                    supportGroupPackagesValue, enableProductIdValue, listenUsageTimeActivityFullName,
                    enableAidRiskManagementValue, flags, thirdPartyStatisticsClass, beforeLogoutHint,
                    currentStepHandle, auditModeHandler, shumengInitListener, aidListener, privacyPolicyListener,
                    mainActivityClass, launchPageChecker, customAttributionController, companyName, privacyCategory,
                    logConfigValue, enableAdClickStatisticsInstall, privacyModeValue, privacyActivityChannel,
                    privacyDialogStyleValue, extraRewardParamCreator, existsLoginModuleValue, mAppKeysValue);
        }

        @Override
        public String toString() {
            // Dumps the raw Builder state, not the resolved values. An unset netMode prints 0
            // although build() would use 1, and the same holds for every other flagged field. The
            // text between values comes from StringDecoder and the LogBuilder helpers.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            LogBuilder.appendInt(sb, netMode, "");
            LogBuilder.appendBoolean(sb, isDebug, "");
            LogBuilder.appendString(sb, xiaomiAppId, "");
            LogBuilder.appendString(sb, gdtAppId, "");
            LogBuilder.appendString(sb, csjAppId, "");
            LogBuilder.appendString(sb, csjMediationAppId, "");
            LogBuilder.appendString(sb, ymNovelAppId, "");
            LogBuilder.appendString(sb, baiduAppId, "");
            LogBuilder.appendString(sb, uMiAppId, "");
            LogBuilder.appendString(sb, uMiAppSecret, "");
            LogBuilder.appendString(sb, dianjoyAppId, "");
            LogBuilder.appendString(sb, mercuryMediaId, "");
            LogBuilder.appendString(sb, mercuryMediaKey, "");
            LogBuilder.appendString(sb, oneWayAppId, "");
            LogBuilder.appendString(sb, prdid, "");
            LogBuilder.appendString(sb, policyPageUrl, "");
            LogBuilder.appendString(sb, agreementUrl, "");
            LogBuilder.appendString(sb, channel, "");
            LogBuilder.appendString(sb, activityChannel, "");
            LogBuilder.appendString(sb, userIdentify, "");
            LogBuilder.appendString(sb, appName, "");
            LogBuilder.appendString(sb, csjGameAppId, "");
            LogBuilder.appendString(sb, appVersion, "");

            LogBuilder.appendInt(sb, appVersionCode, "");
            LogBuilder.appendInt(sb, appPversionCode, "");
            LogBuilder.appendString(sb, wxAppId, "");
            LogBuilder.appendString(sb, wxSecret, "");
            LogBuilder.appendString(sb, bQGameAppid, "");
            LogBuilder.appendString(sb, bQGameAppHost, "");
            LogBuilder.appendString(sb, rewardUnit, "");

            // Objects with no LogBuilder helper are appended through StringBuilder.append(Object),
            // which writes their toString() or the text null.
            sb.append(gotoLoginHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(requestHeaderHandler);

            sb.append(StringDecoder.decode(""));
            LogBuilder.appendString(sb, mobvistaAppId, "");
            LogBuilder.appendString(sb, mobvistaAppKey, "");
            LogBuilder.appendString(sb, bingomobiAppId, "");
            LogBuilder.appendString(sb, tuiaAppId, "");
            LogBuilder.appendString(sb, tuiaAppKey, "");
            LogBuilder.appendString(sb, tuiaAppSecret, "");
            LogBuilder.appendString(sb, tongWanAppKey, "");
            LogBuilder.appendString(sb, kuaiShouAppId, "");

            LogBuilder.appendString(sb, kuaiShouAppKey, "");
            LogBuilder.appendString(sb, kuaiShouAppWebKey, "");
            LogBuilder.appendString(sb, hongYiAppId, "");
            LogBuilder.appendString(sb, sigmobAppId, "");
            LogBuilder.appendString(sb, sigmobAppKey, "");
            LogBuilder.appendString(sb, adTalkAppKey, "");
            LogBuilder.appendString(sb, vloveplayerAppId, "");
            LogBuilder.appendString(sb, vloveplayerApiKey, "");
            LogBuilder.appendString(sb, kleinAppId, "");

            LogBuilder.appendString(sb, plbAppKey, "");
            LogBuilder.appendString(sb, umAppKey, "");
            LogBuilder.appendString(sb, umAppSecret, "");
            LogBuilder.appendString(sb, inmobiAppId, "");
            LogBuilder.appendString(sb, iqiyiAppId, "");
            LogBuilder.appendString(sb, mobtechAppKey, "");
            LogBuilder.appendString(sb, mobtechAppSecret, "");
            LogBuilder.appendBoolean(sb, needInitOaid, "");

            LogBuilder.appendBoolean(sb, specialHuaweiOaid, "");
            LogBuilder.appendString(sb, yingyongbaoChannel, "");
            LogBuilder.appendString(sb, xiaomiChannel, "");
            // Lists print through their own toString(), and an unset list appears as null.
            sb.append(forbiddenOaidChannels);
            sb.append(StringDecoder.decode(""));
            sb.append(privacyDelayCallbackChannels);
            sb.append(StringDecoder.decode(""));
            LogBuilder.appendBoolean(sb, needRequestIMEI, "");
            LogBuilder.appendBoolean(sb, enableInnerTrack, "");

            LogBuilder.appendString(sb, mustangAppKey, "");
            LogBuilder.appendString(sb, mustangSecurityKey, "");
            LogBuilder.appendString(sb, oppoAppId, "");
            LogBuilder.appendString(sb, vivoAppId, "");
            LogBuilder.appendString(sb, SplashSlogan, "");

            LogBuilder.appendBoolean(sb, enableInnerAttribution, "");
            LogBuilder.appendBoolean(sb, enableLocationAttribution, "");
            LogBuilder.appendBoolean(sb, forceNatureUser, "");
            LogBuilder.appendString(sb, wangMaiAppKey, "");
            LogBuilder.appendString(sb, wangMaiApptoken, "");
            LogBuilder.appendBoolean(sb, useTTCustomImei, "");
            LogBuilder.appendString(sb, notificationContent, "");
            LogBuilder.appendBoolean(sb, canShowNotification, "");

            LogBuilder.appendString(sb, shuMengAppKey, "");
            LogBuilder.appendString(sb, shumeiAppId, "");
            // Prints csjGameAppIdAlt, the value that becomes csjGameAppId. The package name was
            // printed earlier from the field named csjGameAppId.
            LogBuilder.appendString(sb, csjGameAppIdAlt, "");
            LogBuilder.appendString(sb, csjGameMinimumAdId, "");
            sb.append(notificationContentView);
            sb.append(StringDecoder.decode(""));
            LogBuilder.appendBoolean(sb, useLocalAndroid, "");
            LogBuilder.appendBoolean(sb, canWriteLogFile, "");
            LogBuilder.appendInt(sb, maxAdCacheMinute, "");
            LogBuilder.appendBoolean(sb, supportGroupPackages, "");
            LogBuilder.appendBoolean(sb, enableProductId, "");
            LogBuilder.appendString(sb, listenUsageTimeActivityFullName, "");
            LogBuilder.appendBoolean(sb, enableAidRiskManagement, "");
            LogBuilder.appendInt(sb, flags, "");

            sb.append(thirdPartyStatisticsClass);
            sb.append(StringDecoder.decode(""));
            sb.append(beforeLogoutHint);
            sb.append(StringDecoder.decode(""));
            sb.append(currentStepHandle);
            sb.append(StringDecoder.decode(""));
            sb.append(auditModeHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(shumengInitListener);
            sb.append(StringDecoder.decode(""));
            sb.append(aidListener);
            sb.append(StringDecoder.decode(""));
            sb.append(privacyPolicyListener);
            sb.append(StringDecoder.decode(""));
            sb.append(mainActivityClass);
            sb.append(StringDecoder.decode(""));
            sb.append(launchPageChecker);
            sb.append(StringDecoder.decode(""));
            sb.append(customAttributionController);
            sb.append(StringDecoder.decode(""));
            LogBuilder.appendString(sb, companyName, "");
            LogBuilder.appendString(sb, privacyCategory, "");
            // Arrays.deepToString renders each LogConfigE element and returns the text null for a
            // missing array, so an unset logConfig does not throw here.
            LogBuilder.appendString(sb, Arrays.deepToString(logConfig), "");
            LogBuilder.appendBoolean(sb, enableAdClickStatisticsInstall, "");
            LogBuilder.appendInt(sb, privacyMode, "");
            sb.append(privacyActivityChannel);
            sb.append(StringDecoder.decode(""));
            LogBuilder.appendInt(sb, privacyDialogStyle, "");
            sb.append(extraRewardParamCreator);
            sb.append(StringDecoder.decode(""));
            LogBuilder.appendBoolean(sb, existsLoginModule, "");
            // Prints the map through its own toString(), or null when setMAppKeys was never
            // called, since the Builder field has no initializer.
            sb.append(mAppKeys);
            sb.append(StringDecoder.decode(""));
            return sb.toString();
        }
    }
}
