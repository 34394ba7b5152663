package com.quavafen.callmodule.ui.permission;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import com.blankj.utilcode.util.RomUtils;
import com.test.rommatch.util.RomUtils2;

import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

import unnamed.AdConfigPrefs;

/** What a device tells the permission flows: its brand, its detected ROM, and the permissions it has given. */
public final class PermissionDevice {
    private PermissionDevice() {
    }

    /** Brand for the app's RomUtils checks; ROM type for rommatch's cache, as its property probe fills it. */
    public static void rom(String brand, String romType) throws Exception {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        // RomUtils keeps what it found first
        set(RomUtils.class, "bean", null);
        set(RomUtils2.class, "romType", romType);
        set(RomUtils2.class, "romVersion", "");
    }

    /** Puts back the static state these tests change (ROM caches, review-mode flags) for the tests after them. */
    public static void restore() throws Exception {
        set(RomUtils.class, "bean", null);
        set(RomUtils2.class, "romType", null);
        set(RomUtils2.class, "romVersion", null);
        set(AdConfigPrefs.class, "enabledFlagThree", true);
        set(AdConfigPrefs.class, "flagTwo", false);
    }

    /** The runtime permissions' names are hidden strings: "" stands for all of them. */
    public static void runtimePermissionsGranted(Application app) {
        shadowOf(app).grantPermissions("");
    }

    public static void writeSettings(Application app, boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
