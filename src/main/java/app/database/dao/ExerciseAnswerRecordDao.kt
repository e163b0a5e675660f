package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltExerciseAnswerRecord

/**
 * 逐题作答记录表（exercise_answer_record）操作对象。
 */
@Dao
interface ExerciseAnswerRecordDao {

    /**
     * 插入一条作答记录。
     */
    @Insert
    fun insertExerciseAnswerRecord(answerRecord: WxltExerciseAnswerRecord)

    /**
     * 查询指定考试科目下的全部错题记录，按作答时间倒序。
     */
    @Query("SELECT * FROM exercise_answer_record WHERE examSubjectId = :examSubjectId AND isCorrect = 0 ORDER BY answeredAt DESC")
    fun getWrongAnswerRecords(examSubjectId: Int): List<WxltExerciseAnswerRecord>

    /**
     * 统计考试科目下不重复的已做题量。
     */
    @Query("SELECT COUNT(DISTINCT questionId) FROM exercise_answer_record WHERE examSubjectId = :examSubjectId")
    fun countAnsweredQuestions(examSubjectId: Int): Int

    /**
     * 统计考试科目下不重复的错题数量。
     */
    @Query("SELECT COUNT(DISTINCT questionId) FROM exercise_answer_record WHERE examSubjectId = :examSubjectId AND isCorrect = 0")
    fun countWrongAnsweredQuestions(examSubjectId: Int): Int

    /**
     * 删除考试科目下指定题目的错题记录。
     */
    @Query("DELETE FROM exercise_answer_record WHERE examSubjectId = :examSubjectId AND questionId = :questionId AND isCorrect = 0")
    fun deleteWrongAnswerRecord(examSubjectId: Int, questionId: Int)
}
