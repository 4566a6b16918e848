/*
 * Binds a test-bank entry's label and, on click, opens the question bank for that entry through
 * AppNavigator, then reports an analytics event.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceRepo
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceTestBankData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter

class TeachingResourceTestBankHolder(parent: ViewGroup) : BaseHolder<TeachingResourceTestBankData>(parent, R.layout.item_teaching_resource_test_bank) {
    override fun convert(data: TeachingResourceTestBankData) {
        setText(R.id.tv_label, data.label)
        itemView.delayClick {
            // The two numeric arguments are fixed constants. The grade and subject come from
            // TeachingResourceRepo.firstGradeAndSubject(), which is evaluated at click time, not
            // when the row is bound.
            AppNavigator.openQuestionsBank(mBaseV, 2, data.id, data.label, 3, TeachingResourceRepo.firstGradeAndSubject())
            EventReporter.track("教学资料-点击知识点")
        }
    }

}
