/*
 * Two callbacks a host supplies: followAlumnus receives one Alumni, and refreshAlumnus takes
 * nothing.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import com.cyvozo.teacher.am.homepage.model.Alumni

/**
 * Host of [ZmCircleAlumniHolder].
 */
interface IZmCircleAlumniHolder {
    fun followAlumnus(alumni: Alumni)
    fun refreshAlumnus()
}
