/*
 * Installs a crash handler and keeps it in step with a boolean entry in the app's default shared
 * preferences. install reads that entry, which defaults to true, and either calls setupReporting
 * or logs that reporting is off. It also registers the new initializer as a change listener, so
 * later edits to the same key either rerun setupReporting or restore the default handler.
 * setupReporting puts CrashHandler into notification mode, passes it a Bundle of icon and string
 * resource ids, then initialises it with the application context and checks for pending reports.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Bundle keys under which setupReporting stores the notification's icon, ticker, title and
     * text resource ids.
     */
    public static final String logTag = StringDecoder.decode("");
    public static final String smallIconKey = StringDecoder.decode("");
    public static final String tickerTextKey = StringDecoder.decode("");
    public static final String titleKey = StringDecoder.decode("");
    public static final String textKey = StringDecoder.decode("");

    /**
     * Bundle keys for the dialog's icon, title and text resource ids.
     */
    public static final String dialogIconKey = StringDecoder.decode("");
    public static final String dialogTitleKey = StringDecoder.decode("");
    public static final String dialogTextKey = StringDecoder.decode("");

    private Context context = null;
    /**
     * Key of the boolean preference that switches reporting on or off; it is read both in install
     * and in onSharedPreferenceChanged.
     */
    private static final String enabledPrefKey;
    /**
     * Null until install fills it; onSharedPreferenceChanged reads through this field rather than
     * through its argument.
     */
    SharedPreferences preferences = null;
    // preferences hold their change listeners weakly: the installed initializer is kept here
    private static CrashReportInitializer installed;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        enabledPrefKey = StringDecoder.decode("");
    }

    /**
     * Installs the CrashHandler and establishes it's default, built-in
     * contents.
     */
    public static void install(final Context context) {
        // Each call builds a fresh initializer, registers it as another listener and replaces the
        // stored one.
        final CrashReportInitializer initializer = new CrashReportInitializer();
        initializer.context = context;
        initializer.preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        initializer.preferences.registerOnSharedPreferenceChangeListener(initializer);
        installed = initializer;

        // stays enabled if the preference cannot be read
        boolean enabled = true;
        // getBoolean throws ClassCastException when the key holds a non-boolean value; the empty
        // catch then leaves reporting enabled.
        try {
            enabled = initializer.preferences.getBoolean(enabledPrefKey, true);
        } catch (Exception e) {
        }
        if (enabled) {
            initializer.setupReporting();
        } else {
            // Reporting is off, so the handler is not touched and only the package name is logged.
            CrashLog.debug(logTag,
                    StringDecoder.decode("")
                            + initializer.context.getPackageName()
                            + StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /*
     * internal helper for install; configures and starts the crash reporter.
     */
    private void setupReporting() {
        CrashLog.debug(logTag, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
        // The handler comes from getInstance rather than being stored on the initializer, so each
        // call to setupReporting configures whatever getInstance returns at that moment.
        CrashHandler acraProxy = CrashHandler.getInstance();

        buildUri();
        synchronized (acraProxy) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        final ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        acraProxy.setInteractionMode(interactionMode);
        // Icon entries hold system drawable ids and text entries hold this app's string ids, each
        // under the matching key constant.
        final Bundle params = new Bundle();
        params.putInt(CrashReportInitializer.smallIconKey,
                android.R.drawable.stat_notify_error);
        params.putInt(CrashReportInitializer.tickerTextKey, R.string.crash_notif_ticker_text);
        params.putInt(CrashReportInitializer.titleKey, R.string.crash_notif_title);
        params.putInt(CrashReportInitializer.textKey, R.string.crash_notif_text);

        params.putInt(CrashReportInitializer.dialogIconKey,
                android.R.drawable.ic_dialog_info);
        params.putInt(CrashReportInitializer.dialogTitleKey, R.string.crash_dialog_title);
        params.putInt(CrashReportInitializer.dialogTextKey, R.string.crash_dialog_text);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The interaction mode and extras are handed over before init and checkAndSendReports, so
        // the handler already has them when it starts and sends.
        acraProxy.setExtras(params);
        // The application context is passed on so the handler does not keep the caller's context,
        // which may be an Activity.
        acraProxy.init(context.getApplicationContext());
        acraProxy.checkAndSendReports();
    }

    /**
     * Keys other than the enabled key are ignored; a change to it turns reporting on or off at
     * runtime.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (enabledPrefKey.equals(key)) {
            Boolean enabled = true;
            try {
                // A non-boolean value under the key makes getBoolean throw; enabled then stays
                // true.
                enabled = preferences.getBoolean(enabledPrefKey, true);
            } catch (Exception e) {
            }
            if (enabled) {
                // Re-enabling reruns the whole setup, including init and the check for pending
                // reports.
                setupReporting();
            } else {
                // Disabling hands crash handling back to the default handler.
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds the crash report URI.
     *
     * @return the URI to post to
     */
    public Uri buildUri() {
        // The URI text is built from three decoded pieces joined in order, then parsed.
        String path = StringDecoder.decode("");
        path += StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        path += StringDecoder.decode("");
        // Uri.parse does not validate its input, so a malformed path still yields a Uri object.
        Uri uri = Uri.parse(path);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return uri;
    }

}
