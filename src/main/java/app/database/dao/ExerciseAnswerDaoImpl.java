/*
 * Stores and reads exercise-answer rows through Room. The constructor builds one insertion adapter
 * and two shared delete statements against the given RoomDatabase, and these are reused on every
 * call. Every query method instead acquires a fresh RoomSQLiteQuery, binds it, reads the cursor,
 * and returns a count, one entity or a list. The text of every statement comes from
 * XorCipher.decodeBase64Xor at run time rather than from inline literals. Writes run in a
 * transaction that commits only if the statement finishes without throwing, and every cursor and
 * statement is closed or released in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.codec.XorCipher;

import com.zy.wxlt.entity.database.WxltTextExerciseAnswer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is bound to one RoomDatabase, and its prepared statements belong to that database,
 * so an instance must not be shared across databases.
 */
public final class ExerciseAnswerDaoImpl implements TextExerciseAnswerDao {
  /**
   * Database that runs the transactions and queries below and that owns the shared statements.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert call; its bind method fills placeholders 1 to 6 in a
   * fixed column order.
   */
  private final EntityInsertionAdapter<WxltTextExerciseAnswer> __insertAdapterOfWxltTextExerciseAnswer;

  /**
   * Shared four-argument delete statement used by deleteAnswer; each use must be paired with
   * release so the next call can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAnswer;

  /**
   * Shared two-argument delete statement used by deleteBySubjectAndQuestion, with the same acquire
   * and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubjectAndQuestion;

  public ExerciseAnswerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWxltTextExerciseAnswer = new EntityInsertionAdapter<WxltTextExerciseAnswer>(__db) {
      @Override
      public String createQuery() {
        // The insert text must expose six placeholders in the order bind fills them: the four
        // integer keys, then the answer, then the correctness flag.
        return XorCipher.decodeBase64Xor("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WxltTextExerciseAnswer entity) {
        // The four int keys are widened to long for binding, so every int value is stored
        // unchanged.
        statement.bindLong(1, entity.getExamSubjectId());
        statement.bindLong(2, entity.getContainerType());
        statement.bindLong(3, entity.getContainerId());
        statement.bindLong(4, entity.getQuestionId());
        // A null answer is stored as SQL NULL, not as an empty string, so the read methods can
        // give null back.
        if (entity.getAnswer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAnswer());
        }
        // The three-state Boolean becomes TRUE to 1, FALSE to 0 and null to SQL NULL, so an
        // unknown result stays distinct from false; the read methods reverse this mapping.
        final Integer _tmp = entity.isCorrect() == null ? null : (entity.isCorrect() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
      }
    };
    // Bound by deleteAnswer with examSubjectId, containerType, containerId and questionId at
    // indexes 1 to 4.
    this.__preparedStmtOfDeleteAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        XorCipher.decodeBase64Xor("", "");
        return XorCipher.decodeBase64Xor("", "");
      }
    };
    // Bound by deleteBySubjectAndQuestion with examSubjectId at index 1 and questionId at index 2.
    this.__preparedStmtOfDeleteBySubjectAndQuestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        XorCipher.decodeBase64Xor("", "");
        return XorCipher.decodeBase64Xor("", "");
      }
    };
  }

  /**
   * Tells Room that this DAO needs no type converters; the only non-primitive column, the Boolean,
   * is converted by hand to 0, 1 or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one entity in its own transaction: if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back.
   */
  @Override
  public void insert(final WxltTextExerciseAnswer answer) {
    // Room throws here if the call is made from inside a suspending (coroutine) transaction, where
    // a blocking transaction on this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfWxltTextExerciseAnswer.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by four keys using the shared statement; executeUpdateDelete returns the number of
   * rows removed, and this method discards it.
   */
  @Override
  public void deleteAnswer(final int examSubjectId, final int containerType, final int containerId,
      final int questionId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before beginTransaction, so a bind failure leaves no transaction open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, containerId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, questionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs on failure too; otherwise the shared slot
      // stays locked and every later acquire compiles a new statement.
      __preparedStmtOfDeleteAnswer.release(_stmt);
    }
  }

  /**
   * Same flow as deleteAnswer with only two keys bound, at indexes 1 and 2.
   */
  @Override
  public void deleteBySubjectAndQuestion(final int examSubjectId, final int questionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySubjectAndQuestion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, questionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySubjectAndQuestion.release(_stmt);
    }
  }

  /**
   * Builds its SQL on each call because the IN list has one placeholder per id; the count is taken
   * from the first column of the first row.
   */
  @Override
  public int countCorrectInIds(final int examSubjectId, final int containerType,
      final int containerId, final List<Integer> questionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    final int _inputSize = questionIds.size();
    // Writes one comma-separated "?" per id: for example ids [7, 9, 12] give "?,?,?", and an empty
    // list writes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The three fixed keys plus one slot per id: for three ids, argCount is 3 + 3 = 6.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, containerId);
    _argIndex = 4;
    // Ids fill indexes 4 upward in list order: with [7, 9, 12], 7 goes to index 4, 9 to 5 and 12
    // to 6. A null element is bound as SQL NULL.
    for (Integer _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only column 0 of the first row is read; a result with no rows returns 0 instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the query object back to Room's pool after the cursor is closed; skipping this loses
      // the pooled instance.
      _statement.release();
    }
  }

  /**
   * The SQL text does not vary, so there is no builder; examSubjectId is the only argument, at
   * index 1, and a result with no rows gives 0.
   */
  @Override
  public int countIncorrectQuestions(final int examSubjectId) {
    XorCipher.decodeBase64Xor("", "");
    final String _sql = XorCipher.decodeBase64Xor("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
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

  /**
   * Same single-argument shape as countIncorrectQuestions: column 0 of the first row is returned,
   * or 0 when there is no row.
   */
  @Override
  public int countQuestionsInSubject(final int examSubjectId) {
    XorCipher.decodeBase64Xor("", "");
    final String _sql = XorCipher.decodeBase64Xor("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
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

  /**
   * Same IN-list layout as countCorrectInIds plus a trailing flag argument, so argCount is 4 + n:
   * the keys take 1 to 3, the ids take 4 to 3 + n, and the flag takes 4 + n.
   */
  @Override
  public int countByCorrectness(final int examSubjectId, final int containerType,
      final int containerId, final List<Integer> questionIds, final boolean isCorrect) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    final int _inputSize = questionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, containerId);
    _argIndex = 4;
    for (Integer _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Sets the flag index directly to 4 + n, the same value the loop leaves. For two ids the flag
    // lands at 6, after ids at 4 and 5.
    _argIndex = 4 + _inputSize;
    // The boolean is bound as 1 or 0, the same encoding insert uses for non-null correctness
    // values.
    _statement.bindLong(_argIndex, isCorrect ? 1 : 0);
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

  /**
   * Same argument layout as countCorrectInIds, 3 + n placeholders with ids from index 4, but it
   * runs its own decoded query text.
   */
  @Override
  public int countIncorrectInIds(final int examSubjectId, final int containerType,
      final int containerId, final List<Integer> questionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    final int _inputSize = questionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, containerId);
    _argIndex = 4;
    for (Integer _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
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

  /**
   * Looks up one entity by four keys; returns null when no row matches, and if several rows match
   * only the first is mapped.
   */
  @Override
  public WxltTextExerciseAnswer findByContainerAndQuestion(final int examSubjectId, final int containerType,
      final int containerId, final int questionId) {
    XorCipher.decodeBase64Xor("", "");
    final String _sql = XorCipher.decodeBase64Xor("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, containerId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so column order in the query does not matter;
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a name.
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final WxltTextExerciseAnswer _result;
      if (_cursor.moveToFirst()) {
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final int _tmpContainerType;
        _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
        final int _tmpContainerId;
        _tmpContainerId = _cursor.getInt(_cursorIndexOfContainerId);
        final int _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final String _tmpAnswer;
        // A NULL answer column becomes a null String rather than an empty one.
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final Boolean _tmpIsCorrect;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        // Reverses the insert mapping: NULL becomes null, 0 becomes false, and any other integer
        // becomes true, so for example 2 also reads as true.
        _tmpIsCorrect = _tmp == null ? null : _tmp != 0;
        // Constructor arguments follow the same key, answer and correctness order that the
        // insertion adapter binds.
        _result = new WxltTextExerciseAnswer(_tmpExamSubjectId,_tmpContainerType,_tmpContainerId,_tmpQuestionId,_tmpAnswer,_tmpIsCorrect);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Two-key lookup with the same name-based mapping as findByContainerAndQuestion; which row
   * counts as first when several match depends on the query text.
   */
  @Override
  public WxltTextExerciseAnswer findBySubjectAndQuestion(final int examSubjectId,
      final int questionId) {
    XorCipher.decodeBase64Xor("", "");
    final String _sql = XorCipher.decodeBase64Xor("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final WxltTextExerciseAnswer _result;
      if (_cursor.moveToFirst()) {
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final int _tmpContainerType;
        _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
        final int _tmpContainerId;
        _tmpContainerId = _cursor.getInt(_cursorIndexOfContainerId);
        final int _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final Boolean _tmpIsCorrect;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        _tmpIsCorrect = _tmp == null ? null : _tmp != 0;
        _result = new WxltTextExerciseAnswer(_tmpExamSubjectId,_tmpContainerType,_tmpContainerId,_tmpQuestionId,_tmpAnswer,_tmpIsCorrect);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns column 0 of every row in cursor order; an id absent from the result is simply left
   * out, and no rows gives an empty list, never null.
   */
  @Override
  public List<Integer> findQuestionIdsInIds(final int examSubjectId, final int containerType,
      final int containerId, final List<Integer> questionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    final int _inputSize = questionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Three fixed keys plus one placeholder per id; the ids are bound from index 4 in list order,
    // and a null element is bound as SQL NULL.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, containerId);
    _argIndex = 4;
    for (Integer _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count up front, so the list does not grow while rows are added.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item_1;
        // A NULL value in column 0 is kept as a null entry, so the list can contain nulls and its
        // size equals the row count.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same IN-list binding as findQuestionIdsInIds, but each row is mapped to a full entity, using
   * the same null handling and 0/1 Boolean decoding as the single-row finders.
   */
  @Override
  public List<WxltTextExerciseAnswer> findAnswersInIds(final int examSubjectId,
      final int containerType, final int containerId, final List<Integer> questionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    final int _inputSize = questionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, examSubjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, containerType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, containerId);
    _argIndex = 4;
    for (Integer _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop and reused for every row.
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
      // Presized to the cursor's row count; no rows gives an empty list.
      final List<WxltTextExerciseAnswer> _result = new ArrayList<WxltTextExerciseAnswer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WxltTextExerciseAnswer _item_1;
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final int _tmpContainerType;
        _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
        final int _tmpContainerId;
        _tmpContainerId = _cursor.getInt(_cursorIndexOfContainerId);
        final int _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final Boolean _tmpIsCorrect;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        }
        _tmpIsCorrect = _tmp == null ? null : _tmp != 0;
        // A new entity is built for each row, so the returned objects share no state with one
        // another or with the cursor.
        _item_1 = new WxltTextExerciseAnswer(_tmpExamSubjectId,_tmpContainerType,_tmpContainerId,_tmpQuestionId,_tmpAnswer,_tmpIsCorrect);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
