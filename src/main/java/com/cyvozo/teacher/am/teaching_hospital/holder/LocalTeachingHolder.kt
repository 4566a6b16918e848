/*
 * Binds one LocalTeachingBankCityData to a city tile. It sizes the cover from the screen width,
 * loads the small image with Glide and colours the city name from showStyle. Tapping the cover
 * reports the city and opens LocalTeachingKnowledgeActivity with the tapped city and the adapter's
 * full list.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getScreenWidth
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData
import com.cyvozo.teacher.am.teaching_hospital.LocalTeachingKnowledgeActivity
import com.cyvozo.teacher.am.teaching_hospital.ZmCollegeFragment
import com.cyvozo.teacher.am.widget.RoundImageView
import com.cyvozo.teacher.common.util.EventReporter

/**
 * 省市适配器
 */
class LocalTeachingHolder(parent: ViewGroup) : BaseHolder<LocalTeachingBankCityData>(parent, R.layout.item_zm_local_teaching_bank_city) {
    override fun convert (data: LocalTeachingBankCityData) {
        // The width is the screen width minus 32dp and 11dp, halved with integer division; on a
        // 1080px screen at density 3 that is (1080 - 96 - 33) / 2 = 475px.
        var mWidth = (getScreenWidth() - dpToPx(32) - dpToPx(11)) / 2
        val params = itemView.findViewById<RoundImageView>(R.id.riv_local_cover).layoutParams as RelativeLayout.LayoutParams
        params.width = mWidth
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        itemView.findViewById<RoundImageView>(R.id.riv_local_cover).layoutParams = params
        // Glide loads a bitmap without animation, caches it on disk, and shows the default cover
        // both while loading and when loading fails.
        Glide.with(itemView)
                .asBitmap()
                .load(data.smallImage)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.bg_default_video_cover)
                .error(R.mipmap.bg_default_video_cover)
                .into(itemView.findViewById<RoundImageView>(R.id.riv_local_cover))
        var colorStr = if (data.showStyle.isNullOrEmpty()) "#333333" else data.showStyle
        print("colorStr:$colorStr")
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so any
        // non-empty showStyle must be a colour string in a form like #333333.
        itemView.findViewById<TextView>(R.id.tv_city).setTextColor(Color.parseColor(colorStr))
        itemView.findViewById<TextView>(R.id.tv_city).text = data.name
        itemView.findViewById<RoundImageView>(R.id.riv_local_cover).delayClick {
            // Both events fire only when the name is non-null, while the screen launch below runs
            // in either case.
            data?.name?.let { province ->
                val pageId = ZmCollegeFragment::class.java.name
                EventReporter.track("local_clickcity", mapOf("city" to province, "page_id" to pageId))
                EventReporter.trackEnd("wrz_localization_clickcity", mapOf("city" to province, "page_id" to pageId))
            }
            mBaseV?.launchActivity(LocalTeachingKnowledgeActivity::class.java, TransitionType.CAN_BACK.apply {
                // The whole adapter list is passed with the tapped city; it is null when
                // mBaseAdapter is null.
                extras = bundleOf("curCity" to data, "cityList" to mBaseAdapter?.data)
            })
        }
    }
}
