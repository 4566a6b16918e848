/*
 * Shows the topics grouped under one topic id, with a collapsing header that cross-fades a large
 * cover block into a toolbar title as the app bar scrolls. loadHolderData fetches the list from
 * UnEntryTopicModel, and the model's callback passes header data to renderingHeader.
 * onAdapterCreate registers the row holder and sends taps to go2TopicDetail, which asks the server
 * whether the topic still exists before opening UnEntryTopicDetailActivity with the same id.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.statusBarHeight
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.postDelayedRunnable
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CheckTopicBody
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.ZmTopic
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel
import com.cyvozo.teacher.am.teaching_hospital.model.UnEntryTopicModel
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.common.util.removeOnDestroy

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class UnEntryTopicListActivity : SimpleLceActivity() {
    /**
     * Bound by FieldOption to the EXTRA_TOPIC_ID key and passed as-is to the model, so it stays
     * null if nothing sets it.
     */
    @FieldOption(EXTRA_TOPIC_ID)
    private var topicId: Int? = null

    private fun go2TopicDetail(id: Int?) {
        // A row with no id does nothing: there is no request and no navigation.
        if (id == null) return
        val subscription = apiClient.checkTopic(CheckTopicBody(id)).withActionLoading()
                .subscribe(Consumer<BaseResponse<CheckTopicModel>> {
                    // Only existTopic == 1 opens the detail. Null data or any other value shows
                    // the deleted-topic toast instead.
                    if (it.data?.existTopic != 1){
                        showToast(resources.getString(R.string.topic_delete))
                    }else {
                        // Forwards the id under the same extra key, so the detail screen reads it
                        // through the shared constant.
                        launchActivity(UnEntryTopicDetailActivity::class.java, TransitionType.CAN_BACK.apply {
                            extras = bundleOf(EXTRA_TOPIC_ID to id)
                        })
                        EventStatisticUtils.onNoEntryEventWithLabel(App.instance, "教学院-打开话题详情+1",null)
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
        // Ties the subscription to this activity's destroy through removeOnDestroy.
        subscription.removeOnDestroy(this)
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // pageNo and pageSize are ignored, so every load asks for the same list. A null header
        // result leaves the header unchanged.
        return UnEntryTopicModel.getTopicList(topicId) {
            if (it != null) {
                renderingHeader(it.name, it.topicCount, it.viewCount, it.cover)
            }
        }
    }

    // No immersion bar here; the status bar is made transparent in initView
    override fun initBar() {

    }

    override fun initView() {
        getLceDelegate().initView()
        // The fade progress is the absolute offset divided by the app bar height minus the toolbar
        // height and the status bar height. For example, with heights 600, 150 and 50 and an
        // offset of -200, the progress is 200/400 = 0.5, so both views sit at half opacity.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            var alphaHeader =  Math.abs(verticalOffset).toFloat() / (appBarLayout.height - findViewById<Toolbar>(R.id.toolbar).height - statusBarHeight()).toFloat()
            findViewById<RelativeLayout>(R.id.rl_big).alpha = 1 - alphaHeader
            findViewById<TextView>(R.id.tv_title).alpha = alphaHeader
        }
        findViewById<ImageView>(R.id.iv_back).delayClick {
            back2Pre()
        }

        // A transparent status bar is only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0 及以上版本
            window.statusBarColor = Color.TRANSPARENT
        }
        // 1dp dividers with 16dp margins on both sides.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(HorizontalDividerItemDecoration.Builder(this).size(1.dpToPx()).margin(16.dpToPx()).colorResId(R.color.view_divider_line_color).build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("未入职话题聚合页")
        // The join button starts the discussion flow through ZmCollegeUtils.
        findViewById<LinearLayout>(R.id.join_zm).delayClick(){
            ZmCollegeUtils.startDiscussion(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_zm_topic_set

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Registers ZmTopicSetHolder under the hash of its resolved HolderData type name. If the
        // type cannot be resolved, nothing is registered.
        adapter.holderManager.let { layoutRegistry ->
            SuperTypeResolver.resolveTypeArgument(ZmTopicSetHolder::class.java, HolderData::class.java)?.let {
                layoutRegistry.holderClasses.put(it.name.hashCode(), ZmTopicSetHolder::class.java)
            }
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as ZmTopic).id.let {
                go2TopicDetail(it)
            }

        }
    }

    private fun renderingHeader(title: String?, topicCount: Int?, viewCount: Int?, cover: String?) {
        // Writes the title to both the collapsed toolbar title and the large label. Null counts
        // fall back through intOrDefault. A null cover keeps the current image, and a load failure
        // or placeholder shows label_bg.
        postDelayedRunnable {
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_label_title).text = title
            findViewById<TextView>(R.id.tv_participation_num).text = "${topicCount.intOrDefault()}条话题    ${NumberFormatUtils.formatNumber(viewCount.intOrDefault())}人浏览"
            cover?.let {
                findViewById<ImageView>(R.id.iv_cover).loadUrl(it, 0, R.mipmap.label_bg, R.mipmap.label_bg)
            }
        }

    }

    companion object {
        /**
         * Key shared by this screen and UnEntryTopicDetailActivity for the topic id.
         */
        const val EXTRA_TOPIC_ID = "topicId"
    }
}
