/*
 * Runs a lesson-preparation screen where the teacher picks course ware for one lesson and submits
 * the picks. initView reads the launch extras, and initData loads the lesson's data through the
 * repo. When the data arrives, two list fragments are built on a view pager and the
 * PrepareCourseWareView panel is seeded with the earlier selection. The panel's selectList is the
 * working state: the fragments, the watch and search screens (which report back through
 * onActivityResult) and the commit button all read or change it, and changeSelectCourseWares
 * pushes it back to every fragment. Leaving compares it with the loaded list and offers to submit
 * first.
 */
package com.cyvozo.teacher.am.prepare_lesson

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.stateful.StatefulImpl
import com.cyvozo.lib.common.base.stateful.withDataLoading
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_ware.SelectMyCourseWareFragment
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity
import com.cyvozo.teacher.am.course_ware.ZmCourseWareFragment
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.TestPrepareCourseWareParam
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView
import com.cyvozo.teacher.am.course_ware.widget.SelectCourseWareAnimationUtil
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareLessonTestData
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareLessonTestRepo
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil
import com.cyvozo.teacher.common.util.observe
import com.cyvozo.teacher.common.util.openCourseWareSearch
import com.cyvozo.teacher.common.util.openCourseWareWatch
import com.cyvozo.teacher.common.util.openLessonPlanWatch
import com.cyvozo.teacher.common.util.trackEvent
import com.cyvozo.teacher.common.util.trackEventWithParams
import com.cyvozo.teacher.am.widget.CustomDialog
import kotlinx.android.synthetic.main.activity_prepare_lesson_test.*
import java.io.Serializable

/**
 * 测评课备课页
 */
class PrepareLessonTestActivity : SimpleActivity() {

    // 数据提供
    private val repo: PrepareLessonTestRepo by lazy { PrepareLessonTestRepo() }
    // 事件接收
    private val action: ICourseWareAction by lazy {
        // Lazy, so the anonymous object is built when createFragments first hands it to the
        // fragments, which happens after the lesson data has loaded.
        createCourseWareAction()
    }

    /**
     * Filled by getIntentData from the launching intent; -1 and 1 are the fallbacks when an extra
     * is absent.
     */
    private var lessonId = -1L
    private var lessonUid = ""
    private var lessonMode = 1
    /**
     * Stays null until the load callback in initData sets it; every data!! read below assumes it
     * runs after that callback.
     */
    private var data: PrepareLessonTestData? = null

    /**
     * Item last opened in the watch screen, kept so the result for request code 102 can be applied
     * to it.
     */
    private var clickModel: CourseWareModel? = null
    /**
     * Passed as updateCourseWare's second argument when the watch screen reports deselection: true
     * when viewing started from a list page, false when it started from the selected panel.
     */
    private var removeLinked = false

    /**
     * 维持各个面板的复用
     */
    private val fragmentList = mutableListOf<Fragment>()

    override fun getLayoutId() = R.layout.activity_prepare_lesson_test

    override fun initBar() {
        // Colour 0 makes the status bar fully transparent with dark icons, and the layout draws
        // beneath it because fitsSystemWindows is false.
        immersionBar.statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    override fun pageName(): String? = "测评课备课"

    /**
     * Back press runs in three steps: first it collapses an open selected panel, then it asks for
     * confirmation if the selection changed, and only then does it leave.
     */
    override fun back2Pre() {
        // 优先只折叠面板
        if (prepare_course_ware_view.isSelectedViewShown()) {
            prepare_course_ware_view.hideSelectedView()
        } else if (isDataChanged()) {
            showConfirmDialog()
        } else {
            super.back2Pre()
        }
    }

    override fun initData() {
        // 备课数据
        val beforeData = repo.testLessonData(lessonId, lessonUid, lessonMode)
        // The three views are switched between loading, content and error while the request runs.
        val loading = StatefulImpl(contentView, loadingView, errorView)
        beforeData.withDataLoading(loading)
            .observe(this) {
                data = it
                // initVp must run before initCourseWareView, because changeSelectCourseWares at
                // the end of the latter iterates fragmentList, which initVp fills.
                initVp()
                initHint()
                initCourseWareView()
            }
    }

    override fun initView() {
        setSwipeBackEnable(false)
        getIntentData()
        // Tapping the error view repeats the whole load.
        errorView.delayClick {
            initData()
        }
        title_bar.rendering(
                IToolbar.simpleToolbarConfig("备课")
        )
        trackEvent("preparelesson_click")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 103 is the request code restoreState passes to openCourseWareSearch; the search
            // screen's "selectList" replaces the panel's whole selection, and the early return
            // skips super.
            if (requestCode == 103) {
                val pairs = data.getSerializableExtra("selectList")
                pairs?.let {
                    pairs as List<CourseWareModel>
                    prepare_course_ware_view.setSelectedList(pairs)
                    changeSelectCourseWares()
                    return
                }
            }
            // 102 matches openCourseWareWatch in setCourseWareSelected. Only a status that differs
            // from clickModel's current isSelected acts; for example, SELECTED for an item already
            // selected changes nothing.
            if (requestCode == 102) {
                clickModel?.let {
                    val pairs = data.getSerializableExtra("status")
                    pairs?.let {
                        pairs as WatchCourseWareActivity.CourseWareStatus
                        if (pairs == WatchCourseWareActivity.CourseWareStatus.SELECTED && !clickModel!!.isSelected) {
                            // 选中这个课件
                            prepare_course_ware_view.addCourseWare(clickModel!!)
                            // Resets the drawer icon after an item is added from the watch screen.
                            prepare_course_ware_view.ivDrawer.setImageResource(R.mipmap.icon_drawer)

                            changeSelectCourseWares()
                        }
                        if (pairs == WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED && clickModel!!.isSelected) {
                            // 从选中状态删除
                            prepare_course_ware_view.updateCourseWare(
                                clickModel!!,
                                removeLinked
                            )

                            // 已选列表为空时收起面板
                            if (prepare_course_ware_view.selectList.isNullOrEmpty()) {
                                prepare_course_ware_view.hideSelectedView()
                            }

                            changeSelectCourseWares()
                        }
                    }
                }
            }
            // Reached for request code 102 and for any other code with an OK result.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every fragment in fragmentList is cast to ICourseWareList, so createFragments must only
     * produce fragments of that kind; a null selection is sent as an empty list.
     */
    private fun changeSelectCourseWares() {
        // 同步已选课件到各个面板
        val currentList = prepare_course_ware_view.selectList ?: emptyList()
        fragmentList.forEach {
            (it as ICourseWareList).onCourseWaresChanged(currentList)
        }
    }

    /**
     * The selection is captured when the dialog opens. Cancel exits without saving; the positive
     * button validates and then submits, and submit finishes the page only on success, so a failed
     * check leaves the page open.
     */
    private fun showConfirmDialog() {
        val currentList = prepare_course_ware_view.selectList
        CustomDialog(this).also { dialog ->
            dialog.setTitleText("")
            dialog.setContentText("\n备课内容未提交，继续退出？\n")
            dialog.setCancelText("立即退出")
            dialog.setPositiveText("保存并退出")
            dialog.setCancelListener {
                dialog.dismiss()
                finish()
            }
            dialog.setPositiveListener {
                dialog.dismiss()
                if (!checkBeforeSubmitInVScreenLesson(currentList)) {
                    return@setPositiveListener
                }
                submit(currentList)
            }
            dialog.show()
        }
    }

    /**
     * Compares the loaded selection with the panel's current one through CourseWareUtil.isEquals;
     * the loaded list is the baseline.
     */
    private fun isDataChanged(): Boolean {
        return !CourseWareUtil.isEquals(
                    data?.selectedList,
                    prepare_course_ware_view.selectList
                )
    }

    private fun initHint() {
        // The hint banner appears only for vertical-screen lessons, and closing it hides it for
        // this page instance.
        v_hint.setVisible(data!!.isVScreenLesson)
        iv_close_hint.delayClick {
            v_hint.setVisible(false)
        }
    }

    private fun initCourseWareView() {
        prepare_course_ware_view.isSupportVScreen = data!!.isVScreenLesson
        prepare_course_ware_view.commitView.text = "提交"
        prepare_course_ware_view.setSelectedViewListener(createSelectedViewListener())
        // The limit from the repo depends on the lesson orientation; the selected list is copied,
        // so the panel's list edits leave data.selectedList intact as the baseline for
        // isDataChanged.
        prepare_course_ware_view.setCourseWares(
            repo.prepareCourseWareLimit(data!!.isVScreenLesson),
            data!!.selectedList?.toMutableList()
        )

        changeSelectCourseWares()
    }

    private fun submit(courseWares: List<CourseWareModel>?) {
        val parameter = TestPrepareCourseWareParam.create(
            lessonId,
            lessonUid,
            courseWares
        )
        // On success the page shows a toast, finishes, and tracks whether any submitted item is
        // suggested, together with the lesson id.
        apiClient.testPrepareCourseWare(parameter).withActionLoading()
            .observe(this) {
                "备课成功".toast()
                finish()
                // A null list counts as having no suggested item.
                val isContainSuggested = courseWares?.any { it.isSuggest } ?: false
                trackEventWithParams(
                    "preparelesson_submit",
                    hashMapOf("recommendcourseware" to
                            if (isContainSuggested) {
                                "含推荐课件"
                            } else {
                                "不含推荐课件"
                            }, "courseID" to lessonId.toString()
                    )
                )
            }
    }

    /**
     * 获取跳转时的参数
     */
    private fun getIntentData() {
        lessonId = intent.getLongExtra("lessonId", -1L)
        lessonUid = intent.getStringExtra("lessonUid")
        lessonMode = intent.getIntExtra("lessonMode", 1)
    }

    private fun initVp() {
        val fragments = createFragments()
        // The repo's titles must line up with the fragment order built below: the platform list
        // first, then the teacher's own list; page 0 is selected at the start.
        tab.setViewPager(vp, repo.titles(), this, fragments)
        fragmentList.addAll(fragments)
        tab.onPageSelected(0)
    }

    /**
     * 初始化 ZmCourseWareFragment 和 SelectMyCourseWareFragment
     */
    private fun createFragments(): ArrayList<Fragment> {
        // Both fragments share this one Bundle; optional fields are added only when non-null, so a
        // fragment sees an absent key rather than a default.
        val params = Bundle()
        params.putLong("lessonId", lessonId)
        params.putInt("knowledgeId", data!!.knowledgeId)
        params.putBoolean("isSelectMode", true)
        params.putString("subject", data!!.subject)
        data!!.childFlag?.let {
            params.putBoolean("isChildFlag", it)
        }
        data!!.subjectId?.let {
            params.putInt("subjectId", it)
        }
        params.putString("grade", data!!.grade)
        data!!.gradeId?.let {
            params.putInt("gradeId", it)
        }
        params.putBoolean("isVScreenLesson", data!!.isVScreenLesson)
        // as? yields null when the list is not Serializable, so no selection is passed in that
        // case.
        params.putSerializable("selectedList", data!!.selectedList as? Serializable)

        val zmCourseWareFragment = ZmCourseWareFragment()
        zmCourseWareFragment.arguments = params
        // The same action object goes to both fragments, one through a property and one through a
        // setter.
        zmCourseWareFragment.mCourseWareAction = action

        val myCourseWareFragment = SelectMyCourseWareFragment()
        myCourseWareFragment.arguments = params
        myCourseWareFragment.setCourseWareListener(action)

        return arrayListOf(zmCourseWareFragment, myCourseWareFragment)
    }

    private fun createSelectedViewListener(): PrepareCourseWareView.SelectedViewListener {
        return object : PrepareCourseWareView.SelectedViewListenerAdapter() {
            override fun onCourseWareClick(model: CourseWareModel?) {
                // 查看课件
                model?.let {
                    // Opens the watch screen in a selection-aware mode (false means not
                    // view-only).
                    action.setCourseWareSelected(it, false)
                    // cleared after the call, which sets it for the list pages
                    removeLinked = false
                }
            }

            /**
             * A null or empty list is ignored without a message; the orientation check may show a
             * toast and stop the submit.
             */
            override fun onCommit(list: MutableList<CourseWareModel>?) {
                // 提交课件
                list ?: return
                if (list.isEmpty()) {
                    return
                }
                if (!checkBeforeSubmitInVScreenLesson(list)) {
                    return
                }
                submit(list)
            }

            override fun onSelectedViewHide() {
                // Hiding the panel resyncs every fragment with the current selection.
                changeSelectCourseWares()
            }
        }
    }

    /**
     * Example: one vertical and two horizontal items give 0x01 | 0x10 = 0x11 = 17 and pass; all
     * vertical gives 1 and fails with a toast; a null list gives 0 and fails. Lessons that are not
     * vertical-screen always pass.
     */
    private fun checkBeforeSubmitInVScreenLesson(list: MutableList<CourseWareModel>?): Boolean {
        if (data!!.isVScreenLesson) {
            // 竖版记 0x01，横版记 0x10
            var flags = 0
            list?.forEach {
                flags = if (it.isVScreen) {
                    flags or 1
                } else {
                    flags or 0x10
                }
            }
            // 必须课件满足1竖1横才能提交
            if (flags != 17) {
                "请至少选择1个竖版和1个横版课件哦".toast()
                return false
            }
        }

        return true
    }

    private fun createCourseWareAction(): ICourseWareAction {
        return object : ICourseWareAction {
            // 课件查看、预览，判断是否选中，更新数据
            override fun setCourseWareSelected(
                model: CourseWareModel,
                justWatchCourseWare: Boolean
            ) {
                // Recorded so the 102 result in onActivityResult knows which item was viewed.
                clickModel = model

                // 预览是要删除联动的
                removeLinked = true
                // 统⼀判断当前课件是否超出指定额度(备课防⽌超上限)
                val watchMode = when {
                    justWatchCourseWare -> {
                        // 只看课件
                        WatchCourseWareActivity.WatchMode.ONLY_WATCH
                    }
                    // DISABLE_SELECT applies only to an unselected item when applySelectAll for
                    // its orientation returns true; a selected item still opens in SELECT mode, so
                    // it can be deselected.
                    !model.isSelected && prepare_course_ware_view.applySelectAll(model.isVScreen) -> {
                        // 未选中且已达上限时禁止选中
                        WatchCourseWareActivity.WatchMode.DISABLE_SELECT
                    }
                    else -> {
                        WatchCourseWareActivity.WatchMode.SELECT
                    }
                }
                // 课件状态
                val courseWareStatus = if (model.isSelected) {
                    WatchCourseWareActivity.CourseWareStatus.SELECTED
                } else {
                    WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED
                }
                // Marks the model as test course ware before opening it; request code 102 routes
                // the result back to onActivityResult.
                openCourseWareWatch(
                    model.apply { model.isTestCourseWare = true },
                    watchMode,
                    courseWareStatus,
                    102
                )

                trackEvent("preparelesson_clickcourseware")
            }

            override fun selectCourseWare(model: CourseWareModel?) {
                // Adding from a list page updates the panel with linked removal on.
                model?.let { m ->
                    prepare_course_ware_view.updateCourseWare(m, true)
                }
            }

            /**
             * Fills the caller's bundle with select mode, the current selection and the lesson
             * orientation, then opens search with request code 103, whose result replaces the
             * selection.
             */
            override fun restoreState(bundle: Bundle) {
                bundle.putBoolean("isSelectMode", true) // 选择模式
                bundle.putBoolean("showAllLessonType", false)
                bundle.putSerializable(
                    "selectList",
                    prepare_course_ware_view.selectList as Serializable?
                )
                bundle.putBoolean("isPortraitScreenLesson", data!!.isVScreenLesson)
                openCourseWareSearch(bundle, 103)
            }

            override fun removeCourseWare(model: CourseWareModel) {
                // Opens the lesson-plan viewer for the model; nothing is removed from the
                // selection here.
                openLessonPlanWatch(model, null)
            }

            /**
             * After a fragment loads a page, the encrypted-item ids are fixed first, and then the
             * loaded items' selected flags are set from the panel's selection; an empty page is
             * skipped.
             */
            override fun onCourseWaresLoaded(courseWares: List<*>?) {
                if (courseWares.isNullOrEmpty()) {
                    return
                }
                // 课件密码状态管理
                CourseWareUtil.fixEncryptCourseWareId(
                    prepare_course_ware_view.selectList,
                    courseWares
                )
                CourseWareUtil.setCourseWareSelectStatus(
                    courseWares,
                    prepare_course_ware_view.selectList
                )
            }

            /**
             * Adds the item to the panel. The fly-in animation and the tracking run only when
             * addCourseWare returns true, and the returned value tells the fragment whether
             * anything was added.
             */
            override fun onCourseWareClick(model: CourseWareModel?, view: View): Boolean {
                // 课件飞入
                if (model == null) {
                    return false
                }
                var hasOperate = false
                prepare_course_ware_view.apply {
                    if (addCourseWare(model)) {
                        SelectCourseWareAnimationUtil.playDrawerAnimation(
                            view,
                            prepare_course_ware_view
                        )
                        hasOperate = true
                    }
                }
                if (hasOperate) {
                    // One of two source labels is chosen by comparing ownerType, for the tracking
                    // event.
                    val source = if (model.ownerType == 1000400) {
                        "掌门课件"
                    } else {
                        "我的课件"
                    }
                    trackEventWithParams(
                        "preparelesson_selectcourseware",
                        hashMapOf("coursewaretype" to source)
                    )
                }

                return hasOperate
            }
        }
    }
}
