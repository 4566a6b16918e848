package com.cyvozo.teacher.am.teacherscircle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.adapter.BaseFspAdapter
import com.cyvozo.lib.common.base.BaseFragment
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.hasIndex
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadSVGA
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.postDelayedRunnable
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.devtools.MenuProvider
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel
import com.cyvozo.teacher.am.frame.view.IFrameView
import com.cyvozo.teacher.am.model.ChangeFrameSelectTabMessageEvent
import com.cyvozo.teacher.am.teacherscircle.follow.BirthdayGuideHelper
import com.cyvozo.teacher.am.teacherscircle.follow.CircleFragmentFactory
import com.cyvozo.teacher.am.teacherscircle.follow.ZmCircleUtils
import com.cyvozo.teacher.am.teacherscircle.model.CheckGroupInfo
import com.cyvozo.teacher.am.teacherscircle.model.SectionBean
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleModel
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.am.widget.ZmCircleTeacherClassifyDialog
import kotlinx.android.synthetic.main.circle_fragment_zm_circle.*
import org.greenrobot.eventbus.EventBus

class ZmCircleFragment : BaseFragment<IZmCircle, ZmCirclePresenter>(), IZmCircle, MenuProvider,
    IScrollable {
    private var messageModel: CheckCommunityMessageModel? = null

    private var isBirthday: Boolean = false

    private val sectionList: MutableList<SectionBean> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.circle_fragment_zm_circle

    /**
     * 生日当天点击「掌门圈」Tab 时打点
     */
    private fun clickTabEvent() {
        if (isBirthday) {
            EventReporter.track("掌门圈-生日当天点击掌门圈bar")
        }
    }

    /**
     * 当前选中页对应的 Fragment，取不到时为 null
     */
    private fun findCurrentFragment(): Fragment? {
        if (!isFastClick()) {
            return null
        }

        val currentItem = vp.currentItem

        // Returns null when the pager is empty, e.g. right after invalidate() clears the lists, or
        // when currentItem is past the last page.
        return if (vp.adapter?.count.intOrDefault() > 0 && currentItem < vp.adapter?.count.intOrDefault()) {
            (vp.adapter as? BaseFspAdapter)?.getItem(currentItem)
        } else null
    }

    /**
     * 有分组权限且分组多于一个时显示分组选择
     */
    override fun getGroupList(data: List<TeacherClassifyInfo>?) {
        val canOpt = UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()
        textViewGroupSelect.setGone(canOpt && data?.size.intOrDefault() > 1)
        // checkGroup2 runs whenever there is more than one group, whether or not canOpt is true.
        if (data?.size.intOrDefault() > 1) {
            presenter.checkGroup()
        }
    }

    override fun initBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(-1)?.fitsSystemWindows(true)?.init()
    }

    override fun setSectionList(list: List<SectionBean>?) {
        (list.takeIf { it.orEmpty().isNotEmpty() })?.also {
            sectionList.clear()
            sectionList += it
            // Keeps every section page alive, so switching tabs does not recreate the section
            // fragments.
            vp.offscreenPageLimit = sectionList.size
            // Titles and fragments are rebuilt in sectionList order, so index i means the same
            // section in the tabs, the pages and the onPageSelected lookup.
            titles.clear()
            fragments.clear()
            sectionList.forEach { bean ->
                titles += bean.sectionName.stringOrEmpty()
                fragments += CircleFragmentFactory.createForSection(bean)
            }

            // The adapter was built over these lists in initView, so it must be notified after
            // they change.
            vp.adapter?.notifyDataSetChanged()
            tabLayout.notifyDataSetChanged()

            // Opens on the section whose id is 2, else on the first page: ids [0, 1, 2] open page
            // 2, ids [0, 1] open page 0.
            val sectionTipsIndex = sectionList.indexOfFirst {
                when (it.sectionId) {
                    2 -> true
                    else -> false
                }
            }
            vp.currentItem = sectionTipsIndex.takeIf { index -> index != -1 } ?: 0
        }
    }

    override fun onTabClick() {
        clickTabEvent()
    }

    override fun scrollToTop() {
        val fragment = findCurrentFragment()
        (fragment as? IScrollable)?.scrollToTop()
    }

    override fun initData() {
        presenter.getSectionList()
        presenter.getCircleContract()
        presenter.checkNotification()

        // Groups are fetched only for these two role checks; invalidate() applies the same
        // condition.
        if (UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) {
            presenter.getGroupList(false)
        }
    }

    override fun initView() {
        view?.setBackgroundColor(Color.WHITE)

        vp.adapter = BaseFspAdapter(
            titles, fragments, childFragmentManager
        )

        tabLayout.setViewPager(vp)

        vp.onPageSelected {
            // Guards against a selection arriving while sectionList is empty or shorter than the
            // pager.
            if (sectionList.hasIndex(it)) {
                when (sectionList[it].sectionId) {
                    0 -> {
                        EventReporter.track(
                            "zmq_alllist", pageName = ZmCircleFragment::class.java.name
                        )
                        EventReporter.trackBegin(
                            "sezmq_alllist", pageName = ZmCircleFragment::class.java.name
                        )

                    }

                    1 -> {
                        EventReporter.track(
                            "zmq_followlists", pageName = ZmCircleFragment::class.java.name
                        )
                        EventReporter.trackBegin(
                            "sezmq_followlist", pageName = ZmCircleFragment::class.java.name
                        )
                    }

                    2 -> {
                        EventReporter.track(
                            "zmq_findlist", pageName = ZmCircleFragment::class.java.name
                        )
                        EventReporter.trackBegin(
                            "sezmq_findlist", pageName = ZmCircleFragment::class.java.name
                        )

                        (findCurrentFragment() as? ZmCircleSectionListFragment)?.onSubPageEvent()
                    }
                }
            }

            // Runs on every page change, whatever the section id.
            ZmCircleUtils.checkBbsRoleType(this@ZmCircleFragment) { this@ZmCircleFragment }
        }

        ivSearch.delayClick {
            AppNavigator.openZmCircleSearch(this, null, null)
        }

        //跳转消息列表
        ivMessage.delayClick {
            launchActivity(
                NotifyListActivity::class.java,
                TransitionType.CAN_BACK.apply { extras = bundleOf("key_message" to messageModel) })

            EventStatisticUtils.onEvent(mContext, "zhangmenquan_shequxiaoxi")
            EventStatisticUtils.onChildrenBUEventWithLabel(context, "少儿-掌门圈-消息", "")
        }

        errorView.delayClick {
            presenter.getSectionList()
        }

        ivPost.delayClick {
            launchActivity(
                SelectCircleActivity::class.java,
                TransitionType.CAN_BACK.apply {
                    extras = bundleOf("key_is_birthday" to isBirthday)
                })
            tvPostGuide.setGone(false)
        }

        ivTipClose.delayClick {
            rlEvaluateTip.visibility = View.GONE
            // State 2 marks the tip as dismissed so it is not shown again.
            SpHelper.putInt(mContext, "evaluate_class_teacher_tip_state", 2)
        }
        rtvToSee.delayClick {
            EventBus.getDefault().post(ChangeFrameSelectTabMessageEvent(4))
            rlEvaluateTip.visibility = View.GONE
            // State 3 marks the tip as followed; the frame is switched to tab 4 by event.
            SpHelper.putInt(mContext, "evaluate_class_teacher_tip_state", 3)
        }
    }

    /**
     * Empties the pager before refetching, so no tab shows stale sections until setSectionList
     * gets a non-empty list.
     */
    override fun invalidate() {
        sectionList.clear()

        titles.clear()
        fragments.clear()
        vp.adapter?.notifyDataSetChanged()
        presenter.getSectionList()

        if (UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) {
            presenter.getGroupList(false)
        }
    }


    /**
     * Each state method sets all three views, so whichever posted block runs last decides what is
     * visible.
     */
    override fun showError() {
        postDelayedRunnable {
            contentView?.setVisible(false)
            loadingView?.setVisible(false)
            errorView?.setVisible(true)
        }
    }

    override fun showContent() {
        postDelayedRunnable {
            contentView?.setVisible(true)
            loadingView?.setVisible(false)
            errorView?.setVisible(false)
        }
    }

    override fun onUserVisibleChanged(userVisible: Boolean) {
        super.onUserVisibleChanged(userVisible)
        if (userVisible) {
            // The tip shows only while the stored state is 1; 0 (never set), 2 (closed) and 3
            // (followed) keep it hidden.
            if (UserRoleUtils.isEntryStateThree() && SpHelper.getInt(
                    mContext, "evaluate_class_teacher_tip_state", 0
                ) == 1
            ) {
                rlEvaluateTip.setVisibility(View.VISIBLE)
            }
            // Assumes the host activity is a FrameActivity; any other host fails the cast.
            ZmCircleModel.checkUnReadReply(mActivity as FrameActivity) {
                setCheckCommunityMessageModel(it)
            }
            presenter.checkBirthday()
        }
    }

    override fun setCheckCommunityMessageModel(model: CheckCommunityMessageModel?) {
        // Stored first so the message screen always gets the latest model.
        messageModel = model
        val hasUnReadMessage = ZmCircleModel.hasUnReadMessage(model)
        (mActivity as IFrameView).showResult(hasUnReadMessage)
        if (!isFastClick()) {
            return
        }

        rtvMsgNum.setVisible(hasUnReadMessage)
        rtvMsgNum.text = ZmCircleModel.formatUnReadMessageCount(model)
    }

    override fun setBirthdayGuide(status: Int?) {
        if (!isFastClick()) {
            return
        }
        // Only status 1 counts as a birthday; null or any other value clears it.
        isBirthday = status == 1
        BirthdayGuideHelper.showGuide(tvPostGuide, isBirthday)
        if (isBirthday) {
            ivPost.loadSVGA("birthday_cake.svga")
        } else {
            ivPost.setImageResource(R.mipmap.circle_open_class)
        }

        // Called after isBirthday is updated, so the event reflects the new status.
        clickTabEvent()
    }

    override fun pageName(): String? {
        return "掌门圈列表"
    }

    override fun showLoading() {
        postDelayedRunnable {
            contentView?.setVisible(false)
            loadingView?.setVisible(true)
            errorView?.setVisible(false)
        }
    }

    /**
     * 注册调试菜单项
     */
    override fun addMenuItems(map: MutableMap<String, Any>) {
        map["回到顶部"] = {
            scrollToTop()
        }

        map["刷新"] = {
            invalidate()
        }
    }

    override fun checkGroup(data: CheckGroupInfo?) {
        // Falls back to -1 when data or its key is null.
        GlobalValue.getInstance().skinVersion = data?.key.valueOrDefault(-1)
        var select: ZmCircleTeacherClassifyDialog? = null
        val title = data?.value.stringOrEmpty()
        // Titles over 4 characters keep their first 4 plus "...", so a 6-character title shows 7
        // characters.
        var s = if (title.length > 4) {
            title.subSequence(0, 4).toString() + "..."
        } else {
            title
        }
        textViewGroupSelect.text = s
        // Holds the currently selected group id, passed to the dialog each time it opens.
        val c = ArrayList<Int>()
        c.add(data?.key.intOrDefault())
        textViewGroupSelect.delayClick {
            // The dialog is created on the first click and reused afterwards.
            if (select == null) {
                select = ZmCircleTeacherClassifyDialog(this@ZmCircleFragment)
            }
            val bundle = Bundle()
            bundle.putInt("from_where", 1)
            bundle.putIntegerArrayList("group_id_list", c)
            select!!.arguments = bundle
            select!!.setDialogCallBack(object : ZmCircleTeacherClassifyDialog.DialogCallBack {
                override fun onClassifySelected(groupMap: MutableMap<Int, String>) {
                    // When the map has other than exactly one entry, c stays empty and the label
                    // and group are left unchanged.
                    c.clear()
                    if (groupMap.size == 1) {
                        groupMap.forEach {
                            val key = it.key
                            var value = it.value
                            if (value.length > 4) {
                                value = value.subSequence(0, 4).toString() + "..."
                            }
                            textViewGroupSelect.text = value
                            c.add(key)
                            GlobalValue.getInstance().skinVersion = key
                            presenter.changeGroup(key)
                        }
                    }
                }
            })
            // Skips show() while the same dialog instance is still added.
            if (!select!!.isAdded) {
                select?.show(childFragmentManager, "")
            }
        }
    }
}
