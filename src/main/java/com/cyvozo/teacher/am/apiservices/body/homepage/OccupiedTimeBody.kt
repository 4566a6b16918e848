/*
 * Serializable body with a single nullable date of any type.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class OccupiedTimeBody @JvmOverloads constructor(
    var date: Any? = null
) : Serializable
