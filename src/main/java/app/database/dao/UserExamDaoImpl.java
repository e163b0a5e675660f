/*
 * Reads and writes WxltUserExam rows through a Room database handle. Three statement adapters,
 * built once in the constructor, bind an exam's fields to the placeholders of SQL text returned by
 * XorCipher.decodeBase64Xor. insertUserExam, deleteUserExam and updateUserExams each run their
 * adapter inside one transaction. getAllUserExams runs a query with no arguments and turns every
 * cursor row back into a WxltUserExam. The shared converter turns the question list into one
 * string on the way in and back into a list on the way out, so both directions must agree on that
 * format.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.codec.XorCipher;

import com.zy.wxlt.entity.database.WxltExamQuestion;
import com.zy.wxlt.entity.database.WxltUserExam;
import com.zy.wxlt.utils.WxltExamQuestionConvert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserExamDaoImpl implements UserExamDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<WxltUserExam> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<WxltUserExam> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<WxltUserExam> updateAdapter;

    private final WxltExamQuestionConvert converter = new WxltExamQuestionConvert();

    public UserExamDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<WxltUserExam>(db) {
            @Override
            public String createQuery() {
                return XorCipher.decodeBase64Xor("","");
            }

            // Binds eight values by position, 1 through 8: id, subject id, duration, start time,
            // title, questions string, total score and review flag. The column list in the insert
            // SQL must follow this same order, or values land in the wrong columns. Nullable
            // fields get bindNull rather than a string.
            @Override
            public void bind(SupportSQLiteStatement statement, WxltUserExam entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindLong(2, entity.getExamSubjectId());
                statement.bindLong(3, entity.getDuration());
                statement.bindLong(4, entity.getStart_time());
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
                final String _tmp = converter.fromList(entity.getQuestions());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                statement.bindDouble(7, entity.getTotal_score());
                // The boolean is stored as an integer, true as 1 and false as 0; getAllUserExams
                // reads it back with nonzero meaning true.
                final int _tmp_1 = entity.isReview() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WxltUserExam>(db) {
            @Override
            public String createQuery() {
                return XorCipher.decodeBase64Xor("","");
            }

            // Only the id is bound, as the single parameter of the delete statement.
            @Override
            public void bind(SupportSQLiteStatement statement, WxltUserExam entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WxltUserExam>(db) {
            @Override
            public String createQuery() {
                return XorCipher.decodeBase64Xor("","");
            }

            // Binds the same eight values as the insert adapter in positions 1 to 8, then the id
            // again in position 9, so the update statement needs nine placeholders with the row
            // key last. Renumbering one list without the other would shift every value.
            @Override
            public void bind(SupportSQLiteStatement statement, WxltUserExam entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindLong(2, entity.getExamSubjectId());
                statement.bindLong(3, entity.getDuration());
                statement.bindLong(4, entity.getStart_time());
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
                final String _tmp = converter.fromList(entity.getQuestions());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                statement.bindDouble(7, entity.getTotal_score());
                final int _tmp_1 = entity.isReview() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getId());
                }
            }
        };
    }

    @Override
    public void insertUserExam(WxltUserExam exam) {
        // Room's check that this blocking call is not made inside a coroutine-based transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(exam);
            // This line is reached only when insert returns without throwing; otherwise
            // endTransaction in the finally block rolls the insert back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteUserExam(WxltUserExam exam) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns how many rows were removed, but the count is dropped, so deleting an
            // exam that has no row passes silently.
            this.deleteAdapter.handle(exam);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateUserExams(WxltUserExam... exams) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Every exam in the array is written in one transaction, so either all updates commit
            // or, if one throws, none do; an empty array commits nothing.
            this.updateAdapter.handleMultiple(exams);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<WxltUserExam> getAllUserExams() {
        XorCipher.decodeBase64Xor("","");
        final String _sql = XorCipher.decodeBase64Xor("","");
        // Zero bind arguments: the query takes no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks a column, so the query must
            // return all eight.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("",""));
            // Sized to the row count so the list does not grow while filling.
            final List<WxltUserExam> _result = new ArrayList<WxltUserExam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WxltUserExam _item;
                final String _tmpId;
                // Only id, title and questions are checked for NULL; the numeric columns are read
                // straight into primitives.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpExamSubjectId;
                _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final long _tmpStart_time;
                _tmpStart_time = _cursor.getLong(_cursorIndexOfStartTime);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfQuestions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfQuestions);
                }
                final List<WxltExamQuestion> _tmpQuestions;
                // The stored string, or null when the column is NULL, is handed to the converter
                // to rebuild the question list.
                _tmpQuestions = converter.fromString(_tmp);
                final float _tmpTotal_score;
                _tmpTotal_score = _cursor.getFloat(_cursorIndexOfTotalScore);
                final boolean _tmpIsReview;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReview);
                // Any nonzero value counts as reviewed: 1 gives true and 0 gives false.
                _tmpIsReview = _tmp_1 != 0;
                _item = new WxltUserExam(_tmpId,_tmpExamSubjectId,_tmpDuration,_tmpStart_time,_tmpTitle,_tmpQuestions,_tmpTotal_score,_tmpIsReview);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception, closing the cursor and returning the query
            // object to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The empty list means this DAO needs no Room type converters from the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
