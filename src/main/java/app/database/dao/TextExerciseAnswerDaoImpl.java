/*
 * Implements TextExerciseAnswerDao directly on Room's runtime classes. Every SQL string and column
 * name comes from XorCipher.decodeBase64Xor, either whole or as fragments joined with newlines.
 * The constructor builds three reusable write helpers, one insertion adapter and two shared delete
 * statements, each serving one public write method. Reads acquire a pooled RoomSQLiteQuery, bind
 * arguments in the order the interface's queries name them, run it through DBUtil.query and map
 * rows into WxltTextExerciseAnswer, turning the stored integer flag back into a nullable Boolean.
 * Every path closes its cursor and releases its statement in finally, even when mapping throws.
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

public final class TextExerciseAnswerDaoImpl implements TextExerciseAnswerDao {
    /**
     * The single database that all helpers and queries run against.
     */
    private final RoomDatabase database;
    /**
     * Used only by insert, which runs it inside its own transaction.
     */
    private final EntityInsertionAdapter<WxltTextExerciseAnswer> insertAdapter;
    /**
     * Backs deleteAnswer, which binds its four parameters: exam subject ID, container type,
     * container ID and question ID.
     */
    private final SharedSQLiteStatement deleteByExamStatement;
    /**
     * Backs deleteBySubjectAndQuestion, which binds two parameters: subject ID and question ID.
     */
    private final SharedSQLiteStatement deleteBySubjectAndQuestionStatement;

    public TextExerciseAnswerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WxltTextExerciseAnswer>(database) {
            @Override
            public String createQuery() {
                return XorCipher.decodeBase64Xor("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WxltTextExerciseAnswer entity) {
                // Slots 1 to 6 follow the entity's fields in this order, so the insert SQL must
                // list its placeholders the same way.
                statement.bindLong(1, entity.getExamSubjectId());
                statement.bindLong(2, entity.getContainerType());
                statement.bindLong(3, entity.getContainerId());
                statement.bindLong(4, entity.getQuestionId());
                // A null answer is stored as SQL NULL.
                if (entity.getAnswer() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAnswer());
                }
                // The flag has three states: true becomes 1, false becomes 0, and null stays SQL
                // NULL. The interface's isCorrect = 1 and isCorrect = 0 filters therefore both
                // skip answers stored with NULL.
                Integer isCorrectValue;
                if (entity.isCorrect() == null) {
                    isCorrectValue = null;
                } else {
                    isCorrectValue = entity.isCorrect().booleanValue() ? 1 : 0;
                }
                if (isCorrectValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, isCorrectValue.intValue());
                }
            }
        };
        this.deleteByExamStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                XorCipher.decodeBase64Xor("", "");
                return XorCipher.decodeBase64Xor("", "");
            }
        };
        this.deleteBySubjectAndQuestionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                XorCipher.decodeBase64Xor("", "");
                return XorCipher.decodeBase64Xor("", "");
            }
        };
    }

    @Override
    public void insert(WxltTextExerciseAnswer wxltTextExerciseAnswer) {
        // Room throws here if this blocking call is made from a suspending transaction's context
        // but off that transaction's thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // If the insert throws, the transaction is never marked successful, so endTransaction
        // rolls it back.
        try {
            this.insertAdapter.insert(wxltTextExerciseAnswer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAnswer(int examSubjectId, int containerType, int containerId, int questionId) {
        this.database.assertNotSuspendingTransaction();
        // The binding order must match the delete text's placeholders: subject, container type,
        // container ID, question ID.
        SupportSQLiteStatement _stmt = this.deleteByExamStatement.acquire();
        _stmt.bindLong(1, examSubjectId);
        _stmt.bindLong(2, containerType);
        _stmt.bindLong(3, containerId);
        _stmt.bindLong(4, questionId);
        // The delete runs in its own transaction and commits only if executeUpdateDelete returns
        // without throwing.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so the compiled statement is free for the next caller
            // even on failure.
            this.deleteByExamStatement.release(_stmt);
        }
    }

    @Override
    public void deleteBySubjectAndQuestion(int subjectId, int questionId) {
        this.database.assertNotSuspendingTransaction();
        // A separate shared statement from deleteAnswer's, so the two deletes never compete for
        // one compiled statement.
        SupportSQLiteStatement _stmt = this.deleteBySubjectAndQuestionStatement.acquire();
        _stmt.bindLong(1, subjectId);
        _stmt.bindLong(2, questionId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBySubjectAndQuestionStatement.release(_stmt);
        }
    }

    @Override
    public WxltTextExerciseAnswer findByContainerAndQuestion(int examSubjectId, int containerType, int containerId, int questionId) {
        XorCipher.decodeBase64Xor("", "");
        // Four arguments, bound in the order of the interface's WHERE clause.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(XorCipher.decodeBase64Xor("", ""), 4);
        _sql.bindLong(1, examSubjectId);
        _sql.bindLong(2, containerType);
        _sql.bindLong(3, containerId);
        _sql.bindLong(4, questionId);
        this.database.assertNotSuspendingTransaction();
        WxltTextExerciseAnswer _result = null;
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            // All six columns are resolved by name before any row is read, so a missing column
            // throws even when no row matches.
            int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            // Only the first row is mapped; with no row the method returns null.
            if (_cursor.moveToFirst()) {
                int _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
                int _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
                int _tmpContainerId = _cursor.getInt(_cursorIndexOfContainerId);
                int _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                String _tmpAnswer = _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer);
                // The flag is read as an Integer so NULL survives as null. 0 becomes false, and
                // any nonzero value, such as 1 or 2, becomes true.
                Integer _tmp = _cursor.isNull(_cursorIndexOfCorrect) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCorrect));
                _result = new WxltTextExerciseAnswer(_tmpExamSubjectId, _tmpContainerType, _tmpContainerId, _tmpQuestionId, _tmpAnswer, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public WxltTextExerciseAnswer findBySubjectAndQuestion(int subjectId, int questionId) {
        XorCipher.decodeBase64Xor("", "");
        // Two arguments: subject ID at slot 1, question ID at slot 2.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(XorCipher.decodeBase64Xor("", ""), 2);
        _sql.bindLong(1, subjectId);
        _sql.bindLong(2, questionId);
        this.database.assertNotSuspendingTransaction();
        WxltTextExerciseAnswer _result = null;
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            // Same row mapping as findByContainerAndQuestion; which row comes first depends on the
            // query's LIMIT 1.
            if (_cursor.moveToFirst()) {
                int _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
                int _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
                int _tmpContainerId = _cursor.getInt(_cursorIndexOfContainerId);
                int _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                String _tmpAnswer = _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer);
                Integer _tmp = _cursor.isNull(_cursorIndexOfCorrect) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCorrect));
                _result = new WxltTextExerciseAnswer(_tmpExamSubjectId, _tmpContainerType, _tmpContainerId, _tmpQuestionId, _tmpAnswer, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public List<WxltTextExerciseAnswer> findAnswersInIds(int examSubjectId, int containerType, int containerId, List<Integer> questionIds) {
        // The SQL is built from newline-separated fragments so that the run of placeholders for
        // questionIds can sit between the fixed conditions and the closing fragment.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        // A null questionIds throws here; an empty one adds no placeholders.
        int _inputSize = questionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        String _sql = _stringBuilder.append("        ").toString();
        // Three fixed parameters plus one per ID: 5 IDs give 8 arguments, with the IDs in slots 4
        // to 8.
        int _argCount = 3 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        _stmt.bindLong(1, examSubjectId);
        _stmt.bindLong(2, containerType);
        _stmt.bindLong(3, containerId);
        int _argIndex = 4;
        // A null element binds SQL NULL; a duplicate ID just binds twice and does not duplicate
        // result rows.
        for (Integer _item : questionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // Column indexes are resolved once, before the loop, rather than for every row.
            int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, XorCipher.decodeBase64Xor("", ""));
            // Capacity comes from getCount; no matching rows gives an empty list.
            List<WxltTextExerciseAnswer> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
                int _tmpContainerType = _cursor.getInt(_cursorIndexOfContainerType);
                int _tmpContainerId = _cursor.getInt(_cursorIndexOfContainerId);
                int _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                String _tmpAnswer = _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer);
                Integer _tmp = _cursor.isNull(_cursorIndexOfCorrect) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCorrect));
                WxltTextExerciseAnswer _item_1 = new WxltTextExerciseAnswer(_tmpExamSubjectId, _tmpContainerType, _tmpContainerId, _tmpQuestionId, _tmpAnswer, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public List<Integer> findQuestionIdsInIds(int examSubjectId, int containerType, int containerId, List<Integer> questionIds) {
        // Built the same way as findAnswersInIds, with the same slot layout, but the query returns
        // a single column.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        int _inputSize = questionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        String _sql = _stringBuilder.append("        ").toString();
        int _argCount = 3 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        _stmt.bindLong(1, examSubjectId);
        _stmt.bindLong(2, containerType);
        _stmt.bindLong(3, containerId);
        int _argIndex = 4;
        for (Integer _item : questionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            List<Integer> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL question ID becomes a null element instead of 0.
                Integer _item_1 = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public int countIncorrectInIds(int examSubjectId, int containerType, int containerId, List<Integer> questionIds) {
        // Same fragment layout as findAnswersInIds, plus one more fragment after the placeholder
        // run.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        int _inputSize = questionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        // This extra fragment adds a fixed condition with no parameter, which is why the argument
        // count stays 3 + n.
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        String _sql = _stringBuilder.append("        ").toString();
        int _argCount = 3 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        _stmt.bindLong(1, examSubjectId);
        _stmt.bindLong(2, containerType);
        _stmt.bindLong(3, containerId);
        int _argIndex = 4;
        for (Integer _item : questionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // A missing row falls back to 0 instead of throwing.
            if (_cursor.moveToFirst()) {
                int _result = _cursor.getInt(0);
                return _result;
            }
            return 0;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public int countByCorrectness(int examSubjectId, int containerType, int containerId, List<Integer> questionIds, boolean correct) {
        // Same layout as countIncorrectInIds, but the trailing section has two fragments, and one
        // of them carries a bound parameter.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        int _inputSize = questionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        String _sql = _stringBuilder.append("        ").toString();
        // Four fixed parameters plus one per ID: with 5 IDs there are 9 slots, the IDs filling
        // slots 4 to 8.
        int _argCount = 4 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        _stmt.bindLong(1, examSubjectId);
        _stmt.bindLong(2, containerType);
        _stmt.bindLong(3, containerId);
        int _argIndex = 4;
        for (Integer _item : questionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // After the loop _argIndex equals 4 + n, which is the last slot, so the flag lands after
        // the IDs; with 5 IDs it goes into slot 9 as 1 or 0.
        _stmt.bindLong(_argIndex, correct ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            if (_cursor.moveToFirst()) {
                int _result = _cursor.getInt(0);
                return _result;
            }
            return 0;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public int countQuestionsInSubject(int examSubjectId) {
        XorCipher.decodeBase64Xor("", "");
        // One parameter: the subject ID.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(XorCipher.decodeBase64Xor("", ""), 1);
        _sql.bindLong(1, examSubjectId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            // A missing row falls back to 0 instead of throwing.
            if (_cursor.moveToFirst()) {
                int _result = _cursor.getInt(0);
                return _result;
            }
            return 0;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public int countCorrectInIds(int examSubjectId, int containerType, int containerId, List<Integer> questionIds) {
        // Same layout as countIncorrectInIds: the fragment after the placeholders carries its
        // condition as fixed text, so no extra slot is bound.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        int _inputSize = questionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        _stringBuilder.append(XorCipher.decodeBase64Xor("", ""));
        _stringBuilder.append("\n");
        String _sql = _stringBuilder.append("        ").toString();
        // Three fixed parameters plus one per ID, matching the three fixed binds and the loop
        // below.
        int _argCount = 3 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        _stmt.bindLong(1, examSubjectId);
        _stmt.bindLong(2, containerType);
        _stmt.bindLong(3, containerId);
        int _argIndex = 4;
        for (Integer _item : questionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            if (_cursor.moveToFirst()) {
                int _result = _cursor.getInt(0);
                return _result;
            }
            return 0;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public int countIncorrectQuestions(int examSubjectId) {
        XorCipher.decodeBase64Xor("", "");
        // One parameter: the subject ID; the correctness filter is part of the fixed text.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(XorCipher.decodeBase64Xor("", ""), 1);
        _sql.bindLong(1, examSubjectId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);
        try {
            if (_cursor.moveToFirst()) {
                int _result = _cursor.getInt(0);
                return _result;
            }
            return 0;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * No type converters are needed because the flag is converted to and from 1 and 0 by hand
     * above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
