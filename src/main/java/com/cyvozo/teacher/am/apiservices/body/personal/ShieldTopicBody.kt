/*
 * Serializable holder of one untyped topicId, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class ShieldTopicBody @JvmOverloads constructor(
    var topicId: Any? = null
) : Serializable
