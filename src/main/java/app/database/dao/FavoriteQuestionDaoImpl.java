/*
 * Stores and reads favorited questions through Room, each favorite being a question ID paired with
 * the time it was favorited. Writes go through two helpers built in the constructor: an insertion
 * adapter and a shared delete statement, both holding SQL text supplied by
 * XorCipher.decodeBase64Xor. Reads build a pooled RoomSQLiteQuery on each call. Every public
 * method first runs Room's transaction check. Writes run inside a transaction that rolls back
 * unless marked successful, and every statement and cursor is returned in a finally block so
 * pooled objects are not lost when a call throws.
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

import com.zy.wxlt.entity.database.WxltFavoriteQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoriteQuestionDaoImpl implements FavoriteQuestionDao {
    /**
     * Every helper, statement and cursor in this class is created against this one database.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<WxltFavoriteQuestion> insertAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public FavoriteQuestionDaoImpl(RoomDatabase db) {
        this.db = db;
        // bind fills slot 1 with the question ID and slot 2 with the favorited time, so the insert
        // SQL must list its placeholders in that order.
        this.insertAdapter = new EntityInsertionAdapter<WxltFavoriteQuestion>(db) {
            @Override
            public String createQuery() {
                return XorCipher.decodeBase64Xor("","");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WxltFavoriteQuestion entity) {
                statement.bindLong(1, entity.getQuestionId());
                statement.bindLong(2, entity.getFavoritedAt());
            }
        };
        // Compiled once and reused; deleteFavoriteQuestion hands it out with acquire and takes it
        // back with release.
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = XorCipher.decodeBase64Xor("","");
                return XorCipher.decodeBase64Xor("","");
            }
        };
    }

    @Override
    public void insertFavoriteQuestion(WxltFavoriteQuestion question) {
        // Room throws here if this blocking call is made from a suspending transaction's context
        // but off that transaction's thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
        // back.
        try {
            this.insertAdapter.insert(question);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteFavoriteQuestion(int questionId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        int _argIndex = 1;
        // The question ID widens from int to long for binding; slot 1 is the delete's only
        // parameter.
        _stmt.bindLong(_argIndex, questionId);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after the transaction ends, even when executeUpdateDelete throws, so the
            // next delete can reuse the compiled statement.
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public List<WxltFavoriteQuestion> getAllFavoriteQuestions() {
        XorCipher.decodeBase64Xor("","");
        final String _sql = XorCipher.decodeBase64Xor("","");
        // Zero bound arguments: the list query takes no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal, so the cursor must stay open while rows are read.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the result does not matter, but a
            // missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfFavoritedAt = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            // Sized to the row count; no matching rows gives an empty list, never null.
            final List<WxltFavoriteQuestion> _result = new ArrayList<WxltFavoriteQuestion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WxltFavoriteQuestion _item;
                final int _tmpQuestionId;
                _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                final long _tmpFavoritedAt;
                _tmpFavoritedAt = _cursor.getLong(_cursorIndexOfFavoritedAt);
                _item = new WxltFavoriteQuestion(_tmpQuestionId,_tmpFavoritedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping a row throws, closing the cursor and returning the query to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isFavoriteQuestion(int questionId) {
        XorCipher.decodeBase64Xor("","");
        final String _sql = XorCipher.decodeBase64Xor("","");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, questionId);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final boolean _result;
            // Only the first column of the first row is read: no row gives false, and any nonzero
            // value gives true, so a count of 3 and a flag of 1 both mean favorited.
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed because every value bound or read is a plain int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
