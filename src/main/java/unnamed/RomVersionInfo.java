package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The version of the ColorOS ROM, as a number made of its digits (e.g. "V3.5.1" is 351).
 */
public final class RomVersionInfo {
    private static RomVersionInfo instance;
    private final int versionCode;

    private RomVersionInfo(Context context) {
        String version = readProperty("ro.build.version.opporom");
        String digits = version.replaceAll("[^0-9]", "");
        int code = 0;
        try {
            code = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        versionCode = code;
    }

    public static synchronized RomVersionInfo getInstance(Context context) {
        if (instance == null) {
            instance = new RomVersionInfo(context);
        }
        return instance;
    }

    public int getVersionCode() {
        return versionCode;
    }

    private static String readProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
