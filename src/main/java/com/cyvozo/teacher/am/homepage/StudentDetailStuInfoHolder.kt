/*
 * Binds the student info card: avatar, name, remaining class hours, description, address, time
 * together and the first intimacy entry. It also wires three taps: an intimacy dialog, the current
 * month's study report, and removal of the teacher–student relation. The removal flow depends on
 * whether an apply id already exists. A non-zero id opens ApplyRelieveRelationshipActivity for a
 * result right away. A zero id asks the server to check the conditions first, then opens the same
 * activity with the full student and class details. Each bind attaches new click listeners that
 * capture the current data.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.fm
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.toastOnClick
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.CheckApplyConditionParam
import com.cyvozo.teacher.am.homepage.model.StudentDetailStuInfo
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.common.util.track
import kotlinx.android.synthetic.main.item_student_detail_stu_info.*

/**
 * @suppress 学生详情-学生信息
 */
class StudentDetailStuInfoHolder(parent: ViewGroup) : BaseHolder<StudentDetailStuInfo>(parent, R.layout.item_student_detail_stu_info) {

    override fun convert(data: StudentDetailStuInfo) {

        iv_avatar.run {
            loadUrl(data.avatar, 0, R.mipmap.default_head_image, R.mipmap.default_head_image)
        }

        tv_name.run {
            text = data.name
        }

        tv_remain_class_hour.run {
            text = data.remainClassHour
        }

        tv_description.run {
            text = data.description
        }

        tv_address.run {
            text = data.address
        }

        tv_get_along_time.run {
            text = data.getAlongTime
        }

        // Only the first intimacy detail is shown on the card, so detailList must hold at least
        // one entry or this indexing throws.
        data.intimacy.detailList[0].run {
            setText(R.id.tv_intimacy_label, label)
            setText(R.id.tv_intimacy_value, value)
        }

        ll_student_intimacy.run {
            delayClick {
                // If there is no base view or fragment manager, the tap does nothing. Otherwise
                // the dialog gets the whole intimacy object and uses its class name as the tag.
                mBaseV?.fm?.let {
                    StudentDetailIntimacyDialogFragment.newInstance(data.intimacy)
                            .show(it, StudentDetailIntimacyDialogFragment::class.java.name)
                }
            }
        }

        tv_study_report.run {
            // If getCurrentMonth returns 3, for example, the label reads "3月学习报告".
            text = "${NumberFormatUtils.getCurrentMonth()}月学习报告"
            delayClick {
                // The base view is passed a second time as the loading host; the safe cast gives
                // null when it is not an ActionLoading.
                AppNavigator.openStudyReportFromBase(mBaseV, mBaseV as? ActionLoading,
                        data.userId, data.teacherId, data.stuUserId, data.stuId, data.stuGrade, data.subject)
                track("学生详情页-点击学习报告")
            }
        }

        rl_relieve_relationship.run {
            // Whether the relation-removal row is hidden follows isRemoveTeaStuRelationEnable.
            setGone(data.isRemoveTeaStuRelationEnable)
        }
        tv_relieve_relationship.run {
            text = "解除师生关系"
        }
        imageViewMsg.run {
            // Tapping the icon next to the row shows removeTeaStuRelationMsg as a toast.
            toastOnClick(data.removeTeaStuRelationMsg)
        }
        rl_relieve_relationship.run {
            delayClick {
                track("studentdetails_clickjc")
                // A non-zero apply id means an application already exists. The activity opens
                // without a server check and receives only that id.
                if (data.removeTeaStuRelationApplyId != 0) {
                    mBaseV?.let {
                        // The activity is started for a result with REQUEST_CODE, so the host gets
                        // the outcome under that code.
                        it.launchActivity(ApplyRelieveRelationshipActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(ApplyRelieveRelationshipActivity.REQUEST_CODE).apply {
                            setExtras(bundleOf(
                                    "apply_id" to data.removeTeaStuRelationApplyId
                            ))
                        })
                    }
                } else {
                    // When no application exists, the server check runs first. The activity is
                    // launched only from the success callback, and the response body is not
                    // inspected. Errors go to PrintErrorConsumer and launch nothing. The
                    // subscription is handed to removeOnDestroy with the base view.
                    apiClient.checkApplyCondition(CheckApplyConditionParam(data.stuId, data.teacherId))
                            .subscribe({ it: BaseResponse<Int> ->
                                mBaseV?.let {
                                    it.launchActivity(ApplyRelieveRelationshipActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(ApplyRelieveRelationshipActivity.REQUEST_CODE).apply {
                                        // apply_id is 0 on this path. The other extras carry the
                                        // explanation, the last class times, and the student and
                                        // subject identifiers the activity needs to build a new
                                        // application.
                                        setExtras(bundleOf(
                                                "apply_id" to data.removeTeaStuRelationApplyId,
                                                "explain" to data.removeTeaStuRelationExplain,
                                                "last_class_time" to data.lastClassTime,
                                                "last_class_end_time" to data.lastClassEndTime,
                                                "stu_id" to data.stuId,
                                                "stu_name" to data.name,
                                                "subject_code" to data.studentSubjectCode,
                                                "subject_name" to data.subject
                                        ))
                                    })
                                }
                            }, PrintErrorConsumer)
                            .removeOnDestroy(mBaseV)
                }

            }
        }

    }
}
