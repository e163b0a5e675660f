package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zy.wxlt.entity.database.WxltUserExam

/**
 * 用户考试表（user_exam）操作对象。
 */
@Dao
interface UserExamDao {

    /** 插入或更新用户考试 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserExam(userExam: WxltUserExam)

    /** 更新用户考试 */
    @Update
    fun updateUserExams(vararg userExams: WxltUserExam)

    /** 删除指定用户考试实体 */
    @Delete
    fun deleteUserExam(userExam: WxltUserExam)

    /**
     * 查询全部用户考试实体。
     */
    @Query("SELECT * FROM user_exam")
    fun getAllUserExams(): List<WxltUserExam>
}
