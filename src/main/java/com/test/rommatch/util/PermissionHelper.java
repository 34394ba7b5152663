/*
 * Holds two static lists of AutoPermission entries, a selected list and a full list, and starts
 * PermissionListActivity with one of them for results. init loads a ROM permission configuration
 * on a background thread. Its callback, applyPermissionConfig, fills the lists either from that
 * configuration or from defaults chosen by ROM and model checks, passes the full list to
 * RomMatchHelper and then sets the initialized flag. The status methods ask PermissionChecker2
 * about each listed type and report whether every one of them counts as granted. Both lists start
 * empty, so reads made before the callback has run see empty lists.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.GuideConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HandlerWrapper;
import unnamed.PermissionCallback;
import unnamed.RomPermissionLoader;

public class PermissionHelper {
    private static final String TAG = PermissionHelper.class.getSimpleName();

    public static final int DEFAULT_TYPE = 0;

    private static final String EXTRA_PERMISSION_LIST = StringDecoder.decode("");
    /**
     * openSettings stores a type and openSettingsFromFragment stores a position under this same
     * key.
     */
    private static final String EXTRA_POSITION = StringDecoder.decode("");  // NOTE: Integer

    /**
     * applyPermissionConfig clears this list in place on one path and replaces the field with a
     * new list on the other, so a reference taken earlier from getSelectedPermissions may keep the
     * old list.
     */
    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /**
     * Each group name maps to a list of permission strings, filled once in the static initializer
     * below. applyPermissionConfig declares a local variable with the same name, so it reads the
     * loaded configuration and not this map.
     */
    private static Map<String, List<String>> permissionGroups = new HashMap<>();
    private static ArrayList<String> extraPermission = new ArrayList<>();
    /**
     * Only applyPermissionConfig sets this, and nothing resets it to false.
     */
    private static boolean initialized = false;
    static {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), permissionList);

        permissionList = new ArrayList<>();
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        // This group therefore has five entries below API 26 and seven entries from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionList.add(StringDecoder.decode(""));//安卓 8.0
            permissionList.add(StringDecoder.decode("")); //安卓 8.0
        }
        permissionGroups.put(StringDecoder.decode(""), permissionList);

        permissionList = new ArrayList<>();
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        permissionList.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), permissionList);

        // Below API 29 this group's key is absent from the map, not mapped to an empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList = new ArrayList<>();
            permissionList.add(StringDecoder.decode(""));
            permissionGroups.put(StringDecoder.decode(""), permissionList);
        }
    }

    /**
     * Sends no permission list, only the type, with the guide flag forced to true. The result
     * returns to the activity's onActivityResult under requestCode.
     */
    static void openSettings(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(EXTRA_POSITION, type);
        intent.putExtra(GuideConstants.EXTRA_GUIDE_FROM, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the full list plus a second boolean extra set to true, and the fragment receives the
     * result. The fragment must be attached so that getActivity gives the intent a context.
     */
    static void requestPermissionFromFragment(Fragment fragment, int requestCode,
                                                boolean showGuide) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(GuideConstants.EXTRA_GUIDE_FROM, showGuide);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as requestPermissionFromFragment, but the result returns to the activity.
     */
    static void requestPermission(Activity activity, int requestCode,
                                             boolean showGuide) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(GuideConstants.EXTRA_GUIDE_FROM, showGuide);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the selected list instead of the full one, and omits the extra boolean flag that the
     * request methods set.
     */
    static void requestPermissionCompat(Activity activity, boolean showGuide,
                                                 int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, selectedPermissions);
        intent.putExtra(GuideConstants.EXTRA_GUIDE_FROM, showGuide);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of openSettings. The position goes under the same key, and the guide flag
     * is always true.
     */
    static void openSettingsFromFragment(Fragment fragment, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(GuideConstants.EXTRA_GUIDE_FROM, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of requestPermissionCompat, sending the selected list.
     */
    static void requestPermissionCompatFromFragment(Fragment fragment, boolean showGuide,
                                           int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, selectedPermissions);
        intent.putExtra(GuideConstants.EXTRA_GUIDE_FROM, showGuide);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * True on any MIUI device. On Funtouch OS it is true only from API 24 onward, so API 23 gives
     * false. On every other ROM it is false.
     */
    public static boolean isBackgroundJumpSupported() {
        if (RomUtils2.isMiui()) {
            return true;
        }
        return RomUtils2.isFuntouchOs() && Build.VERSION.SDK_INT > 23;
    }

    /**
     * On Funtouch OS a null model counts as listed, and a model equal to any of the fifteen names
     * below does not. On other ROMs the result is true only on MIUI.
     */
    public static boolean isListedModel() {
        if (RomUtils2.isFuntouchOs()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            if (model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))) {
                return false;
            }
            return true;
        } else {
            return RomUtils2.isMiui();
        }
    }

    /**
     * On ColorOS every model except one named model counts as special, and a null model does too.
     * On other ROMs only EMUI counts.
     */
    public static boolean isSpecialModel() {
        if (RomUtils2.isColorOs()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            return !model.equals(StringDecoder.decode(""));
        } else {
            return RomUtils2.isEmui();
        }
    }

    /**
     * Below API 23 this always returns true. From API 23 on, any result other than
     * PERMISSION_GRANTED, including an app-op denial, counts as not granted.
     */
    public static boolean checkPermission(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PermissionChecker.checkSelfPermission(context, permission)
                == PermissionChecker.PERMISSION_GRANTED;
    }
    /**
     * Returns at once. The lists change only when the loader invokes the callback, and each
     * callback rebuilds them from scratch.
     */
    public static void init(Context context) {
        PermissionCallback<HandlerWrapper> callback =
                result -> applyPermissionConfig(context, result);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> RomPermissionLoader.loadPermissionConfig(context, callback));
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the live list, not a copy, so its contents change when applyPermissionConfig runs
     * again.
     */
    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * Builds a new list on each call, in the order 1, 31, 32, 100, 3, 2, and skips the conditional
     * types. On MIUI all six appear. On ColorOS with the excluded model, isListedModel,
     * isBackgroundJumpSupported and isSpecialModel are all false, so only 1, 31 and 2 remain.
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();

        AutoPermission autoPermission = new AutoPermission(1);
        autoPermission.setTitle(StringDecoder.decode(""));
        autoPermission.setIconRes(R.mipmap.ic_permission_list_float);
        permissions.add(autoPermission);

        autoPermission = new AutoPermission(31);
        autoPermission.setTitle(StringDecoder.decode(""));
        autoPermission.setIconRes(R.mipmap.ic_permission_list_audio);
        permissions.add(autoPermission);

        if (isListedModel()) {
            autoPermission = new AutoPermission(32);
            autoPermission.setTitle(StringDecoder.decode(""));
            autoPermission.setIconRes(R.mipmap.ic_lockscreen);
            permissions.add(autoPermission);
        }

        if (isBackgroundJumpSupported()) {
            autoPermission = new AutoPermission(100);
            autoPermission.setTitle(StringDecoder.decode(""));
            autoPermission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissions.add(autoPermission);
        }

        // This reduces to "not ColorOS, or ColorOS with a special model". Type 3 is left out only
        // for the one excluded ColorOS model.
        if ((RomUtils2.isColorOs() && isSpecialModel())
                || !RomUtils2.isColorOs()) {
            autoPermission = new AutoPermission(3);
            autoPermission.setTitle(StringDecoder.decode(""));
            autoPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissions.add(autoPermission);
        }

        autoPermission = new AutoPermission(2);
        autoPermission.setTitle(StringDecoder.decode(""));
        autoPermission.setIconRes(R.mipmap.ic_permission_list_notification);
        permissions.add(autoPermission);

        return permissions;
    }

    /**
     * Each type id from the configuration is looked up in RomMatchHelper's permission map, and ids
     * missing from that map are skipped. When the configuration is empty, the lists come from the
     * conditions below instead. Both paths then hand the full list to RomMatchHelper.
     */
    static void applyPermissionConfig(Context context, HandlerWrapper wrapper) {
        // Because of the raw cast, the element types are checked only when the loops below unbox
        // each id.
        Map<String, List<Integer>> permissionGroups = (Map) wrapper.getOrDefault(new HashMap<>());

        // A non-empty configuration must hold the key each loop below reads, and the second key is
        // read even without the feature. A missing key returns null, and the for-each then throws.
        if (!permissionGroups.isEmpty()) {
            // Clearing in place, not reassigning, keeps the lists returned by earlier getter calls
            // current.
            selectedPermissions.clear();
            allPermissions.clear();
            StringBuilder logBuilder = new StringBuilder();
            Map<Integer, AutoPermission> allPermissionMap = RomMatchHelper.getInstance().getPermissionMap();
              // With the feature, the selected list comes only from the first key. Without it, the
              // selected list is filled by the second loop.
              if (RomMatchHelper.getInstance().hasFeature()){
            for (Integer type : permissionGroups.get(StringDecoder.decode(""))) {
                if (allPermissionMap.containsKey(type)) {
                    AutoPermission autoPermission = allPermissionMap.get(type);

                    logBuilder.append(autoPermission.getTitle());
                    logBuilder.append(" ");
                    selectedPermissions.add(autoPermission);
                }
            }
            StringDecoder.decode("");
            logBuilder.toString();
              }

            logBuilder = new StringBuilder();
            for (Integer type : permissionGroups.get(StringDecoder.decode(""))) {
                if (allPermissionMap.containsKey(type)) {
                    AutoPermission autoPermission = allPermissionMap.get(type);
                    allPermissions.add(autoPermission);
                    // Without the feature, every entry added to the full list is also added to the
                    // selected list, so both end up with the same content in the same order.
                    if (!RomMatchHelper.getInstance().hasFeature()){
                        selectedPermissions.add(autoPermission);
                    }
                    logBuilder.append(autoPermission.getTitle());
                    logBuilder.append(" ");
                }
            }
            StringDecoder.decode("");
            logBuilder.toString();
        } else {
            // Each type joins the minimal list only if it exists in RomMatchHelper's map and its
            // condition holds, and the types are added in the same order as in
            // buildDefaultPermissions.
            if (RomMatchHelper.getInstance().hasFeature()){
                ArrayList<AutoPermission> inLeast = new ArrayList<>();
                Map<Integer, AutoPermission> allPermissionMap =
                        RomMatchHelper.getInstance().getPermissionMap();
                if (allPermissionMap.containsKey(1)) {
                    inLeast.add(allPermissionMap.get(1));
                }
                if (allPermissionMap.containsKey(31)) {
                    inLeast.add(allPermissionMap.get(31));
                }
                if (isListedModel() && allPermissionMap.containsKey(32)) {
                    inLeast.add(allPermissionMap.get(32));
                }
                if (isBackgroundJumpSupported()) {
                    if (allPermissionMap.containsKey(100)) {
                        inLeast.add(allPermissionMap.get(100));
                    }
                }
                // Unlike buildDefaultPermissions, this requires isSpecialModel itself. On a ROM
                // that is neither ColorOS nor EMUI, such as MIUI, that is false, so type 3 is left
                // out.
                if (isSpecialModel()) {
                    if (allPermissionMap.containsKey(3)) {
                        inLeast.add(allPermissionMap.get(3));
                    }
                }
                // Type 2 is included only below API 26 or on EMUI. For example, a non-EMUI device
                // on API 28 gets no type 2 here, although buildDefaultPermissions always adds it.
                boolean notifyEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || RomUtils2.isEmui();
                if (notifyEnabled) {
                    if (allPermissionMap.containsKey(2)) {
                        inLeast.add(allPermissionMap.get(2));
                    }
                }
                // This replaces the field with a new list, so earlier references keep pointing at
                // the old one.
                selectedPermissions = inLeast;
            }else{
                selectedPermissions = buildDefaultPermissions();
            }

            // On this path the full list is always a fresh default list, whether or not the
            // feature is present.
            allPermissions = buildDefaultPermissions();
        }
        RomMatchHelper.getInstance().initialize(context,allPermissions);
        // The flag is set last, after the lists are built and RomMatchHelper.initialize has
        // returned.
        initialized = true;
    }
    /**
     * Stops at the first type that is not granted. An empty full list, for example before
     * initialization, gives true.
     */
    public static boolean areAllPermissionsGranted() {
        boolean derivedGranted = true;
        Map<Integer, Boolean> permissionStatus = getPermissionStatusMap(RomMatchHelper.getInstance().getContext());
        for (Map.Entry<Integer, Boolean> entry : permissionStatus.entrySet()) {
            if (!entry.getValue()) {
                derivedGranted = false;
                break;
            }
        }
        return derivedGranted;
    }
    /**
     * A type counts as granted only when PermissionChecker2 returns 3 for it with mode 2. Entries
     * are keyed by type, so duplicate types collapse into one.
     */
    public static Map<Integer, Boolean> getPermissionStatusMap(Context context){
        Map<Integer, Boolean> map = new HashMap<>();
        for (AutoPermission permission : allPermissions) {
            map.put(permission.getPermissionType(),  PermissionChecker2.getPermissionStatus(context,permission.getPermissionType(), 2)
                    == 3);
        }
        return map;
    }
    /**
     * Applies the same check as areAllPermissionsGranted to the selected list. An empty selected
     * list also gives true.
     */
    public static boolean areSelectedPermissionsGranted() {

        boolean derivedGranted = true;
        Context context = RomMatchHelper.getInstance().getContext();
        Map<Integer, Boolean> permissionStatus = new HashMap<>();
        for (AutoPermission permission : selectedPermissions) {
            Boolean isGranted = PermissionChecker2.getPermissionStatus(context,permission.getPermissionType(),
                    2) == 3;
            permissionStatus.put(permission.getPermissionType(), isGranted);
        }
        for (Map.Entry<Integer, Boolean> entry : permissionStatus.entrySet()) {
            if (!entry.getValue()) {
                derivedGranted = false;
                break;
            }
        }
        return derivedGranted;
    }
}
