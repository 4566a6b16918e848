/*
 * City id and phase code, untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class LocalTeachingModuleParams(
    var cityId: Any? = null,
    var phaseCode: Any? = null
) : Serializable
