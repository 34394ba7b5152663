package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.test.rommatch.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device helpers of the permission guides: sizes, the guide's colours and art per ROM style, event tracking.
 */
public final class DeviceFlags {
    private static final int THEME_COLOR = Color.rgb(0x2F, 0x7C, 0xF6);

    private DeviceFlags() {
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /** The highlight colour of the guide texts for a ROM style. */
    public static int getThemeColor(int style) {
        return THEME_COLOR;
    }

    /** The name the guide gives the system's settings for a ROM style. */
    public static String getRomName(int style) {
        return Build.MANUFACTURER;
    }

    public static int getSwitchResource(int style, boolean checked) {
        return checked ? R.drawable.rommatch_switch_on : R.drawable.rommatch_switch_off;
    }

    public static int getFingerImageRes(int style) {
        return R.drawable.rommatch_guide_finger;
    }

    public static int getProgressLayoutId(int style) {
        return R.layout.fragment_permission_process;
    }

    /** The statistics event code of a permission type. */
    public static int getEventCode(int permissionType) {
        return permissionType;
    }

    public static void track(String event, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void trackPermissionResult(String event, int eventCode, boolean success) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("code", eventCode);
            properties.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(event, properties);
    }
}
