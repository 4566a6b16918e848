/*
 * Provides a settings row view that inflates its own layout. From XML attributes it shows a title,
 * a tips line and either a navigation arrow or a switch. Callers then drive the switch through an
 * integer state and a single checked-change listener.
 */
package com.cyvozo.teacher.am.course_arranging.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.cyvozo.teacher.am.R

class CourseArrangeSettingItem : RelativeLayout {

    private val rootView: View
    private val titleView: TextView
    private val tipsView: TextView
    private val arrowView: ImageView
    private val switchButton: SwitchButton

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_course_arrange_setting, this, true)
        titleView = rootView.findViewById(R.id.tvTitle)
        tipsView = rootView.findViewById(R.id.tvTips)
        arrowView = rootView.findViewById(R.id.ivArrow)
        switchButton = rootView.findViewById(R.id.switchBtn)

        applyAttributes(attrs, context, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        // Without attributes, as when the view is built in code, the texts stay unset and the
        // arrow and switch keep the layout's own visibility.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CourseArrangeSettingItem, defStyleAttr, -1)
            // These are raw indices into the styleable array: 0 is the switch flag, 1 the title
            // and 2 the tips. Reordering that array changes what is read.
            titleView.text = typeArray.getString(1)
            tipsView.text = typeArray.getString(2)
            // Switch items hide the arrow and show the switch button instead
            val isSwitchState = typeArray.getBoolean(0, false)
            arrowView.visibility = if (isSwitchState) View.GONE else View.VISIBLE
            switchButton.visibility = if (isSwitchState) View.VISIBLE else View.GONE
            typeArray.recycle()
        }
    }

    fun setSwitchState(switchState: Int) {
        // Only 1 checks the switch, and 0, 2 or any other value unchecks it.
        switchButton.isChecked = (switchState == 1)
    }

    fun addSwitchListener(listener: CompoundButton.OnCheckedChangeListener) {
        // This replaces any earlier listener rather than adding a second one.
        switchButton.setOnCheckedChangeListener(listener)
    }
}
