/*
 * Binds one homework row: a status badge, a title and a description from commonItem, and a row
 * click that opens the homework web page. On click, toHomeWorkWeb packs the row's
 * HomeworkCenterBean into a Bundle and launches HomeWorkWebActivity through mBaseV. Convert then
 * logs a statistics event labelled with the row's status.
 */
package com.cyvozo.teacher.am.homepage

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo
import com.cyvozo.teacher.am.homepage.model.StudentDetailHomeworkItem
import com.cyvozo.teacher.am.homework.HomeWorkWebActivity
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean
import com.cyvozo.teacher.common.util.EventStatisticUtils

class StudentDetailHomeworkItemHolder(parent: ViewGroup): BaseHolder<StudentDetailHomeworkItem>(parent, R.layout.item_student_detail_homework_item) {

    override fun convert(data: StudentDetailHomeworkItem) {
        // The common label lets the TextView block below reach commonItem's hint, because a plain
        // hint there would mean the TextView's own property.
        data.commonItem.apply common@{
            getView<RadiusTextView>(R.id.tv_status).apply {
                text = status
                // The badge color is applied through the RadiusTextView's delegate, not through
                // the view's own background.
                delegate.setBackgroundColor(bgColor)
            }
            setText(R.id.tv_title, title)
            getView<TextView>(R.id.tv_desc).apply {
                text = description
                // A TextView shows its hint only while its text is empty, so this takes the place
                // of a blank description.
                hint = this@common.hint
            }

            // Bound again for each row, so the click always carries this row's bean and status.
            itemView.delayClick {
                toHomeWorkWeb(data.homeworkCenterBean)
                EventStatisticUtils.onEventWithLabel(App.instance, "学生详情页-点击与我的单个作业", status)
            }
        }
    }

    /**
     * The bundle keys are plain strings, so they have to match the names the launched activity
     * reads.
     */
    private fun toHomeWorkWeb(bean: HomeworkCenterBean) {
        val bundle = Bundle().apply {
            putString("subject", bean.subject)
            putString("grade", bean.grade)
            putLong("lessonId", bean.lessonId)
            // Wraps the bean's one knowledge point, csName and csId with false, in an ArrayList,
            // which putSerializable can store.
            putSerializable("selectKnowledgePoints",
                    arrayListOf(CourseSystemLevelTwo(false, bean.csName, bean.csId)))
            putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(bean.id))
        }
        // If mBaseV is null, the safe call skips the launch, but convert still logs the click
        // event.
        mBaseV?.launchActivity(HomeWorkWebActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
    }
}
