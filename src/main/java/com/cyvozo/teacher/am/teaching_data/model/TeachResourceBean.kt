package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class TeachResourceBean : Serializable {
    var coursewareInfo: String? = null
    var examPaperInfo: String? = null
    var questionBankInfo: String? = null
}
