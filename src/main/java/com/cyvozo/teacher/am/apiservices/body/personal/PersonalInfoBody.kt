/*
 * Serializable holder of one nullable userId; with every parameter defaulted, Java still gets a
 * no-argument constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class PersonalInfoBody(
    var userId: Any? = null
) : Serializable
