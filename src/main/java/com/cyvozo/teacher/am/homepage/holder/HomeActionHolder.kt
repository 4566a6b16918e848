/*
 * Binds one home-page shortcut entry to a list item and handles its tap. convert fills the label,
 * icon, count badge and "new" flag. The click listener set up in init reads mData at tap time, so
 * it acts on whatever item convert last bound. For the student clock-in entry, a tap also stores a
 * shared-preference flag and passes an argument to the navigation path. While that entry is still
 * flagged new, binding posts the label's on-screen position on the event bus once, after layout.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeAction
import com.cyvozo.teacher.am.homepage.model.StudentClockInEnterPositionEvent
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry
import com.cyvozo.teacher.am.homepage.navigation.navigate
import com.cyvozo.teacher.am.homepage.navigation.putArg
import com.cyvozo.teacher.common.util.EventReporter
import org.greenrobot.eventbus.EventBus

class HomeActionHolder(parent: ViewGroup) :
    BaseHolder<HomeAction>(parent, R.layout.item_home_action) {
    init {
        // Registered once per holder rather than per bind, so it must read mData instead of
        // capturing the convert argument.
        itemView.delayClick {
            if (mData?.homePath == HomeEntry.STUDENT_TO_CLOCK_IN) {
                // Records under "is_show_student_click_in" that the clock-in entry has been
                // tapped.
                SpHelper.put(mContext, "is_show_student_click_in", true)
                // A null item or null showNew falls back to true, giving false; showNew false
                // gives true.
                val isSetStudyClock = !(mData?.showNew ?: true)
                // Must run before navigate on the next step so the destination sees the argument.
                mData?.homePath?.putArg("isSetStudyClockIn" to isSetStudyClock)
            }
            mData?.homePath.navigate(mBaseV)
            // Start and end are reported back to back; when eventId is null nothing is reported.
            mData?.eventId?.run {
                EventReporter.track(this)
                EventReporter.trackEnd(this)
            }
        }
    }

    override fun convert(data: HomeAction) {
        containerView.findViewById<TextView>(R.id.tv_action).text = data.label
        containerView.findViewById<ImageView>(R.id.iv_action).setImageResource(data.iconRes)
        // A null count counts as 0, so the badge shows only for positive counts: 3 shows "3",
        // while 0 or null hides it.
        containerView.findViewById<RadiusTextView>(R.id.textViewFigure)
            .setVisible((data.count ?: 0) > 0)
        containerView.findViewById<TextView>(R.id.textViewFigure).text = data.count.toString()
        containerView.findViewById<RadiusTextView>(R.id.rtv_new_flag).setVisible(data.showNew)
        // For the clock-in entry the badge text is cleared. The position event is set up only
        // while showNew is true.
        if (data.homePath == HomeEntry.STUDENT_TO_CLOCK_IN) {
            containerView.findViewById<TextView>(R.id.textViewFigure).text = ""
            if (!data.showNew) return
            // The position is read in a layout-change callback because the label has no valid
            // window position or measured size until it is laid out.
            containerView.findViewById<TextView>(R.id.tv_action)
                .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                        i3: Int,
                        i4: Int,
                        i5: Int,
                        i6: Int,
                        i7: Int
                    ) {
                        val location = intArrayOf(0, 0)
                        containerView.findViewById<TextView>(R.id.tv_action)
                            .getLocationInWindow(location)
                        // Window origin plus measured size gives the label's bottom-right corner:
                        // left 100 and width 60 give x 160.
                        val event = StudentClockInEnterPositionEvent(
                            location[0] + containerView.findViewById<TextView>(R.id.tv_action).measuredWidth,
                            location[1] + containerView.findViewById<TextView>(R.id.tv_action).measuredHeight
                        )
                        EventBus.getDefault().post(event)
                        // The listener removes itself, so each bind posts at most one event.
                        containerView.findViewById<TextView>(R.id.tv_action)
                            .removeOnLayoutChangeListener(this)
                    }
                })
        }
    }
}
