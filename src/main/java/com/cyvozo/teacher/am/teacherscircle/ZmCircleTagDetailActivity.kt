/*
 * Tag detail screen with a collapsing header showing the tag title and its join count. A presenter
 * built from tagId switches fragments inside fl_container and reports the join count and post type
 * name back through the view methods. name and tagId are @FieldOption fields. The toolbar is
 * extended under the status bar and fades in as the app bar collapses.
 */
package com.cyvozo.teacher.am.teacherscircle

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.statusBarHeight
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.circle_activity_zm_circle_tag_detail.*

class ZmCircleTagDetailActivity : BaseActivity<IZmCircleTagDetail, ZmCircleTagDetailPresenter>(), IZmCircleTagDetail, IJoinCount {

    override fun getLayoutId(): Int = R.layout.circle_activity_zm_circle_tag_detail

    @FieldOption
    private var name: String? = null

    @FieldOption
    private var tagId: Int? = null

    override fun initBar() {
        immersionBar.statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    override fun updateTagJoinCount(topicJoinCount: Int) {
        // For example, 12 gives "12人参与".
        val participationText = "${topicJoinCount}人参与"
        tv_participation_num.text = participationText
    }

    override fun initData() {
        setPageName("标签详情页")
    }

    override fun initView() {
        EventStatisticUtils.onEvent(this, "2_bqzy")
        // The status bar is drawn over the content (fitsSystemWindows false), so the toolbar grows
        // by its height to stay clear of it.
        val toolbarHeight = toolbar.layoutParams.height + statusBarHeight()
        toolbar.layoutParams.height = toolbarHeight
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val f = Math.abs(verticalOffset).toFloat() / (appBarLayout.height - toolbar.height - statusBarHeight())
            toolbar.alpha = f
        })
        (ivBack.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight()
        ivBack.delayClick { back2Pre() }
        iv_back.delayClick { back2Pre() }
        // For example, the name math gives "#math#".
        val titleText = "#${name.stringOrEmpty()}#"
        tv_title.text = titleText
        tv_label_title.text = titleText
        // The first switch passes false, while later taps use the presenter's default argument.
        presenter.switchFragment(false)
        tv_switch.delayClick { presenter.switchFragment() }
    }

    override fun updateTypeName(typeName: String) {
        tv_post_type.text = typeName
    }

    // tagId!! throws if the activity was opened without a tag id.
    override fun createPresenter(): ZmCircleTagDetailPresenter = ZmCircleTagDetailPresenter(supportFragmentManager, R.id.fl_container, tagId!!)
}
