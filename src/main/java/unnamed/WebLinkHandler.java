/*
 * Parses a JSON command and checks its mode and nested ad object. When both are valid, it copies
 * the ad object's settings into an Intent and starts a web view activity in a new task. canHandle
 * does the check and the launch in one call, returning true only after startActivity returns. A
 * failed check yields false, as does any exception while parsing or launching, which is printed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebLinkHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String json) {
        try {
            // new JSONObject throws JSONException on malformed text, which the catch below turns
            // into a false result.
            JSONObject jsonObject = new JSONObject(json);
            String mode = jsonObject.optString(StringDecoder.decode(""));
            JSONObject adData = jsonObject.optJSONObject(StringDecoder.decode(""));

            // optString returns an empty string for a missing key, so an absent mode, a mode of
            // any other value or a missing ad object all reject the command before an Intent is
            // built.
            if (TextUtils.isEmpty(mode) || !mode.equals(StringDecoder.decode("")) || adData == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

            // optInt yields 0 for a missing key, which later selects the default activity.
            int style = adData.optInt(StringDecoder.decode(""));
            Intent intent = new Intent();
            // Each opt call substitutes a default for a missing key: an empty string, false, or
            // the boolean given. Absent settings therefore never throw, and those defaulted to
            // true stay enabled unless set.
            intent.putExtra(StringDecoder.decode(""), style);
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            String link = adData.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), link);
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode(""), true));

            String sceneId = adData.optString(StringDecoder.decode(""));
            String placeId = adData.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), sceneId);
            intent.putExtra(StringDecoder.decode(""), placeId);
            // The raw link keeps its own extra, while this second extra carries the link combined
            // with the scene and place IDs.
            String pathLink = DeviceFlags.buildLinkWithPath(link, new SceneAdPath(sceneId, placeId));
            intent.putExtra(StringDecoder.decode(""), pathLink);
            // Needed because the Context may not be an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without an explicit default, optBoolean gives false when the key is missing.
            intent.putExtra(StringDecoder.decode(""), adData.optBoolean(StringDecoder.decode("")));
            int launchType = LaunchHelper.NO_FLAGS;
            intent.putExtra(StringDecoder.decode(""), adData.optString(StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Launch extras are keyed to the raw link, not to the path-augmented one.
            LaunchHelper.putLaunchExtras(intent, StringDecoder.decode(""), link);

            // Style 1 selects CommonWebViewStyle1Activity and forces two more extras to false. Any
            // other value, including 0 from a missing key, uses CommonWebViewActivity.
            if (style == 1){
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            }   else{
                intent.setClass(context, CommonWebViewActivity.class);
            }
            // startActivity can throw, for example ActivityNotFoundException when the activity is
            // not declared; that also lands in the catch and returns false.
            context.startActivity(intent);

            for (int i = 0; i < 10; i++) {
            }

            return true;
        } catch (Exception e) {
            // The exception is only printed, so the caller sees just the false result below.
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }
}
