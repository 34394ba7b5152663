/*
 * Loads a JSON permission config, finds the first match item whose feature rules fit this device,
 * and hands its permission lists to a callback on the main thread. loadPermissionConfig reads the
 * config from a file in the config directory when a permission check passes and the file is
 * readable, and otherwise from a bundled asset. It parses the config with Gson and tests each item
 * with matchesDevice. matchesDevice combines the item's rules on device model, ROM type, SDK level
 * and a cached feature count, and all of them must pass. With a non-null callback, each run ends
 * by posting a single task: the result map on a match, or ValueConsumerTask when there is no
 * stream, no match or an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.NotificationPermissionHelper;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.FeatureCountCache;
import com.test.rommatch.util.MainThreadPoster;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomMatchHelper;
import com.test.rommatch.util.RomUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RomPermissionLoader {
    public static void loadPermissionConfig(Context context, PermissionCallback callback) {
        InputStream is = null;
        try {
            // The external file is used only when this permission check passes and the file exists
            // and is readable; in every other case the bundled asset below is opened instead.
            if (PermissionHelper.checkPermission(StringDecoder.decode(""), context)) {
                File f = new File(NotificationPermissionHelper.getConfigDir(), StringDecoder.decode(""));
                if (f.exists() && f.canRead()) {
                    is = new FileInputStream(f);
                }
            }
            if (is == null) {
                AssetManager am = context.getAssets();
                if (am != null) {
                    is = am.open(StringDecoder.decode(""));
                }
            }

            // With a null callback this branch is skipped, and building a reader on the null
            // stream then throws an exception that the catch absorbs.
            if (is == null && callback != null) {
                MainThreadPoster.postToMain(new ValueConsumerTask(callback));
                return;
            }
            InputStreamReader streamReader = new InputStreamReader(is);
            // Gson returns null for an empty stream, which is why config is checked before use.
            PermissionConfig config = new Gson().fromJson(streamReader, PermissionConfig.class);

            boolean hasMatch = false;
            if (config != null) {
                // Items are tested in file order and the first match wins; a null match list
                // throws here and ends in the catch.
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesDevice(item)) {
                        hasMatch = true;
                        // Both permission lists go into one map under two decoded keys, so the
                        // callback receives them in a single task.
                        HashMap result = new HashMap<>();
                        result.put(StringDecoder.decode(""), item.getPermissions());
                        result.put(StringDecoder.decode(""), item.getAllpermissions());

                        if (callback != null) {
                            MainThreadPoster.postToMain(new ConsumeMapTask(callback, result));
                        }
                        break;
                    }
                }
            }
            // Reached when config is null, the item list is empty, or no item matched.
            if (!hasMatch && callback != null) {
                MainThreadPoster.postToMain(new ValueConsumerTask(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                MainThreadPoster.postToMain(new ValueConsumerTask(callback));
            }
        }
    }

    /**
     * Returns true only when every feature item passes; a null item and an empty feature list both
     * count as a match, and a null feature list throws.
     */
    public static boolean matchesDevice(MatchItem item) {
        if (item == null) {
            return true;
        }
        List<FeatureItem> featureItems = item.getFeature_items();
        for (FeatureItem featureItem : featureItems) {
            boolean match = true;
            String key = featureItem.getKey();
            // Each key branch compares one device property with the rule's value under its
            // condition, and an unrecognised condition makes the rule fail.
            if (key.equals(StringDecoder.decode(""))) {
                String model = Build.MODEL;
                String modelStr = featureItem.getValue();
                String condition = featureItem.getCondition();
                if (condition.equals(StringDecoder.decode(""))) {
                    match = TextUtils.equals(modelStr, model);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    // For the list condition the value is split on a decoded separator, and the
                    // model must equal one piece exactly, not merely contain it.
                    String[] hs = modelStr.split(StringDecoder.decode(""));
                    if (hs == null || Arrays.asList(hs) == null || !Arrays.asList(hs).contains(model)) {
                        match = false;
                    }
                } else if (condition.equals(StringDecoder.decode(""))) {
                    match = !TextUtils.equals(modelStr, model);
                } else {
                    match = false;
                }
            } else if (key.equals(StringDecoder.decode(""))) {
                String value = featureItem.getValue();
                String condition = featureItem.getCondition();
                if (condition.equals(StringDecoder.decode(""))) {
                    // ROM type checks go through RomUtils2.isRomType, and the list form passes as
                    // soon as any listed type matches.
                    match = RomUtils2.isRomType(value);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    String[] systems = value.split(StringDecoder.decode(""));
                    if (systems == null || Arrays.asList(systems) == null) {
                        match = false;
                    } else {
                        boolean valueMatch = false;
                        for (String v : Arrays.asList(systems)) {
                            if (RomUtils2.isRomType(v)) {
                                valueMatch = true;
                                break;
                            }
                        }
                        match = valueMatch;
                    }
                } else if (condition.equals(StringDecoder.decode(""))) {
                    match = !RomUtils2.isRomType(value);
                } else {
                    match = false;
                }
            } else if (key.equals(StringDecoder.decode(""))) { //Os版本
                String androidVersionName = featureItem.getValue();
                String condition = featureItem.getCondition();
                // SDK_INT is compared as text for equality and list membership, so "29" matches on
                // API 29, but as an int for the ordering conditions.
                int androidVersion = Build.VERSION.SDK_INT;
                if (condition.equals(StringDecoder.decode(""))) {
                    match = TextUtils.equals(androidVersionName, String.valueOf(androidVersion));
                } else if (condition.equals(StringDecoder.decode(""))) {
                    String[] androidVersionNames = androidVersionName.split(StringDecoder.decode(""));
                    if (androidVersionNames == null || Arrays.asList(androidVersionNames) == null || !Arrays.asList(androidVersionNames).contains(String.valueOf(androidVersion))) {
                        match = false;
                    }
                } else if (condition.equals(StringDecoder.decode(""))) {
                    // Integer.valueOf throws on a non-numeric value, which propagates to
                    // loadPermissionConfig's catch; with value "26" on API 29, 29 >= 26 passes,
                    // while the less-than condition with the same value fails.
                    match = androidVersion >= Integer.valueOf(androidVersionName);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    match = androidVersion <= Integer.valueOf(androidVersionName);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    match = androidVersion != Integer.valueOf(androidVersionName);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    match = androidVersion < Integer.valueOf(androidVersionName);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    match = androidVersion > Integer.valueOf(androidVersionName);
                } else {
                    match = false;
                }
            } else if (key.equals(StringDecoder.decode(""))) {
                String featureKey = featureItem.getKey();
                String featureValue = featureItem.getValue();
                String featureCon = featureItem.getCondition();
                // The feature count comes from FeatureCountCache using the RomMatchHelper
                // singleton's context, and it is checked with the same seven conditions as the SDK
                // level.
                int featureCount = FeatureCountCache.getFeatureCount(RomMatchHelper.getInstance().getContext());
                if (featureCon.equals(StringDecoder.decode(""))) {
                    match = TextUtils.equals(featureValue, String.valueOf(featureCount));
                } else if (featureCon.equals(StringDecoder.decode(""))) {
                    String[] devices = featureValue.split(StringDecoder.decode(""));
                    if (devices == null || Arrays.asList(devices) == null || !Arrays.asList(devices).contains(String.valueOf(featureCount))) {
                        match = false;
                    }
                } else if (featureCon.equals(StringDecoder.decode(""))) {
                    match = featureCount >= Integer.valueOf(featureValue);
                } else if (featureCon.equals(StringDecoder.decode(""))) {
                    match = featureCount <= Integer.valueOf(featureValue);
                } else if (featureCon.equals(StringDecoder.decode(""))) {
                    match = featureCount != Integer.valueOf(featureValue);
                } else if (featureCon.equals(StringDecoder.decode(""))) {
                    match = featureCount < Integer.valueOf(featureValue);
                } else if (featureCon.equals(StringDecoder.decode(""))) {
                    match = featureCount > Integer.valueOf(featureValue);
                } else {
                    match = false;
                }
            }
            // feature items with any other key are not checked

            if (!match) {
                // Rules are combined with AND, so the first failing rule returns false without
                // evaluating the rest.
                return false;
            }
        }
        // Reached only when every rule passed or the item had no rules.
        return true;
    }
}
