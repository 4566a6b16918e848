/*
 * Serializable holder of one untyped subsidyId, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class DeleteSubsidyBody @JvmOverloads constructor(
    var subsidyId: Any? = null
) : Serializable
