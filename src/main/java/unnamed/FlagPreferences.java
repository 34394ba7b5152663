/*
 * Stores one boolean switch in a SharePrefenceUtils store opened on the ad SDK's application
 * context, under a decoded file name and key.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class FlagPreferences {

    /**
     * This runs when each FlagPreferences is constructed, so AdSdkManager must already be able to
     * supply the application by then.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(
            AdSdkManager.getApplication(), StringDecoder.decode(""));

    public boolean isEnabled() {
        // The switch reads as true until setEnabled has written a value under this key.
        boolean isEnabled = prefs.getBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        prefs.putBoolean(StringDecoder.decode(""), isEnabled);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
