/*
 * Binds one cell of the multi-picture news grid by loading the item's cover URL into iv_news.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmNewsPic
import kotlinx.android.synthetic.main.item_news_pic.*

/**
 * 资讯 列表页中的三张图片 holder
 */
class ZmNewsPicHolder(parent:ViewGroup) : BaseHolder<ZmNewsPic>(parent, R.layout.item_news_pic) {

    override fun convert(data: ZmNewsPic) {
        iv_news.loadUrl(data.cover)
    }

}
