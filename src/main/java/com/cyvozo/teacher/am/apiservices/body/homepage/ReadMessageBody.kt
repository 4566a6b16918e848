/*
 * Serializable holder of a messageId and a source, each nullable, untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class ReadMessageBody @JvmOverloads constructor(
    var messageId: Any? = null,
    var source: Any? = null
) : Serializable
