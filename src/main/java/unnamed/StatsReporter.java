/*
 * Builds ad-statistics events as JSON and uploads them through ThirdPartyStatisticsHolder. A
 * single lazily created instance holds the application context and a FunNetController.
 * reportSceneAdShow, reportSceneAdClick and reportEvent call buildAndUpload with fixed positions
 * 0, 1 and 3. Each position is stored in the params and also picks the event code. The params
 * combine scene data, the request's activity fields, caller extras, a user-info object with the
 * current city, and positive show and click counts. reportTrackEvent goes to the FunNetController
 * instead.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile StatsReporter instance;

    /**
     * Stores the application context, so the long-lived singleton never keeps an Activity.
     */
    private Context appContext;
    private FunNetController tracker;


    private StatsReporter(Context context) {

        appContext = context.getApplicationContext();
        tracker = new FunNetController(context.getApplicationContext());
    }


    /**
     * A JSONException stops filling params partway through. The partial object is still uploaded
     * if the position maps to an event code.
     */
    private void buildAndUpload(String sceneAdId, String sceneCode, String adSource, int whichAd,
                                int adPosition, SceneAdRequest request, Map<String, Object> extras,
                                Map<String, Object> userInfos) {
        String eventCode = "";
        JSONObject paramsObj = new JSONObject();
        // A null or non-numeric id such as "abc" makes parseInt throw. The catch leaves -1 in the
        // params.
        int adId = -1;

        try {
            adId = Integer.parseInt(sceneAdId);
        } catch (Exception e) {
        }

        try {
            paramsObj.put(StringDecoder.decode(""), adId);
            paramsObj.put(StringDecoder.decode(""), sceneCode);
            paramsObj.put(StringDecoder.decode(""), adPosition);
            paramsObj.put(StringDecoder.decode(""), adSource);
            // Zero or negative whichAd is sent as an empty string, while for example 2 becomes
            // "2".
            paramsObj.put(StringDecoder.decode(""), whichAd > 0 ? String.valueOf(whichAd) : "");
            paramsObj.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(sceneCode, StringDecoder.decode("")) ? "" : ""));

            if (request != null) {
                paramsObj.put(StringDecoder.decode(""), request.getActivityEntrance());
                paramsObj.put(StringDecoder.decode(""), request.getActivitySource());
            }
            // Extras are written after the fixed keys, so an extra with the same key replaces the
            // fixed value.
            if (extras != null) {
                Iterator<Map.Entry<String, Object>> iterator = extras.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> next = iterator.next();
                    paramsObj.put(next.getKey(), next.getValue());
                }
            }

            // A map passed in by the caller is changed in place, because the city entry is added
            // to it.
            if (userInfos == null) {
                userInfos = new HashMap<>();
            }
            WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
            String currentCity = null;
            // When getWxUserInfo returns null, the city value is null.
            if (userInfo != null) {
                currentCity = userInfo.getCurrentCity();
            }
            userInfos.put(StringDecoder.decode(""), currentCity);
            JSONObject userInfoObj = new JSONObject(userInfos);
            paramsObj.put(StringDecoder.decode(""), userInfoObj);

            ISdkConfigService service = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = service.getAdShowTimes(appContext);
            // Counts are added only when positive. Zero leaves the key out entirely.
            if (adShowTimes > 0) {
                paramsObj.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = service.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                paramsObj.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only positions 0, 1, 3, 4 and 5 get an event code. For example, position 2 leaves
        // eventCode empty, and nothing is uploaded.
        switch (adPosition) {
            case 0: {
                eventCode = StringDecoder.decode("");
                break;
            }
            case 1: {
                eventCode = StringDecoder.decode("");
                break;
            }
            case 3: {
                eventCode = StringDecoder.decode("");
                break;
            }
            case 4: {
                eventCode = StringDecoder.decode("");
                break;
            }
            case 5: {
                eventCode = StringDecoder.decode("");
                break;
            }
            default: {
                break;
            }
        }

        if (!TextUtils.isEmpty(eventCode)) {
            // Flatten the nested object into the top-level parameters
            JSONObject extraObj = paramsObj.optJSONObject(StringDecoder.decode(""));
            // The nested key is removed first. Its entries are then copied to the top level and
            // overwrite any top-level keys of the same name.
            if (extraObj != null) {
                paramsObj.remove(StringDecoder.decode(""));
                try {
                    Iterator<String> keys = extraObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        paramsObj.put(key, extraObj.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, eventCode, paramsObj);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the first call's context is used to create the instance. Contexts passed later are
     * ignored.
     */
    public static StatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter(context);
                }
            }
        }

        for (int i = 0; i < 10; i++) {
        }


        return instance;
    }


    public void reportEvent(String sceneAdId, String sceneCode, String adSource, int whichAd,
                            Map<String, Object> extras) {
        // Always uses position 3, with no request and no user-info map.
        buildAndUpload(sceneAdId, sceneCode, adSource, whichAd, 3, null, extras, null);

        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportTrackEvent(int source, String targetId, String userId, String sceneId, String taskId) {
        tracker.checkLaunchState();
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportSceneAdShow(SceneAdRequest request, String sceneCode, String adSource,
                                  int whichAd, Map<String, Object> extras, Map<String, Object> userInfos) {
        // request must not be null, because its product id is read directly and used as the scene
        // ad id.
        buildAndUpload(request.getAdProductId(), sceneCode, adSource, whichAd, 0, request, extras, userInfos);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportSceneAdClick(SceneAdRequest request, String sceneCode, String adSource,
                                   int whichAd, Map<String, Object> extras, Map<String, Object> userInfos) {
        // Same as reportSceneAdShow, but with position 1 so the click event code is chosen.
        buildAndUpload(request.getAdProductId(), sceneCode, adSource, whichAd, 1, request, extras, userInfos);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
