/*
 * Shows a saved course-table image and lets the user either publish it to the topic page or go
 * back. configToolbar reads the view label (月视图 or 周视图) from the intent and stores it in
 * monthWeekType. initData depends on that field to set the title-based page name and adjust the
 * scroll layout, so it must run after configToolbar. The activity posts CourseTableMessageEvent(1)
 * on the default EventBus when it loads and CourseTableMessageEvent(2) on every pause.
 */
package com.cyvozo.teacher.am.curriculum.ui

import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CourseTableMessageEvent
import com.cyvozo.teacher.am.teacherscircle.PublishTopicActivity
import com.cyvozo.teacher.common.util.EventReporter

import kotlinx.android.synthetic.main.activity_course_table_share.*

import org.greenrobot.eventbus.EventBus

/**
 * @Description:    课表分享页面
 */
class CourseTableShareActivity : SimpleActivity() {
  companion object {
    /**
     * COURSE_TABLE_KEY carries the view label string into this page, but it is reused as a boolean
     * flag when launching the publish page.
     */
    const val SHARE_FILE_PATH_KEY = "share_file_path"
    const val COURSE_TABLE_KEY = "course_table"
  }

  private var shareFilePath: String? = null
  private var monthWeekType: String? = null
  override fun configToolbar(): ToolbarConfig {
    // A missing extra leaves this null, so the title becomes "晒一晒null".
    monthWeekType = intent.getStringExtra(COURSE_TABLE_KEY)
    return createToolbarConfig(1) {
      it.title.setText("晒一晒$monthWeekType")
      it.title.textSize = 18f
      it.title.typeface = Typeface.DEFAULT_BOLD
      it.title.setTextColor(resources.getColor(R.color.title_text_color))
      it.ivLeft.setOnClickListener {
        back2Pre()
      }
    }
  }

  override fun initData() {
    val imageView = findViewById<ImageView>(R.id.imageViewShare)
    shareFilePath = intent.getStringExtra(SHARE_FILE_PATH_KEY)
    Glide.with(this).load(shareFilePath).into(imageView)
    // The month view gets 15dp side margins, a viewport-filling scroll view and vertically centred
    // content; the week view only gets a 20dp top margin; any other label leaves the layout
    // unchanged.
    if ("月视图" == monthWeekType) {
      val layoutParams = scrollView.layoutParams as RelativeLayout.LayoutParams
      layoutParams.setMargins(dpToPx(15), 0, dpToPx(15), 0)
      scrollView.isFillViewport = true
      llView.gravity = Gravity.CENTER_VERTICAL
    } else if ("周视图" == monthWeekType) {
      val layoutParams = scrollView.layoutParams as RelativeLayout.LayoutParams
      layoutParams.topMargin = dpToPx(20)
    }
    // Event 1 on load pairs with event 2 posted in onPause.
    EventBus.getDefault().post(CourseTableMessageEvent(1))
    pageName = "晒一晒$monthWeekType"
  }

  override fun initListener() {
    super.initListener()
    //去晒课表页面
    val textViewShareZm = findViewById<TextView>(R.id.textViewShareZm)
    textViewShareZm.delayClick {
      EventReporter.track("classschedule_sharepage_clicksharezmq")
      launchActivity(PublishTopicActivity::class.java, TransitionType.CAN_BACK.apply {
        // The image path and a true flag under COURSE_TABLE_KEY go to the publish page.
        this.extras = bundleOf("shareFilePath" to shareFilePath, COURSE_TABLE_KEY to true)
      })
    }
    //取消
    val textViewCancel = findViewById<TextView>(R.id.textViewCancel)
    textViewCancel.delayClick {
      back2Pre()
    }
  }

  override fun onPause() {
    super.onPause()
    // This also fires when the publish page opens on top of this one, not only on exit.
    EventBus.getDefault().post(CourseTableMessageEvent(2))
  }

  override fun initView() {}

  override fun getLayoutId() = R.layout.activity_course_table_share
}
