/*
 * Shows a community user's home page for the user id in `userId`, and shows more controls when
 * that user is the viewer. `initData` asks the presenter for the profile. The presenter answers
 * through `setPersonalInfo`, which fills the header, follow button, counters, mute notice and
 * monthly rank tag. `initView` checks the id, builds a three-tab pager, fades the toolbar in as
 * the app bar collapses, and wires the header clicks. Those click handlers read `personalInfo`
 * only when tapped, so taps before the profile arrives see null and fall back to defaults.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.appbar.AppBarLayout
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getStatusBarHeight
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.requireNotNull
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.personal.AttentionActivity
import com.cyvozo.teacher.am.personal.FansActivity
import com.cyvozo.teacher.am.personal.InformationActivity
import com.cyvozo.teacher.am.personal.PrivateLetterActivity
import com.cyvozo.teacher.am.personal.ViewHeadActivity
import com.cyvozo.teacher.am.personal.manage.PersonalCoverManage
import com.cyvozo.teacher.am.personal.model.PersonalInfo
import com.cyvozo.teacher.am.personal.model.PersonalModel
import com.cyvozo.teacher.am.teacherscircle.follow.FollowManager
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.TopicHelper
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.am.webview.MedalWebViewActivity
import com.cyvozo.teacher.am.widget.CircleHomePageData
import com.cyvozo.teacher.am.widget.LevelTagMonthDialogFragment
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 社区个人主页
 */
class ZmCircleHomePageActivity : BaseActivity<IZmCircleHomePage, ZmCircleHomePagePresenter>(), IZmCircleHomePage {

    /**
     * `initData` dereferences this with `!!`, and `checkParam` in `initView` requires it to be
     * non-null.
     */
    @FieldOption
    private var userId: Int? = null

    /**
     * Stays null until `setPersonalInfo` receives a non-null model. Click handlers set up in
     * `initView` read it at tap time.
     */
    private var personalInfo: PersonalInfo? = null

    /**
     * True only when the profile's `isOneSelf` is 1. It adds the fourth tab and switches the
     * follow, letter, edit and ID views.
     */
    private var isSelf: Boolean = false

    private var hourRankInfoVo: PersonalModel.HourRankInfoVo? = null

    private lateinit var personalCoverManage: PersonalCoverManage

    /**
     * This list instance is handed to the pager adapter, and `setPersonalInfo` later appends "收藏"
     * to it for the viewer's own page.
     */
    private val tabs = mutableListOf("帖子", "分享", "评论")

    private lateinit var followManager: FollowManager

    override fun getLayoutId(): Int {
        return R.layout.circle_activity_zm_circle_home_page
    }

    private fun checkParam() {
        logD(this, "checkParam, userId = $userId")
        requireNotNull(userId, "userId")
    }

    /**
     * Status 1 and 2 get their own labels, and anything else, null included, shows the plain
     * follow label. `FollowManager` calls this back with each new status.
     */
    private fun renderingFollowView(followStatus: Int?) {
        findViewById<RadiusTextView>(R.id.tvFollow).text = when (followStatus) {
            1 -> "已关注"
            2 -> "互相关注"
            else -> "关注"
        }
    }

    /**
     * Joins grades and first course, then adds the university after two spaces. For example "初三"
     * and "数学" give "初三数学  " followed by the university. When the joined text is empty, the
     * university is returned alone and may be null.
     */
    private fun getDescription(): String? {
        val teaTaughtStuGrades = personalInfo?.teaTaughtStuGrades
        val firstCourse = personalInfo?.firstCourse
        val result = teaTaughtStuGrades.stringOrEmpty() + firstCourse.stringOrEmpty()
        val graduationUniversity = personalInfo?.graduationUniversity
        if (result.isEmpty()) {
            return graduationUniversity
        }

        return "$result  ${graduationUniversity.stringOrEmpty()}"
    }

    /**
     * Returns a countdown label while the mute end time is still ahead, and an empty string when
     * there is no end time or it has passed.
     */
    private fun getSilentEndTime(): String {
        var res = ""
        val silentEndTime = personalInfo?.silentEndTime
        if (silentEndTime.isNullOrEmpty()) return res

        silentEndTime.getTime().let {
            val date = (it - System.currentTimeMillis()).toDouble()
            // Days are rounded up. 1.2 days left gives 2, and 0.1 day gives 1. An end time in the
            // past gives 0 or less, and no label.
            val day = ceil(date / (24 * 60 * 60 * 1000L).toDouble()).toLong()
            if (day > 0) res = "${day}天后解禁"
        }
        return res
    }

    override fun initBar() {
        // The status bar is transparent and content is not fitted to it, so the page draws beneath
        // it. That is why the toolbar height and back button margin are grown by the status bar
        // height below.
        immersionBar.statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    override fun initData() {
        setPageName("社区主页")
        // This is safe only because `checkParam` has already required `userId` to be non-null.
        presenter.getPersonalInfo(userId!!)
    }

    override fun initView() {
        // Runs first, so a missing `userId` fails here before the pager and handlers use it.
        checkParam()
        // `FollowManager` drives the follow button, and its callback refreshes the button label
        // with each status it reports.
        followManager = FollowManager(findViewById(R.id.tvFollow), this, this) {
            renderingFollowView(it)
        }
        val vp: ViewPager = findViewById(R.id.vpHomePage)
        vp.adapter = ZmCircleHomePageVpAdapter(userId.intOrDefault(), tabs, supportFragmentManager)
        // Set from the size at this point, three, and not raised when the fourth tab is added
        // later.
        vp.offscreenPageLimit = tabs.size
        findViewById<XTabLayout>(R.id.tab).setxTabDisplayNum(tabs.size)
        findViewById<XTabLayout>(R.id.tab).setupWithViewPager(vp)
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Gesture handling is on only while the first tab is selected.
                setGestureEnabled(position == 0)
            }
        })

        val toolbar: Toolbar = findViewById(R.id.toolBar)
        // Adds the status bar height so the toolbar reaches the top of the screen under the
        // transparent bar.
        toolbar.layoutParams.height += getStatusBarHeight()

        val appBarLayout: AppBarLayout = findViewById(R.id.appBarLayout)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Alpha is the scrolled distance over the app bar height minus the toolbar and
                // status bar heights. For example, 800 − 180 − 60 gives 560, so an offset of −280
                // gives alpha 0.5.
                val alpha = abs(verticalOffset).toFloat() / (appBarLayout!!.height - toolbar.height - getStatusBarHeight())
                toolbar.alpha = alpha
            }
        })

        // The back button's top margin is pushed down by the status bar height so it clears the
        // bar.
        findViewById<ImageView>(R.id.ivBack).also {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin += getStatusBarHeight()
            it.delayClick {
                back2Pre()
            }
        }

        findViewById<ImageView>(R.id.ivLeft).delayClick {
            back2Pre()
        }

        findViewById<CircleImageView>(R.id.ivAvatar).delayClick {
            launchActivity(ViewHeadActivity::class.java, TransitionType.CAN_BACK.setExtras(bundleOf("headUrl" to personalInfo?.avatar.stringOrEmpty())))
            // Passing zero for both turns off the open animation for the avatar viewer.
            overridePendingTransition(0,0)
        }

        findViewById<RadiusTextView>(R.id.tvBadge).delayClick {
            val pi = personalInfo
            val url = WebPageUrlService.getMedalListUrl(pi?.userId.intOrDefault())

            // The medal page opens only after the profile has loaded and the URL is non-empty.
            if(pi!=null && !TextUtils.isEmpty(url))
                launchActivity(MedalWebViewActivity::class.java, TransitionType.CAN_BACK.setExtras(bundleOf("url" to url)))
        }

        findViewById<ImageView>(R.id.ivLetter).delayClick {
            launchActivity(PrivateLetterActivity::class.java, TransitionType.CAN_BACK.setExtras(bundleOf(
                "userId" to userId.intOrDefault(),
                "userName" to personalInfo?.nickName.stringOrEmpty())))
            EventStatisticUtils.onEvent(this, "2_grzy_sx")
        }

        findViewById<TextView>(R.id.tv_edit_data).delayClick {
            launchActivity(InformationActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            EventReporter.track("zmq_edit")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cover manager is lateinit and is created only in `setPersonalInfo`, so the guard
        // avoids touching it before a profile arrives.
        if (::personalCoverManage.isInitialized) personalCoverManage.onActivityResult(requestCode, resultCode, data)
    }

    override fun setPersonalInfo(model: PersonalModel?) {
        // A null model leaves every view in its initial state.
        if (model == null) return
        personalInfo = model.personInfo
        isSelf = personalInfo?.isOneSelf == 1
        if (isSelf) {
            // Adds the fourth tab to the shared list, and `notifyDataSetChanged` makes the pager
            // pick it up.
            tabs.add("收藏")
            findViewById<ViewPager>(R.id.vpHomePage).adapter?.notifyDataSetChanged()
        }

        // personalCoverManage is created only here, after a non-null model arrives, so
        // onActivityResult skips it until this has run.
        personalCoverManage = PersonalCoverManage(findViewById(R.id.ivCover), this, this, isSelf)
        personalCoverManage.renderingCover(personalInfo?.coverUrl)

        findViewById<CircleImageView>(R.id.ivAvatar).loadUrl(
            personalInfo?.avatar,
            0,
            R.mipmap.default_head_image,
            R.mipmap.default_head_image
        )
        TopicHelper.setGenderIcon(
            personalInfo?.gender,
            findViewById<ImageView>(R.id.ivGender)
        )
        TopicHelper.setRatingIcon(
            personalInfo?.rating,
            findViewById<ImageView>(R.id.ivRating),
            true
        )
        findViewById<TextView>(R.id.tvName).text = personalInfo?.nickName
        findViewById<TextView>(R.id.tvTitle).text = personalInfo?.nickName
        findViewById<RadiusTextView>(R.id.tv_local).setGone(personalInfo?.localTag == 1 && UserRoleUtils.isGlobalOptionOne())
        findViewById<RadiusTextView>(R.id.tvBadge).text = "勋章${personalInfo?.medalsCount.intOrDefault()}"
        findViewById<TextView>(R.id.tvDescription).text = getDescription()
        findViewById<TextView>(R.id.textViewTeaId).text = "ID: ${(personalInfo?.teaId.stringOrEmpty())}"
        findViewById<TextView>(R.id.textViewTeaId).setGone(personalInfo?.teaId != null && !isSelf)

        // Seeds `FollowManager` with the loaded status and the user id it acts on.
        followManager.renderingFollowView(personalInfo?.followStatus, personalInfo?.userId)
        findViewById<RadiusTextView>(R.id.tvFollow).setVisible(!isSelf)

        // Shown only for other users whose `letterClosed` is explicitly false, so a null value
        // hides it.
        findViewById<ImageView>(R.id.ivLetter).setVisible(!isSelf && personalInfo?.letterClosed == false)

        findViewById<TextView>(R.id.tv_edit_data).setGone(isSelf)
        findViewById<CircleHomePageData>(R.id.chpdFollow).setValue(personalInfo?.followCount.intOrDefault().toString())
        findViewById<CircleHomePageData>(R.id.chpdFollow).delayClick {
            launchActivity(AttentionActivity::class.java, TransitionType.CAN_BACK.setExtras(
                bundleOf("userId" to personalInfo?.userId.intOrDefault())))
            EventStatisticUtils.onEvent(App.getInstance(), "wode_shequzhuye_guanzhu")
        }

        findViewById<CircleHomePageData>(R.id.chpdFans).setValue(personalInfo?.fansCount.intOrDefault().toString())
        findViewById<CircleHomePageData>(R.id.chpdFans).delayClick {
            launchActivity(FansActivity::class.java, TransitionType.CAN_BACK.setExtras(
                bundleOf("userId" to personalInfo?.userId.intOrDefault())))
            EventStatisticUtils.onEvent(App.getInstance(), "wode_shequzhuye_fensi")
        }

        findViewById<CircleHomePageData>(R.id.chpdLike).setValue(personalInfo?.likeCount.intOrDefault().toString())

        findViewById<RadiusTextView>(R.id.tvUnForbid).also {
            // Shown only when `isGlobalOptionOne` is true and mute days remain. The label is
            // computed again against the current time for the text.
            if (UserRoleUtils.isGlobalOptionOne() && getSilentEndTime().isNotEmpty()) {
                it.setVisible(true)
                it.text = getSilentEndTime()
            } else {
                it.setVisible(false)
            }
        }

        //月榜课时与等级标签
        hourRankInfoVo = model.hourRankInfoVo

        val year = hourRankInfoVo?.year
        findViewById<TextView>(R.id.textViewRankDesc).text = "$year"+"年度月榜课时"

        val levelTag = hourRankInfoVo?.levelTag
        val count = hourRankInfoVo?.count
        findViewById<LinearLayout>(R.id.levelTagLinearLayout).also {
            // The tag row needs a positive count and a tag. Keywords are checked in the order
            // shown, so a tag containing two of them takes the first match. An unmatched tag
            // leaves the row `INVISIBLE`, which keeps its space.
            if(count!=null && count>0 && levelTag!=null){
                findViewById<ImageView>(R.id.imageViewLevelTag).apply {
                    if(levelTag.contains("盟主")) {
                        setImageResource(R.mipmap.icon_level_mengzhu)
                        it.setVisibility(View.VISIBLE)
                    }else if(levelTag.contains("宗师")) {
                        setImageResource(R.mipmap.icon_level_zongshi)
                        it.setVisibility(View.VISIBLE)
                    }else if(levelTag.contains("大侠")) {
                        setImageResource(R.mipmap.icon_level_daxia)
                        it.setVisibility(View.VISIBLE)
                    }else if(levelTag.contains("少侠")) {
                        setImageResource(R.mipmap.icon_level_shaoxia)
                        it.setVisibility(View.VISIBLE)
                    }else{
                        it.setVisibility(View.INVISIBLE)
                    }
                }
            }else{
                it.setVisibility(View.INVISIBLE)
            }
        }

        // A copy of the month list is captured here for the dialog opened by the tap below. An
        // absent list gives an empty copy.
        val monthRestList = arrayListOf<Int>()
        hourRankInfoVo?.rankMonthList?.let { monthRestList.addAll(it)}
        findViewById<LinearLayout>(R.id.levelTagLinearLayout).delayClick {
            // The month dialog opens only for a positive count, using the year, count and tag from
            // this load.
            if(count!=null && count>0) {
                LevelTagMonthDialogFragment.newInstance(year, count, levelTag, monthRestList)
                    .show(supportFragmentManager, "")
                EventStatisticUtils.onEvent(this,"communityhomepage_seemonth")
            }
        }
    }
}
