/*
 * Serializable holder of a message content, a userId and a msgType, all untyped and nullable.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class SendMessageBody @JvmOverloads constructor(
    var content: Any? = null,
    var userId: Any? = null,
    var msgType: Any? = null
) : Serializable
