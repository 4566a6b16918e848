/*
 * Serializable holder of one untyped cover value, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class EditCoverBody @JvmOverloads constructor(
    var cover: Any? = null
) : Serializable
