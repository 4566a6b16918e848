/*
 * Pluggable measure and layout steps for ZmNineGridView; measure returns the width and height the
 * view should report.
 */
package com.cyvozo.teacher.am.widget.ngv

interface NineGridLayoutStrategy {
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int, zmNineGridView: ZmNineGridView): Pair<Int, Int>

    fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int, zmNineGridView: ZmNineGridView)
}
