/*
 * Callbacks a host implements to get a retry request or a chosen Alumni entry.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import com.cyvozo.teacher.am.homepage.model.Alumni

interface AlumniListener {
    fun onRetry()
    fun onAlumniSelected(alumni: Alumni)
}
