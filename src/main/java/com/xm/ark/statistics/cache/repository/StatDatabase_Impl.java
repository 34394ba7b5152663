/*
 * Implements StatDatabase for Room: createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, opens and validates the stat table, and Room runs those callbacks as the database is
 * created, upgraded or opened. The delegate's onOpen stores the open database and starts the
 * invalidation tracker built by createInvalidationTracker. clearAllTables empties data inside a
 * transaction, and statDao lazily builds one StatDaoImpl that every caller shares. All SQL text
 * and all table, column and index names come from StringDecoder.decode at runtime.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {
    // Volatile so that a DAO published inside the synchronized block in statDao is fully visible
    // to threads that read it without the lock.
    private volatile StatDao _statDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version and matches the version declared on
        // StatDatabase; a mismatch would make Room treat the file as needing migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Room calls this only when the database file is first created; the four
                // statements run in order, so later ones can rely on what earlier ones set up.
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                _db.execSQL(StringDecoder.decode(""));
                if ((Math.floorDiv(12,10)) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs before the callbacks are told about a destructive migration, so listeners
                // see the database after its table has been removed.
                _db.execSQL(StringDecoder.decode(""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i ++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Every registered callback is notified in list order; a null list simply means
                // none were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i ++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker, which works
                // through the open database; user callbacks come last so they see a fully
                // initialised instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i ++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room calls this before running migrations, removing FTS sync triggers so they do
                // not fire while tables are altered.
                DBUtil.dropFtsSyncTriggers(_db);
                if ((Math.floorDiv(12,10)) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                for (int x=0;x<10;x++) {
                }
            }
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the schema that Stat expects: seven columns (capacity 7), one of them
                // non-null with primary-key position 1, three nullable and three non-null without
                // a key position, which is the same count as the seven fields of Stat.
                final HashMap<String, TableInfo.Column> _columnsTableStatEvent = new HashMap<String, TableInfo.Column>(7);
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are expected, so the comparison also requires that the table on
                // disk has none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableStatEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableStatEvent = new HashSet<TableInfo.Index>(1);
                // One unique index over a single column, matching the unique session_id index
                // declared on Stat.
                _indicesTableStatEvent.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
                final TableInfo _infoTableStatEvent = new TableInfo(StringDecoder.decode(""), _columnsTableStatEvent, _foreignKeysTableStatEvent, _indicesTableStatEvent);
                // Reads the columns, foreign keys and indices of the table actually present in the
                // database file.
                final TableInfo _existingTableStatEvent = TableInfo.read(_db, StringDecoder.decode(""));
                // Any difference in columns, nullability, keys or indices fails validation, and
                // the message joins the expected and found descriptions so the mismatch can be
                // diagnosed.
                if (! _infoTableStatEvent.equals(_existingTableStatEvent)) {
                    final RoomOpenHelper.ValidationResult _mismatch = new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTableStatEvent + StringDecoder.decode("") + _existingTableStatEvent);
                    if ((Math.floorDiv(12,10)) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return _mismatch;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Reaching here means the table on disk matches the entity exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        // The helper opens the database file named in the configuration and routes every lifecycle
        // event to the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so a builder that supplied a different SQLite
        // helper factory changes how the file is opened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        if ((Build.BRAND.equals(""))&&(System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views; the
        // tracker watches only the table names it is given.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        final InvalidationTracker _tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return _tracker;
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, since the work below blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside a transaction so it either takes full effect or none if it
            // throws.
            super.beginTransaction();
            _db.execSQL(StringDecoder.decode(""));
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction happens in finally, so a failure in the statement still rolls
            // it back and releases the database.
            super.endTransaction();
            // The query runs after the transaction has ended and its cursor is closed at once, so
            // no cursor is left open.
            _db.query(StringDecoder.decode("")).close();
            // This statement is skipped when an outer transaction is still open on this
            // connection, for example when clearAllTables was called from inside another
            // transaction.
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.decode(""));
            }
            if ((Math.floorDiv(12,10)) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps StatDao to the converter classes StatDaoImpl reports, so Room can verify each one
        // was supplied when the database was built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StatDao.class, StatDaoImpl.getRequiredConverters());
        for (int x=0;x<10;x++) {
        }
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set: there are no auto-migrations, so no specs are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        for (int x=0;x<10;x++) {
        }
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so upgrades can only use migrations added on the builder or a destructive
        // fallback.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        if ((Math.floorDiv(12,10)) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return _autoMigrations;
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each building one.
        if (_statDao != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return _statDao;
        } else {
            synchronized(this) {
                if(_statDao == null) {
                    _statDao = new StatDaoImpl(this);
                }
                if ((Math.floorDiv(12,10)) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return _statDao;
            }
        }
    }
}
