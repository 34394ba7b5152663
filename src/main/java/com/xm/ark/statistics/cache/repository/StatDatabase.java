/*
 * Declares the Room database, at schema version 1 with Stat as its only entity, and exposes its
 * DAO.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(
        version = 1,
        exportSchema = false,
        entities = {
                Stat.class
        }
)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatDao statDao();
}
