/*
 * Room's generated backing for the user-progress database: it creates, opens, validates, clears
 * and drops five tables through decoded SQL and table names, and hands out one lazily built DAO
 * per interface. On first use, createOpenHelper wraps a RoomOpenHelper delegate at schema version
 * 4 in the factory's SupportSQLiteOpenHelper. Room then calls createAllTables or the migration
 * path, then onValidateSchema, then onOpen, which stores the live database and starts the
 * invalidation tracker. The five volatile DAO fields are the only mutable state here, and each is
 * filled at most once under this object's lock.
 */
package com.zy.wxlt.database;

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

import app.codec.XorCipher;
import app.database.dao.AnswerRecordDaoImpl;
import app.database.dao.ExerciseAnswerDaoImpl;
import app.database.dao.ExerciseAnswerRecordDao;
import app.database.dao.FavoriteQuestionDao;
import app.database.dao.FavoriteQuestionDaoImpl;
import app.database.dao.HighFrequencyWrongDao;
import app.database.dao.TextExerciseAnswerDao;
import app.database.dao.UserExamDao;
import app.database.dao.UserExamDaoImpl;
import app.database.dao.HighFrequencyWrongDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户进度数据库实现
 */
public final class WxltUserProgressDatabase_Impl extends WxltUserProgressDatabase {
  /**
   * Each cached DAO field is volatile so that a thread reading it without the lock sees a fully
   * constructed instance once another thread has published it.
   */
  private volatile FavoriteQuestionDao favoriteQuestionDao;

  private volatile ExerciseAnswerRecordDao exerciseAnswerRecordDao;

  private volatile HighFrequencyWrongDao highFrequencyWrongDao;

  private volatile UserExamDao userExamDao;

  private volatile TextExerciseAnswerDao textExerciseAnswerDao;

  /**
   * Empties every table in one transaction and must not run on the main thread. Callers inside an
   * outer transaction get the deletes but skip the trailing statement.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed in
    // the builder, so the deletes below never block the UI thread.
    super.assertNotMainThread();
    // Obtaining the writable database may open or create the file and so may trigger the create or
    // migrate callbacks defined further down.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five statements share one transaction, so a failure part way leaves all tables
      // untouched rather than half cleared.
      super.beginTransaction();
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      // Without this mark, endTransaction in the finally block would roll back every delete.
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally so the connection is released even when a statement
      // throws, and the exception still propagates after this block.
      super.endTransaction();
      // The cursor from this decoded query is closed at once because only the query's side effect
      // is wanted, and an open cursor would hold the connection.
      _db.query(XorCipher.decodeBase64Xor("", "")).close();
      // endTransaction only closes this method's level when an outer transaction is active, so the
      // last statement runs only once no transaction remains on the connection.
      if (!_db.inTransaction()) {
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      }
    }
  }

  /**
   * Builds the tracker that Room uses to tell observers which of the five listed tables changed;
   * it has no shadow tables and no views, so both maps stay empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The five decoded names are the observed tables. A table left out here would still work for
    // queries, but observers of it would never be notified of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""));
  }

  /**
   * Produces the helper through which every connection is opened. The delegate supplies the schema
   * SQL, lifecycle hooks and validation, and the configuration supplies context, name and factory.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. When the stored version is lower, Room runs migrations, or with
    // destructive fallback calls dropAllTables and then createAllTables, before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs the nine decoded statements in order on a fresh or wiped database. Room calls it
      // inside its own transaction, so a failure leaves no partial schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      }

      // Drops the five tables, then tells each registered callback that a destructive migration
      // happened, so listeners can react to the loss of stored progress.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
        // mCallbacks is null when the builder registered no callbacks, so the loop is skipped
        // rather than throwing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is first created, after the tables exist, and forwards
      // the event to each registered callback in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the tracker starts, because the tracker and later
        // queries use this stored connection.
        mDatabase = _db;
        // The tracker sets up its change-tracking state on this connection before any user
        // callback runs, so writes made inside callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room removes full-text sync triggers before any migration so that altering tables does not
      // fire stale triggers; they are recreated when the tracker starts again.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrating, because validation and onOpen follow.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each of the five tables with what SQLite reports. It
      // returns at the first mismatch, with the decoded prefix, the expected info, a decoded
      // separator and the found info joined into one message, and returns success only when all
      // five match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and origin. Position 0 means the column is not in the key, so a single column with
        // 1 forms a one-column primary key.
        final HashMap<String, TableInfo.Column> _columnsAnswerRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsAnswerRecord.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecord.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecord.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecord.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // These last two columns have notNull false, so they must be declared nullable in the
        // stored table. A NOT NULL column here would make validation fail.
        _columnsAnswerRecord.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRecord.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // With no foreign keys and no indices, the stored table must also have none, because
        // TableInfo equality compares these sets too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerRecord = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsAnswerRecord, _foreignKeysAnswerRecord, _indicesAnswerRecord);
        // TableInfo.read queries SQLite's table metadata for the live file, so this reflects what
        // is really stored, not what the entity says.
        final TableInfo _existingAnswerRecord = TableInfo.read(_db, XorCipher.decodeBase64Xor("", ""));
        // A mismatch makes Room throw while opening instead of letting DAOs run against a table of
        // the wrong shape.
        if (!_infoAnswerRecord.equals(_existingAnswerRecord)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoAnswerRecord + XorCipher.decodeBase64Xor("", "") + _existingAnswerRecord);
        }
        // Second table: eight columns, one key column, and the rest a mix of required and nullable
        // columns, each checked the same way as the first table.
        final HashMap<String, TableInfo.Column> _columnsAnswerDetail = new HashMap<String, TableInfo.Column>(8);
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDetail.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerDetail = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsAnswerDetail, _foreignKeysAnswerDetail, _indicesAnswerDetail);
        final TableInfo _existingAnswerDetail = TableInfo.read(_db, XorCipher.decodeBase64Xor("", ""));
        if (!_infoAnswerDetail.equals(_existingAnswerDetail)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoAnswerDetail + XorCipher.decodeBase64Xor("", "") + _existingAnswerDetail);
        }
        // Third table: only two columns, a key column and one required non-key column, for example
        // position 1 and notNull true, then position 0 and notNull true.
        final HashMap<String, TableInfo.Column> _columnsLessonProgress = new HashMap<String, TableInfo.Column>(2);
        _columnsLessonProgress.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonProgress.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonProgress = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsLessonProgress, _foreignKeysLessonProgress, _indicesLessonProgress);
        final TableInfo _existingLessonProgress = TableInfo.read(_db, XorCipher.decodeBase64Xor("", ""));
        if (!_infoLessonProgress.equals(_existingLessonProgress)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoLessonProgress + XorCipher.decodeBase64Xor("", "") + _existingLessonProgress);
        }
        // Fourth table: eight columns with the same key, required and nullable layout as the
        // second table, checked against its own decoded name.
        final HashMap<String, TableInfo.Column> _columnsRecordEntry = new HashMap<String, TableInfo.Column>(8);
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntry.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordEntry = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsRecordEntry, _foreignKeysRecordEntry, _indicesRecordEntry);
        final TableInfo _existingRecordEntry = TableInfo.read(_db, XorCipher.decodeBase64Xor("", ""));
        if (!_infoRecordEntry.equals(_existingRecordEntry)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoRecordEntry + XorCipher.decodeBase64Xor("", "") + _existingRecordEntry);
        }
        // Fifth table: seven required columns. It is the only table here whose validation also
        // covers indices.
        final HashMap<String, TableInfo.Column> _columnsHighFrequencyWrong = new HashMap<String, TableInfo.Column>(7);
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighFrequencyWrong.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHighFrequencyWrong = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 matches the two indices added below. Any index in the live table that is not
        // in this set makes the comparison fail.
        final HashSet<TableInfo.Index> _indicesHighFrequencyWrong = new HashSet<TableInfo.Index>(2);
        // The Index arguments are name, unique flag, column list and sort-order list, with one
        // order per column. This unique index spans four columns, so no two rows may share all
        // four values.
        _indicesHighFrequencyWrong.add(new TableInfo.Index(XorCipher.decodeBase64Xor("", ""), true, Arrays.asList(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")), Arrays.asList(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""))));
        // This second index is not unique and spans three columns. It speeds lookups but allows
        // duplicate rows on those columns.
        _indicesHighFrequencyWrong.add(new TableInfo.Index(XorCipher.decodeBase64Xor("", ""), false, Arrays.asList(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")), Arrays.asList(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""))));
        final TableInfo _infoHighFrequencyWrong = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsHighFrequencyWrong, _foreignKeysHighFrequencyWrong, _indicesHighFrequencyWrong);
        final TableInfo _existingHighFrequencyWrong = TableInfo.read(_db, XorCipher.decodeBase64Xor("", ""));
        if (!_infoHighFrequencyWrong.equals(_existingHighFrequencyWrong)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoHighFrequencyWrong + XorCipher.decodeBase64Xor("", "") + _existingHighFrequencyWrong);
        }
        // Reached only when all five tables matched, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""));
    // The open-helper configuration carries the context, the database name and the Room callback.
    // A null name gives an in-memory database in the SupportSQLite API.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder decides the concrete SQLite implementation. The callback above
    // runs when it first opens a connection, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared, so the specs map is ignored and an empty list is
   * returned.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns a new empty set, so Room requires no auto-migration spec instances from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * at build time that each of them was supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface and the value comes from the implementing class that
    // getTextExerciseAnswerDao builds. The same pairing holds for the other four entries.
    _typeConvertersMap.put(TextExerciseAnswerDao.class, ExerciseAnswerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseAnswerRecordDao.class, AnswerRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteQuestionDao.class, FavoriteQuestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserExamDao.class, UserExamDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HighFrequencyWrongDao.class, HighFrequencyWrongDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the locked block
   * builds at most one instance per database.
   */
  @Override
  public HighFrequencyWrongDao getHighFrequencyWrongDao() {
    // This unlocked read only works because the field is volatile. Without that, a thread could
    // see the reference before the object was fully built.
    if (highFrequencyWrongDao != null) {
      return highFrequencyWrongDao;
    } else {
      // Locking on this serialises creation with the other four getters, which all share the same
      // lock.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO between the first check and acquiring the lock.
        if(highFrequencyWrongDao == null) {
          highFrequencyWrongDao = new HighFrequencyWrongDaoImpl(this);
        }
        return highFrequencyWrongDao;
      }
    }
  }

  /**
   * The same double-checked pattern gives every caller one shared favourite-question DAO bound to
   * this database.
   */
  @Override
  public FavoriteQuestionDao getFavoriteQuestionDao() {
    if (favoriteQuestionDao != null) {
      return favoriteQuestionDao;
    } else {
      synchronized(this) {
        if(favoriteQuestionDao == null) {
          favoriteQuestionDao = new FavoriteQuestionDaoImpl(this);
        }
        return favoriteQuestionDao;
      }
    }
  }

  /**
   * Builds at most one UserExamDaoImpl, and every caller gets that one instance.
   */
  @Override
  public UserExamDao getUserExamsDao() {
    if (userExamDao != null) {
      return userExamDao;
    } else {
      synchronized(this) {
        if(userExamDao == null) {
          userExamDao = new UserExamDaoImpl(this);
        }
        return userExamDao;
      }
    }
  }

  /**
   * The field is typed by the interface while the instance created is ExerciseAnswerDaoImpl, the
   * same class used for this key in getRequiredTypeConverters.
   */
  @Override
  public TextExerciseAnswerDao getTextExerciseAnswerDao() {
    if (textExerciseAnswerDao != null) {
      return textExerciseAnswerDao;
    } else {
      synchronized(this) {
        if(textExerciseAnswerDao == null) {
          textExerciseAnswerDao = new ExerciseAnswerDaoImpl(this);
        }
        return textExerciseAnswerDao;
      }
    }
  }

  /**
   * The exercise-answer-record interface is served by AnswerRecordDaoImpl, created once under the
   * shared lock.
   */
  @Override
  public ExerciseAnswerRecordDao getExerciseAnswerRecordDao() {
    if (exerciseAnswerRecordDao != null) {
      return exerciseAnswerRecordDao;
    } else {
      synchronized(this) {
        if(exerciseAnswerRecordDao == null) {
          exerciseAnswerRecordDao = new AnswerRecordDaoImpl(this);
        }
        return exerciseAnswerRecordDao;
      }
    }
  }
}
