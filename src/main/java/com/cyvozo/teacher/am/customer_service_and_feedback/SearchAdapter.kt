/*
 * Binds complaint-search results and colors the first place in each name where the current keyword
 * appears. setKeyword only stores the text, so rows take it on their next bind.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel

/**
 * 被投诉人搜索结果：姓名中与关键字相同的部分标红
 */
class SearchAdapter(val context: Context) :
    BaseQuickAdapter<ComplainPeopleModel, BaseViewHolder>(R.layout.item_be_complained_search) {
    private var keyword = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(helper: BaseViewHolder, item: ComplainPeopleModel) {
        val name = item.name.orEmpty()
        val text = SpannableString(name)
        // An empty keyword skips matching, because indexOf of an empty string would return 0.
        // Example: keyword "an" in "banana" gives start 1 and colors characters 1 and 2.
        val start = if (keyword.isEmpty()) -1 else name.indexOf(keyword)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(Color.parseColor("#EF4C4F")), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.tvName, text)
    }
}
