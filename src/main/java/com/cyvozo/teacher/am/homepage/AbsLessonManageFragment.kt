/*
 * Base host for a tabbed lesson manager: it reads its setup from fragment arguments and builds a
 * ViewPager whose pages and titles come from subclasses. putParam writes the arguments under the
 * same keys that onCreate reads back. initView then asks createTabs and createFragments for
 * content, picks the starting page from index, and sends each page change to onPageSelectedEvent.
 */
package com.cyvozo.teacher.am.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.cyvozo.lib.common.adapter.BaseFpAdapter
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.UserRoleUtils
import kotlinx.android.synthetic.main.fragment_abs_lesson_manage.*

abstract class AbsLessonManageFragment : SimpleFragment(), ISwipeBack {

    protected var teacherPlatForm: Boolean? = null
    protected var index: Int? = null

    var classId: Long? = null
    private var studentId: Int? = null
    private var stuUserId: Int? = null

    override fun getLayoutId(): Int = R.layout.fragment_abs_lesson_manage

    abstract fun createFragments(
        teacherPlatForm: Boolean,
        studentId: Int?,
        stuUserId: Int?,
        classId: Long?
    ): List<Fragment>

    abstract fun createTabs(): List<String>

    override fun initData() {
    }

    override fun initView() {
        val tabs = createTabs()
        // A missing teacherPlatForm argument is passed on through orDefault.
        val fragments = createFragments(teacherPlatForm.orDefault(), studentId, stuUserId, classId)
        vp.adapter = BaseFpAdapter(tabs.toTypedArray(), fragments, childFragmentManager)
        // Setting the limit to the tab count keeps every page alive when the user swipes away from
        // it.
        vp.offscreenPageLimit = tabs.size

        // 下标越界时回到第一页
        vp.currentItem = if (index.orDefault() < tabs.size) index.orDefault() else 0
        vp.onPageSelected {
            onPageSelectedEvent(it)
        }
        tabLayout.apply {
            // The tab layout is set to show 4 tabs at a time.
            setxTabDisplayNum(4)
            setupWithViewPager(vp)
        }
        // For this user role the tabs use fixed mode, not the scrollable layout.
        if (UserRoleUtils.isChildrenBuTeacher()) {
            tabLayout.apply {
                setTabMode(XTabLayout.MODE_FIXED)
            }
        }
    }

    abstract fun onPageSelectedEvent(index: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no arguments bundle, teacherPlatForm and index stay null, and initView falls back
        // to orDefault values.
        teacherPlatForm = arguments?.getBoolean("teacherPlatForm", false)
        index = arguments?.getInt("index", 0)
        // studentId and stuUserId are read only for the teacher platform and stay null otherwise.
        if (teacherPlatForm == true) {
            studentId = arguments?.getInt("studentId", 0)
            stuUserId = arguments?.getInt("stuUserId", 0)
        }
        // A missing or 0 classId is stored as null, so 0 never reaches createFragments.
        classId = arguments?.getLong("classId", 0).takeIf { it != 0L }
        // The fields are filled in before super.onCreate runs.
        super.onCreate(savedInstanceState)
    }


    protected fun putParam(
        teacherPlatForm: Boolean,
        index: Int,
        studentId: Int?,
        stuUserId: Int?,
        classId: Long?
    ): AbsLessonManageFragment {
        // The keys must match those read in onCreate. Null ids are passed to FragmentArgs as
        // given.
        return FragmentArgs.putParams(
            this, "teacherPlatForm" to teacherPlatForm,
            "index" to index,
            "studentId" to studentId,
            "stuUserId" to stuUserId,
            "classId" to classId
        )
    }


}
