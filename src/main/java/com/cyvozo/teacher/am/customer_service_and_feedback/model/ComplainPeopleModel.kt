package com.cyvozo.teacher.am.customer_service_and_feedback.model

import java.io.Serializable

/** A person found by the complaint search. */
class ComplainPeopleModel : Serializable {
    var name: String? = null
}
