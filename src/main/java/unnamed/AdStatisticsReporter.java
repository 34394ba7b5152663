/*
 * Turns ad lifecycle data into JSON events and hands them to AdConfigRequester for sending. The
 * report methods read fields from a StatisticsAdBean, an AdPrepareStatistics or plain arguments.
 * They fill a fresh JSONObject, often through shared helpers such as putAdPositionInfo,
 * putAdBaseInfo and putAdInfo, then pass it with an event tag to uploadEvent or saveEvent on the
 * singleton. Both of those call buildEventJson, which starts from a device and app parameter map
 * captured once when the singleton is created and adds network type, city, a timestamp and the
 * event fields. uploadEvent also forwards two tags to ThirdPartyStatisticsHolder. reportAdUpload
 * filters failures through the table of error codes and messages held in errorMessages.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigRequester;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String reportTag = StringDecoder.decode("");

    /**
     * Maps an error code to the message text that must come with it for isCodeMatched to accept a
     * failure; an empty text means the code alone is enough. Filled once in the static block below
     * and only read afterwards.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        // Code 200 is stored with an empty text, so isCodeMatched returns true for 200 whatever
        // message arrives.
        errorMessages.put(200, "");
    }


    /**
     * Device and app values computed once by buildCommonParams in the constructor and wrapped
     * read-only. buildEventJson copies them into every outgoing event, so values such as screen
     * size and rotation reflect the moment the singleton was first created, not the moment of the
     * event.
     */
    private final Map<String, Object> commonParams;


    /**
     * INSTANCE is created by JVM class initialization the first time getInstance touches this
     * holder, which also runs buildCommonParams exactly once.
     */
    private static class SingletonHolder {

        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 创建广告会话ID
     */
    public static String createSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Every report method reaches uploadEvent or saveEvent through this accessor; the first call
     * pays for building the common parameters.
     */
    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so the only instance is the one SingletonHolder builds; it needs
     * AdSdkManager.getApplication() to return a usable context, because buildCommonParams queries
     * the package manager, resources and a system service.
     */
    private AdStatisticsReporter() {
        Map<String, Object> commonParams = buildCommonParams();
        this.commonParams = Collections.unmodifiableMap(commonParams);
    }

    /**
     * Copies the bean's optional extra event JSON into the outgoing object through
     * StatisticsDataAUtils.copyJson, source first and destination second. When the bean has none,
     * the object is left as it is. Report methods call this after writing their own fields.
     */
    private static void addEventData(JSONObject eventJSONObject, StatisticsAdBean statisticsAdBean) {

        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(statisticsAdBean.getEventDataJsonObject(), eventJSONObject);
        }
    }

    /**
     * Decides whether reportAdUpload may send a filtered failure. A code absent from errorMessages
     * gives false, and a code with an empty configured text gives true. Otherwise the message must
     * equal the configured text, or equal one of its pieces when that text contains the decoded
     * separator. For example, code 200 with any message returns true, while an unconfigured code
     * such as 12345 returns false.
     */
    private static boolean isCodeMatched(int code, String message) {
        if (errorMessages.containsKey(code)) {
            String messageStr = errorMessages.get(code);
            /// 没有配置用于匹配的 message 字符串，code 相等即认为匹配成功
            if (TextUtils.isEmpty(messageStr))
                return true;
            // messageStr is non-null here because TextUtils.isEmpty treats null as empty and
            // already returned.
            assert messageStr != null;
            if (messageStr.contains(StringDecoder.decode("")))
                for (String m : messageStr.split(StringDecoder.decode(""))) {
                    if (m.equals(message))
                        return true;
                }
            else {
                // Without a separator, the whole configured text must equal the message exactly,
                // with no trimming or case folding.
                return messageStr.equals(message);
            }
        }
        return false;
    }

    /**
     * Adds the three optional limit fields: the limit strategy only when non-empty, and the ad id
     * and platform collections only when non-null and non-empty. It declares JSONException so that
     * the caller's try block decides what is skipped after a failure.
     */
    private static void putLimitInfo(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) throws JSONException {
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
        }

        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
        }

        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
        }
    }

    /**
     * Writes the position, group and request identifiers shared by several events. Any
     * JSONException is printed and swallowed here, so fields after the failing put are missing,
     * but the caller still continues with the partly filled object.
     */
    private static void putAdPositionInfo(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosDbId());

            // When the virtual position id is empty, the real id and name fill the pair of fields
            // written next; otherwise the virtual id and name do. The real name is also written on
            // its own afterwards in both cases.
            String vAdPosId = statisticsAdBean.getvAdPosId();

            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getvAdPosName());
            }

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getEcpmLimit());
            // The current group and group-package support come from global SDK state at the time
            // of reporting, not from the bean.
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getCurrentGroup());
            jsonObject.put(StringDecoder.decode(""), AdSdkManager.getSceneParams().isSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLoadMode());

            // Request ids from the ad network are optional and left out when empty or null.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCsjRequestId());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementRequestId());
            }

            // IP and city are added only when the user service is registered and has a login
            // result. If either is null, both fields are silently skipped.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult userLoginResult = userService.getWxUserInfo();

                if (userLoginResult != null) {
                    String currentIp = userLoginResult.getCurrentIp();
                    String currentCity = userLoginResult.getCurrentCity();

                    jsonObject.put(StringDecoder.decode(""), currentIp);
                    jsonObject.put(StringDecoder.decode(""), currentCity);
                }
            }

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the start of an ad session with position id, session id and group information. The
     * try covers only these fixed fields, so a JSONException there still lets addEventData and
     * uploadEvent run with whatever was filled.
     */
    public static void reportAdSession(StatisticsAdBean statisticsAdBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getCurrentGroup());
            jsonObject.put(StringDecoder.decode(""), AdSdkManager.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(jsonObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Builds the full ad description used by most lifecycle events: putAdPositionInfo first, then
     * source, placement, mediation, strategy, module, pricing, style and session fields. Its own
     * JSONException is swallowed, so callers always get control back, possibly with a partial
     * object, and then add their event-specific fields.
     */
    private static void putAdBaseInfo(StatisticsAdBean statisticsAdBean, JSONObject eventJSONObject) {
        putAdPositionInfo(statisticsAdBean, eventJSONObject);

        try {
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());

            // -1 marks an unset stratified waiting time and is left out; any other value, zero
            // included, is written.
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                eventJSONObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            // Ad ids, app, developer, advertiser, title and description strings are optional and
            // written only when non-empty, so absent values never appear as empty strings.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdFromId());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }

            // The promotion eCPM is a nullable object and is skipped when null; the plain eCPM
            // fields below are always written.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdType());

            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                eventJSONObject.put(StringDecoder.decode(""), adStyleName);
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            // The source session id is optional, while the session id and request session id above
            // are always written.
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceSessionId());
            }

            // The SDK version code is written only together with a non-empty version name, so a
            // bean with a code but no name reports neither.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }

            // Likewise, the fill type is written only when the fill position is non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFillType());
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFillAdpos());
            }

            // The share flag is always written. The real placement eCPM from AdConfigManager is
            // added only in group mode and only when it is non-null.
            boolean isGroup = AdConfigManager.isGroupEnabled();
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.isOpenShare());

            if (isGroup) {
                Double realPlacementEcpm = AdConfigManager.getRealPlacementEcpm();
                if (realPlacementEcpm != null) {
                    eventJSONObject.put(StringDecoder.decode(""), realPlacementEcpm.doubleValue());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the position, session and strategy fields common to the prepare-stage events, with the
     * same virtual id fallback as putAdPositionInfo. It throws JSONException to the caller, whose
     * try then skips the rest of its own fields.
     */
    private static void putAdInfo(AdPrepareStatistics prepareStatistics, JSONObject eventJSONObject) throws JSONException {
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosId());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getSessionId());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosDbId());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosName());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPositionType());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPositionTypeName());
        String vAdPosId = prepareStatistics.getVAdPosId();
        if (TextUtils.isEmpty(vAdPosId)) {
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosId());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosName());
        } else {
            eventJSONObject.put(StringDecoder.decode(""), vAdPosId);
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getVAdPosName());
        }

        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getStgId());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getStgName());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getCrowdId());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdModule());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdModuleName());
        eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getStgType());
    }

    /**
     * Reports one prepare result with price data and sends it through saveEvent, so it never
     * reaches the third-party forwarding in uploadEvent. A JSONException leaves later fields out,
     * but the event is still saved because saveEvent sits after the catch.
     */
    public static void reportAdPrice(AdPrepareStatistics prepareStatistics) {
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdInfo(prepareStatistics, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getSourceId());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getPlacementId());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdEcpm());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getPriority());
            // Prepare time is written only when positive; zero or a negative value is left out.
            long prepareTake = prepareStatistics.getPrepareTake();
            if (prepareTake > 0) {
                eventJSONObject.put(StringDecoder.decode(""), prepareTake);
            }
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getPrepareResult());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getPrepareCount());

            // A negative placement index is replaced by a fixed decoded string. For example, index
            // 2 is written as 2, and index -1 as that string.
            int index = prepareStatistics.getPlacementIndex();

            eventJSONObject.put(StringDecoder.decode(""), index >= 0 ? index :
                    StringDecoder.decode(""));

            // Non-positive sizes are normalised to -1. A size of 0 or -3 is written as -1, and a
            // size of 5 as 5.
            int totalCanUsePlacementSize = prepareStatistics.getTotalCanUsePlacementSize();
            eventJSONObject.put(StringDecoder.decode(""), totalCanUsePlacementSize <= 0 ? -1
                    : totalCanUsePlacementSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), eventJSONObject);
    }

    /**
     * Saves a minimal event with only the position id, session id and position database id. A
     * failure while filling still saves whatever was put.
     */
    public static void reportAdExtra(AdPrepareStatistics prepareStatistics) {
        JSONObject eventJSONObject = new JSONObject();
        try {
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosId());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getSessionId());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), eventJSONObject);
    }

    /**
     * Saves the success and failure counts for a position alongside the fields from putAdInfo.
     */
    public static void  reportAdSummary(AdPrepareStatistics prepareStatistics) {
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdInfo(prepareStatistics, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getSuccessCount());
            eventJSONObject.put(StringDecoder.decode(""), prepareStatistics.getFailCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), eventJSONObject);
    }

    /**
     * Serialises the whole bean with JSON.toJSONString, keeping only the properties
     * AnnotatedPropertyFilter lets through for the bean's runtime class. It then reparses the text
     * into an org.json object for uploadEvent. If reparsing fails, the event is dropped after the
     * stack trace is printed.
     */
    public static void reportBeanJson(AdStatisticsBean statisticsBean) {
        JSONObject eventJSONObject;
        String ret = JSON.toJSONString(statisticsBean,
                new AnnotatedPropertyFilter(statisticsBean.getClass()));
        try {
            eventJSONObject = new JSONObject(ret);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an ad request with request count and type, timing, ad pool position, click time and
     * install flag. A null bean returns without sending. A JSONException inside the try skips the
     * upload entirely, unlike reportAdSession.
     */
    public static void reportAdRequest(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the same fields as reportAdRequest. Callers must pass a non-null bean: there is no
     * early return, so null leads to a NullPointerException from putAdBaseInfo.
     */
    public static void reportAdRequestAlt(StatisticsAdBean statisticsAdBean) {
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the outcome of a request with timing and request duration. The code is written as a
     * string, so 40004 becomes "40004".
     */
    public static void reportAdRequestResult(StatisticsAdBean statisticsAdBean, int code) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            eventJSONObject.put(StringDecoder.decode(""), String.valueOf(code));
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a finished load with start time, finish time and request duration on top of
     * putAdBaseInfo.
     */
    public static void reportAdLoad(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as reportAdLoad plus the error code, written as a number rather than the string
     * form that reportAdRequestResult uses.
     */
    public static void reportAdLoadFail(StatisticsAdBean statisticsAdBean, int errorCode) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            eventJSONObject.put(StringDecoder.decode(""), errorCode);
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a show. The impression index is always written, while the passed impression order
     * and type are written only when non-empty. The bean's own impression type and order are
     * written too, regardless of the parameters.
     */
    public static void reportAdShow(StatisticsAdBean statisticsAdBean, String impressionOrder,
                                    int impressionOrderIndex, String impressionType) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), impressionOrderIndex);
            if (!TextUtils.isEmpty(impressionType)) {
                eventJSONObject.put(StringDecoder.decode(""), impressionType);
            }

            if (!TextUtils.isEmpty(impressionOrder)) {
                eventJSONObject.put(StringDecoder.decode(""), impressionOrder);
            }

            // The cache pool string recorded at show time is added only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }

            // -1 means no cached ad pool eCPM, so the field is omitted.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an impression outcome with the given code and message. prepareStatistics is
     * optional; when present, its session id is added if non-empty and its prepare eCPM if
     * non-null. A null bean returns without sending.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, AdPrepareStatistics prepareStatistics
            , int code, String msg) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), code);
            eventJSONObject.put(StringDecoder.decode(""), msg);

            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());

            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }

            // The impressing duration is written only when positive.
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();

            if (adImpressingTake > 0) {
                eventJSONObject.put(StringDecoder.decode(""), adImpressingTake);
            }

            if (prepareStatistics != null) {
                if (!TextUtils.isEmpty(prepareStatistics.getSessionId())) {
                    eventJSONObject.put(StringDecoder.decode(""),
                            prepareStatistics.getSessionId());

                }
                if (prepareStatistics.getPrepareEcpm() != null) {
                    eventJSONObject.put(StringDecoder.decode(""),
                            prepareStatistics.getPrepareEcpm());
                }
            }

            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            addEventData(eventJSONObject, statisticsAdBean);

            // The tag passed to uploadEvent is chosen by whether the code equals 200; all other
            // codes share the second branch.
            if (code == 200) {
                getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
            } else {
                getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a close with request count and type, timing and the close duration.
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports reward completion with the same field set as reportAdRewardVerify, including the
     * reward duration from the bean.
     */
    public static void reportAdRewardDone(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as reportAdRewardDone, sent as a separate call so each reward stage produces its
     * own event.
     */
    public static void reportAdRewardVerify(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdBaseInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            addEventData(eventJSONObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a result without putAdBaseInfo. It carries only a success flag string, the code as a
     * string, source, placement, eCPM and one session id. addEventData and uploadEvent sit outside
     * the try, so a JSONException still sends the partial object.
     */
    public static void reportAdResult(StatisticsAdBean statisticsAdBean, boolean success, int code) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject reportJsonObject = new JSONObject();
        try {
            reportJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(success ? "" : ""));
            reportJsonObject.put(StringDecoder.decode(""), String.valueOf(code));
            reportJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            reportJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            reportJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());

            // Session id fallback: the request session id if non-empty, otherwise the session id,
            // otherwise an empty string, so the field is always present.
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                reportJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                reportJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            } else {
                reportJsonObject.put(StringDecoder.decode(""), "");
            }

        } catch (JSONException error) {
            error.printStackTrace();
        }
        addEventData(reportJsonObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecoder.decode(""), reportJsonObject);
    }

    /**
     * Reports a comparison between the cached placement and the current one, with the three
     * timings passed in. It uses putAdPositionInfo plus an explicit strategy and pricing list
     * rather than putAdBaseInfo. A JSONException skips every later field, including the upload.
     */
    public static void reportAdCacheEvent(StatisticsAdBean statisticsAdBean,
                                          long cacheTake, long checkTake, long totalTake) {
        JSONObject complianceEvent = new JSONObject();
        try {
            putAdPositionInfo(statisticsAdBean, complianceEvent);
            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getSourceId());
            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getPlacementId());

            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getFillCount());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            // Unlike putAdBaseInfo, the stratified waiting time is written here even when it is
            // -1.
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getStratifyBestWaiting());
            complianceEvent.put(StringDecoder.decode(""), cacheTake);
            complianceEvent.put(StringDecoder.decode(""), checkTake);
            complianceEvent.put(StringDecoder.decode(""), totalTake);
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.isUseLocalStg());

            //缓存的广告位id
            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementId());

            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getCacheSourceId());

            //缓存的广告位ecpm
            if (statisticsAdBean.getCachePlacementEcpm() != -1.0) {
                // -1.0 marks a missing cached eCPM, which is then omitted; the current placement
                // eCPM below follows the same rule.
                complianceEvent.put(StringDecoder.decode(""),
                        statisticsAdBean.getCachePlacementEcpm());
            }

            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getCachePlacementPriority());
            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getCurrentPlacementId());

            complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getCurrentSourceId());

            //当前广告位ecpm
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0) {
                complianceEvent.put(StringDecoder.decode(""),
                        statisticsAdBean.getCurrentPlacementEcpm());
            }

            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getCurrentPlacementPriority());
            // The bean's own cache duration is added only when positive, separately from the
            // cacheTake argument written above.
            if (statisticsAdBean.getCacheTake() > 0) {
                complianceEvent.put(StringDecoder.decode(""),
                        statisticsAdBean.getCacheTake());
            }
            // The limit type is always written; applyPositionLimit sets it to 7 when a limit
            // strategy exists and to 0 otherwise.
            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getLimitType());

            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
            }

            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
            }

            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
            }

            // The session id from getMSessionId is optional and omitted when empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                complianceEvent.put(StringDecoder.decode(""), statisticsAdBean.getMSessionId());
            }

            //预加载方式
            complianceEvent.put(StringDecoder.decode(""),
                    statisticsAdBean.getPreloadType());

            // putLimitInfo can throw JSONException, which would skip addEventData and the upload
            // through the surrounding catch.
            putLimitInfo(complianceEvent, statisticsAdBean);

            addEventData(complianceEvent, statisticsAdBean);

            getInstance().uploadEvent(StringDecoder.decode(""), complianceEvent);
        } catch (JSONException error) {
            error.printStackTrace();
        }

    }

    /**
     * Reports a source request failure. Beans not flagged for source request upload are never
     * sent; in debug mode their fields are only assembled and formatted. Flagged beans are sent,
     * except that for one strategy type the failure must pass isCodeMatched unless the priority
     * equals one fixed value. For example, code 200 passes with any message, while an unconfigured
     * code stops after the debug output.
     */
    public static void reportAdUpload(StatisticsAdBean statisticsAdBean, int errorCode, String errorMessage) {
        if (statisticsAdBean == null) {
            return;
        }

        if (statisticsAdBean.isSourceRequestUpload()) {
            // equals is called on getStgType(), so the strategy type must be non-null for flagged
            // beans.
            if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
                if (StringDecoder.decode("").equals(statisticsAdBean.getPriority())) {
                    // 该优先级不做错误码过滤，直接上报
                } else if (!isCodeMatched(errorCode, errorMessage)) {
                    // 未匹配到已配置的错误码，只在调试模式下输出，不上报
                    if (AdSdkManager.isDebugMode()) {
                        try {
                            // Debug-only: the same fields are wrapped under a label and the text
                            // is passed to JsonUtils.formatJson; nothing is uploaded on this path.
                            JSONObject uploadSourceJsonObject = new JSONObject();
                            putAdBaseInfo(statisticsAdBean, uploadSourceJsonObject);
                            uploadSourceJsonObject.put(StringDecoder.decode(""), errorCode);
                            uploadSourceJsonObject.put(StringDecoder.decode(""), errorMessage);
                            uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                            uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                            uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                                uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestPriceTake());
                            }
                            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestMaterialTake());
                            }

                            JSONObject reportJsonObject = new JSONObject();
                            reportJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            reportJsonObject.put(StringDecoder.decode(""), uploadSourceJsonObject);

                            JsonUtils.formatJson(reportJsonObject.toString());
                        } catch (JSONException error) {
                            error.printStackTrace();
                        }
                    }
                    // Returns whether or not debug mode is on, so an unmatched code never reaches
                    // the upload below.
                    return;
                }
            }
            // Reached for other strategy types, for the exempt priority, or when the code matched.
            JSONObject eventJSONObject = new JSONObject();
            try {
                putAdBaseInfo(statisticsAdBean, eventJSONObject);
                eventJSONObject.put(StringDecoder.decode(""), errorCode);
                eventJSONObject.put(StringDecoder.decode(""), errorMessage);
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                // Server-to-server price and material durations are added only when positive.
                if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                    eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestPriceTake());
                }
                if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                    eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestMaterialTake());
                }
                addEventData(eventJSONObject, statisticsAdBean);
                getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
            } catch (JSONException error) {
                error.printStackTrace();
            }
        } else {
            // Unflagged beans: nothing is uploaded, and outside debug mode the call does nothing
            // at all.
            if (AdSdkManager.isDebugMode()) {

                try {
                    JSONObject uploadSourceJsonObject = new JSONObject();
                    putAdBaseInfo(statisticsAdBean, uploadSourceJsonObject);
                    uploadSourceJsonObject.put(StringDecoder.decode(""), errorCode);
                    uploadSourceJsonObject.put(StringDecoder.decode(""), errorMessage);
                    uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        uploadSourceJsonObject.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestMaterialTake());
                    }

                    JSONObject reportJsonObject = new JSONObject();
                    reportJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    reportJsonObject.put(StringDecoder.decode(""), uploadSourceJsonObject);

                    JsonUtils.formatJson(reportJsonObject.toString());
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }
        }

    }

    /**
     * Copies limit settings from the position config onto the bean. The limit type becomes 7 when
     * a limit strategy is set and 0 otherwise. The ad id and platform lists are copied only when
     * non-empty, so an empty config leaves earlier bean values in place. positionConfigBean must
     * be non-null.
     */
    public static void applyPositionLimit(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }

        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }

        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }

    }

    /**
     * Builds the final event in this order: a copy of commonParams, then network type, city and a
     * timestamp, then the event fields, then the network fields and a true flag again. Because put
     * replaces existing keys, those last puts win over same-named keys from the event. In debug
     * mode it also formats either the raw event or the merged object, depending on the tag prefix.
     */
    private JSONObject buildEventJson(String vendorTag, JSONObject eventJSONObject) throws JSONException {
        JSONObject jsonObject = new JSONObject(commonParams);
        String networkTypeName = NetworkTypeHelper.getNetworkTypeName(AdSdkManager.getApplication());
        jsonObject.put(StringDecoder.decode(""), networkTypeName);

        IUserService userService = ModuleService.getService(IUserService.class);
        // Requires the user service to be registered. Only the login result may be null, which
        // makes the city null; org.json's put with a null value removes the key instead of storing
        // it.
        WxUserLoginResult userLoginResult = userService.getWxUserInfo();
        String currentCity = userLoginResult != null ? userLoginResult.getCurrentCity() : null;
        jsonObject.put(StringDecoder.decode(""), currentCity);
        // java.sql.Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff.
        jsonObject.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.copyJson(eventJSONObject, jsonObject);
        // A boolean comparing the network type name with a fixed decoded value. It is put after
        // copyJson so event data cannot override it.
        jsonObject.put(StringDecoder.decode(""), networkTypeName.equals(StringDecoder.decode("")));
        jsonObject.put(StringDecoder.decode(""), networkTypeName);

        jsonObject.put(StringDecoder.decode(""), true);
        if (AdSdkManager.isDebugMode()) {
            JSONObject debugJsonObject = new JSONObject();
            // Tags with the decoded prefix show only the event's own fields in the debug output;
            // other tags show the merged object, including commonParams.
            if (vendorTag.startsWith(StringDecoder.decode(""))) {
                debugJsonObject.put(vendorTag, eventJSONObject);
            } else {
                debugJsonObject.put(vendorTag, jsonObject);
            }

            JsonUtils.formatJson(debugJsonObject.toString());
        }

        return jsonObject;
    }


    /**
     * Reports the strategy configuration result with its code, message, timing, session and limit
     * information. addEventData and uploadEvent run outside the try, so a JSONException still
     * sends what was filled.
     */
    public static void reportStrategyEvent(StatisticsAdBean statisticsAdBean) {

        JSONObject eventJSONObject = new JSONObject();
        try {
            putAdPositionInfo(statisticsAdBean, eventJSONObject);
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            eventJSONObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            putLimitInfo(eventJSONObject, statisticsAdBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(eventJSONObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecoder.decode(""), eventJSONObject);
    }


    /**
     * Saves a single key and value under a fixed tag. It goes through saveEvent, so it is never
     * forwarded to ThirdPartyStatisticsHolder.
     */
    public static void reportKeyValue(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), jsonObject);
    }


    /**
     * Passes a caller-built object and tag straight to saveEvent; the object is merged with the
     * common parameters but gets no ad fields.
     */
    public static void reportEvent(String vendorTag, JSONObject vendorJsonObject) {
        getInstance().saveEvent(vendorTag, vendorJsonObject);
    }


    /**
     * Builds the full event and sends it through AdConfigRequester under the given tag. Two
     * specific tags are also passed to ThirdPartyStatisticsHolder with the same merged object. A
     * JSONException from buildEventJson drops the event silently, and neither destination receives
     * it.
     */
    public void uploadEvent(String vendorTag, JSONObject vendorJsonObject) {
        try {
            JSONObject eventJSONObject = buildEventJson(vendorTag, vendorJsonObject);
            AdConfigRequester.getInstance(AdSdkManager.getApplication()).sendData(vendorTag, eventJSONObject);

            if (vendorTag.equals(StringDecoder.decode("")) || vendorTag.equals(StringDecoder.decode(""))) {

                ThirdPartyStatisticsHolder.getInstance().execUpload(AdSdkManager.getApplication(), vendorTag, eventJSONObject);
            }
        } catch (JSONException skipped) {

        }
    }

    /**
     * Like uploadEvent but without the third-party forwarding; a JSONException drops the event
     * silently.
     */
    public void saveEvent(String vendorTag, JSONObject vendorJsonObject) {
        try {
            JSONObject eventJSONObject = buildEventJson(vendorTag, vendorJsonObject);
            AdConfigRequester.getInstance(AdSdkManager.getApplication()).sendData(vendorTag, eventJSONObject);
        } catch (JSONException skipped) {

        }
    }

    /**
     * Collects device, OS, app and screen values once for commonParams, storing several of them
     * under two keys each. Failures while reading package info or the display are swallowed so
     * that construction of the singleton continues.
     */
    private Map<String, Object> buildCommonParams() {
        HashMap<String, Object> indexedParams = new HashMap<>();
        indexedParams.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        indexedParams.put(StringDecoder.decode(""),
                StringDecoder.decode(""));

        // A null release string is replaced by a fixed decoded value; the result is stored under
        // two keys.
        String release = Build.VERSION.RELEASE == null ? StringDecoder.decode("")
                : Build.VERSION.RELEASE;
        indexedParams.put(StringDecoder.decode(""), release);
        indexedParams.put(StringDecoder.decode(""), release);

        //手机制造商
        indexedParams.put(StringDecoder.decode(""), StatisticsDataAUtils.matchManufacturer());
        indexedParams.put(StringDecoder.decode(""), StatisticsDataAUtils.matchManufacturer());

        //手机品牌
        indexedParams.put(StringDecoder.decode(""), Build.BRAND);

        // An empty or null model is replaced by fixed decoded values; otherwise it is trimmed
        // before being stored under two keys.
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            indexedParams.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            indexedParams.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            //手机型号
            indexedParams.put(StringDecoder.decode(""), model.trim());
            indexedParams.put(StringDecoder.decode(""), model.trim());
        }
        try {
            // If the package lookup throws, the three version entries are simply absent.
            // versionCode is the platform's legacy int field.
            PackageInfo packageInfo = AdSdkManager.getApplication().getPackageManager().getPackageInfo(
                    AdSdkManager.getApplication().getPackageName(),0);
            indexedParams.put(StringDecoder.decode(""), packageInfo.versionName);
            indexedParams.put(StringDecoder.decode(""), packageInfo.versionCode);
            indexedParams.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ex) {
        }

        // The metrics give a fallback size; the real display size below replaces it when
        // available.
        DisplayMetrics displayMetrics = AdSdkManager.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        try {
            // If the service lookup returns null or the wrong type, the cast or getDefaultDisplay
            // throws, sending control to the catch with the metrics size.
            WindowManager wm = (WindowManager)AdSdkManager.getApplication().getSystemService(
                    StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            // Rotation is passed with width and height to the StatisticsDataAUtils helpers, which
            // derive the four screen entries.
            int rotation = display.getRotation();

            Point size = new Point();
            // getRealSize reports the full display size, which can be larger than the metrics size
            // when system bars are excluded from the latter.
            display.getRealSize(size);

            width = size.x;
            height = size.y;

            indexedParams.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueUnlessZeroOrTwo(rotation, width, height));

            indexedParams.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValue(rotation, width, height));

            indexedParams.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueUnlessZeroOrTwo(rotation, width, height));

            indexedParams.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValue(rotation, width, height));

        } catch (Exception ex) {
            // Fallback: the four entries take width and height as last assigned, normally the
            // metrics values, or the real size if the exception came after it was read.
            indexedParams.put(StringDecoder.decode(""),
                    width);
            indexedParams.put(StringDecoder.decode(""),
                    height);
            indexedParams.put(StringDecoder.decode(""),
                    width);
            indexedParams.put(StringDecoder.decode(""),
                    height);
        }

        // The Android id is stored under two keys only when non-empty, so an unavailable id leaves
        // both keys absent.
        String Android_ID = Machine.getDeviceAndroidId(AdSdkManager.getApplication());
        if (!TextUtils.isEmpty(Android_ID)) {
            indexedParams.put(StringDecoder.decode(""), Android_ID);
            indexedParams.put(StringDecoder.decode(""), Android_ID);
        }

        // The product id from AdSdkManager is followed by a fixed number and three fixed decoded
        // strings that are the same in every event.
        indexedParams.put(StringDecoder.decode(""),
                AdSdkManager.getProductId());

        indexedParams.put(StringDecoder.decode(""), 22947);

        indexedParams.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        indexedParams.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        indexedParams.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        return indexedParams;
    }


}
