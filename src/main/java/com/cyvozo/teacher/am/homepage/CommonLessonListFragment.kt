/*
 * Shows a paged lesson list with a header that displays the total lesson count and a floating bar
 * that can show a tip with an action. newInstance stores the arguments with putParams under the
 * same keys as the @FieldOption fields. onAdapterCreate adds the header view. After that,
 * loadHolderData fetches each page through LessonModelRepo, and its callback updates the header
 * and may request the tip. TipsConsumer then fills the floating view and wires its action button.
 * The header has to be inflated before any page callback runs, because the callback reads it with
 * `!!`.
 */
package com.cyvozo.teacher.am.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.CommonLessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonModelRepo
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * The base class receives LessonEvent.commonLessonEvent, and initData later configures it when it
 * is a CommonLessonEvent.
 */
class CommonLessonListFragment : AbsLessonListFragment(LessonEvent.commonLessonEvent) {

    companion object {
        /**
         * Each argument is stored under a key matching a field name below; the nullable ones can
         * be passed as null.
         */
        fun newInstance(
            teachType: Int, classType: Int?
            , isTeacherPlatForm: Boolean, studentId: Int?,
            stuUserId: Int?, stateCode: String?, classId: Long?
        ) = CommonLessonListFragment().putParams(
            "teachType" to teachType,
            "classType" to classType,
            "isTeacherPlatForm" to isTeacherPlatForm,
            "studentId" to studentId,
            "stuUserId" to stuUserId,
            "stateCode" to stateCode,
            "classId" to classId
        )
    }

    @FieldOption
    private var teachType: Int? = null
    @FieldOption
    private var classType: Int? = null
    @FieldOption
    private var isTeacherPlatForm: Boolean? = null
    @FieldOption
    private var studentId: Int? = null
    @FieldOption
    private var stuUserId: Int? = null
    @FieldOption
    private var stateCode: String? = null
    @FieldOption
    private var classId: Long? = null
    /**
     * Set in onAdapterCreate and read with `!!` in the loadHolderData callback.
     */
    private var headerView: View? = null
    private var floatingView: View? = null


    override fun onCreateFixedFloating(): View? {
        // attachToRoot is false, so the view is only returned here and not added to the fragment's
        // own layout.
        floatingView = LayoutInflater.from(context).inflate(
            R.layout.floating_view_common_lesson_list,
            view as? ViewGroup, false
        )
        // TipsConsumer later calls setGone on this same view with a value derived from the tip
        // text.
        floatingView!!.setGone(false)
        return floatingView
    }

    override fun initData() {
        super.initData()
        (iLessonHolderEvent as? CommonLessonEvent)?.let {
            // A missing isTeacherPlatForm falls back to booleanOrDefault's default, and a missing
            // teachType becomes 1.
            it.isTeacherPlatForm = isTeacherPlatForm.booleanOrDefault()
            it.teachType = teachType ?: 1
        }
        // The event is logged only for an explicit true; null counts as not true.
        if (isTeacherPlatForm == true) {
            EventStatisticUtils.onEvent(
                context,
                "studentdetail_class_click"
            )
        }
    }

    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        // The isSmallClass flag is ignored. The event fires only when classId is non-null, and
        // onAdapterCreate has already turned a classId of 0 into null.
        if (classId != null) {
            EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(
                context, "semyclass_classlesson_clickclasslesson", null
                , SmallLessonManageFragment::class.java.name
            )
        }
    }

    /**
     * 请求提示信息
     */
    private fun initFloatingView(pageNo: Int, total: Int) {
        // Runs only when pageNo equals this fragment's pageSize and the role check passes. The
        // subscription is disposed with the activity, and `mActivity!!` throws if the activity is
        // absent.
        if (pageNo == pageSize && UserRoleUtils.isNotChildrenBU()) {
            val disposable = LessonModelRepo.getTip(
                isTeacherPlatForm.booleanOrDefault(), stateCode, studentId, stuUserId, total
            ).subscribe(TipsConsumer(this), ErrorConsumer)
            disposable.removeOnDestroy(mActivity!! as LifecycleOwner)
        }
    }


    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return LessonModelRepo.getCommonLessonList(
            this,
            isTeacherPlatForm.booleanOrDefault(),
            teachType.intOrDefault(),
            classType,
            pageNo,
            pageSize,
            studentId,
            GlobalValue.getUser().teaId,
            stateCode,
            classId
        ) { res ->
            val total = res?.total.intOrDefault()
            // A null response gives a total of 0 via intOrDefault, so the header shows the count
            // string formatted with 0.
            val title = getString(R.string.course_manege_total, total)
            // Uses the same pageNo-equals-pageSize test as initFloatingView, so the header and tip
            // are refreshed together.
            if (pageNo == this@CommonLessonListFragment.pageSize) (headerView!!.findViewById<TextView>(R.id.textViewCourseNum)).text = title
            initFloatingView(pageNo, total)
        }

    }




    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_course_header_view, view as? ViewGroup, false)

        adapter.addHeaderView(headerView)
        // Normalizes 0L to null so the repository call and onCourseDetailEvent see no class
        // filter.
        if (classId == 0L) {
            classId = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Turns on paging, so loadHolderData is called with increasing page numbers.
     */
    override fun enableLoadMore() = true

    /**
     * A nested, non-inner class that reaches the fragment's private fields through its reference;
     * the `error` parameter carries the tip text.
     */
    private class TipsConsumer(private val fragment: CommonLessonListFragment) : Consumer<String> {
        override fun accept(error: String) {
            // True for any non-empty tip; for example, an empty string gives false.
            val total = error.length > 0
            fragment.floatingView?.setGone(total)
            fragment.floatingView?.run {
                // Only state codes "03" and "01" get an action label; any other code gets an empty
                // label and a click that does nothing.
                val title = when {
                    fragment.stateCode == "03" -> "去评阅"
                    fragment.stateCode == "01" -> "去备课"
                    else -> ""
                }

                findViewById<TextView>(R.id.tv_tips).text = error
                findViewById<TextView>(R.id.tv_tips_action).text = title
                // Each branch first navigates with the fragment's platform flag and student ids,
                // then logs its own event.
                findViewById<TextView>(R.id.tv_tips_action).delayClick {
                    when {
                        fragment.stateCode == "03" -> {
                            AppNavigator.openAfterClass(
                                fragment, fragment.isTeacherPlatForm.booleanOrDefault(),
                                fragment.studentId, fragment.stuUserId, false
                            )
                            EventStatisticUtils.onEvent(context, "课程管理-去评阅")

                        }
                        fragment.stateCode == "01" -> {
                            AppNavigator.openBeforeClass(
                                fragment, fragment.isTeacherPlatForm.booleanOrDefault(),
                                fragment.studentId, fragment.stuUserId, false
                            )
                            EventStatisticUtils.onEvent(context, "课程管理-去备课")
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures are only printed, so the floating view keeps whatever state it already had.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            error.printStackTrace()
        }
    }
}
