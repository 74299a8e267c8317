/*
 * Defines the concrete Room database for five tables (bookModel, TagNewModel, bookChapter,
 * userInfo, bookRecord). It hands out four lazily built DAOs and wires the schema into Room's open
 * lifecycle. When Room opens the file, the delegate built in createOpenHelper creates tables on a
 * fresh database, drops them on a destructive reset, and checks each table's live shape against an
 * expected column list before use. createInvalidationTracker names the same five tables so
 * observers hear about writes, and clearAllTables empties them in one transaction. Table names,
 * CREATE statements, validation maps and the table lists in the tracker and the clear method must
 * be changed together.
 */
package com.soltavan.rosymance.widget.room;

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
import app.db.chapter.BookChapterDaoImpl;
import app.db.chapter.BookDaoImpl;
import app.db.chapter.BookRecordDao_Impl;
import app.db.chapter.UserInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据存储
 */
public final class BookDatabase_Impl extends BookDatabase {

    /**
     * Each DAO field starts null and is filled at most once by its getter; volatile makes a fully
     * constructed instance visible to threads that read the field outside the lock.
     */
    private volatile BookDao _bookDao;
    private volatile BookChapterDao _bookChapterDao;
    private volatile UserInfoDao _userInfoDao;
    private volatile BookRecordDao _bookRecordDao;

    @Override
    public BookChapterDao bookChapterDao() {
        // Double-checked locking: the unlocked read serves every call after the first, and the
        // second check inside the lock stops two threads that both saw null from building two
        // instances.
        if (_bookChapterDao != null) {
            return _bookChapterDao;
        } else {
            // All four getters lock on this database object, so building one DAO briefly blocks
            // building the others, but not the unlocked reads of fields already set.
            synchronized (this) {
                if (_bookChapterDao == null) {
                    _bookChapterDao = new BookChapterDaoImpl(this);
                }
                return _bookChapterDao;
            }
        }
    }

    @Override
    public BookDao bookDao() {
        // Same double-checked pattern as bookChapterDao; the DAO is given this database, so its
        // queries run through it.
        if (_bookDao != null) {
            return _bookDao;
        } else {
            synchronized (this) {
                if (_bookDao == null) {
                    _bookDao = new BookDaoImpl(this);
                }
                return _bookDao;
            }
        }
    }

    @Override
    public BookRecordDao bookRecordDao() {
        // Same pattern again; the instance is cached for the lifetime of this database object.
        if (_bookRecordDao != null) {
            return _bookRecordDao;
        } else {
            synchronized (this) {
                if (_bookRecordDao == null) {
                    _bookRecordDao = new BookRecordDao_Impl(this);
                }
                return _bookRecordDao;
            }
        }
    }

    @Override
    public UserInfoDao userInfoDao() {
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            synchronized (this) {
                if (_userInfoDao == null) {
                    _userInfoDao = new UserInfoDao_Impl(this);
                }
                return _userInfoDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because none of the tables created below are FTS tables with shadow
        // tables, and no views are declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches exactly these five table names; a table added to the schema but left
        // out here would not notify observers of its changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookModel","TagNewModel","bookChapter","userInfo","bookRecord");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(3) sets the schema version to 3, which Room compares with the file's stored
        // version to choose between creating, migrating or destructively resetting. The two
        // strings passed after the delegate are the identity hash and the legacy hash that Room
        // checks against room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns marked NOT NULL here must match the notNull flags in onValidateSchema.
                // For example, tags and lastChapter are NOT NULL in both places, so a mismatch
                // would fail validation on the next open. IF NOT EXISTS lets the statement run on
                // a file that already has the table without raising an error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookModel` (`id` TEXT NOT NULL, `userNo` TEXT, `bookNo` TEXT NOT NULL, `authorName` TEXT, `bookType` INTEGER NOT NULL, `briefIntroduction` TEXT, `coverImageUrl` TEXT, `language` TEXT, `publishStatus` INTEGER NOT NULL, `readers` INTEGER NOT NULL, `sellingPoint` TEXT, `tags` TEXT NOT NULL, `title` TEXT, `readRate` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `rebate` INTEGER NOT NULL, `words` INTEGER NOT NULL, `lastRead` TEXT, `lastChapter` TEXT NOT NULL, `updated` TEXT, `createAt` TEXT, `releaseNewChapterAt` TEXT, `updateAt` TEXT, `source` INTEGER NOT NULL, `hasPoint` INTEGER NOT NULL, `libraryFlag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TagNewModel` (`tagNo` TEXT NOT NULL, `bookNo` TEXT, `id` INTEGER NOT NULL, `version` INTEGER, `type` INTEGER, `tagName` TEXT, PRIMARY KEY(`tagNo`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookChapter` (`chapterNo` TEXT NOT NULL, `bookNo` TEXT, `lockStatus` INTEGER, `orderBy` INTEGER, `title` TEXT, `contentUrl` TEXT, `secretKey` TEXT, `readStatus` INTEGER, `chapterPreview` TEXT, `point` INTEGER NOT NULL, PRIMARY KEY(`chapterNo`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `userInfo` (`bindCode` TEXT NOT NULL, `userNo` TEXT, `bindType` TEXT, `headUrl` TEXT, `nickName` TEXT, `sex` INTEGER, `toKen` TEXT, `email` TEXT, PRIMARY KEY(`bindCode`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookRecord` (`bookNo` TEXT NOT NULL, `currentChapterNo` TEXT, `currentPage` INTEGER NOT NULL, `currentWord` INTEGER NOT NULL, `readRate` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `userNo` TEXT, `channel` TEXT, `chapter` INTEGER NOT NULL, `pagePos` INTEGER NOT NULL, PRIMARY KEY(`bookNo`))");
                // room_master_table keeps the schema identity hash in a single row with a fixed
                // id. INSERT OR REPLACE overwrites that row rather than adding a second one, and
                // the stored hash must equal the first string passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c77f6c52fa07f00db1681791b63b86c0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the five entity tables are dropped; room_master_table survives and is
                // rewritten when createAllTables rebuilds the schema afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `bookModel`");
                _db.execSQL("DROP TABLE IF EXISTS `TagNewModel`");
                _db.execSQL("DROP TABLE IF EXISTS `bookChapter`");
                _db.execSQL("DROP TABLE IF EXISTS `userInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `bookRecord`");
                // mCallbacks holds callbacks registered on the builder and may be null when none
                // were added. After the drops, each one is told of the destructive migration, in
                // registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables, so callbacks can seed rows into tables that already
                // exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is initialised on this
                // connection. User callbacks run last, so they see a fully prepared database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After any migration, FTS sync triggers are dropped from the database.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each TableInfo.Column takes a name, a declared type, notNull, its position in
                // the primary key (1 for the single key column, 0 otherwise), a default value
                // (none here) and where the definition came from. For example, id is TEXT, not
                // null, key position 1, while userNo is TEXT, nullable, position 0. The map
                // capacity 26 equals the number of bookModel columns.
                final HashMap<String, TableInfo.Column> _columnsBookModel = new HashMap<String, TableInfo.Column>(26);
                _columnsBookModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBookModel.put("userNo", new TableInfo.Column("userNo", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("bookNo", new TableInfo.Column("bookNo", "TEXT", true, 0, null, 1));
                _columnsBookModel.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("bookType", new TableInfo.Column("bookType", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("briefIntroduction", new TableInfo.Column("briefIntroduction", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("coverImageUrl", new TableInfo.Column("coverImageUrl", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("publishStatus", new TableInfo.Column("publishStatus", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("readers", new TableInfo.Column("readers", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("sellingPoint", new TableInfo.Column("sellingPoint", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                _columnsBookModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("readRate", new TableInfo.Column("readRate", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("rebate", new TableInfo.Column("rebate", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("words", new TableInfo.Column("words", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("lastRead", new TableInfo.Column("lastRead", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("lastChapter", new TableInfo.Column("lastChapter", "TEXT", true, 0, null, 1));
                _columnsBookModel.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("releaseNewChapterAt", new TableInfo.Column("releaseNewChapterAt", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, 1));
                _columnsBookModel.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("hasPoint", new TableInfo.Column("hasPoint", "INTEGER", true, 0, null, 1));
                _columnsBookModel.put("libraryFlag", new TableInfo.Column("libraryFlag", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are declared. For the comparison to pass, the live
                // table must match these empty sets as well.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookModel = new TableInfo("bookModel", _columnsBookModel, _foreignKeysBookModel, _indicesBookModel);
                // TableInfo.read describes the table as it exists in the file, and equals compares
                // name, columns, foreign keys and indices. A renamed column, a retyped column or a
                // change in nullability therefore fails here.
                final TableInfo _existingBookModel = TableInfo.read(_db, "bookModel");
                // Checking stops at the first mismatching table and returns a failure whose
                // message names the entity class and prints the expected and found shapes; Room
                // then refuses to open the database with that message.
                if (! _infoBookModel.equals(_existingBookModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookModel(com.soltavan.rosymance.model.bean.BookModel).\n"
                            + " Expected:\n" + _infoBookModel + "\n"
                            + " Found:\n" + _existingBookModel);
                }
                // TagNewModel is keyed by tagNo; its id column is a not-null INTEGER but is not
                // part of the primary key.
                final HashMap<String, TableInfo.Column> _columnsTagNewModel = new HashMap<String, TableInfo.Column>(6);
                _columnsTagNewModel.put("tagNo", new TableInfo.Column("tagNo", "TEXT", true, 1, null, 1));
                _columnsTagNewModel.put("bookNo", new TableInfo.Column("bookNo", "TEXT", false, 0, null, 1));
                _columnsTagNewModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsTagNewModel.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
                _columnsTagNewModel.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsTagNewModel.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTagNewModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTagNewModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTagNewModel = new TableInfo("TagNewModel", _columnsTagNewModel, _foreignKeysTagNewModel, _indicesTagNewModel);
                final TableInfo _existingTagNewModel = TableInfo.read(_db, "TagNewModel");
                if (! _infoTagNewModel.equals(_existingTagNewModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "TagNewModel(com.soltavan.rosymance.model.bean.TagNewModel).\n"
                            + " Expected:\n" + _infoTagNewModel + "\n"
                            + " Found:\n" + _existingTagNewModel);
                }
                // bookChapter is keyed by chapterNo; only chapterNo and point are not null,
                // matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsBookChapter = new HashMap<String, TableInfo.Column>(10);
                _columnsBookChapter.put("chapterNo", new TableInfo.Column("chapterNo", "TEXT", true, 1, null, 1));
                _columnsBookChapter.put("bookNo", new TableInfo.Column("bookNo", "TEXT", false, 0, null, 1));
                _columnsBookChapter.put("lockStatus", new TableInfo.Column("lockStatus", "INTEGER", false, 0, null, 1));
                _columnsBookChapter.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", false, 0, null, 1));
                _columnsBookChapter.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBookChapter.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, 1));
                _columnsBookChapter.put("secretKey", new TableInfo.Column("secretKey", "TEXT", false, 0, null, 1));
                _columnsBookChapter.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", false, 0, null, 1));
                _columnsBookChapter.put("chapterPreview", new TableInfo.Column("chapterPreview", "TEXT", false, 0, null, 1));
                _columnsBookChapter.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookChapter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookChapter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookChapter = new TableInfo("bookChapter", _columnsBookChapter, _foreignKeysBookChapter, _indicesBookChapter);
                final TableInfo _existingBookChapter = TableInfo.read(_db, "bookChapter");
                if (! _infoBookChapter.equals(_existingBookChapter)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookChapter(com.soltavan.rosymance.model.read.BookChapter).\n"
                            + " Expected:\n" + _infoBookChapter + "\n"
                            + " Found:\n" + _existingBookChapter);
                }
                // userInfo has bindCode as its key, and every other column is nullable.
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(8);
                _columnsUserInfo.put("bindCode", new TableInfo.Column("bindCode", "TEXT", true, 1, null, 1));
                _columnsUserInfo.put("userNo", new TableInfo.Column("userNo", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("bindType", new TableInfo.Column("bindType", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("headUrl", new TableInfo.Column("headUrl", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, 1));
                _columnsUserInfo.put("toKen", new TableInfo.Column("toKen", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfo = new TableInfo("userInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                final TableInfo _existingUserInfo = TableInfo.read(_db, "userInfo");
                if (! _infoUserInfo.equals(_existingUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "userInfo(com.soltavan.rosymance.model.bean.UserInfoModel).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                // bookRecord is keyed by bookNo, so there is one row per bookNo value. Its integer
                // progress columns are not null, while currentChapterNo, userNo and channel may be
                // null.
                final HashMap<String, TableInfo.Column> _columnsBookRecord = new HashMap<String, TableInfo.Column>(10);
                _columnsBookRecord.put("bookNo", new TableInfo.Column("bookNo", "TEXT", true, 1, null, 1));
                _columnsBookRecord.put("currentChapterNo", new TableInfo.Column("currentChapterNo", "TEXT", false, 0, null, 1));
                _columnsBookRecord.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, 1));
                _columnsBookRecord.put("currentWord", new TableInfo.Column("currentWord", "INTEGER", true, 0, null, 1));
                _columnsBookRecord.put("readRate", new TableInfo.Column("readRate", "INTEGER", true, 0, null, 1));
                _columnsBookRecord.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1));
                _columnsBookRecord.put("userNo", new TableInfo.Column("userNo", "TEXT", false, 0, null, 1));
                _columnsBookRecord.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                _columnsBookRecord.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
                _columnsBookRecord.put("pagePos", new TableInfo.Column("pagePos", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookRecord = new TableInfo("bookRecord", _columnsBookRecord, _foreignKeysBookRecord, _indicesBookRecord);
                final TableInfo _existingBookRecord = TableInfo.read(_db, "bookRecord");
                if (! _infoBookRecord.equals(_existingBookRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookRecord(com.soltavan.rosymance.model.bean.BookRecordModel).\n"
                            + " Expected:\n" + _infoBookRecord + "\n"
                            + " Found:\n" + _existingBookRecord);
                }
                // Reached only when all five tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c77f6c52fa07f00db1681791b63b86c0", "cce083775fbb2444ec84d48b542e9b46");
        // The helper opens the database file named in the configuration, with the RoomOpenHelper
        // as its callback, so every create, upgrade and open event passes through the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the underlying SQLite helper can be swapped
        // without changing this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because deleting and vacuuming can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run in one transaction. Either every table is emptied, or, if a
            // statement throws, endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bookModel`");
            _db.execSQL("DELETE FROM `TagNewModel`");
            _db.execSQL("DELETE FROM `bookChapter`");
            _db.execSQL("DELETE FROM `userInfo`");
            _db.execSQL("DELETE FROM `bookRecord`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes failed. The FULL checkpoint copies write-ahead log pages
            // into the main file before VACUUM rebuilds it to reclaim space. The returned cursor
            // is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. The connection can still be in one if
            // this call was nested in an outer transaction, so the rebuild is skipped in that
            // case.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are defined, so version changes depend on migrations supplied to
        // the builder or on a destructive reset.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration needs a spec instance.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing.
        // Room checks these against the converters supplied when building the database and fails
        // if a required one is absent.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookChapterDao.class, BookChapterDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BookRecordDao.class, BookRecordDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
