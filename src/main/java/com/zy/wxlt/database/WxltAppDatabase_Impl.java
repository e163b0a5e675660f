/*
 * Supplies the concrete database behind WxltAppDatabase: it builds the SQLite open helper, checks
 * the schema stored in the file against the expected one, tracks table changes and hands out DAO
 * instances. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, open,
 * migrate and validate the tables, and Room calls them when the file is new, when its stored
 * version differs from 4, and when it opens. onOpen stores the live connection in mDatabase and
 * starts the invalidation tracker that createInvalidationTracker built, and DAO queries and
 * observers depend on that step having run. The five DAO getters each build their implementation
 * lazily against this instance and reuse it on later calls.
 */
package com.zy.wxlt.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.codec.XorCipher;
import app.database.dao.CategoryDao;
import app.database.dao.CategoryDaoImpl;
import app.database.dao.ExerciseAnswerRecordDao;
import app.database.dao.ExerciseAnswerRecordDaoImpl;
import app.database.dao.QuestionCategoryDaoImpl;
import app.database.dao.QuestionCategoryDao;
import app.database.dao.QuestionDao;
import app.database.dao.QuestionDaoImpl;
import app.database.dao.TextExerciseAnswerDaoImpl;
import app.database.dao.TextExerciseAnswerDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills in the hooks that Room's RoomDatabase base class leaves abstract. Room's builder passes a
 * DatabaseConfiguration to createOpenHelper during initialisation, before any DAO getter below can
 * usefully be called.
 */
public final class WxltAppDatabase_Impl extends WxltAppDatabase {
  /**
   * These are the cached DAO implementations, one per interface, each created on first request by
   * its matching getter. They are volatile so that a value written inside the synchronized block
   * is seen fully constructed by threads that read it on the unsynchronized fast path.
   */
  private volatile CategoryDao categoryDao;

  private volatile ExerciseAnswerRecordDao exerciseAnswerRecordDao;

  private volatile QuestionDao questionDao;

  private volatile QuestionCategoryDao questionCategoryDao;

  private volatile TextExerciseAnswerDao textExerciseAnswerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 passed to Delegate is the schema version. Room compares it with the version stored in
    // the file to decide whether to create the tables, run migrations or open the file as it is.
    // The two strings after the delegate are the identity and legacy hashes that Room checks
    // against the hash it stored earlier.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs eight statements, in the order written, on a brand-new database. Room calls this
        // only when the file has no schema yet, before onCreate.
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs six statements to remove the existing tables. Room calls this for a destructive
        // fallback when no migration path to version 4 exists, and then rebuilds the tables with
        // createAllTables.
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        db.execSQL(XorCipher.decodeBase64Xor("", ""));
        // After the drop, each registered RoomDatabase.Callback receives onDestructiveMigration so
        // app code can react to the lost data. mCallbacks may be null, hence the check.
        if (mCallbacks != null) {
          // The size is read once before the loop, and the callbacks run in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file and forwards to each registered callback, so
        // any seeding code in a callback finds the tables already in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, since
        // both may issue statements through this connection.
        mDatabase = db;
        // Prepares the tracker from createInvalidationTracker on this connection. Without this
        // step, observers of the tracked tables would not learn of writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers that Room uses to keep FTS tables in step with their content
        // tables. This stops them from firing while the migration statements rewrite data.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 7 equals the number of columns put below. Each TableInfo.Column takes a
        // name, an SQL type, a not-null flag, a primary-key position (0 for none, 1 for the first
        // key column), a default value and an origin. In this table only the first column has key
        // position 1, and no column is declared not null.
        final HashMap<String, TableInfo.Column> _columnsCategoriesHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoriesHistory = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsCategoriesHistory, _foreignKeysCategoriesHistory, _indicesCategoriesHistory);
        // Reads the actual shape of the table from the open database, looked up by name. If the
        // table is missing, the result has no columns and cannot equal the expected info.
        final TableInfo _existingCategoriesHistory = TableInfo.read(db, XorCipher.decodeBase64Xor("", ""));
        if (! _infoCategoriesHistory.equals(_existingCategoriesHistory)) {
          // The message joins a fixed text, the expected TableInfo and the TableInfo found in the
          // file, so a failed open shows both shapes side by side.
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoCategoriesHistory + XorCipher.decodeBase64Xor("", "") + _existingCategoriesHistory);
        }
        // The table described by _columnsReaderHistory follows the same pattern: eight columns,
        // none declared not null, with the first column alone at key position 1.
        final HashMap<String, TableInfo.Column> _columnsReaderHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderHistory.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReaderHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReaderHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaderHistory = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsReaderHistory, _foreignKeysReaderHistory, _indicesReaderHistory);
        final TableInfo _existingReaderHistory = TableInfo.read(db, XorCipher.decodeBase64Xor("", ""));
        if (! _infoReaderHistory.equals(_existingReaderHistory)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoReaderHistory + XorCipher.decodeBase64Xor("", "") + _existingReaderHistory);
        }
        // The _columnsHistoryFts table has three columns, none declared not null, with the first
        // column at key position 1.
        final HashMap<String, TableInfo.Column> _columnsHistoryFts = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryFts.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryFts.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryFts.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryFts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryFts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryFts = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsHistoryFts, _foreignKeysHistoryFts, _indicesHistoryFts);
        final TableInfo _existingHistoryFts = TableInfo.read(db, XorCipher.decodeBase64Xor("", ""));
        if (! _infoHistoryFts.equals(_existingHistoryFts)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoHistoryFts + XorCipher.decodeBase64Xor("", "") + _existingHistoryFts);
        }
        // _columnsQuestion marks four not-null columns with key positions 1 to 4, so the expected
        // table has a composite primary key in that column order. Changing the order of these
        // positions would fail validation against an existing file, even if the columns themselves
        // are the same.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestion.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(db, XorCipher.decodeBase64Xor("", ""));
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoQuestion + XorCipher.decodeBase64Xor("", "") + _existingQuestion);
        }
        // The _columnsQuestionFTS table has seven columns, five of them declared not null, and one
        // key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsQuestionFTS = new HashMap<String, TableInfo.Column>(7);
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionFTS.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionFTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionFTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionFTS = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsQuestionFTS, _foreignKeysQuestionFTS, _indicesQuestionFTS);
        final TableInfo _existingQuestionFTS = TableInfo.read(db, XorCipher.decodeBase64Xor("", ""));
        if (! _infoQuestionFTS.equals(_existingQuestionFTS)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoQuestionFTS + XorCipher.decodeBase64Xor("", "") + _existingQuestionFTS);
        }
        // The _columnsQuestionPage table has eight columns, five of them declared not null, and
        // one key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsQuestionPage = new HashMap<String, TableInfo.Column>(8);
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionPage.put(XorCipher.decodeBase64Xor("", ""), new TableInfo.Column(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionPage = new TableInfo(XorCipher.decodeBase64Xor("", ""), _columnsQuestionPage, _foreignKeysQuestionPage, _indicesQuestionPage);
        final TableInfo _existingQuestionPage = TableInfo.read(db, XorCipher.decodeBase64Xor("", ""));
        if (! _infoQuestionPage.equals(_existingQuestionPage)) {
          return new RoomOpenHelper.ValidationResult(false, XorCipher.decodeBase64Xor("", "") + _infoQuestionPage + XorCipher.decodeBase64Xor("", "") + _existingQuestionPage);
        }
        // Reached only when all six tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""));
    // Builds the helper configuration from the Room config. config.name selects the file, and Room
    // uses a null name for an in-memory database. The RoomOpenHelper above becomes the callback
    // that drives creation, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in the configuration chooses the concrete SQLite helper. The helper opens the
    // file lazily, so none of the callbacks above run until a readable or writable database is
    // first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so each table name passed below is observed only under
    // its own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Six table names are registered for change tracking. Observing queries are notified when
    // writes touch any of these tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, XorCipher.decodeBase64Xor("", ""),XorCipher.decodeBase64Xor("", ""),XorCipher.decodeBase64Xor("", ""),XorCipher.decodeBase64Xor("", ""),XorCipher.decodeBase64Xor("", ""),XorCipher.decodeBase64Xor("", ""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because emptying every table can block.
    super.assertNotMainThread();
    // Getting the writable connection first also opens the database and runs the create or migrate
    // callbacks if they have not run yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six statements share one transaction, so either every statement takes effect or, on an
      // exception, endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the statements succeeded. An exception thrown in the try block still
      // propagates after this finally block completes.
      super.endTransaction();
      // The query runs only for its side effect, and its cursor is closed straight away without
      // reading any row.
      _db.query(XorCipher.decodeBase64Xor("", "")).close();
      // This statement is issued only when no transaction is still open on the connection. When
      // clearAllTables was itself called inside a transaction owned by the caller, endTransaction
      // above ends only the nested level and this step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(XorCipher.decodeBase64Xor("", ""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the five DAO interfaces to the type-converter classes its implementation
    // declares. Room checks these against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuestionCategoryDao.class, QuestionCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TextExerciseAnswerDao.class, TextExerciseAnswerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseAnswerRecordDao.class, ExerciseAnswerRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the map passed to getAutoMigrations has nothing to
    // look up.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so moving from an older schema version to 4 relies only on migrations
    // or a destructive fallback set up through the builder.
    return Arrays.asList();
  }

  @Override
  public TextExerciseAnswerDao getTextExerciseAnswerDao() {
    // Uses double-checked creation. The unsynchronized read returns the cached DAO quickly, and
    // the check is repeated under the lock so two threads racing here still create only one
    // instance.
    if (textExerciseAnswerDao != null) {
      return textExerciseAnswerDao;
    } else {
      // All five getters lock on this database instance, so they wait on one another and on any
      // other code that synchronizes on the same object.
      synchronized(this) {
        if(textExerciseAnswerDao == null) {
          // The DAO receives this database so its queries go through the same open helper,
          // transactions and invalidation tracker.
          textExerciseAnswerDao = new TextExerciseAnswerDaoImpl(this);
        }
        return textExerciseAnswerDao;
      }
    }
  }

  @Override
  public ExerciseAnswerRecordDao getExerciseAnswerRecordDao() {
    // Follows the same double-checked pattern as getTextExerciseAnswerDao, caching the instance in
    // exerciseAnswerRecordDao.
    if (exerciseAnswerRecordDao != null) {
      return exerciseAnswerRecordDao;
    } else {
      synchronized(this) {
        if(exerciseAnswerRecordDao == null) {
          exerciseAnswerRecordDao = new ExerciseAnswerRecordDaoImpl(this);
        }
        return exerciseAnswerRecordDao;
      }
    }
  }

  @Override
  public CategoryDao getCategoriesDao() {
    // The getter is named getCategoriesDao while the field and type use the singular, so callers
    // must use this name. The instance is cached in categoryDao.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public QuestionDao getQuestionDao() {
    // Follows the same lazy, locked creation, caching the instance in questionDao for every later
    // call.
    if (questionDao != null) {
      return questionDao;
    } else {
      synchronized(this) {
        if(questionDao == null) {
          questionDao = new QuestionDaoImpl(this);
        }
        return questionDao;
      }
    }
  }

  @Override
  public QuestionCategoryDao getQuestionCategoryDao() {
    // Follows the same lazy, locked creation, caching the instance in questionCategoryDao. Once
    // the field is set, calls return without taking the lock.
    if (questionCategoryDao != null) {
      return questionCategoryDao;
    } else {
      synchronized(this) {
        if(questionCategoryDao == null) {
          questionCategoryDao = new QuestionCategoryDaoImpl(this);
        }
        return questionCategoryDao;
      }
    }
  }
}
