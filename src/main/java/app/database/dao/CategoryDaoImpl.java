/*
 * Runs read-only SQL queries against a Room database and maps the result rows to category entities
 * or to a list of integers. Each method follows the same sequence. It gets its SQL text from
 * XorCipher.decode, acquires a pooled RoomSQLiteQuery, binds arguments starting at index 1, checks
 * the transaction state and runs the query through DBUtil. It then copies each row into a new
 * object and, in a finally block, closes the cursor and releases the statement. The only state the
 * methods share is the database handed to the constructor, and no method writes to it.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.codec.XorCipher;

import com.zy.wxlt.entity.database.WxltCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each call acquires and releases its own statement and cursor, so calls do not depend on one
 * another or on call order.
 */
public final class CategoryDaoImpl implements CategoryDao {
  /**
   * The database that every query runs against. It is set once in the constructor and never
   * reassigned.
   */
  private final RoomDatabase __db;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * The queries here bind only ints and read only ints and strings, so this DAO needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Binds two arguments: categoryType at position 1 and parentId at position 2. It returns one
   * entity per row, with columns looked up by name.
   */
  @Override
  public List<WxltCategories> getChildCategories(int categoryType, Integer parentId) {
    XorCipher.decode("", "");
    final String _sql = XorCipher.decode("", "");
    // The second argument must equal the number of placeholders in the SQL text. The acquired
    // statement is pooled by Room and is handed back through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryType);
    _argIndex = 2;
    // A null parentId is bound as SQL NULL. Calling intValue() on it would throw a
    // NullPointerException.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId.intValue());
    }
    // Room throws IllegalStateException if this blocking query is made while a suspending
    // transaction is open on the database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. If the result lacks any of
      // the seven columns, getColumnIndexOrThrow throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      // The list is sized to the row count. A query with no matching rows returns an empty list,
      // never null.
      final List<WxltCategories> _result = new ArrayList<WxltCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WxltCategories _item;
        final Integer _tmpCategoryId;
        // Cursor.getInt returns 0 for a NULL column, so the isNull check is what keeps a missing
        // value as null instead of a false zero. The same check guards every column below.
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final Integer _tmpCategorySort;
        if (_cursor.isNull(_cursorIndexOfCategorySort)) {
          _tmpCategorySort = null;
        } else {
          _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        }
        // The created and updated values are read as 32-bit ints. A stored value that does not fit
        // would not keep its full value through getInt.
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        }
        final Integer _tmpCategoryType;
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _tmpCategoryType = null;
        } else {
          _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
        }
        // The constructor arguments must keep this order: id, name, parent, sort, created,
        // updated, type. Reordering the reads above has no effect on it, but swapping these
        // arguments would put values in the wrong fields.
        _item = new WxltCategories(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpCategorySort,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategoryType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds only categoryType at position 1. The row mapping is identical to getChildCategories. Any
   * difference in which rows come back lies in the SQL text alone.
   */
  @Override
  public List<WxltCategories> getTimedCategoriesByType(int categoryType) {
    XorCipher.decode("", "");
    final String _sql = XorCipher.decode("", "");
    // One placeholder, matching the single bindLong below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryType);
    // The same suspending-transaction check as in the other queries. Removing it would let a
    // blocking read run inside such a transaction without an error.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      // Row order in the result follows the cursor's order as returned by the SQL.
      final List<WxltCategories> _result = new ArrayList<WxltCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WxltCategories _item;
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final Integer _tmpCategorySort;
        if (_cursor.isNull(_cursorIndexOfCategorySort)) {
          _tmpCategorySort = null;
        } else {
          _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        }
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        }
        final Integer _tmpCategoryType;
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _tmpCategoryType = null;
        } else {
          _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
        }
        // A new entity is built for each row, so entities are never shared between calls or
        // between rows.
        _item = new WxltCategories(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpCategorySort,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategoryType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same pattern as getTimedCategoriesByType: one int argument and full entity mapping. Only the
   * SQL text differs between the two methods.
   */
  @Override
  public List<WxltCategories> getCategoriesByType(int categoryType) {
    XorCipher.decode("", "");
    final String _sql = XorCipher.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryType is widened to long for binding, so any int value binds without loss.
    _statement.bindLong(_argIndex, categoryType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      // An empty match again yields an empty list rather than null.
      final List<WxltCategories> _result = new ArrayList<WxltCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WxltCategories _item;
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final Integer _tmpCategorySort;
        if (_cursor.isNull(_cursorIndexOfCategorySort)) {
          _tmpCategorySort = null;
        } else {
          _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        }
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        }
        final Integer _tmpCategoryType;
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _tmpCategoryType = null;
        } else {
          _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
        }
        _item = new WxltCategories(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpCategorySort,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategoryType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the first column of each row as an Integer. It does not build entities.
   */
  @Override
  public List<Integer> getCategoryIdsByType(int categoryType) {
    XorCipher.decode("", "");
    final String _sql = XorCipher.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list may contain null entries, one for each row whose first column is NULL.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // The column is read by position 0 rather than by name. The value must therefore be the
        // first column in the SQL's result.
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

  /**
   * Builds the SQL at run time because the number of placeholders depends on the list. The SQL is
   * a decoded prefix, then one placeholder per id, then a decoded suffix.
   */
  @Override
  public List<WxltCategories> getCategoriesByIds(List<Integer> categoryIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(XorCipher.decode("", ""));
    // A null list throws NullPointerException here, before any statement is acquired. Nothing is
    // acquired yet, so nothing needs releasing.
    final int _inputSize = categoryIds.size();
    // Writes one placeholder per element, separated by commas. For example, three ids produce
    // "?,?,?" and an empty list writes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(XorCipher.decode("", ""));
    final String _sql = _stringBuilder.toString();
    // The list supplies every argument, since no fixed argument comes before it. With three ids,
    // _argCount is 3 and the binding positions are 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order, one placeholder each. Duplicates each take their own position,
    // and null elements are bound as SQL NULL.
    for (Integer _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      // The index advances after every element, including null ones, so positions stay aligned
      // with the placeholders.
      _argIndex++;
    }
    // Binding happens before this check, so a failed check leaves the acquired statement
    // unreleased, because the try block has not yet been entered. The same order holds in the
    // other methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decode("", ""));
      // Result rows follow the SQL's order, not the order of categoryIds. No row is produced for
      // an id that matches nothing.
      final List<WxltCategories> _result = new ArrayList<WxltCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WxltCategories _item_1;
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final Integer _tmpCategorySort;
        if (_cursor.isNull(_cursorIndexOfCategorySort)) {
          _tmpCategorySort = null;
        } else {
          _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        }
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        }
        final Integer _tmpCategoryType;
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _tmpCategoryType = null;
        } else {
          _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
        }
        // The mapping is the same seven-column mapping as in the other entity queries. Any change
        // to the entity's constructor has to be made in all four places.
        _item_1 = new WxltCategories(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpCategorySort,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategoryType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
