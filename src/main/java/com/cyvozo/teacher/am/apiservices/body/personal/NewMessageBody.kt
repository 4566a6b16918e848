/*
 * Serializable holder of a lastLetterId and a correspondentId, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class NewMessageBody @JvmOverloads constructor(
    var lastLetterId: Any? = null,
    var correspondentId: Any? = null
) : Serializable
