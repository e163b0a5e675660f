/*
 * Stores and reads high-frequency wrong questions keyed by dbFileName and subjectId. Lists are
 * inserted with replace-on-conflict, read back as question IDs in displayOrder with a cap, counted
 * per file and subject, and cleared per file across every subject.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltHighFrequencyWrongQuestion

/**
 * 高频错题表（high_frequency_wrong_question）操作对象。
 */
@Dao
interface HighFrequencyWrongDao {

    /**
     * 插入或更新高频错题（冲突时替换）。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHighFrequencyWrongQuestions(questions: List<WxltHighFrequencyWrongQuestion>)

    /**
     * 查询指定数据库文件与科目下的高频错题ID列表，按展示顺序升序并限制数量。
     */
    @Query("""
        SELECT questionId FROM high_frequency_wrong_question
        WHERE dbFileName = :dbFileName AND subjectId = :subjectId
        ORDER BY displayOrder ASC
        LIMIT :limit
        """)
    /**
     * Example: with 50 matching rows and limit 20, the 20 IDs with the lowest displayOrder come
     * back.
     */
    fun getHighFrequencyWrongQuestionIds(
        dbFileName: String,
        subjectId: Int,
        limit: Int,
    ): List<Int>

    /** 统计指定数据库文件与科目下的高频错题总数 */
    @Query("""
        SELECT COUNT(*) FROM high_frequency_wrong_question
        WHERE dbFileName = :dbFileName AND subjectId = :subjectId
        """)
    /**
     * Counts every matching row with no limit, so it can exceed the size of the list returned
     * above.
     */
    fun countHighFrequencyWrongQuestions(dbFileName: String, subjectId: Int): Int

    /** 删除指定数据库文件下的所有高频错题 */
    @Query("DELETE FROM high_frequency_wrong_question WHERE dbFileName = :dbFileName")
    fun deleteHighFrequencyWrongQuestions(dbFileName: String)
}
