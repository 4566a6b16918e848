/*
 * Decides whether one epoch-millisecond timestamp lies at least n calendar months before another,
 * comparing only year and month in the default calendar and time zone.
 */
package com.cyvozo.teacher.common.util

import kotlin.jvm.JvmStatic
import java.util.Calendar
import java.util.Date

object MonthUtils {

    /**
     * 判断 [time] 距今至少 n 个月。参数[time]为null时，直接返回false。
     */
    @JvmStatic
    fun isAtLeastMonthsAgo(time: Long?, n: Int): Boolean {
        if (time == null) {
            return false
        }
        return isAtLeastMonthsBetween(time, System.currentTimeMillis(), n)
    }

    /**
     * 判断 [t2]距离 [t1] 至少 n 个月。参数[n]要求大于0，否则抛异常。
     */
    @JvmStatic
    fun isAtLeastMonthsBetween(t1: Long, t2: Long, n: Int): Boolean {
        if (n <= 0) {
            throw IllegalArgumentException("n must > 0")
        }
        val calendar = Calendar.getInstance()

        calendar.time = Date(t1)
        // Year times 12 plus month gives a running month count, e.g. March 2023 (MONTH 2) becomes
        // 24278.
        val m1 = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)

        calendar.time = Date(t2)
        val m2 = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
        println("m1 = $m1, m2 = $m2")
        // Days are ignored, so Jan 31 to Feb 1 already counts as one month.
        return m1 + n <= m2
    }

}
