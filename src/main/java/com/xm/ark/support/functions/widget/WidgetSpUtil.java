/*
 * Persists widget prompt state in one named preferences store through SharePrefenceUtils. A lazily
 * created singleton wraps the store. Its methods read or write boolean flags and day-of-year
 * stamps used for once-a-day checks. WidgetGuideDialog.onDismiss writes through markPromptShown
 * when its checkbox is ticked.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {

    private SharePrefenceUtils prefs;

    /**
     * The Context given on the first getInstance call is the one kept; the arguments of later
     * calls are ignored.
     */
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        WidgetSpUtil spUtil = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return spUtil;
    }

    boolean isEnabled() {
        // Defaults to true, so the feature counts as enabled until false is written.
        boolean z = prefs.getBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return z;
    }

    void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void disable() {
        prefs.putBoolean(StringDecoder.decode(""), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void setGuideEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    boolean isPromptShown() {
        // Defaults to false when nothing is stored.
        boolean z = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    void markPromptShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    boolean isPromptDismissed() {
        // Defaults to false when nothing is stored.
        boolean z = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    boolean isGuideShown() {
        // Defaults to false when nothing is stored.
        boolean z = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    /**
     * Compares only the day of the year in the default time zone. A stamp of 45 written on 14
     * February still matches on 14 February of the next year.
     */
    boolean isShownToday() {
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.DAY_OF_YEAR);
        boolean z = prefs.getInt(StringDecoder.decode("")) == i;
        for (int i2 = 0; i2 < 10; i2++) {

        }
        return z;
    }

    /**
     * Uses the same day-of-year comparison as isShownToday, so it shares the same yearly
     * wraparound.
     */
    boolean isDismissedToday() {
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.DAY_OF_YEAR);
        boolean z = prefs.getInt(StringDecoder.decode("")) == i;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return z;
    }

    void markGuideShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores today's day of the year, 1 to 366; for example, 32 on 1 February.
     */
    void markShownToday() {
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), i);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Writes the same kind of day-of-year stamp that isDismissedToday compares against.
     */
    void markDismissedToday() {
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), i);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
