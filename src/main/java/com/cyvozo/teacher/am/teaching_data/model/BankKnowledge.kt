/*
 * A question-bank knowledge point's id and name, both optional.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class BankKnowledge(var id: Int? = null, var name: String? = null) : Serializable
