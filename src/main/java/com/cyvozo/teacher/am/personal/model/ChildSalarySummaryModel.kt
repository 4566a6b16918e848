package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

/** A month of a children's-BU teacher's salary: the summary and the lesson records. */
class ChildSalarySummaryModel(var mySalaryDto: MySalaryModel.SalaryDto? = null, var salaryListDto: SalaryListDto? = null) : Serializable {
    class SalaryListDto(var recordes: List<Recordes>? = null) : Serializable
}
