/*
 * Prepares check-in markers for a calendar view. getDateMap fills a map with one empty RecordsBean
 * per date from start to end, and initSchemes turns each entry into a view Calendar keyed by its
 * toString, carrying one scheme from getSchemeList. getFormatDate renders a view Calendar as
 * year-month-day text, and getFrequency turns weekday numbers into Chinese weekday names.
 */
package com.cyvozo.teacher.am.homepage.model

import com.haibin.calendarview.Calendar
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.DateUtils

/**
 * 根据开始时间、结束时间获取时间段内的日期
 * @param startDate 开始时间 String
 * @param endDate 结束时间 String
 * @return hashMap 存储的日期map
 */
fun getDateMap(startDate: String?, endDate: String?): HashMap<String, RecordsBean> {
    val hashMap = HashMap<String, RecordsBean>()
    // If either bound is null, the map comes back empty.
    if (startDate == null || endDate == null) {
        return hashMap
    } else {
        // Start and end keys are stored as passed in. Days in between use DateUtils' date format,
        // so all keys should share that format. Equal bounds give a single entry.
        hashMap[startDate] = RecordsBean()
        val calendar = java.util.Calendar.getInstance()
        calendar.time = DateUtils.parseDate(startDate)
        while (true) {
            // The day is advanced before the check, so the start is never added twice; for start D
            // and end D+2, D+1 is added, then D+2 fails the check and the end key is added.
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 1)
            // 如果结束时间在开始时间之后，就把开始时间后一天并将日期添加到集合内
            if (DateUtils.parseDate(endDate).after(calendar.time)) {
                val dateFormat = DateUtils.getDateFormat()
                val date = dateFormat.format(calendar.time)
                hashMap[date] = RecordsBean()
            } else {
                hashMap[endDate] = RecordsBean()
                break
            }
        }
        return hashMap
    }
}

fun getFormatDate(calendar: Calendar): String? {
    // Month and day below 10 get a leading zero as text, so month 3 and day 15 become "-03-15".
    val month = if (calendar.month < 10) "0" + calendar.month else calendar.month
    val day = if (calendar.day < 10) "0" + calendar.day else calendar.day
    val curDate = calendar.year.toString() + "-" + month + "-" + day
    return curDate
}

/**
 * 获取对应的星期
 */
fun getFrequency(frequencyList: List<Int>?): String {
    if (frequencyList.isNullOrEmpty()) return ""
    val frequencys = ArrayList<String>()
    // 不在1-7之间时沿用上一个值
    var frequency = ""
    for (item in frequencyList) {
        frequency = when (item) {
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            7 -> "周日"
            else -> frequency
        }
        // For [1, 9, 3] the list holds 周一, 周一, 周三, since 9 repeats the previous value; an
        // out-of-range first item adds an empty string.
        frequencys.add(frequency)
    }
    return joinNotEmpty(frequencys, "、")
}

/**
 * 设置标记内容实体
 */
fun getSchemeList(key: String, value: RecordsBean, map: HashMap<String, RecordsBean>): List<Calendar.Scheme> {
    val schemes = ArrayList<Calendar.Scheme>()
    var scheme = Calendar.Scheme()
    scheme.setScheme(key)
    // 打卡状态为空时默认为-2
    scheme.setType(value.checkInState.valueOrDefault(-2))
    // The drawRect tag depends only on the size of the whole map, so every scheme in one range
    // gets the same value.
    if (map.size > 1) scheme.setOther("drawRect")
    schemes.add(scheme)
    return schemes
}

/**
 * 初始化标记日期
 */
fun initSchemes(records: HashMap<String, RecordsBean>): HashMap<String, Calendar> {
    val map = HashMap<String, Calendar>()
    for (entry in records) {
        val key = entry.key
        val value = entry.value
        val date = DateUtils.parseDate(key)
        val calendar = java.util.Calendar.getInstance()
        calendar.time = date
        val calendarDate = Calendar()
        calendarDate.year = calendar.get(java.util.Calendar.YEAR)
        // java.util.Calendar months start at zero, so one is added for the view's month.
        calendarDate.month = calendar.get(java.util.Calendar.MONTH) + 1
        calendarDate.day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        calendarDate.setSchemes(getSchemeList(key, value, records))
        // Records that parse to the same day produce the same key, and the later one overwrites.
        map[calendarDate.toString()] = calendarDate
    }
    return map
}
