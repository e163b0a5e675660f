/*
 * Keeps a list of high-frequency wrong questions in Room, grouped by a database file name and by
 * subject and sub-subject IDs. A batch insert writes the whole list in one transaction through an
 * insertion adapter. A shared statement deletes rows by file name, and two queries count rows and
 * list question IDs. SQL text comes from XorCipher.decodeBase64Xor, so the bind slots used here
 * must match the placeholders in that text. Each method closes its cursor and releases its
 * statement in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.codec.XorCipher;

import com.zy.wxlt.entity.database.WxltHighFrequencyWrongQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HighFrequencyWrongDaoImpl implements HighFrequencyWrongDao {
  private final RoomDatabase __db;

  // Created once; its insert(Iterable) overload binds and executes each entity in turn on one
  // compiled statement.
  private final EntityInsertionAdapter<WxltHighFrequencyWrongQuestion> __insertionAdapterOfWxltHighFrequencyWrongQuestion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHighFrequencyWrongQuestions;

  public HighFrequencyWrongDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWxltHighFrequencyWrongQuestion = new EntityInsertionAdapter<WxltHighFrequencyWrongQuestion>(__db) {
      @Override
      public String createQuery() {
        return XorCipher.decodeBase64Xor("",
            "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WxltHighFrequencyWrongQuestion value) {
        // Seven slots are bound in a fixed order; reordering these calls would shift values into
        // the wrong columns of the insert SQL.
        statement.bindLong(1, value.getId());
        // A null file name is stored as SQL NULL rather than causing a failure.
        if (value.getDbFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDbFileName());
        }
        statement.bindLong(3, value.getSubSubjectId());
        statement.bindLong(4, value.getSubjectId());
        statement.bindLong(5, value.getQuestionId());
        statement.bindLong(6, value.getDisplayOrder());
        statement.bindLong(7, value.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteHighFrequencyWrongQuestions = new SharedSQLiteStatement(__db) {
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
  public void insertHighFrequencyWrongQuestions(
      List<WxltHighFrequencyWrongQuestion> questions) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction, so if any row fails, none of the list is kept; an empty list
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWxltHighFrequencyWrongQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHighFrequencyWrongQuestions(String dbFileName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHighFrequencyWrongQuestions.acquire();
    int _argIndex = 1;
    // A null file name is bound as SQL NULL rather than rejected.
    if (dbFileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dbFileName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is freed for the next delete even when
      // execution throws.
      __preparedStmtOfDeleteHighFrequencyWrongQuestions.release(_stmt);
    }
  }

  @Override
  public int countHighFrequencyWrongQuestions(String dbFileName, int subSubjectId) {
    XorCipher.decodeBase64Xor("",
        "");
    final String _sql = XorCipher.decodeBase64Xor("",
        "");
    // Two parameters: the file name at slot 1 and the sub-subject ID at slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dbFileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbFileName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, subSubjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // No row gives 0; otherwise the first column of the first row is returned as the count.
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
  public List<Integer> getHighFrequencyWrongQuestionIds(String dbFileName, int subjectId,
      int displayOrder) {
    XorCipher.decodeBase64Xor("",
        "");
    final String _sql = XorCipher.decodeBase64Xor("",
        "");
    // Three parameters in order: file name, subject ID, then display order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dbFileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbFileName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, displayOrder);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL in the result column is kept as a null element, so callers that unbox the list
        // can meet a null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
