/*
 * View callbacks for a salary complaint screen: an error, a successful cancel, a submit that
 * returns a nullable id, and delivery of the loaded complaint detail.
 */
package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.model.SalaryComplainDetail

/**
 * 薪资申诉（少儿）
 */
interface ChildComplaintView : BaseV {
    fun showError()

    fun cancelSuccess()

    fun submitComplainSuccess(t: Int?)

    fun getComplainDetail(salaryComplainDetail: SalaryComplainDetail)
}
