/*
 * Serializable body with a non-null Int platform that defaults to 0.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class HomePageBody @JvmOverloads constructor(
    var platform: Int = 0
) : Serializable
