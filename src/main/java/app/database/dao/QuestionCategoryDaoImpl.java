/*
 * Reads the question_category link table, which pairs category IDs with question IDs, using plain
 * SQL strings. Methods that take a list of category IDs pass it to inListQuery, which builds an IN
 * clause with one placeholder per ID and binds the IDs. The statement then goes to queryIntList or
 * queryCount, which run it, map the first column, and always close the cursor and release the
 * statement. The class only reads; it has no insert or delete.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.zy.wxlt.entity.database.WxltQuestionCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 题目-分类关联表（question_category）DAO 实现，SQL 取自 {@link QuestionCategoryDao} 的 @Query。
 */
public final class QuestionCategoryDaoImpl implements QuestionCategoryDao {
  private final RoomDatabase __db;

  public QuestionCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Integer> findDistinctQuestionIdsByCategoryIds(List<Integer> categoryIds) {
    // Returns each question ID once even when it sits in several of the given categories.
    return queryIntList(inListQuery("SELECT DISTINCT question_id FROM question_category WHERE category_id IN (", categoryIds));
  }

  @Override
  public int countQuestionCategoriesByIds(List<Integer> categoryIds) {
    // Counts link rows, not questions: a question in categories 1 and 2 adds 2 when both IDs are
    // passed, while countDistinctQuestionIdsByCategoryIds would count it once.
    return queryCount(inListQuery("SELECT count(*) FROM question_category WHERE category_id in (", categoryIds));
  }

  @Override
  public List<Integer> findQuestionIdsByCategoryId(Integer categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT question_id FROM question_category WHERE category_id = ?", 1);
    // A null category ID binds SQL NULL, and category_id = NULL is never true in SQL, so the list
    // comes back empty.
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, categoryId.intValue());
    }
    return queryIntList(_statement);
  }

  @Override
  public List<Integer> getCategoryIdsByQuestionId(int questionId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT category_id FROM question_category WHERE question_id = ?", 1);
    _statement.bindLong(1, questionId);
    return queryIntList(_statement);
  }

  @Override
  public int countDistinctQuestionIdsByCategoryIds(List<Integer> categoryIds) {
    return queryCount(inListQuery("SELECT COUNT(DISTINCT question_id) FROM question_category WHERE category_id IN (", categoryIds));
  }

  @Override
  public List<WxltQuestionCategory> getAllQuestionCategories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM question_category ", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name because SELECT * leaves the column order to the table definition.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final List<WxltQuestionCategory> _result = new ArrayList<WxltQuestionCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // All three fields go through intOrNull, so NULL columns arrive as null rather than 0.
        _result.add(new WxltQuestionCategory(intOrNull(_cursor, _cursorIndexOfId),
            intOrNull(_cursor, _cursorIndexOfCategoryId), intOrNull(_cursor, _cursorIndexOfQuestionId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * For ids [4, 7, 9] the SQL ends with IN (?,?,?), and slots 1 to 3 get 4, 7 and 9. An empty list
   * yields IN () with no bindings, and a null list throws at ids.size().
   */
  private static RoomSQLiteQuery inListQuery(String head, List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The argument count must equal the number of placeholders appended, since binding past it
    // would fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL, which never matches a row inside an IN list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    return _statement;
  }

  /**
   * Takes ownership of the statement passed in and releases it here, so callers must not reuse it
   * afterwards.
   */
  private List<Integer> queryIntList(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(intOrNull(_cursor, 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private int queryCount(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing row falls back to 0 instead of throwing.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static Integer intOrNull(Cursor _cursor, int index) {
    // Returns null for a NULL column instead of getInt's 0, so an absent ID stays distinct from ID
    // 0.
    return _cursor.isNull(index) ? null : _cursor.getInt(index);
  }
}
