/*
 * Persists and reads exercise answer records in a Room database through the `RoomDatabase` passed
 * to the constructor. Every SQL statement and column name is text returned by
 * `XorCipher.decodeBase64Xor`. A record is written by an insertion adapter that binds its eight
 * fields to placeholders, and removed by a shared statement bound with two integer keys. Reads
 * either rebuild a list of records from a cursor or return a single integer count. Each database
 * operation first asserts that no suspending transaction is active. Writes run inside
 * begin/success/end so that a failure rolls back.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.codec.XorCipher;

import com.zy.wxlt.entity.database.WxltExerciseAnswerRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields are assigned once in the constructor and shared by every call, so the adapter and the
 * shared statement are reused across operations rather than rebuilt.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseAnswerRecordDaoImpl implements ExerciseAnswerRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WxltExerciseAnswerRecord> __insertionAdapterOfWxltExerciseAnswerRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWrongAnswerRecord;

  public ExerciseAnswerRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the returned SQL and calls `bind` once per inserted record.
    this.__insertionAdapterOfWxltExerciseAnswerRecord = new EntityInsertionAdapter<WxltExerciseAnswerRecord>(__db) {
      @Override
      public String createQuery() {
        return XorCipher.decodeBase64Xor("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WxltExerciseAnswerRecord value) {
        // Bind positions 1 to 8 must follow the placeholder order of the insert text. Reordering
        // either side silently stores values in the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getExamSubjectId());
        statement.bindLong(3, value.getQuestionId());
        // Nullable `Integer` and `String` fields become SQL NULL when absent. Otherwise they are
        // unboxed or bound as text.
        if (value.getSubjectId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getSubjectId());
        }
        if (value.getChapterId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getChapterId());
        }
        if (value.getUserAnswer() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUserAnswer());
        }
        // The boolean is stored as an integer, 1 or 0. The reader maps any nonzero value back to
        // true.
        final int _tmp = value.isCorrect() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, value.getAnsweredAt());
      }
    };
    // One compiled delete statement is pooled here. `acquire` and `release` must always be paired
    // around its use.
    this.__preparedStmtOfDeleteWrongAnswerRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        XorCipher.decodeBase64Xor("",
            "");
        return XorCipher.decodeBase64Xor("",
            "");
      }
    };
  }

  @Override
  public void insertExerciseAnswerRecord(WxltExerciseAnswerRecord record) {
    __db.assertNotSuspendingTransaction();
    // If `insert` throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWxltExerciseAnswerRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWrongAnswerRecord(int subjectId, int questionId) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block, so it returns to the pool even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWrongAnswerRecord.acquire();
    int _argIndex = 1;
    // Argument order matters: `deleteWrongAnswerRecord(3, 17)` binds 3 to placeholder 1 and 17 to
    // placeholder 2.
    _stmt.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, questionId);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting nothing is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWrongAnswerRecord.release(_stmt);
    }
  }

  @Override
  public List<WxltExerciseAnswerRecord> getWrongAnswerRecords(int examSubjectId) {
    XorCipher.decodeBase64Xor("",
        "");
    final String _sql = XorCipher.decodeBase64Xor("",
        "");
    // The pooled query reserves one bind argument and must be released after the cursor closes.
    // Both happen in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop. A missing column throws
      // `IllegalArgumentException` instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      final int _cursorIndexOfAnsweredAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",
          ""));
      // With no matching rows the loop never runs and an empty list is returned, never null.
      final List<WxltExerciseAnswerRecord> _result = new ArrayList<WxltExerciseAnswerRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WxltExerciseAnswerRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final int _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpSubjectId;
        // `getInt` yields 0 for NULL, so the explicit null check keeps an absent value distinct
        // from a stored 0.
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        }
        final Integer _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        }
        final String _tmpUserAnswer;
        if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
          _tmpUserAnswer = null;
        } else {
          _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
        }
        final boolean _tmpIsCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpIsCorrect = _tmp != 0;
        final long _tmpAnsweredAt;
        _tmpAnsweredAt = _cursor.getLong(_cursorIndexOfAnsweredAt);
        // Constructor arguments follow the same field order that `bind` uses for writing.
        _item = new WxltExerciseAnswerRecord(_tmpId,_tmpExamSubjectId,_tmpQuestionId,_tmpSubjectId,_tmpChapterId,_tmpUserAnswer,_tmpIsCorrect,_tmpAnsweredAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAnsweredQuestions(int subjectId) {
    XorCipher.decodeBase64Xor("",
        "");
    final String _sql = XorCipher.decodeBase64Xor("",
        "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count is read from column 0 of the first row. A cursor with no rows yields 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countWrongAnsweredQuestions(int id) {
    XorCipher.decodeBase64Xor("",
        "");
    final String _sql = XorCipher.decodeBase64Xor("",
        "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The `id` argument fills the single placeholder, in the same way the other count binds
    // `subjectId`.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are declared, because every column maps to a primitive, a boxed integer or
  // a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
