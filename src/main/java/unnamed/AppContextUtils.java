/*
 * Static helpers that read values through DeviceInfoHelper: the channel string for a given
 * context, and a readiness flag read against the current application, which is fetched by
 * reflection.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextUtils {

        /**
         * Holds the reflective handle after the first lookup so later calls skip it.
         */
        private static Method currentApplicationMethod;

    public static String getChannel(Context context) {
        DeviceInfoHelper helper = DeviceInfoHelper.getInstance();
        return helper.getString(context.getApplicationContext(), helper.channelKey);
    }

    public static final boolean isApplicationReady() {
        Context context = null;
        try {
            if (currentApplicationMethod == null) {
                currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }
            // The method is static, so it is invoked with a null receiver; any reflection failure
            // leaves context null and the method returns false.
            Context application = (Context) currentApplicationMethod.invoke(null);
            context = application;
        } catch (Exception e) {
            e.toString();
        }

        if (context != null) {
            boolean flag = DeviceInfoHelper.getInstance().getFlag(context, false);
            return flag;
        } else {
            return false;
        }
    }
}
