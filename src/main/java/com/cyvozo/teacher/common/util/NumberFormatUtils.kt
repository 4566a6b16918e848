package com.cyvozo.teacher.common.util

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Texts for counts, durations and times shown in lists. */
object NumberFormatUtils {
    @JvmField
    val timeFormatter = TimeFormatter

    /** Up to 9999 in full, then in units of ten thousand: 12345 gives "1.2w". */
    @JvmStatic
    fun formatCount(count: Int?): String {
        val c = count ?: 0
        return if (c < 10000) c.toString() else DecimalFormat("0.#").format(c / 10000.0) + "w"
    }

    @JvmStatic
    fun formatNumber(count: Int?): String = formatCount(count)

    /** Below min gives minText, above max gives moreThanMaxText, otherwise the number itself. */
    @JvmStatic
    fun format(count: Int?, min: Int, max: Int, minText: String, maxText: String, moreThanMaxText: String): String =
        TimeFormatter.formatCount(count, min, max, minText, maxText, moreThanMaxText)

    /** Seconds as mm:ss; minutes do not roll into hours. */
    @JvmStatic
    fun formatDuration(seconds: Number?): String {
        val s = seconds?.toLong() ?: 0L
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60)
    }

    /** A rank or order number, two digits at least: 1 gives "01". */
    @JvmStatic
    fun formatOrder(order: Int): String = String.format(Locale.CHINA, "%02d", order)

    /** Two timestamps (ms) as "MM月dd日 HH:mm-HH:mm". */
    @JvmStatic
    fun formatTimeRange(start: Long?, end: Long?): String {
        val day = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(Date(start ?: 0L))
        return day + "-" + SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(end ?: 0L))
    }

    @JvmStatic
    fun getCurrentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    object TimeFormatter {
        @JvmStatic
        fun formatCount(count: Int?, min: Int, max: Int, minText: String, maxText: String, moreThanMaxText: String): String {
            val c = count ?: return minText
            return when {
                c < min -> minText
                c > max -> moreThanMaxText
                else -> c.toString()
            }
        }

        @JvmStatic
        fun format(count: Int?): String = formatCount(count)

        /** The part of the day now (上午, 下午 or 晚上), for "…老师，上午好". */
        @JvmStatic
        fun greeting(): String = com.cyvozo.lib.common.util.DateUtils.getDayPeriod(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))

        /** A timestamp (ms) as a date. */
        @JvmStatic
        fun format(time: Long?): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time ?: 0L))

        /** Below 1000 in full, then in thousands with one decimal: 1100 gives "1.1k". */
        @JvmStatic
        fun formatChildVideoLikeNumber(count: Int?): String {
            val c = count ?: 0
            return if (c < 1000) c.toString() else DecimalFormat("0.#").format(c / 1000.0) + "k"
        }

        /** Today gives the time, this year the month and day, earlier years the full date. */
        @JvmStatic
        fun formatVideoSubmitTime(time: Long?): String {
            val t = time ?: 0L
            val now = Calendar.getInstance()
            val then = Calendar.getInstance().apply { timeInMillis = t }
            val pattern = when {
                now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd"
                now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
                else -> "HH:mm"
            }
            return SimpleDateFormat(pattern, Locale.CHINA).format(Date(t))
        }

        @JvmStatic
        fun formatTopicDetail(totalNum: Int?, totalJoinNum: Int?): String =
            "${formatCount(totalNum)}个话题 · ${formatCount(totalJoinNum)}人参与"

        @JvmStatic
        fun formatTopicSummary(totalNum: Int?, totalJoinNum: Int?): String = formatTopicDetail(totalNum, totalJoinNum)
    }
}
