/*
 * Date helpers built on Calendar and on SimpleDateFormat with decoded patterns in the default
 * locale, plus java.time parsing of ISO offset strings, which needs API 26. The exam countdown
 * runs through getDay and getExamTargetYear. Both call buildExamTargetCalendar, which uses
 * resolveExamMonthDay to cut examDate down to its month-day part. It then places that date in the
 * current year, or in the next year once the date has passed. No state is shared, and each call
 * creates its own formatter or Calendar.
 */
package com.zy.wxlt.utils

import android.annotation.SuppressLint
import android.os.Build

import androidx.annotation.RequiresApi

import app.codec.XorCipher

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object WxltTimeUtils {

    /**
     * 倒计时用考试时刻：按本地时区取 examDate 中的月、日；
     * 该日期已过去时顺延到明年。解析失败返回 null。
     */
    private fun buildExamTargetCalendar(examDate: String?): Calendar? {
        val monthDayPart = resolveExamMonthDay(examDate) ?: return null
        // The month-day part must split into exactly two integers, or the result is null.
        val parts = monthDayPart.split(XorCipher.decode("", ""))
        if (parts.size != 2) return null
        val targetMonth = parts[0].toIntOrNull() ?: return null
        val targetDay = parts[1].toIntOrNull() ?: return null
        // getInstance keeps the current time of day, so the target differs from now only in month
        // and day.
        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        // Calendar months are zero-based, so month 6 becomes MONTH 5. Calendar is lenient, so an
        // out-of-range day rolls into the next month.
        calendar.set(Calendar.MONTH, targetMonth - 1)
        calendar.set(Calendar.DAY_OF_MONTH, targetDay)
        // An exam date equal to today gives the same millisecond, so it stays in this year and is
        // not moved.
        if (currentTime > calendar.timeInMillis) {
            // For example, in November a target in March is moved to next year.
            calendar.add(Calendar.YEAR, 1)
        }
        return calendar
    }

    /**
     * 从 examDate 中取出用于日期算术的「月.日」部分（兼容两段与三段格式）。
     */
    private fun resolveExamMonthDay(examDate: String?): String? {
        if (examDate.isNullOrEmpty()) return null
        val parts = examDate.split(XorCipher.decode("", ""))
        return when (parts.size) {
            2 -> examDate
            // The leading year is dropped, and month and day are rejoined with a dot.
            3 -> "${parts[1]}.${parts[2]}"
            else -> null
        }
    }

    /**
     * 日期字符串转秒时间戳
     * @param dateStr 日期字符串
     * @return 秒时间戳
     */
    @Throws(ParseException::class)
    fun dateStringToSeconds(dateStr: String): Long {
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        val date = sdf.parse(dateStr)
        // A null parse result gives 0, while text that cannot be parsed throws ParseException
        // instead.
        return if (date == null) 0 else date.time / 1000 // 转换为秒
    }

    /**
     * 获取当前日期
     */
    fun getCurrentDate(): String {
        val currentTimeMillis = Date().time
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        return sdf.format(currentTimeMillis)
    }

    /**
     * 获取当前日期
     */
    fun getCurrentMonthDay(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        return sdf.format(currentTimeMillis)
    }

    /**
     * 从带时间的 ISO 时间里取「月.日」。
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentMonthDotDay(time: String): String {
        val longTime = getLongTime(time)
        val ca = Calendar.getInstance()
        ca.timeInMillis = longTime
        // This uses the device time zone, not the string's offset, and it does not pad, so it
        // gives values like 3.5.
        return (ca[Calendar.MONTH] + 1).toString() + "." + ca[Calendar.DATE]
    }

    /** 允许 examDate 为 null 或空：返回 0，不抛异常。 */
    fun getDay(examDate: String?): Int {
        if (examDate.isNullOrEmpty()) return 0
        val calendar = buildExamTargetCalendar(examDate) ?: return 0
        val difference = calendar.timeInMillis - System.currentTimeMillis()
        // The target shares the current time of day, so the difference is close to whole days, and
        // rounding absorbs small drift. For example, 2.96 days becomes 3.
        return Math.round(difference.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    /**
     * 当前日期与目标日期差距天数
     * @param dateStr 目标日期字符串
     * @return 差距天数
     */
    @Throws(java.text.ParseException::class)
    fun getDaysDiff(dateStr: String): Long {
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        // A null parse result gives 0, and a parse failure throws.
        val targetDate = sdf.parse(dateStr) ?: return 0
        val currentDate = Date()

        val targetCalendar = Calendar.getInstance()
        targetCalendar.time = targetDate

        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = currentDate

        val diffInMillis = targetCalendar.timeInMillis - currentCalendar.timeInMillis
        // The result is rounded up: 36 hours ahead (1.5 days) gives 2, and 1.5 days in the past
        // gives -1.
        return Math.ceil(diffInMillis / (24 * 60 * 60 * 1000.0)).toLong()
    }

    /**
     * 从 [examDate] 解析考试年份。
     *
     * - 三段及以上：直接读首段。
     * - 其余：按与 [getDay] 相同的目标日期取 `Calendar.YEAR`。
     */
    fun getExamTargetYear(examDate: String?): Int? {
        if (examDate.isNullOrEmpty()) return null
        val parts = examDate.split(XorCipher.decode("", ""))
        // With three or more parts, the first part is read as the year with no rollover. A
        // non-numeric first part gives null.
        if (parts.size >= 3) return parts[0].toIntOrNull()
        // With two parts, the year comes from the rolled-over target, so it matches getDay's
        // countdown.
        val cal = buildExamTargetCalendar(examDate) ?: return null
        return cal.get(Calendar.YEAR)
    }

    /**
     * 时间转时间戳
     * @param time ISO 8601 带偏移量的时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getLongTime(time: String): Long {
        val offsetDateTime = OffsetDateTime.parse(time)
        // The string's offset is applied, so the result is an absolute epoch millisecond.
        return offsetDateTime.toInstant().toEpochMilli()//时间戳
    }

    /**
     * 时间戳转月日
     */
    fun getMd(time: Long): String {
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        return sdf.format(Date(time))
    }

    /**
     * 获取当前日期及星期
     */
    fun getTodayWithWeekday(): String {
        val cld = Calendar.getInstance()
        val year  = cld[Calendar.YEAR] //年份
        val month = cld[Calendar.MONTH] +1  //月份
        val day   = cld[Calendar.DAY_OF_MONTH]  //日
        // Index 0 is unused, because DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        val weekDays = arrayOf(
            "",
            XorCipher.decode("", ""),
            XorCipher.decode("", ""),
            XorCipher.decode("", ""),
            XorCipher.decode("", ""),
            XorCipher.decode("", ""),
            XorCipher.decode("", ""),
            XorCipher.decode("", "")
        )
        val dayOfWeek = cld.get(Calendar.DAY_OF_WEEK) //星期
        // Year, month and day are joined without padding, and the decoded text comes before the
        // weekday name.
        return "" + year + "" + month + "" + day + XorCipher.decode("", "") + weekDays[dayOfWeek]
    }

    /** 获取今天的日期（只到天） */
    fun getTodayYmd(): String {
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * 判断时间戳是否是今天
     * @param timestamp 目标时间的毫秒时间戳
     * @return true 表示是今天，false 表示不是今天
     */
    fun isToday(timestamp: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        val today = Calendar.getInstance()

        // The comparison uses year and day-of-year in the device time zone, so the local midnight
        // sets the boundary.
        return (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * 将秒数拆为时、分、秒并格式化
     * @param seconds 传入的秒数（Long类型）
     * @return 格式化后的时间字符串
     */
    @SuppressLint("DefaultLocale")
    fun secondsToFormat(seconds: Long): String {
        // For example, 3725 seconds gives 1, 2 and 5. Hours do not wrap at 24, and negative input
        // gives negative parts.
        val hours = seconds / 3600   // 计算小时
        val minutes = (seconds % 3600) / 60   // 计算分钟
        val remainingSeconds = seconds % 60   // 计算剩余秒数
        return String.format(XorCipher.decode("", ""), hours, minutes, remainingSeconds)// 格式化输出
    }

    /**
     * 时间戳转日期
     * @param timestamp 毫秒时间戳
     * @return 格式化后的日期字符串
     */
    fun timestampToDate(timestamp: Long): String {
        val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.getDefault())
        return sdf.format(Date(timestamp))//时间戳转日期
    }

    /**
     * 时间转日期
     * @param timeStr ISO 8601 带偏移量的时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun timestampToDate(timeStr: String): String {
        // 使用 Java 的 OffsetDateTime 解析 ISO 8601 格式的时间字符串
        val offsetDateTime = OffsetDateTime.parse(timeStr)

        // 定义日期和时间格式化器
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(XorCipher.decode("", ""), Locale.CHINA)

        // The output keeps the string's own offset rather than the device zone, and it uses the
        // fixed Locale.CHINA.
        return offsetDateTime.format(formatter)
    }

}
