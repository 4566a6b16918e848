/*
 * Fills a caller-supplied map with labelled debug actions, each of which opens a screen of the
 * host activity with fixed sample extras or runs a check that only writes formatter results to the
 * debug log. The screen actions are built either through the activity's navigateTo with no extras,
 * or by packing a Bundle into TransitionType.CAN_BACK and passing it to launchActivity. Only the
 * first three values are Runnable; the rest are Kotlin function values, because the map's value
 * type is Any and no SAM conversion applies. createData supplies fake model objects chosen by the
 * requested reified type.
 */
package com.cyvozo.teacher.common.util

import android.os.Bundle
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.logE
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.navigator.childteacher.ChildTeacherNavigator
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper
import com.cyvozo.teacher.am.course_arranging.TestLessonSquareActivity
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.homepage.AfterClassActivity
import com.cyvozo.teacher.am.homepage.ArrangeCoursesSuccessActivity
import com.cyvozo.teacher.am.homepage.BeforeClassActivity
import com.cyvozo.teacher.am.homepage.MyTokenActivity
import com.cyvozo.teacher.am.model.LessonIds
import com.cyvozo.teacher.am.model.ZmNewsPic
import com.cyvozo.teacher.am.personal.MakeupSubsidyActivity
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonTestActivity
import com.cyvozo.teacher.am.teacherscircle.ZmCircleTagDetailActivity
import com.cyvozo.teacher.am.teaching_data.DailyPracticeActivity
import com.cyvozo.teacher.am.teaching_data.TeachingResourceActivity
import com.cyvozo.teacher.am.teaching_hospital.InterviewActivity
import com.cyvozo.teacher.am.teaching_hospital.PaperContainerActivity
import com.cyvozo.teacher.am.teaching_hospital.UnEntryTopicDetailActivity
import com.cyvozo.teacher.am.teaching_hospital.UnEntryTopicListActivity
import com.cyvozo.teacher.am.teaching_hospital.UnEntryTopicTagListActivity
import com.cyvozo.teacher.am.teaching_hospital.WrittenExaminationActivity
import com.cyvozo.teacher.am.teaching_hospital.ZmNewsListActivity
import com.cyvozo.teacher.am.teaching_hospital.model.ZmHotTopic
import com.cyvozo.teacher.am.video_square.teacher.view.CircleChildTeacherActivity
import kotlin.jvm.JvmStatic

/**
 * 测试辅助类
 */
object TestHelper {

    /**
     * Nothing runs when this is called; entries only run when the map's consumer invokes them, and
     * each call replaces any entry already stored under the same label.
     */
    @JvmStatic
    fun debugFrameActivity(map: MutableMap<String, Any>, ac: FrameActivity) {

        /*
         * 开课成功
         */
        map["开课成功界面"] = Runnable {
            // Five sample lesson ids, wrapped in LessonIds so the list can travel as one
            // Serializable extra.
            val lessonIds = ArrayList<Long>()
            lessonIds.add(2120356826L)
            lessonIds.add(2120356789L)
            lessonIds.add(2120356870L)
            lessonIds.add(2120356871L)
            lessonIds.add(2120356792L)
            val bundle = Bundle().apply {
                putSerializable("lessonIds", LessonIds(lessonIds))
            }
            // The extras travel with the transition type, not with an Intent built here.
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(ArrangeCoursesSuccessActivity::class.java, transitionType)
        }

        /*
         * 我的彩虹币
         */
        map["我的彩虹币"] = Runnable {
            val bundle = Bundle().apply {
                putInt("points", 999)
            }
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(MyTokenActivity::class.java, transitionType)
        }

        // Screens with no required extras open through navigateTo.
        map["真题&模拟卷"] = Runnable {
            ac.navigateTo(PaperContainerActivity::class.java)
        }

        /*
         * 资讯列表
         */
        map["资讯列表"] = {
            ac.navigateTo(ZmNewsListActivity::class.java)
        }

        /*
         * 话题列表
         */
        map["话题列表"] = {
            ac.navigateTo(UnEntryTopicTagListActivity::class.java)
        }

        /*
         * 话题聚合
         */
        map["话题聚合"] = {
            val bundle = Bundle().apply {
                // Stored with putSerializable, so the value is a boxed Integer, whereas the
                // topic-detail entry below uses putInt for the same key.
                putSerializable("topicId", 1)
            }
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(UnEntryTopicListActivity::class.java, transitionType)
        }

        /*
         * 话题详情
         */
        map["话题详情"] = {
            val bundle = Bundle().apply {
                putInt("topicId", 12830)
            }
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(UnEntryTopicDetailActivity::class.java, transitionType)
        }

        /*
         * 笔试页
         */
        map["笔试页"] = {
            ac.navigateTo(WrittenExaminationActivity::class.java)
        }

        /*
         * 面试页
         */
        map["面试页"] = {
            ac.navigateTo(InterviewActivity::class.java)
        }

        /**
         * 课前备课
         */
        map["课前备课"] = {
            val bundle = Bundle().apply {
                // Sets only the withinAWeek flag; no lesson data is passed.
                putBoolean("withinAWeek", true)
            }
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(BeforeClassActivity::class.java, transitionType)
        }

        /**
         * 课后评阅
         */
        map["课后评阅"] = {
            ac.navigateTo(AfterClassActivity::class.java)
        }

        /**
         * 补录奖励、补贴
         */
        map["补录奖励补贴"] = {
            ac.navigateTo(MakeupSubsidyActivity::class.java)
        }

        /*
         * 标签详情页
         */
        map["标签详情页"] = {
            val bundle = Bundle().apply {
                // Tag id and display name are sent together as a matching pair.
                putInt("tagId", 154)
                putString("name", "晒出我的教学战绩")
            }
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(ZmCircleTagDetailActivity::class.java, transitionType)
        }

        /*
         * 历史成绩
         */
        map["历史成绩"] = {
            AppNavigator.openHistoryResult(ac, 1532475, "初一", "语文")
        }

        /*
         * 学生历史课程列表
         */
        map["学生历史课程列表"] = {
            AppNavigator.openStudentHistoryClass(ac, 1532475, "语文")
        }

        // Produces no navigation; the result appears only in the debug log.
        map["compareDate"] = {
            compareDate()
        }

        /*
         * 星课小老师
         */
        map["星课小老师"] = {
            ChildTeacherNavigator.openChildTeacher(ac)
        }

        // Log-only check of video submit-time formatting.
        map["formatVideoSubmitTime"] = {
            testFormatVideoSubmitTime()
        }

        // Log-only check of like-count formatting.
        map["formatChildVideoLikeNumber"] = {
            testFormatChildVideoLikeNumber()
        }

        map["少儿视频详情"] = {
            ChildrenVideoDetailHelper.home(ac, 12, 12, null, true, true)
        }

        // From here to the end, entries use plain Kotlin lambdas, like all those after the first
        // three.
        map["测评课广场"] = {
            ac.navigateTo(TestLessonSquareActivity::class.java)
        }

        map["教学资源"] = {
            ac.navigateTo(TeachingResourceActivity::class.java)
        }

        map["每日一练"] = {
            ac.navigateTo(DailyPracticeActivity::class.java)
        }

        map["测评课备课"] = {
            val bundle = Bundle().apply {
                // Three extras, a Long id, a String uid and an Int mode, are all set before
                // launch.
                putLong("lessonId", 2120363134L)
                putString("lessonUid", "7d22730cc245438aa522ed55b8274001")
                putInt("lessonMode", 1)
            }
            val transitionType = TransitionType.CAN_BACK.setExtras(bundle)
            ac.launchActivity(PrepareLessonTestActivity::class.java, transitionType)
        }

        map["星课圈-小老师视频"] = {
            ac.navigateTo(CircleChildTeacherActivity::class.java)
        }
    }

    /**
     * Covers null, a value just below 1000, exactly 1000 and larger values, so boundary output can
     * be compared side by side in the log.
     */
    private fun testFormatChildVideoLikeNumber() {
        logD(this, NumberFormatUtils.TimeFormatter.formatChildVideoLikeNumber(null))
        logD(this, NumberFormatUtils.TimeFormatter.formatChildVideoLikeNumber(999))
        logD(this, NumberFormatUtils.TimeFormatter.formatChildVideoLikeNumber(1000))
        logD(this, NumberFormatUtils.TimeFormatter.formatChildVideoLikeNumber(1100))
        logD(this, NumberFormatUtils.TimeFormatter.formatChildVideoLikeNumber(1111))
        logD(this, NumberFormatUtils.TimeFormatter.formatChildVideoLikeNumber(11111))
    }

    /**
     * Two consecutive calendar days are compared so their results can be read next to each other.
     */
    private fun compareDate() {
        val c1 = DateUtils.compareTime("2020-03-27")
        val c2 = DateUtils.compareTime("2020-03-28")
        logD(this, "compareDate, c1 = $c1, c2 = $c2")
    }

    private fun testFormatVideoSubmitTime() {
        // Sample times are now, exactly one day earlier (86400000 ms is 24 hours), and two fixed
        // dates a year apart, so each formatting branch can be seen in the log.
        val now = System.currentTimeMillis()
        val time2020 = "2020-03-08 00:00:00".getTime()
        val time2019 = "2019-03-08 00:00:00".getTime()
        logD(this, NumberFormatUtils.TimeFormatter.formatVideoSubmitTime(now))
        logD(this, NumberFormatUtils.TimeFormatter.formatVideoSubmitTime(now - 86400000L))
        logD(this, NumberFormatUtils.TimeFormatter.formatVideoSubmitTime(time2020))
        logD(this, NumberFormatUtils.TimeFormatter.formatVideoSubmitTime(time2019))
    }

    /**
     * Sample media and page addresses used as fake data; AVATOR is what createData puts into
     * ZmNewsPic.
     */
    const val ALI_MP4 = "http://player.alicdn.com/video/aliyunmedia.mp4"
    const val MP4 = "http://media-demo.example/342a5f7ef6124a4a8faf00e738b8bee4/" +
            "cf6d9db0bd4d41f59d09ea0a81e918fd-5287d2089db37e62345123a1be272f8b.mp4"
    const val PIC_URL_2 =
            "https://files.tutor-site.example/file_d7319489-6850-4d7b-99ca-1a26504d9835.jpg"
    const val ZM_URL = "https://www.tutor-site.example/"
    const val PIC_URL = "https://teachers-file.example/PUBLIC_UPLOAD/" +
            "teacherService/teaComplain/8019a0cf-ac17-4503-b32e-6936fdc8bacc/11.jpg"
    const val AVATOR = "https://forum-test.files.example/ca92d78cd6224867ab4b201ffee50eb5.jpg"

    /**
     * The suppression is needed because each branch returns a differently typed value cast to T?.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    @JvmStatic
    inline fun <reified T> createData(index: Int): T? {
        // Matching uses exact class equality, so a subclass of a supported type falls through to
        // the error branch; index only changes String results, e.g. index 3 gives "label3".
        if (T::class == String::class) {
            return "label$index" as T?
        }
        if (T::class == ZmNewsPic::class) {
            return ZmNewsPic(AVATOR) as T?
        }
        if (T::class == ZmHotTopic::class) {
            return ZmHotTopic("发工资啦！大家晒晒自己的课时", 200, 100) as T?
        }
        // Any other type logs an error and yields null, so callers must handle null.
        logE(TestHelper, "createData failed! can not create fake data for class : ${T::class}")
        return null
    }

}
