/*
 * Shows the circles a teacher can post a topic in and sends the chosen one on to the publishing
 * flow. initView builds the list adapter and registers SelectCircleHolder. initData fetches the
 * circles from apiClient and fills that adapter, and initListener handles taps. Because the
 * adapter is lateinit, initView has to run before the fetch result arrives or the listener is set.
 * A tap compares the user's saved SaveTopicEditInfo draft with the tapped circle, then either
 * opens PublishTopicActivity directly or asks the user through LoadDraftDialog.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teacherscircle.model.SaveTopicEditInfo
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.LoadDraftDialog
import kotlinx.android.synthetic.main.activity_select_circle.*

/**
 * 选择圈子列表页
 */
class SelectCircleActivity : SimpleActivity() {

    companion object {
        const val CIRCLE_ID_KEY = "circle_id"
    }

    // Read from the launching intent in initData and passed on unchanged to either
    // PublishTopicActivity or LoadDraftDialog.
    private var isBirthday = false
    private lateinit var selectCircleAdapter: BaseAdapter
    // Created on the first tap that finds a matching draft and reused after that; its arguments
    // are replaced before every show.
    private var dialog: LoadDraftDialog? = null

    override fun initBar() {
        immersionBar.statusBarDarkFont(true)
            .statusBarColorInt(Color.WHITE)
            .fitsSystemWindows(true)
            .init()
    }

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            it.title.run {
                text = "选择圈子"
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(this@SelectCircleActivity.resources.getColor(R.color.title_text_color))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_circle
    }

    override fun initData() {
        setPageName("选择圈子")
        isBirthday = intent.getBooleanExtra("key_is_birthday", false)
        (apiClient.getCirclesForPostTopic())
            .subscribe({
                val infoList = mutableListOf<HolderData>()
                // The adapter gets the growing list once per item, so after the last item it holds
                // every circle; when data is null or empty, setNewData is never called and the
                // list stays as it was.
                it.data?.forEach {
                    infoList.add(SelectCircleInfo(it.circleId, it.circleName, it.remark, it.icon))
                    selectCircleAdapter.setNewData(infoList)
                }
            }, {
                // On failure the error is printed and the user is told that loading failed.
                it.printStackTrace()
                Toast.makeText(this@SelectCircleActivity, "圈子加载失败, 请检查网络后重试", Toast.LENGTH_SHORT).show()
            })
            .removeOnDestroy(this)
    }

    override fun initListener() {
        super.initListener()
        selectCircleAdapter.setOnItemClickListener { adapter, _, position ->
            if (position < 0 || position >= adapter.data.size) {
                return@setOnItemClickListener
            }
            val selectCircleInfo = selectCircleAdapter.getItem(position) as SelectCircleInfo
            val userId = GlobalValue.getUser().userId.toString()
            // The draft is looked up by its class and the current user's id, so drafts of
            // different users do not collide.
            val saveTopicEditInfo = SpHelper.load(
                this@SelectCircleActivity,
                SaveTopicEditInfo::class.java, userId
            )
            // 没有该圈子的草稿时直接进入发帖页, 否则弹出加载草稿对话框
            if (saveTopicEditInfo == null || saveTopicEditInfo.circleId != selectCircleInfo.circleId) {
                // A draft written for another circle is dropped here, e.g. a draft for circle 5 is
                // removed when circle 7 is tapped, and the publish page is told not to load one.
                SpHelper.remove(
                    this@SelectCircleActivity, SaveTopicEditInfo::class.java, userId
                )
                // The extras ride on the transition object handed to launchActivity rather than on
                // an intent built here.
                launchActivity(PublishTopicActivity::class.java, TransitionType.JUST_FINISH.apply {
                    this.extras = bundleOf(
                        "key_is_birthday" to isBirthday,
                        CIRCLE_ID_KEY to selectCircleInfo.circleId,
                        "need_load_draft" to false
                    )
                })
            } else {
                if (dialog == null) {
                    dialog = LoadDraftDialog(this@SelectCircleActivity)
                }
                dialog!!.apply {
                    this.arguments = Bundle().apply {
                        putBoolean("key_is_birthday", isBirthday)
                        // The dialog gets the circle id as an Int through intOrDefault, while the
                        // direct route puts circleId into its bundle as it is.
                        putInt(CIRCLE_ID_KEY, selectCircleInfo.circleId.intOrDefault())
                    }
                    show(this@SelectCircleActivity.supportFragmentManager, "")
                }
            }
        }
    }

    override fun initView() {
        textViewTip.text =
            "温馨说明: 请必选一个圈子, 选择对应的圈子, 有利于提高帖子的曝光率, 让更多和您兴趣相似的老师看到帖子!"

        val layoutManager = LinearLayoutManager(this)
        selectCircleAdapter = BaseAdapter(this)
        // Registering SelectCircleHolder lets the adapter bind the SelectCircleInfo items that
        // initData adds.
        selectCircleAdapter.register<SelectCircleHolder>()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = selectCircleAdapter
    }

}
