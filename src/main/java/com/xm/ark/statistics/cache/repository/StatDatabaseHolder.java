/*
 * Holds one process-wide Room database for statistics, created lazily on first access. The
 * database name comes from the current process name, so each process of the app opens its own
 * file.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {

    /**
     * Volatile, so a thread that sees the reference set also sees a fully built instance.
     */
    private static volatile StatDatabaseHolder INSTANCE;
    private final StatDatabase database;

    private StatDatabaseHolder() {
        // Takes the application context from the module service registry rather than from the
        // caller.
        Context applicationContext = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String name = AppUtils.getCurProcessName(applicationContext);
        // Falls back to the package name when the process name cannot be found.
        if (name == null) {
            name = applicationContext.getPackageName();
        }
        // One database per process, named after the process
        String dbName = name.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        // Nothing is set on the builder beyond the name, so Room's defaults apply.
        database = Room.databaseBuilder(applicationContext, StatDatabase.class, StringDecoder.decode("") + dbName)
                .build();
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the lock is taken only while the instance is still unset, and
        // the second check stops two threads from each building a database.
        if (INSTANCE == null) {
            synchronized (StatDatabaseHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatDatabaseHolder();
                }
            }
        }
        return INSTANCE.database;
    }

    /**
     * Each call asks the database for its DAO, and the database is built first if it does not
     * exist yet.
     */
    public static StatDao getDao() {
        StatDatabase statDatabase = getDatabase();
        return statDatabase.statDao();
    }
}
