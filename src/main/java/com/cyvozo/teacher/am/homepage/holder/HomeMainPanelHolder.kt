/*
 * Binds one home-page row that holds an image banner, a grid of action items, a grid of today's
 * lessons and a vertical news banner from a HomeMainPanelData. onContextSet builds the two grid
 * adapters once and attaches them to their RecyclerViews. convert then feeds each bind's lists
 * into those same adapters and rebuilds both banners with fresh adapters. Because the adapters are
 * lateinit, onContextSet must run before the first convert, or Kotlin throws
 * UninitializedPropertyAccessException. Banner clicks open the banner link or navigate to the
 * message path, then report events.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.transformer.ScaleInTransformer
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeBanner
import com.cyvozo.teacher.am.homepage.model.HomeMainPanelData
import com.cyvozo.teacher.am.homepage.model.HomeTodayMessage
import com.cyvozo.teacher.am.homepage.navigation.navigate
import com.cyvozo.teacher.common.util.BannerHelper
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.am.widget.ZmGridDecoration
import com.cyvozo.teacher.am.widget.indicator.HomeBannerIndicator

class HomeMainPanelHolder : BaseHolder<HomeMainPanelData> {

    private lateinit var actionAdapter: BaseAdapter
    private lateinit var todayLessonAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        actionAdapter = createBaseAdapter {
            register<HomeActionHolder>()
        }

        containerView.findViewById<RecyclerView>(R.id.rv_action).apply {
            adapter = actionAdapter
            // The column count depends on the role check: 10 actions fill 2 rows at 5 columns, but
            // 4 rows at 3 columns (10 / 3 rounded up).
            layoutManager =
                GridLayoutManager(context, if (UserRoleUtils.isEntryStateThree()) 5 else 3)
            addItemDecoration(ZmGridDecoration(0, 20.dpToPx()))
        }

        todayLessonAdapter = createBaseAdapter {
            register<HomeTodayLessonHolder>()
        }
        containerView.findViewById<RecyclerView>(R.id.rv_today_lesson).apply {
            adapter = todayLessonAdapter
            layoutManager = GridLayoutManager(context, 3)
        }
    }

    constructor(parent: ViewGroup) : super(parent, R.layout.item_home_main_panel)

    override fun convert(data: HomeMainPanelData) {
        // The setGone flag for the image banner follows whether bannerList has entries, and the
        // banner is still configured and started below even when the list is empty.
        containerView.findViewById<Banner<*, *>>(R.id.home_banner)
            .setGone(data.bannerList.isNotEmpty())
        // mBaseV!! throws NullPointerException if the holder has no base view at bind time, and a
        // new HomeBannerAdapter is built on every convert.
        containerView.findViewById<Banner<*, *>>(R.id.home_banner)
            .addBannerLifecycleObserver(mBaseV)
            .setAdapter(HomeBannerAdapter(mBaseV!!, data.bannerList))
            .setIndicator(HomeBannerIndicator(mContext))
            .setOnBannerListener { item, _ ->
                if (item is HomeBanner) {
                    BannerHelper.openBannerLink(
                        mBaseV?.activity,
                        item.id,
                        item.title,
                        item.type,
                        item.contentType,
                        item.linkUrl
                    )
                    EventReporter.track("homepage_clickbanner")
                    EventReporter.trackEnd("wrz_homepage_clickbanner")
                }
            }
            .start()

        containerView.findViewById<Banner<*, *>>(R.id.home_banner)
            .viewPager2
            .setPageTransformer(ScaleInTransformer())

        actionAdapter.setNewData(data.actionList)
        todayLessonAdapter.setNewData(data.today.lessonList)

        // Clicks cast the item to HomeTodayMessage without a check, so a message list holding any
        // other type would throw ClassCastException on tap.
        containerView.findViewById<Banner<*, *>>(R.id.banner_news)
            .addBannerLifecycleObserver(mBaseV)
            .setOrientation(Banner.VERTICAL)
            .setAdapter(
                HomeMessageBannerAdapter(
                    mBaseV!!,
                    data.today.messageList
                )
            )
            .setOnBannerListener { bean, _ ->
                navigate((bean as HomeTodayMessage).path, mBaseV)
                EventReporter.track("homepage_clicklessonnews")
                EventReporter.trackEnd("wrz_homepage_clicklessonnews")
            }
        containerView.findViewById<Group>(R.id.group_message)
            .setGone(data.today.messageList.isNotEmpty())
    }
}
