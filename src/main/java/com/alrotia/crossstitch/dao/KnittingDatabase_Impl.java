/*
 * Supplies the concrete Room database behind KnittingDatabase. createOpenHelper gives
 * RoomOpenHelper a delegate that creates, drops and opens the seven tables, and
 * createInvalidationTracker watches those same tables. Each DAO getter builds its DAO once per
 * database instance. TABLES is the single list used for dropping, clearing and change tracking, so
 * it has to stay in step with the CREATE statements.
 */
package com.alrotia.crossstitch.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.GameStateDao;
import app.db.PictureDao;
import app.db.StatsDao;
import app.db.WorkDao;
import app.db.WorkDao2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of KnittingDatabase, in the form Room's compiler gives it: the schema, the
 * tables the invalidation tracker watches, and one DAO of each kind, made on first use.
 */
public final class KnittingDatabase_Impl extends KnittingDatabase {
    /**
     * Schema version given to the delegate; the SQLite open helper compares it with the file's
     * stored version to decide whether to create, upgrade or just open.
     */
    private static final int VERSION = 1;
    /**
     * RoomOpenHelper stores this hash in the file and compares it on each open. Room refuses a
     * file that carries a different hash, so the hash has to change whenever the schema does.
     */
    private static final String IDENTITY_HASH = "6f1d2a9c0b7e4c3a8d5e2f1b9a4c7e30";
    /**
     * Order and spelling must match the CREATE statements. Transaction is an SQL keyword, which is
     * why every statement built from these names wraps them in backticks.
     */
    private static final String[] TABLES = {"work", "Picture", "UserPicture", "GameState", "Transaction", "CloudState", "invitelink"};

    /**
     * volatile lets a DAO getter see a DAO built on another thread without taking the lock.
     */
    private volatile PictureDao _pictureDao;
    private volatile GameStateDao _gameStateDao;
    private volatile StatsDao _statsDao;
    private volatile WorkDao _workDao;
    private volatile WorkDao2 _workDao2;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper receives this delegate together with the identity hash, and calls the
        // delegate's steps as the file is created, upgraded or opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run against a file that already has some of the tables.
                // wid is AUTOINCREMENT, so the ids of deleted works are not reused. Flags such as
                // finished and shared are stored as INTEGER NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `work` (`wid` INTEGER PRIMARY KEY AUTOINCREMENT, `picPath` TEXT NOT NULL, `knittingPath` TEXT, `data` TEXT, `errorData` TEXT, `lockData` TEXT, `paintData` TEXT, `finished` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `colorCount` INTEGER NOT NULL, `pattern` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `networkSrcPic` TEXT, `sharedVideo` INTEGER NOT NULL, `autoPan` INTEGER NOT NULL, `initLuckyPoints` INTEGER NOT NULL, `drawLuckyPoints` INTEGER NOT NULL, `collectCards` INTEGER NOT NULL, `paintings` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Picture` (`id` INTEGER NOT NULL, `src` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `gid` INTEGER NOT NULL, `orderNo` INTEGER NOT NULL, `workPath` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserPicture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `imported` INTEGER NOT NULL, `workPath` TEXT)");
                // value has no NOT NULL, which matches GameState.value being an Int?.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GameState` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beans` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                // Holds one row per mode, because mode is the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CloudState` (`mode` INTEGER NOT NULL, `done` INTEGER NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`mode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `invitelink` (`uid` TEXT NOT NULL, `userName` TEXT, `link` TEXT, `email` TEXT, PRIMARY KEY(`uid`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops every table in TABLES, then tells each registered callback that the data
                // was lost.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after createAllTables on a new file, so a callback can seed data into the
                // fresh tables.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker initialised before the callbacks run, so a
                // callback's onOpen already finds a usable, tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Version 1 has no migration steps, so both migration hooks do nothing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Called only for a database file that Room did not create (no identity hash yet).
            // Such a file is taken as it is.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // Builds the SQLite helper under the configured file name with the callback above, using
        // the factory held in the configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so the tracker watches only the names in
        // TABLES.
        Map<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction: either every table is emptied or, on an
            // exception, none of them is.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure. The checkpoint writes the WAL back into the main file.
            // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
            // VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is listed with no type converters, so the builder need supply none.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(PictureDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GameStateDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StatsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WorkDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WorkDao2.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs or auto-migrations, since schema version 1 has nothing
        // to migrate from.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public PictureDao pictureDao() {
        // Double-checked lazy creation. The unlocked read returns an existing DAO at once, and the
        // check inside synchronized makes two racing threads still build only one PictureDao.
        if (_pictureDao != null) {
            return _pictureDao;
        }
        synchronized (this) {
            if (_pictureDao == null) {
                _pictureDao = new PictureDao(this);
            }
            return _pictureDao;
        }
    }

    @Override
    public GameStateDao gameStateDao() {
        // Same double-checked creation as pictureDao.
        if (_gameStateDao != null) {
            return _gameStateDao;
        }
        synchronized (this) {
            if (_gameStateDao == null) {
                _gameStateDao = new GameStateDao(this);
            }
            return _gameStateDao;
        }
    }

    @Override
    public StatsDao statsDao() {
        // Same double-checked creation as pictureDao.
        if (_statsDao != null) {
            return _statsDao;
        }
        synchronized (this) {
            if (_statsDao == null) {
                _statsDao = new StatsDao(this);
            }
            return _statsDao;
        }
    }

    @Override
    public WorkDao workDao() {
        // Same double-checked creation as pictureDao.
        if (_workDao != null) {
            return _workDao;
        }
        synchronized (this) {
            if (_workDao == null) {
                _workDao = new WorkDao(this);
            }
            return _workDao;
        }
    }

    @Override
    public WorkDao2 workDao2() {
        // Same double-checked creation as pictureDao.
        if (_workDao2 != null) {
            return _workDao2;
        }
        synchronized (this) {
            if (_workDao2 == null) {
                _workDao2 = new WorkDao2(this);
            }
            return _workDao2;
        }
    }
}
