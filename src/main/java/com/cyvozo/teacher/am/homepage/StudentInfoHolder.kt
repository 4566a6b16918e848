/*
 * Binds one student's row in a lesson's student list. The avatar, name, state and an optional
 * coloured tag are filled on every bind, and the three status lines then depend on lessonState.
 * When the lesson has been taught, they show the in-class practice, workbook and after-class
 * report states, with pending items in red. Otherwise the first line shows the preview state and
 * the other two are cleared.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.nonNull
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.ChildLessonDetailModel
import kotlinx.android.synthetic.main.item_child_small_stu_info.*

class StudentInfoHolder(parent: ViewGroup) : BaseHolder<ChildLessonDetailModel.StudentInfosBean>(parent, R.layout.item_child_small_stu_info) {
    override fun convert(data: ChildLessonDetailModel.StudentInfosBean) {
        // A null or empty avatar URL falls back to the default photo instead of calling Glide.
        if (!data.studentAvatar.isNullOrEmpty()) {
            GlideImageLoader.loadCropped(mContext, data.studentAvatar, imageViewAvatar);
        } else {
            imageViewAvatar.setImageResource(R.mipmap.img_default_photo)
        }
        // A null or empty name is shown as an empty string.
        textViewStudentName.text = (if (data.studentName.isNullOrEmpty()) "" else data.studentName)
        textViewStudentState.text = data.studentStateName.nonNull()
        textViewStuTag.text = data.label
        // The tag colour is picked by exact label text: the four labels starting with 新 share one
        // colour, and 补 and 换 each get their own.
        when (data.label) {
            "新1", "新2", "新3", "新4" -> {
                textViewStuTag.delegate.backgroundColor = mContext.resources.getColor(R.color.color_F99C92)
            }

            "补" -> {
                textViewStuTag.delegate.backgroundColor = mContext.resources.getColor(R.color.color_79F0C0)
            }

            "换" -> {
                textViewStuTag.delegate.backgroundColor = mContext.resources.getColor(R.color.color_79DAFF)
            }
        }
        // The tag view is hidden when label is null or empty, whatever colour was set above.
        setVisible(R.id.textViewStuTag, !data.label.isNullOrEmpty())

        // This is an exact string match on lessonState, so any other value, including null, takes
        // the preview branch.
        if ("已上课" == data.lessonState) {
            val inClassPracticeState: String
            // States 0 and 3 both show the not-completed text, and only 1, awaiting marking, is
            // drawn in red. An unknown value shows just the prefix.
            when (data.inClassPracticeState) {
                -1 -> {
                    textViewInClassPracticeState.setTextColor(Color.parseColor("#999999"))
                    inClassPracticeState = "随堂练: 未布置"
                }

                0 -> {
                    textViewInClassPracticeState.setTextColor(Color.parseColor("#999999"))
                    inClassPracticeState = "随堂练: 未完成"
                }

                1 -> {
                    textViewInClassPracticeState.setTextColor(Color.parseColor("#F6503E"))
                    inClassPracticeState = "随堂练: 待批改"
                }

                2 -> {
                    textViewInClassPracticeState.setTextColor(Color.parseColor("#999999"))
                    inClassPracticeState = "随堂练: 已批改"
                }

                3 -> {
                    textViewInClassPracticeState.setTextColor(Color.parseColor("#999999"))
                    inClassPracticeState = "随堂练: 未完成"
                }
                else -> {
                    inClassPracticeState = "随堂练: "
                }
            }
            textViewInClassPracticeState.text = inClassPracticeState

            val workbookState: String
            // The workbook line uses the same codes and colours as the in-class practice state,
            // with the workbook prefix.
            when (data.workbookState) {
                -1 -> {
                    textViewWorkbookState.setTextColor(Color.parseColor("#999999"))
                    workbookState = "练习: 未布置"
                }

                0 -> {
                    textViewWorkbookState.setTextColor(Color.parseColor("#999999"))
                    workbookState = "练习: 未完成"
                }

                1 -> {
                    textViewWorkbookState.setTextColor(Color.parseColor("#F6503E"))
                    workbookState = "练习: 待批改"
                }

                2 -> {
                    textViewWorkbookState.setTextColor(Color.parseColor("#999999"))
                    workbookState = "练习: 已批改"
                }

                3 -> {
                    textViewWorkbookState.setTextColor(Color.parseColor("#999999"))
                    workbookState = "练习: 未完成"
                }
                else -> {
                    workbookState = "练习: "
                }
            }
            textViewWorkbookState.text = workbookState

            val afterClassReportState: String
            // Here red marks 0, an unfilled report, and any value other than 0 or 1 blanks the
            // line.
            when (data.afterClassReportState) {
                0 -> {
                    textViewAfterClassReportState.setTextColor(Color.parseColor("#F6503E"))
                    afterClassReportState = "报告: 未填写"
                }

                1 -> {
                    textViewAfterClassReportState.setTextColor(Color.parseColor("#999999"))
                    afterClassReportState = "报告: 已填写"
                }

                else -> afterClassReportState = ""
            }
            textViewAfterClassReportState.text = afterClassReportState
        } else {
            // Preview codes 0, 1 and 2 map to three preview stages, -1 maps to no courseware, and
            // anything else gives an empty line.
            val previewStateStr: String
            when (data.previewState) {
                0 -> previewStateStr = "预习情况: 未预习"

                1 -> previewStateStr = "预习情况: 预习中"

                2 -> previewStateStr = "预习情况: 已预习"

                -1 -> previewStateStr = "预习情况: 没有课件"

                else -> previewStateStr = ""
            }
            // The in-class practice view is reused for the preview text in grey, and the other two
            // lines are emptied so a recycled row shows no stale status.
            textViewInClassPracticeState.setTextColor(Color.parseColor("#999999"))
            textViewInClassPracticeState.text = previewStateStr
            textViewWorkbookState.text = ""
            textViewAfterClassReportState.text = ""
        }
    }
}
