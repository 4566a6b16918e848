/*
 * Shows the topics of one topic set in a list under a collapsing header. loadHolderData fetches
 * the set by topicId in a single request, turns each topic into spannable content as a list row,
 * and passes the set's name, counts and cover to renderingHeader. Tapping a row first asks the
 * server through checkTopic whether the topic still exists. Only then does it open the detail
 * screen, passing the id under the same KEY_TOPIC_ID key this screen is annotated with. Otherwise
 * it shows the deleted-topic message.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Build
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.ActivityOpenMode
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.clickNoRepeat
import com.cyvozo.lib.common.extension.dp2px
import com.cyvozo.lib.common.extension.loadImage
import com.cyvozo.lib.common.extension.runDelayed
import com.cyvozo.lib.common.extension.statusBarHeight
import com.cyvozo.lib.common.extension.toInt
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.extra.putPairs
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CheckTopicBody
import com.cyvozo.teacher.am.model.ZmTopic
import com.cyvozo.teacher.am.model.ZmTopicSetParam
import com.cyvozo.teacher.am.teacherscircle.model.getContentLineWidthUnEntry
import com.cyvozo.teacher.am.teacherscircle.model.getContentMaxLine
import com.cyvozo.teacher.am.teacherscircle.model.getContentTextSize
import com.cyvozo.teacher.am.teacherscircle.model.processSpannable
import com.cyvozo.teacher.am.util.FragmentUtils
import com.cyvozo.teacher.am.util.EventTracker
import com.cyvozo.teacher.am.util.CollegeNewsNavigator

import io.reactivex.Observable

class ZmTopicSetActivity : SimpleLceActivity() {

    companion object {
        const val KEY_TOPIC_ID = "topicId"
    }

    /**
     * Bound to KEY_TOPIC_ID, the same key that go2TopicDetail puts in the bundle for the detail
     * screen.
     */
    @FieldOption(KEY_TOPIC_ID)
    private var topicId: Int? = null

    /**
     * Left empty so the parent's bar setup does not run; initView sets the status bar color to
     * zero (fully transparent) instead.
     */
    override fun initBar() {
        //去掉父类的沉浸式导航条，改为完全透明
    }

    override fun initView() {
        getLceDelegate().initView()

        // 随折叠进度切换大头部与标题栏标题的透明度
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val offset = Math.abs(verticalOffset)
                val scrollY = offset
                // h is the distance the header can collapse: app bar height minus toolbar and
                // status bar. For example, 600 - 150 - 60 gives 390, so an offset of 195 gives a
                // ratio of 0.5 and both views are half transparent.
                val h = appBarLayout!!.height - findViewById<Toolbar>(R.id.toolbar).height - statusBarHeight()
                val ratio = scrollY.toFloat() / h

                // The big header fades out while the toolbar title fades in, so their alphas
                // always add up to one.
                findViewById<RelativeLayout>(R.id.rl_big).alpha = 1 - ratio
                findViewById<TextView>(R.id.tv_title).alpha = ratio
            }
        })
        findViewById<ImageView>(R.id.iv_back).clickNoRepeat { goBack() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = 0
        }

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(HorizontalDividerItemDecoration.Builder(this).apply {
            size(dp2px(1))
            margin(dp2px(16))
            colorResId(R.color.view_divider_line_color)
        }.build())
    }

    override fun getLayoutId(): Int = R.layout.activity_zm_topic_set

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // The holder class is stored under the hash of the name of its HolderData type argument;
        // if that argument can't be resolved, no holder is registered.
        SuperTypeResolver.resolveTypeArgument(ZmTopicSetHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.holderClasses[it.name.hashCode()] = ZmTopicSetHolder::class.java
        }

        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val model = baseQuickAdapter.data[position] as ZmTopic
            go2TopicDetail(model.id)
        }
    }

    /**
     * pageNo and pageSize are not used; the whole set comes back in one response.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<MutableList<HolderData>> {
        return apiClient.getZmTopicSet(ZmTopicSetParam(topicId.toInt()))
                .map { response ->
                    val result = mutableListOf<HolderData>()
                    // If data or topics is null, the list stays empty and an empty list is
                    // returned.
                    response.data?.topics?.map { it.processSpannable(true, getContentTextSize(), getContentLineWidthUnEntry(), getContentMaxLine()) }?.forEach {
                        result.add(it)
                    }
                    // The header is updated as a side effect of mapping, and only when data is
                    // present; renderingHeader defers the view work with runDelayed.
                    response.data?.let { renderingHeader(it.name, it.topicCount, it.viewCount, it.cover)}
                    result
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("未入职话题聚合页")
        findViewById<LinearLayout>(R.id.join_zm).clickNoRepeat { CollegeNewsNavigator.goJoinZm(this) }
    }

    private fun go2TopicDetail(topicId: Int?) {
        // A null id returns before any request is made.
        topicId?: return
        val disposable = apiClient.checkTopic(CheckTopicBody(topicId))
                .applySchedulers()
                .subscribe({
                    // Only the value 1 counts as existing; any other value, including null data,
                    // shows the deleted message.
                    if (it.data?.existTopic == 1) {
                        val mode = ActivityOpenMode.CAN_BACK
                        val bundle = Bundle()
                        bundle.putPairs(arrayOf(KEY_TOPIC_ID to topicId))
                        mode.setBundle(bundle)
                        go2(ZmTopicDetailActivity::class.java, mode)

                        EventTracker.onEvent(App.getInstance(), "教学院-打开话题详情+1", null)
                    } else {
                        showMessage(resources.getString(R.string.topic_delete))
                    }
                }, { it.printStackTrace() })
        // The subscription is passed to bindLifecycle together with this activity.
        FragmentUtils.bindLifecycle(disposable, this)
    }


    private fun renderingHeader(name: String?, topicCount: Int?, viewCount: Int?, cover: String?) {
        runDelayed {
            findViewById<TextView>(R.id.tv_title).text = name
            findViewById<TextView>(R.id.tv_label_title).text = name
            // With topicCount 12 this gives "12条话题", then four spaces, then the view count
            // formatted by zmNumFormat followed by "人浏览".
            val hideText = "${topicCount.toInt()}条话题    ${CollegeNewsNavigator.zmNumFormat(viewCount.toInt())}人浏览"
            findViewById<TextView>(R.id.tv_participation_num).text = hideText
            // With no cover, loadImage is not called.
            cover?.let {
                findViewById<ImageView>(R.id.iv_cover).loadImage(it, 0,
                        R.mipmap.label_bg,
                        R.mipmap.label_bg)
            }
        }
    }
}
