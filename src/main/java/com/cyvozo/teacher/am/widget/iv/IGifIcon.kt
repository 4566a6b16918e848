/*
 * Lets a view guess from its image path whether it shows a GIF, and draws the shared gifIcon
 * bitmap in its bottom-right corner inside the padding.
 */
package com.cyvozo.teacher.am.widget.iv

import android.graphics.Canvas
import android.graphics.Paint
import java.util.Locale

interface IGifIcon {
    /**
     * 此方法根据路径进行粗略判断，并不保证正确性
     * 如果想要精准判断，修改本方法依据情况判断
     */
    @Deprecated("此方法根据路径进行粗略判断，并不保证正确性")
    fun checkGif(path:String?):Boolean{
        if(path.isNullOrEmpty()) return false
        val filter = "?x-oss-process"
        // Example: "a/b.GIF?x-oss-process=x" cuts to "a/b.GIF", which lowercases to end in ".gif",
        // so it matches.
        val gifIndex = path.substringBefore(filter).toLowerCase(Locale.getDefault()).endsWith(".gif")
        return gifIndex
    }

    fun drawGifIcon(
        canvas: Canvas,
        width:Int,
        height: Int,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        paint: Paint){

        // With width 100, right padding 10 and a 24px icon, left is 66, so the icon's right edge
        // sits on the padding.
        val left = width - paddingRight - gifIcon.width
        val top = height - paddingBottom - gifIcon.height

        canvas.drawBitmap(gifIcon,left.toFloat(),top.toFloat(),paint)
    }

}
