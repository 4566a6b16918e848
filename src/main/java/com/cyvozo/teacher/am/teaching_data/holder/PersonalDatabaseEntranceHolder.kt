/*
 * Renders the entry card for the personal database: it shows a label and, on tap, opens
 * PersonalInfoLibActivity with a can-back transition and reports two analytics events.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.os.Bundle
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.personal_info_lib.PersonalInfoLibActivity
import com.cyvozo.teacher.am.teaching_data.model.PersonalDatabaseEntranceData
import com.cyvozo.teacher.common.util.EventReporter

class PersonalDatabaseEntranceHolder(parent: ViewGroup) : BaseHolder<PersonalDatabaseEntranceData>(parent, R.layout.item_personal_database_entrance) {

    override fun convert(data: PersonalDatabaseEntranceData) {
        setText(R.id.tv_label, data.label)
        itemView.delayClick {
            // Because of the safe call, a holder without mBaseV opens nothing, yet both tracking
            // calls below still run; the extras Bundle is empty.
            mBaseV?.launchActivity(PersonalInfoLibActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            EventReporter.track("教学资料-点击个人资料库")
            EventReporter.trackBegin("se_teachresource_clickpersonaldatabase")
        }
    }
}
