/*
 * Shows a course-hour leaderboard as swipeable tabs, with one CourseHourRankListFragment per tab
 * and a rule dialog that explains the ranking on screen. initData fetches the teacher type and
 * then calls showData. showData decides whether a group tab appears and passes each fragment its
 * rank group type through an arguments bundle. initListener reloads the selected fragment when the
 * page changes, switches gestures on or off, and swaps ruleDesc, which the 规则 button hands to the
 * dialog. The button's listener depends on initView having created that dialog first.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.getStatusBarHeight
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.questions_bank_lib.CommonFragmentPagerAdapter
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.CourseHourRuleDialog
import kotlinx.android.synthetic.main.activity_course_hour_rank_list.*
import java.text.MessageFormat

class CourseHourRankListActivity : SimpleActivity() {

    companion object {
        const val KEY_RANK_GROUP_TYPE = "rankGroupType"
        const val KEY_FROM_HOUR_RANK = "fromHourRank"
        const val KEY_WHICH_RANK = "key_which_rank";
        const val DEFAULT_WHICH_RANK = 0;//默认显示总排名
        const val RANK_LEVEL_TWO = 2;
        const val RULE_DIALOG_TITLE = "课时排行榜规则"//标题
        const val KEY_DESC = "desc"

        const val RANK_NOTE_TEXT = "PS：若课时相同, 根据完成时间展示排名顺序"//提示语

        const val KEY_CURRENT_FRAGMENT = "currentFragment"
    }

    private var rankRuleDialog: CourseHourRuleDialog? = null
    /**
     * Stays null until showData fills it. Its order matches tabs, and the adapter reads both
     * together.
     */
    private var fragmentList: ArrayList<Fragment>? = null

    private var currentPosition: Int = 0
    private var ruleDesc: String? = null
    /**
     * Tab labels. In onPageSelected, the label text at a position decides which rule description
     * applies.
     */
    val tabs = ArrayList<String>()//Tabs

    private fun showData(isZhuanZhiFull: Boolean) {
        // Read from the launching intent and passed only to the first page's fragment. Without the
        // extra it falls back to DEFAULT_WHICH_RANK.
        var key_which_rank = intent.getIntExtra(KEY_WHICH_RANK, DEFAULT_WHICH_RANK);
        val currentUser = GlobalValue.getUser();

        tabs.add("总排行") //第一层总排行

        // The group tab needs all three conditions: a full-time user, the config value being
        // exactly the string "true", and isZhuanZhiFull being false. If any one fails, there are
        // only two tabs.
        if (currentUser.fullTime && "true" == GlobalValue.getConfigModel().getDisplayGroupRank() && !isZhuanZhiFull) {
            //第二层学科排行
            tabs.add(MessageFormat.format("{0}小组排名", currentUser.getTeacherOA().stringOrEmpty()))
        }
        //第二层个人排行
        tabs.add(MessageFormat.format("{0}个人排名", currentUser.getTeacherOA().stringOrEmpty()))

        // Matches page 0, which is shown first; onPageSelected sets the text for later page
        // changes.
        ruleDesc = "总排名: 所有老师的总课时时长排名"

        fragmentList = ArrayList()

        for (i in tabs.indices) {
            val frag = CourseHourRankListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CURRENT_FRAGMENT, tabs[i])

            // The rank group type depends on both the tab count and the position, because the
            // personal tab moves from index 2 to index 1 when the group tab is missing. For
            // example, with 2 tabs, position 0 gets 11 and position 1 gets 12.
            when (tabs.size) {
                3 -> {
                    when (i) {
                        0 -> {
                            bundle.putInt(KEY_RANK_GROUP_TYPE, 11) //总排名
                            bundle.putInt(KEY_WHICH_RANK, key_which_rank);
                        }
                        1 -> {
                            bundle.putInt(KEY_RANK_GROUP_TYPE, 13)//学科小组
                        }
                        2 -> {
                            bundle.putInt(KEY_RANK_GROUP_TYPE, 12) //学科个人
                        }
                    }
                }

                2 -> {
                    when (i) {
                        0 -> {
                            bundle.putInt(KEY_RANK_GROUP_TYPE, 11)
                            bundle.putInt(KEY_WHICH_RANK, key_which_rank);
                        }
                        1 -> {
                            bundle.putInt(KEY_RANK_GROUP_TYPE, 12)
                        }
                    }
                }
            }

            frag.arguments = bundle
            fragmentList?.add(frag)
        }

        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, tabs, fragmentList)

        contentView.adapter = adapter
        // There are at most three tabs, so a limit of 3 keeps every page's fragment alive.
        contentView.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(contentView)


    }


    override fun initBar() {
        immersionBar.keyboardEnable(false).statusBarColorInt(0).statusBarDarkFont(false).init()
    }

    override fun initData() {
        setPageName("课时排行榜页面")

        // Both the success and error callbacks call showData, so the tabs are always built. On
        // error the teacher type is ignored, and only the user and config checks decide the group
        // tab.
        val disposable = apiClient.teacherInfoType
                .subscribe({
                    // teaType 6 and 7 hide the group ranking tab
                    var hideIndividual = (it.data?.teaType == 6 || it.data?.teaType == 7)
                    showData(hideIndividual)
                }, {
                    showData(false)
                })
        // Disposing when the activity is destroyed stops a late response from building tabs on a
        // dead activity.
        disposable.removeOnDestroy(this)
    }

    override fun initListener() {
        textViewRight.setOnClickListener {
            val bundle = Bundle()
            // The arguments are replaced on every tap, so the dialog shows the description for
            // whichever page is selected.
            bundle.putString(KEY_DESC, ruleDesc)
            rankRuleDialog?.arguments = bundle
            // The button toggles: if the dialog is already attached, the tap closes it. The !!
            // assumes initView has already created the dialog.
            if (rankRuleDialog!!.isAdded) {
                rankRuleDialog?.dismiss()
            } else {
                rankRuleDialog?.show(supportFragmentManager, "")
            }
        }
        contentView.onPageSelected {
            currentPosition = it
            (contentView.adapter?.instantiateItem(contentView, it) as CourseHourRankListFragment).loadData(true)
            when (it) {
                0 -> {
                    // Gestures are enabled only on the first page. Every other page turns them
                    // off.
                    setGestureEnabled(true)
                    ruleDesc = "总排名: 所有老师的总课时时长排名"
                }
                1 -> {
                    setGestureEnabled(false)
                    // Position 1 is the group tab or the personal tab depending on whether the
                    // group tab was added. That is why the label text, not the index, picks the
                    // description.
                    if (!TextUtils.isEmpty(tabs[it]) && tabs[it].contains("小组")) {
                        ruleDesc ="学科小组排名: 本学科内各小组的人均课时量排名（仅限转正老师小组）\n学科分为四类:\n" +
                                "文综（语文、政治、历史、地理）\n理综（化学、物理、生物、科学）\n数学（数学、奥数）\n英语"
                    } else if (!TextUtils.isEmpty(tabs[it]) && tabs[it].contains("个人")) {
                        ruleDesc = "学科个人排名: 本学科内老师的总课时时长排名\n学科分为四类: \n" +
                                "文综（语文、政治、历史、地理）\n理综（化学、物理、生物、科学）\n数学（数学、奥数）\n英语"
                    }
                }
                2 -> {
                    setGestureEnabled(false)
                    // Position 2 exists only with three tabs, and there it is always the personal
                    // tab.
                    if (!TextUtils.isEmpty(tabs[it]) && tabs[it].contains("个人")) {
                        ruleDesc = "学科个人排名: 本学科内老师的总课时时长排名\n学科分为四类: \n" +
                                "文综（语文、政治、历史、地理）\n理综（化学、物理、生物、科学）\n数学（数学、奥数）\n英语"
                    }
                }
            }

        }
    }

    override fun initView() {
        (toolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin = getStatusBarHeight()
        toolbar.title = ""
        val title = textViewTitle
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        title.text = "课时排行榜"
        title.textSize = 18f
        title.typeface = Typeface.DEFAULT_BOLD
        title.setTextColor(Color.WHITE)

        textViewRight.apply {
            visibility = View.VISIBLE
            text = "规则"
            textSize = 14f
            setTextColor(Color.WHITE)
        }
        // Created once here and reused by every tap on the rule button.
        rankRuleDialog = CourseHourRuleDialog()
    }

    override fun getLayoutId() = com.cyvozo.teacher.am.R.layout.activity_course_hour_rank_list
}
