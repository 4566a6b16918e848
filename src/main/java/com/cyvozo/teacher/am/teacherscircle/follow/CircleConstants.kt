/*
 * Declares an empty class with no members or behavior.
 */
package com.cyvozo.teacher.am.teacherscircle.follow

class CircleConstants
