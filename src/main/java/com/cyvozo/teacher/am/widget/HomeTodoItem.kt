/*
 * A ConstraintLayout that shows a label and a value, inflated from item_home_todo_detail, whose
 * text, color and size come from HomeTodoItem XML attributes. Sizes are read as pixel dimensions,
 * and the fallbacks are 12sp for the label and 26sp for the value, converted with spToPx. Without
 * attributes, the views keep what the layout defines.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.extension.spToPx
import com.cyvozo.teacher.am.R
import kotlinx.android.synthetic.main.item_home_todo_detail.view.*

class HomeTodoItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_todo_detail, this, true)
        applyAttr(attrs, context, defStyleAttr)
    }

    val tvLabel: TextView get() = tv_todo_detail_label
    val tvValue: TextView get() = tv_todo_detail_value

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        attrs?.also { attr ->
            val array = context.obtainStyledAttributes(
                attr,
                R.styleable.HomeTodoItem,
                defStyleAttr,
                -1
            )
            // styleable indices: 0/1/2 = label text/color/size, 3/4/5 = value text/color/size
            tvLabel.text = array.getString(0)
            // getDimension already returns pixels, so the unit must be PX, or the size would be
            // scaled a second time.
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(2, spToPx(12).toFloat()))
            // The fallback colors are Long hex literals with full alpha, so toInt() gives the Int
            // that getColor expects.
            tvLabel.setTextColor(array.getColor(1, 0xff999999.toInt()))
            tvValue.text = array.getString(3)
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(5, spToPx(26).toFloat()))
            tvValue.setTextColor(array.getColor(4, 0xff333333.toInt()))
            array.recycle()
        }
    }
}
