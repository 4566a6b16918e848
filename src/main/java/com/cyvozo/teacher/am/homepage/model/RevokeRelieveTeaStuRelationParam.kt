package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/**
 * Carries one untyped application id, null by default.
 */
class RevokeRelieveTeaStuRelationParam(
    var applyId: Any? = null
) : Serializable
