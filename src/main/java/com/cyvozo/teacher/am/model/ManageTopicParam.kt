/*
 * An action and a topic id, both untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ManageTopicParam(
    var action: Any? = null,
    var topicId: Any? = null
) : Serializable
