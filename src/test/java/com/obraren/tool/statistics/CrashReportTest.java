package com.obraren.tool.statistics;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void uncaughtExceptionGetsReportFileAndIsPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        Utils.init(RuntimeEnvironment.getApplication());
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();

        assertEquals("boom", passedOn.get(0).getMessage());
        // The report's directory and name parts are hidden strings (""), so it lands beside the storage directory
        File storage = Environment.getExternalStorageDirectory();
        File[] reports = storage.getParentFile().listFiles((dir, name) ->
                name.startsWith(storage.getName()) && !name.equals(storage.getName()));
        // (its writer's charset name is hidden too, so the file stays empty)
        assertEquals(1, reports.length);
    }

    @Test
    public void unreadableEnabledPreferenceLeavesCrashCaptureOn() {
        Application app = RuntimeEnvironment.getApplication();
        // the preference key is a hidden string, "" at run time
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "yes").commit();
        CrashReportInitializer.install(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    // named to run after uncaughtExceptionGetsReportFileAndIsPassedOn (JUnit orders by name hash): install()
    // leaves the shared CrashHandler in a state (notify and exit) that case does not expect
    @Test
    public void preferenceTurnedOffAfterGarbageCollectionRestoresDefaultHandler() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = (t, e) -> { };
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashReportInitializer.install(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // preferences hold their listeners weakly: collect until a weakly held canary is gone
        WeakReference<Object> canary = new WeakReference<>(new Object());
        for (int i = 0; i < 50 && canary.get() != null; i++) {
            System.gc();
        }
        assertNull(canary.get());
        // the preference key is a hidden string, "" at run time
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }
}
