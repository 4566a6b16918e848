/*
 * Binds a test-bank section: the two header texts, an optional show-all link and a horizontal
 * pager of test-bank lists. The link opens QuestionsBankActivity and reports two tracking events.
 * Each element of data.list becomes one pager page drawn by TeachingResourceTestBankListHolder.
 * The pager adapter is rebuilt on every bind, and the page indicator depends on having more than
 * one page.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.createPagerAdapter
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionsBankActivity
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceTestBankPageData
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_teaching_resource_test_bank_page.*

class TeachingResourceTestBankPageHolder(parent: ViewGroup) : BaseHolder<TeachingResourceTestBankPageData>(parent, R.layout.item_teaching_resource_test_bank_page) {

    override fun convert(data: TeachingResourceTestBankPageData) {

        setText(R.id.tv_label, data.label)
        setText(R.id.tv_detail, data.detail)
        val showAll = getView<View>(R.id.tv_show_all)
        showAll.setGone(data.showAll)
        // The listener is attached again on each bind. mBaseV uses a safe call here, so when it is
        // null navigation is skipped but both events are still tracked.
        showAll.delayClick {
            mBaseV?.apply {
                launchActivity(QuestionsBankActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            }
            EventReporter.track("教学资料-点击全部题库")
            EventReporter.trackBegin("se_teachresource_clickquestionbank")
        }
        vp_test_bank.adapter = createPagerAdapter(mBaseV!!) {
            register<TeachingResourceTestBankListHolder>()
            setNewData(data.list)
        }
        // With two list elements the condition is true, and with one or none it is false.
        page_indicator.setGone(data.list.size > 1)
    }

}
