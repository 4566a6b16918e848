/*
 * Shows a popup filter panel that loads filter items from the wrapped IBaseFilter and lays them
 * out in a three-column grid, with title rows spanning the full width. Each load runs under this
 * window's own loading view, puts the items in the adapter, and is disposed when the activity is
 * destroyed. Closing the popup reports back to the filter: a dismissal triggered by the confirm
 * button calls onConfirmed, and any other dismissal calls onCanceled. The activity must be
 * non-null when the window is built.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.removeOnDestroy

/**
 * description：筛选弹窗
 */
open class BaseFilterWindow(val baseV: BaseV, val iBaseFilter: IBaseFilter) :
    BaseV by baseV, IActionLoading, IFilterWindow, IBaseFilter by iBaseFilter {

    private val spanCount = 3
    /**
     * Set only by the confirm button and cleared in the dismiss listener, so tapping the shadow,
     * touching outside or calling dismiss() directly all end as a cancel.
     */
    private var confirmed = false
    protected val baseAdapter by lazy {

        BaseAdapter(this).apply {
            register<BookFilterTitleHolder>()
            register<BookFilterLabelHolder>()
        }
    }

    private val mSpanSizeLookup by lazy {
        object : GridLayoutManager.SpanSizeLookup() {
            /**
             * View types are matched against each item class name's hashCode, so a FilterTitle
             * takes all 3 spans and fills a row, while a FilterLabel (or any other type) takes 1,
             * fitting three per row.
             */
            override fun getSpanSize(position: Int): Int =
                when (baseAdapter.getItemViewType(position)) {
                    FilterTitle::class.java.name.hashCode() -> spanCount
                    FilterLabel::class.java.name.hashCode() -> 1
                    else -> 1
                }
        }
    }
    private val mDecoration = object : RecyclerView.ItemDecoration() {
    }

    protected val popupWindow: PopupWindow

    private val loading: View
    private val tvOk: RadiusTextView
    private val shadow: View

    // The loading view always comes from the window's own layout; assignments are ignored.
    override var mActionLoadingView: View?
        get() = loading
        set(value) {}

    init {
        // Throws if the activity is already gone; the methods below check for null instead.
        val activity = baseV.activity!!

        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.layout_book_filter, null, false)
        loading = contentView.findViewById(R.id.loading)
        tvOk = contentView.findViewById(R.id.tv_ok)
        tvOk.delayClick {
            // Set before dismissing so the dismiss listener sees the confirmation.
            confirmed = true
            dismiss()
        }
        shadow = contentView.findViewById(R.id.shadow)
        shadow.delayClick {
            dismiss()
        }
        val rvContent: RecyclerView = contentView.findViewById(R.id.rv)
        rvContent.adapter = baseAdapter
        rvContent.layoutManager =
            GridLayoutManager(rvContent.context, spanCount).apply {
                spanSizeLookup = mSpanSizeLookup
            }
        rvContent.addItemDecoration(mDecoration)

        popupWindow =
            PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                isOutsideTouchable = true
                isFocusable = true
                // A background drawable is set so that touches outside the popup can dismiss it;
                // transparent keeps the layout's own look.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                animationStyle = android.R.style.Animation_Dialog
                setOnDismissListener {
                    if (confirmed) {
                        // Reset so the next opening starts from a cancel state again.
                        confirmed = false
                        iBaseFilter.onConfirmed()
                    } else {
                        iBaseFilter.onCanceled()
                    }
                }
            }
    }

    fun enableConfirmButton(enable: Boolean) {
        logD("enableConfirmButton, enable = $enable")
        // Kotlin reads these opaque ARGB literals as Long, hence toInt(); the colour and the
        // enabled state always change together.
        val color = if (enable) 0xFFFF4834.toInt() else 0xFFD6D7DA.toInt()
        tvOk.isEnabled = enable
        tvOk.delegate.apply {
            setBackgroundColor(color)
        }
    }

    override fun showAsDropDown(anchor: View) {
        if (baseV.activity != null) {
            popupWindow.showAsDropDown(anchor)
            // Data is reloaded on every opening; if the activity is gone, nothing is shown or
            // loaded.
            refresh()
        }
    }

    override fun dismiss() {
        popupWindow.dismiss()
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    override fun initLabel() {
        baseV.activity?.let {
            iBaseFilter
                .loadData()
                .withActionLoading(this)
                .subscribe({
                    baseAdapter.setNewData(it)
                    // Unlike refresh(), the first load reports its result as a confirmed selection
                    // rather than as a change; on error only the stack trace is printed and the
                    // adapter keeps its old items.
                    iBaseFilter.onConfirmed()
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(it)
        }
    }

    override fun refresh() {
        baseV.activity?.let {
            iBaseFilter
                .loadData()
                .withActionLoading(this)
                .subscribe({
                    baseAdapter.setNewData(it)
                    iBaseFilter.onChanged(null)
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(it)
        }
    }

    override fun findSelectedLabelByType(type: FilterLabel.FilterLabelType): FilterLabel? {
        // Returns null when no label of this type is selected or no data has loaded yet.
        return findLabelListByType(type).firstOrNull { it.select }
    }

    override fun findLabelListByType(type: FilterLabel.FilterLabelType): List<FilterLabel> {
        // Title items and labels of other types are dropped; the adapter's order is kept.
        return baseAdapter.data.mapNotNull {
            if (it is FilterLabel && it.type == type) it else null
        }
    }
}
