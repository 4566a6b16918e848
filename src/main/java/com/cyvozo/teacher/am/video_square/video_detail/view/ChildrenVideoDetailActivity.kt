package com.cyvozo.teacher.am.video_square.video_detail.view

import android.graphics.Color
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.postDelayedRunnable
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.toolbar.TitleBar
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildrenVideoDetailCompositeData
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildrenVideoDetailModel
import io.reactivex.functions.Consumer

class ChildrenVideoDetailActivity : SimpleActivity() {

    @FieldOption("key_todo_id")
    var todoId: Int? = null
    @FieldOption("key_topic_id")
    var topicId: Int? = null
    @FieldOption("key_composite_cache")
    var key: String? = null
    @FieldOption("key_event_from_page")
    var eventFromPage: String? = null
    @FieldOption("key_enable_share")
    var enableShare: Boolean? = null
    @FieldOption("key_open_comment")
    var openComment: Boolean? = null

    override fun getLayoutId(): Int = R.layout.activity_childre_video_detail

    private var playFragment: ChildrenVideoDetailPlayFragment? = null
    private var consoleFragment: ChildrenVideoDetailConsoleFragment? = null

    override fun initData() {
        // Uses the fragments created in initView. If either is still null, its safe call drops
        // that part of the result. Load errors are only printed.
        ChildrenVideoDetailModel.getCompositeData(key, todoId, topicId)
            .subscribe(Consumer<ChildrenVideoDetailCompositeData> {
                playFragment?.startPlay(it.vidAuth)
                consoleFragment?.onLoadDataSuccess(it.consoleData)
            }, DetailErrorConsumer)
            .removeOnDestroy(this)
        EventReporter.trackBegin("少儿-小老师视频详情-打开+1", eventFromPage)
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).rendering(createToolbarConfig(1) {
            it.bg.setBackgroundColor(Color.TRANSPARENT)
            it.ivLeft.setImageResource(R.mipmap.nav_icon_back)
            it.ivLeft.setPadding(10.dpToPx(), 10.dpToPx(), 10.dpToPx(), 10.dpToPx())
        })
        playFragment = ChildrenVideoDetailPlayFragment()
        // A missing topicId falls back to intOrDefault's value. Sharing is on unless enableShare
        // is explicitly false.
        consoleFragment = ChildrenVideoDetailConsoleFragment.newInstance(
            todoId,
            topicId.intOrDefault(),
            eventFromPage,
            enableShare.valueOrDefault(true)
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_play, playFragment!!)
            .replace(R.id.container_console, consoleFragment!!)
            .commit()

        setGestureEnabled(false)
        // Only an explicit true opens the panel. It is posted with a delay because the commit
        // above does not attach the fragments at once.
        if (openComment == true) {
            postDelayedRunnable {
                consoleFragment?.switchCommentPanel(true)
            }
        }
    }

    override fun initBar() {
        // A transparent status bar without fitsSystemWindows lets the transparent title bar lie
        // over the content.
        immersionBar?.statusBarDarkFont(false)
            ?.statusBarColorInt(0)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    override fun pageName(): String? {
        return "少儿视频详情页"
    }
}
