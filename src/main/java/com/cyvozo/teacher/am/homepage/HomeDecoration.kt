package com.cyvozo.teacher.am.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.extension.dpToPx

/** Spacing between the cards of the home list: a gap above every card but the first. */
class HomeDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = 10.dpToPx()
        }
    }
}
