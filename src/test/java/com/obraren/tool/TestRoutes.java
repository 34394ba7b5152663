package com.obraren.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.router.service.IStatusService;
import com.obraren.tool.router.service.IToolConfigService;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Registers the test route tables, the call module's and the app's with ARouter through its own route-map cache (a JVM has no dex files to scan),
 * a tool config provider whose server is the test's local one, and a status provider answering "online" (no module of
 * the tree provides IStatusService).
 */
public final class TestRoutes {
    public static String serverUrl = "";

    public static void init(Application app) {
        MMKV.initialize(app);
        Utils.init(app);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1";
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        HashSet<String> tables = new HashSet<>(Arrays.asList(routes + "Root$$arouterapi",
                routes + "Providers$$arouterapi", routes + "Root$$tooltest", routes + "Providers$$tooltest",
                routes + "Root$$callmodule", routes + "Root$$variant_fengyuncallshow", routes + "Root$$app",
                routes + "Providers$$app"));
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", tables)
                .commit();
        // ARouter inits once per JVM; init again so that it starts pages from this test's application
        for (String type : new String[]{"ARouter", "_ARouter"}) {
            try {
                java.lang.reflect.Field hasInit = Class.forName("com.alibaba.android.arouter.launcher." + type)
                        .getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ARouter.init(app);
    }

    public static class LocalConfig implements IToolConfigService {
        @Override public void init(Context context) {}
        @Override public String getPrdId() { return "1"; }
        @Override public int getNetMode() { return 1; }
        @Override public String getHostUrl() { return serverUrl; }
        @Override public String getReleaseUrl() { return serverUrl; }
        @Override public String getAppKey() { return ""; }
        @Override public String getAppSecret() { return ""; }
        @Override public String getDeviceId() { return ""; }
        @Override public String getChannel() { return ""; }
        @Override public String getDefaultChannel() { return ""; }
        @Override public String getSdkVersion() { return ""; }
        @Override public String getOaid() { return ""; }
        @Override public String getDefaultNetValue() { return ""; }
        @Override public String getAlternateNetValue() { return ""; }
    }

    public static class Online implements IStatusService {
        @Override public void init(Context context) {}
        @Override public void checkOffline(OfflineCallback callback) { callback.onResult(false); }
    }
}
