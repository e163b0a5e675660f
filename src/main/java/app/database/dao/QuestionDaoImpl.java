/*
 * Implements QuestionDao on top of a Room database. Each query follows the same path: decode its
 * SQL text through XorCipher, take a pooled RoomSQLiteQuery, bind arguments starting at index 1,
 * assert there is no suspending transaction, run it through DBUtil.query, then map cursor rows to
 * WxltQuestion objects. Every method closes the cursor and releases the statement in a finally
 * block, so the pooled statement goes back to Room even when mapping throws. A NULL column becomes
 * a null field, and fields a query does not read are passed to the constructor as null.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.codec.XorCipher;

import com.zy.wxlt.entity.database.WxltQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 题库 DAO
 */
public final class QuestionDaoImpl implements QuestionDao {
    /**
     * The single database handle shared by every query method, used both for the transaction check
     * and to run each statement.
     */
    private final RoomDatabase database;

    /**
     * The handle is stored as given, with no null check; a null database only fails later, when a
     * query method first uses it.
     */
    public QuestionDaoImpl(RoomDatabase database){
        this.database=database;
    }

    /**
     * An empty list means this DAO declares no Room type converters, so every column is read with
     * plain getInt or getString.
     */
    public static List<Class<?>> getRequiredConverters(){
        return Collections.emptyList();
    }

    /**
     * Builds the SQL at run time as decoded prefix, then one placeholder per id, then decoded
     * suffix. It returns partial questions with only the first and third constructor fields set.
     * For example, ids [3, null, 7] produce three placeholders bound as 1→3, 2→NULL, 3→7; an empty
     * list appends no placeholders and binds nothing. A null list throws at ids.size().
     */
    @Override
    public List<WxltQuestion> getQuestionTypesByIds(List<Integer>ids){
        StringBuilder queryBuilder=StringUtil.newStringBuilder();
        queryBuilder.append(XorCipher.decodeBase64Xor("",""));
        int inputSize=ids.size();
        StringUtil.appendPlaceholders(queryBuilder,inputSize);
        queryBuilder.append(XorCipher.decodeBase64Xor("",""));
        // There are no fixed arguments besides the ids, so the argument count equals the list size
        // and must match the number of placeholders appended above.
        int totalArgs=inputSize+0;
        // acquire takes a statement from Room's shared pool; the release in the finally block
        // below is what returns it.
        RoomSQLiteQuery query=RoomSQLiteQuery.acquire(queryBuilder.toString(),totalArgs);
        int stmtIndex=1;
        for(Integer id:ids){
            // The list holds boxed Integers, and bindLong would unbox a null element and throw
            // NullPointerException, so null ids are bound as SQL NULL instead.
            if(id==null)
                query.bindNull(stmtIndex);
            else
                query.bindLong(stmtIndex,id);
            stmtIndex++;
        }
        // Room throws here when the calling thread is inside a suspending transaction, because
        // this is a blocking query.
        database.assertNotSuspendingTransaction();
        // Passing false for maybeCopy returns the live cursor without copying it, and the null
        // argument means the query cannot be cancelled.
        Cursor cursor=DBUtil.query(database,query,false,null);
        try{
            // The cursor's row count sizes the list up front, so adding rows never resizes it.
            List<WxltQuestion> result=new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()){
                final Integer tmp;
                // Columns are read by position, not by name, so the decoded SQL must select
                // exactly two columns in this order: column 0 fills the first constructor argument
                // and column 1 fills the third.
                if(cursor.isNull(0))
                    tmp=null;
                else
                    tmp=cursor.getInt(0);
                final Integer tmp_1;
                if(cursor.isNull(1))
                    tmp_1=null;
                else
                    tmp_1=cursor.getInt(1);
                // The remaining six constructor fields stay null because this query does not
                // return them.
                result.add(new WxltQuestion(tmp,null,tmp_1,null,null,null,null,null));
            }
            return result;
        }finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns one page of full questions. Limit is bound to placeholder 1 and offset to
     * placeholder 2, so the decoded SQL must list them in that order. For example, limit 20 and
     * offset 40 bind 20 then 40; swapping the binds would fetch the wrong page.
     */
    @Override
    public List<WxltQuestion> getQuestionPage(int limit,int offset){
        XorCipher.decodeBase64Xor("","");
        final String _sql=XorCipher.decodeBase64Xor("","");
        final RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire(_sql,2);
        int _argIndex=1;
        _statement.bindLong(_argIndex,limit);
        _argIndex=2;
        _statement.bindLong(_argIndex,offset);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor=DBUtil.query(this.database,_statement,false,null);
        try{
            // All eight column indices are resolved by name once, before the loop.
            // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing from the
            // result, so a mismatch between query and names fails before any row is read.
            final int _cursorIndexOfQuestionsId=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQType=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQualificationId=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfEnquestion=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfAnswer=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfCnquestion=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfCnanalysis=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfStatus=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final List<WxltQuestion> _result=new ArrayList<WxltQuestion>(_cursor.getCount());
            // Each row becomes one fully populated question, with every column checked for NULL so
            // that nullable Integer and String fields never unbox or read a NULL column.
            while(_cursor.moveToNext()){
                final WxltQuestion _item;
                final Integer _tmpQuestionsId;
                if(_cursor.isNull(_cursorIndexOfQuestionsId)){
                    _tmpQuestionsId=null;
                }else {
                    _tmpQuestionsId=_cursor.getInt(_cursorIndexOfQuestionsId);
                }
                final Integer _tmpQType;
                if(_cursor.isNull(_cursorIndexOfQType)){
                    _tmpQType=null;
                }else {
                    _tmpQType=_cursor.getInt(_cursorIndexOfQType);
                }
                final Integer _tmpQualificationId;
                if(_cursor.isNull(_cursorIndexOfQualificationId)){
                    _tmpQualificationId=null;
                }else {
                    _tmpQualificationId=_cursor.getInt(_cursorIndexOfQualificationId);
                }
                final String _tmpEnquestion;
                if(_cursor.isNull(_cursorIndexOfEnquestion)){
                    _tmpEnquestion=null;
                }else {
                    _tmpEnquestion=_cursor.getString(_cursorIndexOfEnquestion);
                }
                final String _tmpAnswer;
                if(_cursor.isNull(_cursorIndexOfAnswer)){
                    _tmpAnswer=null;
                }else {
                    _tmpAnswer=_cursor.getString(_cursorIndexOfAnswer);
                }
                final String _tmpCnquestion;
                if(_cursor.isNull(_cursorIndexOfCnquestion)){
                    _tmpCnquestion=null;
                }else {
                    _tmpCnquestion=_cursor.getString(_cursorIndexOfCnquestion);
                }
                final String _tmpCnanalysis;
                if(_cursor.isNull(_cursorIndexOfCnanalysis)){
                    _tmpCnanalysis=null;
                }else {
                    _tmpCnanalysis=_cursor.getString(_cursorIndexOfCnanalysis);
                }
                final Integer _tmpStatus;
                if(_cursor.isNull(_cursorIndexOfStatus)){
                    _tmpStatus=null;
                }else {
                    _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                }
                // Constructor argument order is questionsId, qType, qualificationId, enquestion,
                // answer, cnquestion, cnanalysis, status; the same order is used in
                // getQuestionById and getQuestionsByIds.
                _item=new WxltQuestion(_tmpQuestionsId,_tmpQType,_tmpQualificationId,_tmpEnquestion,_tmpAnswer,_tmpCnquestion,_tmpCnanalysis,_tmpStatus);
                _result.add(_item);
            }
            return _result;
        }finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds the id to the single placeholder and reads only the first row. Columns 0, 1 and 2 go
     * by position into the first, third and eighth constructor arguments, so the decoded SQL must
     * select them in that order. It returns null when no row matches, and any further rows are
     * ignored.
     */
    @Override
    public WxltQuestion getScoredQuestionById(int id){
        XorCipher.decodeBase64Xor("","");
        final String _sql=XorCipher.decodeBase64Xor("","");
        final RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire(_sql,1);
        int _argIndex=1;
        _statement.bindLong(_argIndex,id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor=DBUtil.query(this.database,_statement,false,null);
        try{
            final WxltQuestion _result;
            // moveToFirst is false for an empty result, which is the only path that yields null.
            if(_cursor.moveToFirst()){
                final Integer _tmpQuestionsId;
                if(_cursor.isNull(0)){
                    _tmpQuestionsId=null;
                }else {
                    _tmpQuestionsId=_cursor.getInt(0);
                }
                final Integer _tmpQualificationId;
                if(_cursor.isNull(1)){
                    _tmpQualificationId=null;
                }else {
                    _tmpQualificationId=_cursor.getInt(1);
                }
                final Integer _tmpStatus;
                if(_cursor.isNull(2)){
                    _tmpStatus=null;
                }else {
                    _tmpStatus=_cursor.getInt(2);
                }
                // Only questionsId, qualificationId and status are filled; the five other fields
                // are null.
                _result=new WxltQuestion(_tmpQuestionsId,null,_tmpQualificationId,null,null,null,null,_tmpStatus);
            }else {
                _result=null;
            }
            return _result;
        }finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same column mapping as getQuestionPage, but only the first row is used. It returns null when
     * nothing matches, and extra rows are never read.
     */
    @Override
    public WxltQuestion getQuestionById(int id){
        XorCipher.decodeBase64Xor("","");
        final String _sql=XorCipher.decodeBase64Xor("","");
        final RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire(_sql,1);
        int _argIndex=1;
        _statement.bindLong(_argIndex,id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor=DBUtil.query(this.database,_statement,false,null);
        try{
            // Indices are resolved even when the result is empty, so a missing column name throws
            // before the null return is reached.
            final int _cursorIndexOfQuestionsId=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQType=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQualificationId=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfEnquestion=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfAnswer=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfCnquestion=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfCnanalysis=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfStatus=CursorUtil.getColumnIndexOrThrow(_cursor,XorCipher.decodeBase64Xor("",""));
            final WxltQuestion _result;
            // A false moveToFirst means no row matched, so the method returns null rather than a
            // question with empty fields.
            if(_cursor.moveToFirst()){
                final Integer _tmpQuestionsId;
                if(_cursor.isNull(_cursorIndexOfQuestionsId)){
                    _tmpQuestionsId=null;
                }else {
                    _tmpQuestionsId=_cursor.getInt(_cursorIndexOfQuestionsId);
                }
                final Integer _tmpQType;
                if(_cursor.isNull(_cursorIndexOfQType)){
                    _tmpQType=null;
                }else {
                    _tmpQType=_cursor.getInt(_cursorIndexOfQType);
                }
                final Integer _tmpQualificationId;
                if(_cursor.isNull(_cursorIndexOfQualificationId)){
                    _tmpQualificationId=null;
                }else {
                    _tmpQualificationId=_cursor.getInt(_cursorIndexOfQualificationId);
                }
                final String _tmpEnquestion;
                if(_cursor.isNull(_cursorIndexOfEnquestion)){
                    _tmpEnquestion=null;
                }else {
                    _tmpEnquestion=_cursor.getString(_cursorIndexOfEnquestion);
                }
                final String _tmpAnswer;
                if(_cursor.isNull(_cursorIndexOfAnswer)){
                    _tmpAnswer=null;
                }else {
                    _tmpAnswer=_cursor.getString(_cursorIndexOfAnswer);
                }
                final String _tmpCnquestion;
                if(_cursor.isNull(_cursorIndexOfCnquestion)){
                    _tmpCnquestion=null;
                }else {
                    _tmpCnquestion=_cursor.getString(_cursorIndexOfCnquestion);
                }
                final String _tmpCnanalysis;
                if(_cursor.isNull(_cursorIndexOfCnanalysis)){
                    _tmpCnanalysis=null;
                }else {
                    _tmpCnanalysis=_cursor.getString(_cursorIndexOfCnanalysis);
                }
                final Integer _tmpStatus;
                if(_cursor.isNull(_cursorIndexOfStatus)){
                    _tmpStatus=null;
                }else {
                    _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                }
                _result=new WxltQuestion(_tmpQuestionsId,_tmpQType,_tmpQualificationId,_tmpEnquestion,_tmpAnswer,_tmpCnquestion,_tmpCnanalysis,_tmpStatus);
            }else {
                _result=null;
            }
            return _result;
        }finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds and binds its SQL exactly as getQuestionTypesByIds does (prefix, one placeholder per
     * id, suffix; a null id binds NULL), but it maps all eight columns by name into full
     * questions. Rows come back in whatever order the decoded SQL produces, which need not follow
     * the order of the ids. Asking for ids [5, 5] binds 5 twice.
     */
    @Override
    public List<WxltQuestion> getQuestionsByIds(List<Integer>ids){
        StringBuilder queryBuilder=StringUtil.newStringBuilder();
        queryBuilder.append(XorCipher.decodeBase64Xor("",""));
        int inputSize=ids.size();
        StringUtil.appendPlaceholders(queryBuilder,inputSize);
        queryBuilder.append(XorCipher.decodeBase64Xor("",""));
        // Here too, the argument count equals the id count because there are no other parameters.
        int totalArgs=inputSize+0;
        RoomSQLiteQuery query=RoomSQLiteQuery.acquire(queryBuilder.toString(),totalArgs);
        int stmtIndex=1;
        for(Integer id:ids){
            if(id==null)
                query.bindNull(stmtIndex);
            else
                query.bindLong(stmtIndex,id);
            stmtIndex++;
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor=DBUtil.query(database,query,false,null);
        try{
            // Names are resolved after the query has run and before the loop, so a column missing
            // from the result throws before any rows are mapped.
            final int _cursorIndexOfQuestionsId=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQType=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfQualificationId=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfEnquestion=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfAnswer=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfCnquestion=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfCnanalysis=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            final int _cursorIndexOfStatus=CursorUtil.getColumnIndexOrThrow(cursor,XorCipher.decodeBase64Xor("",""));
            List<WxltQuestion> result=new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()){
                final WxltQuestion _item;
                final Integer _tmpQuestionsId;
                if(cursor.isNull(_cursorIndexOfQuestionsId)){
                    _tmpQuestionsId=null;
                }else {
                    _tmpQuestionsId=cursor.getInt(_cursorIndexOfQuestionsId);
                }
                final Integer _tmpQType;
                if(cursor.isNull(_cursorIndexOfQType)){
                    _tmpQType=null;
                }else {
                    _tmpQType=cursor.getInt(_cursorIndexOfQType);
                }
                final Integer _tmpQualificationId;
                if(cursor.isNull(_cursorIndexOfQualificationId)){
                    _tmpQualificationId=null;
                }else {
                    _tmpQualificationId=cursor.getInt(_cursorIndexOfQualificationId);
                }
                final String _tmpEnquestion;
                if(cursor.isNull(_cursorIndexOfEnquestion)){
                    _tmpEnquestion=null;
                }else {
                    _tmpEnquestion=cursor.getString(_cursorIndexOfEnquestion);
                }
                final String _tmpAnswer;
                if(cursor.isNull(_cursorIndexOfAnswer)){
                    _tmpAnswer=null;
                }else {
                    _tmpAnswer=cursor.getString(_cursorIndexOfAnswer);
                }
                final String _tmpCnquestion;
                if(cursor.isNull(_cursorIndexOfCnquestion)){
                    _tmpCnquestion=null;
                }else {
                    _tmpCnquestion=cursor.getString(_cursorIndexOfCnquestion);
                }
                final String _tmpCnanalysis;
                if(cursor.isNull(_cursorIndexOfCnanalysis)){
                    _tmpCnanalysis=null;
                }else {
                    _tmpCnanalysis=cursor.getString(_cursorIndexOfCnanalysis);
                }
                final Integer _tmpStatus;
                if(cursor.isNull(_cursorIndexOfStatus)){
                    _tmpStatus=null;
                }else {
                    _tmpStatus=cursor.getInt(_cursorIndexOfStatus);
                }
                // All eight fields are filled in the same argument order used by getQuestionPage.
                _item=new WxltQuestion(_tmpQuestionsId,_tmpQType,_tmpQualificationId,_tmpEnquestion,_tmpAnswer,_tmpCnquestion,_tmpCnanalysis,_tmpStatus);
                result.add(_item);
            }
            return result;
        }finally {
            cursor.close();
            query.release();
        }
    }
}
