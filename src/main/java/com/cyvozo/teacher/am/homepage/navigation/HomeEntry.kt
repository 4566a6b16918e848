package com.cyvozo.teacher.am.homepage.navigation

import android.os.Bundle
import androidx.core.os.bundleOf

enum class HomeEntry {
    TASK_CENTER,            // 任务中心
    MESSAGE_CENTER,         // 通知中心
    MY_STUDENT,             // 我的学生
    TEACHING_RESOURCE,      // 教学资源
    SCHEDULE_COURSE,        // 课程排期
    AFTER_CLASS_ANSWER_QUESTION,    // 课后答疑
    MY_SALARY,              // 我的薪资
    COURSE_CALENDAR_RECENT, // 最近的课表
    TEACHING_ACHIEVEMENT_TODAY,     // 今日的教学成就
    LESSON_HOUR_BOARD_DAY,          // 日课时耗费榜
    MESSAGE_LIST_LOCATE,            // 定位到消息列表
    TEST_LESSON_LIST,               // 体验课
    PREPARE_LESSON_LIST,            // 备课
    CLASS_SUMMARY,                  // 课堂总结
    HOMEWORK_ASSIGNMENT,            // 布置作业
    HOMEWORK_CENTER_UN_CORRECTED,   // 批改小结-待批改
    ALL_EXCELLENT_DEMO_LIST,        // 优秀示范课
    MUST_LEARN_LIST,                // 新手教师必学
    COLLEGE_TC,                     // 学院TC
    OFFICIAL_ACCOUNTS,              // 微信公众号绑定
    SET_FREE_TIME,                  // 设置空闲时间
    DAILY_PRACTICE_H5,              // 每日一练
    STUDENT_TO_CLOCK_IN,            // 学生考勤管理
    ;

    /**
     * This is one mutable Bundle per constant, shared by every caller. Arguments from putArg stay
     * until the next putArg on the same entry.
     */
    var bundle: Bundle = Bundle()

}

// 设置参数
fun HomeEntry.putArg(vararg params: Pair<String, Any?>): HomeEntry {
    // Replaces the whole bundle rather than merging into it. With no params the bundle ends up
    // empty.
    bundle = bundleOf(*params)
    return this
}
