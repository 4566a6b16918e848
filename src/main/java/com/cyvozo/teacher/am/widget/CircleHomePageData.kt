/*
 * Compound view that inflates its own layout of a label text and a value text into this
 * ConstraintLayout. It then fills both from XML attributes, and the public setters can change
 * either text later.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.teacher.am.R

/**
 * 圈子主页:我的信息 专用组件
 */
class CircleHomePageData @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr){

    private var tvLabel : TextView
    private var tvValue : TextView

    /**
     * The two views must be found before applyAttr runs, because it writes to them through
     * setLabel and setValue.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.circle_layout_circle_home_page_data,this,true)
        tvLabel = findViewById(R.id.tvLabel)
        tvValue = findViewById(R.id.tvValue)

        applyAttr(attrs,context,defStyleAttr)
    }


    /**
     * Reads the strings at indexes 0 and 1 of R.styleable.CircleHomePageData as label and value,
     * then recycles the TypedArray. With no attributes, as when the view is created in code, the
     * texts stay as the layout sets them.
     */
    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CircleHomePageData, defStyleAttr, -1)

            typedArray.apply{
                setLabel(getString(0))
                setValue(getString(1))
                recycle()
            }
        }
    }

    fun setLabel(label: String?) {
        tvLabel.text = label
    }

    fun setValue(value: String?) {
        tvValue.text = value
    }

}
