/*
 * Binds one avatar item in a list: each bind loads the item's avatar URL into the image view, with
 * a placeholder image and a fallback image.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeAvatarData
import kotlinx.android.synthetic.main.item_daily_practice_avatar.*

class DailyPracticeAvatarHolder(parent: ViewGroup) : BaseHolder<DailyPracticeAvatarData>(parent, R.layout.item_daily_practice_avatar) {

    override fun convert(data: DailyPracticeAvatarData) {
        // The loading image shows while the request runs, and the error image takes its place if
        // the load fails.
        iv_avatar.loadUrl(
            data.avatar,
            null,
            loadingImage = R.mipmap.circle_default_avatar,
            errorImage = R.mipmap.default_head_image
        )
    }
}
