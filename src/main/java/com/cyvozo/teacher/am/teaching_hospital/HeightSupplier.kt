/*
 * Exposes one integer height for callers that need to query it.
 */
package com.cyvozo.teacher.am.teaching_hospital

interface HeightSupplier {

    fun getHeight(): Int
}
