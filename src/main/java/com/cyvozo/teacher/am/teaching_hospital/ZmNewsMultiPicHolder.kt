/*
 * Binds a news item that has several cover pictures. Each holder builds one nested BaseAdapter and
 * a three-column GridLayoutManager in onContextSet. That must run before convert, because both
 * fields are lateinit and need mBaseV. convert attaches them to rv_covers_multi, passes at most
 * three covers to ZmNewsPicHolder and fills the text fields. A tap opens the detail page and
 * records statistics events.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.hasIndex
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmNewsMultiPic
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.item_zm_news_multi_pic.*

/**
 * 资讯，多图holder
 */
class ZmNewsMultiPicHolder(parent: ViewGroup) : BaseHolder<ZmNewsMultiPic>(parent,R.layout.item_zm_news_multi_pic) {
    private lateinit var mAdapter: BaseAdapter
    private lateinit var mLayoutManager : GridLayoutManager

    override fun onContextSet() {
        super.onContextSet()
        // mBaseV is forced non-null here and below. Creating the adapter once per holder lets
        // every later convert reuse it instead of building a new one.
        mAdapter = BaseAdapter(mBaseV!!)
        mAdapter.register<ZmNewsPicHolder>()
        mLayoutManager = GridLayoutManager(mBaseV?.activity!!, 3)
    }
    override fun convert(data: ZmNewsMultiPic) {
        rv_covers_multi.apply {
            adapter = mAdapter
            layoutManager = mLayoutManager
            // The inner grid stays out of nested scrolling, so scroll gestures are left to the
            // outer list.
            isNestedScrollingEnabled = false
            // 图片区域抬起时转为整个条目的点击
            setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        itemView.performClick()
                    }
                    // Returning false leaves the touch to the grid's own handling. Any ACTION_UP,
                    // even one that ends a drag, also fires the item click.
                    return false
                }
            })
        }
        // 最多显示三张图
        if (data.covers.hasIndex(3)) {
            // subList(0, 3) gives only the first three covers. For a five-cover list, indices 0 to
            // 2 are shown.
            mAdapter.setNewData(data.covers.subList(0, 3))
        } else {
            mAdapter.setNewData(data.covers)
        }

        tv_title_multi.text = data.title
        tv_publish_time_multi.text = data.publishTime
        tv_source_multi.text = data.source
        tv_views_multi.text = data.views
        setVisible(R.id.divider_multi, data.showDivider)
        itemView.delayClick {
            mBaseV!!.run {
                AppNavigator.openNewsDetailByType(this, data.contentType, data.url, data.id, data.title, 2)

                // One tap logs a list-click event plus three detail-open events labelled 行业资讯
                // under separate event families.
                EventStatisticUtils.onEvent(App.instance,"资讯列表页-点击某个资讯");
                //资讯 统计
                //老师-资讯详情页-打开人数+1
                EventStatisticUtils.onEventWithLabel(App.instance,"资讯详情页-打开+1","行业资讯");
                //老师-资讯详情页-不进店铺-打开+1
                EventStatisticUtils.onNoEntryEventWithLabel(App.instance,"资讯详情页-打开+1","行业资讯");
                //少儿-老师-资讯详情页-打开+1
                EventStatisticUtils.onChildrenBUEventWithLabel(App.instance,"少儿-资讯详情页-打开+1","行业资讯");
            }
        }
    }
}
