/*
 * Serializable holder of a correspondentId with pageNo and pageSize, all untyped and null by
 * default.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class PrivateLetterBody @JvmOverloads constructor(
    var correspondentId: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
