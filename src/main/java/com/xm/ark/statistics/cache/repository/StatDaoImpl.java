/*
 * Implements StatDao on a RoomDatabase: each write runs in its own transaction, and reads turn
 * cursor rows into Stat objects. All SQL text and column names come from StringDecoder at run time
 * rather than from the interface's annotations. Fixed statements are built once as shared
 * statements, while the two list updates build and compile new SQL on each call.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {

    private final RoomDatabase database;
    /**
     * Binds a Stat's seven fields to the insert statement's positional parameters.
     */
    private final EntityInsertionAdapter<Stat> insertionAdapterOfStat;
    /**
     * Shared statements are compiled once and reused, and must be handed back with release after
     * each use.
     */
    private final SharedSQLiteStatement resetUnuploadedStatement;
    private final SharedSQLiteStatement deleteUploadedStatement;

    public StatDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(roomDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Stat stat) {
                // Positions follow field order: 1 id, 2 sessionId, 3 eventName, 4 content, 5
                // statCacheTime, 6 uploadEnable, 7 uploadSuccess.
                supportSQLiteStatement.bindLong(1, stat.id);
                String str = stat.sessionId;
                // Null strings are bound as SQL NULL, because bindString does not take null.
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                String str2 = stat.eventName;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str2);
                }
                String str3 = stat.content;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str3);
                }
                supportSQLiteStatement.bindLong(5, stat.statCacheTime);
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false,
                // and read back the same way.
                supportSQLiteStatement.bindLong(6, stat.uploadEnable ? 1 : 0);
                supportSQLiteStatement.bindLong(7, stat.uploadSuccess ? 1 : 0);
            }
        };
        this.deleteUploadedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }
        };
        this.resetUnuploadedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public void insert(Stat stat) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapterOfStat.insert(stat);
            // Without this mark, endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Stat> getPendingStats() {
        // The query has no bound arguments, hence the count of 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and the call throws if
            // a column is missing from the result.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode(""));
            // The list is sized to the cursor's row count, so the list never has to grow.
            ArrayList<Stat> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Stat stat = new Stat();
                // The id is read with getInt, so a stored value beyond int range would be cut
                // short.
                stat.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    stat.sessionId = null;
                } else {
                    stat.sessionId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    stat.eventName = null;
                } else {
                    stat.eventName = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    stat.content = null;
                } else {
                    stat.content = query.getString(columnIndexOrThrow4);
                }
                stat.statCacheTime = query.getLong(columnIndexOrThrow5);
                // Any non-zero stored value reads back as true.
                stat.uploadEnable = query.getInt(columnIndexOrThrow6) != 0;
                stat.uploadSuccess = query.getInt(columnIndexOrThrow7) != 0;
                arrayList.add(stat);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query run even if mapping fails partway.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void markUploaded(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        // Builds the SQL as text, with one placeholder per id, because the IN list's length
        // changes from call to call. For example, 3 ids give three placeholders, bound at
        // positions 1, 2 and 3.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(""));
        // Compiled anew on each call, since a shared statement could not hold a varying number of
        // placeholders.
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String str : list) {
            // A null id is bound as NULL, and SQL's IN never matches NULL, so that entry updates
            // no row.
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteUploaded() {
        this.database.assertNotSuspendingTransaction();
        // The pooled statement is taken before the transaction starts and handed back in the
        // finally block, after the transaction ends.
        SupportSQLiteStatement acquire = this.deleteUploadedStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteUploadedStatement.release(acquire);
        }
    }

    @Override
    public void markUploading(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(StringDecoder.decode(""));
        // Built the same way as in markUploaded, with one placeholder per id, and only the SQL
        // text differs.
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void resetUnuploaded() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.resetUnuploadedStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetUnuploadedStatement.release(acquire);
        }
    }

    @Override
    public int countPending() {
        // Counts rows without loading them. The result comes from the first column of the single
        // row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // If the cursor has no row, the count reported is 0.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
