/*
 * Shows one home banner by loading its picture URL into a rounded image view, passing the bundled
 * default banner image to the loader.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeBanner

class HomeBannerHolder(
    parent: ViewGroup
) : BaseHolder<HomeBanner>(parent, R.layout.item_home_banner) {

    /**
     * Only the image is updated per bind; this holder adds no click handling of its own.
     */
    override fun convert(data: HomeBanner) {
        containerView.findViewById<RoundedImageView>(R.id.iv_banner)
            .loadUrl(data.picUrl, 0, R.mipmap.homepage_banner_default, R.mipmap.homepage_banner_default)
    }
}
