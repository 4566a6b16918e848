/*
 * An account and password pair, both defaulting to empty strings.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AccountInfo @JvmOverloads constructor(
    var account: String = "",
    var password: String = ""
) : Serializable
