/*
 * Serializable holder of one untyped subjectId, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class KnowledgePointEditionBody @JvmOverloads constructor(
    var subjectId: Any? = null
) : Serializable
