/*
 * The same four callbacks as ChildComplaintView under different names: error, cancel, submit with
 * a nullable complaint id, and detail data.
 */
package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.model.SalaryComplainDetail

/**
 * 薪资申诉（一对一）
 */
interface IComplaintView : BaseV {
    fun showError()

    fun cancelSuccess()

    fun submitSuccess(complainId: Int?)

    fun setComplaintData(salaryComplainDetail: SalaryComplainDetail)
}
