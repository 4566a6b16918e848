/*
 * One page of FAQ records. Null records leave the help screen's FAQ list empty.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import java.io.Serializable

class HelpProblemModel : Serializable {
    var records: List<ProblemModel>? = null
}
