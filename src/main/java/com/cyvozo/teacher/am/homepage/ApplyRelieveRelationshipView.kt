/*
 * Declares only callbacks, with no shared state. The id passed after submitting is the only value
 * handed back for a submission, and the detail comes back as one object.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailInfo

/** What ApplyRelieveRelationshipPresenter reports to the relieve-relationship screen. */
interface ApplyRelieveRelationshipView : BaseV {
    fun onApplySubmitted(applyId: Int)
    fun revokeApply()
    fun fillFieldsFromDetail()
    fun onDetailLoaded(resItem: QueryTeaStuRelationApplyDetailInfo)
}
