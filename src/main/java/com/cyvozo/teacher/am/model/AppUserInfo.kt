/*
 * Wraps one untyped, nullable value, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class AppUserInfo(
    var appUserInfos: Any? = null
) : Serializable
