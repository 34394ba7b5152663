/*
 * Stores a timestamp in app-private SharedPreferences and later tells whether it falls on the
 * current calendar day. saveToday writes the current time and isToday reads it back. Both skip
 * their work, and isToday returns false, while AdSdkManager has no application.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;

import java.util.Calendar;

public class DailyFlagUtils {

    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY_TIME = StringDecoder.decode("");
    public static void saveToday() {
        if (AdSdkManager.getApplication() != null) {
            long time = Calendar.getInstance().getTimeInMillis();
            SharedPreferences prefs = AdSdkManager.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putLong(KEY_TIME, time).apply();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static boolean isToday() {
        if (AdSdkManager.getApplication() == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        SharedPreferences prefs = AdSdkManager.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing entry reads as 0, which is treated as never saved.
        long time = prefs.getLong(KEY_TIME, 0L);


        if (time == 0L) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        // Year and day of year must both match, in the default time zone. A time saved at 23:59
        // and checked at 00:01 gives false, and the same day of year in another year also gives
        // false.
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // 是同一天
        boolean sameDay = now.get(Calendar.YEAR) == saved.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == saved.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < 10; i++) {}
        return sameDay;
    }
}
