/*
 * Shows a list of SelectData as a sliding panel inside a ViewGroup the caller supplies, anchored
 * at the top or the bottom. showAtTop or showAtBottom adds the inflated panel, starts the matching
 * slide-in animation and sets isShowing. dismiss starts the slide-out that matches the last show,
 * and the end handler of that animation detaches the panel and clears isShowing. Picking an item
 * disables its row briefly, dismisses the panel, and then reports the item's name and position to
 * the listener. Divider color, size and margins are read per row from the same data list.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.removeFromParent
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.SelectData

/**
 * data goes to the adapter and is also indexed directly by the click handler and the divider
 * providers, so all of them use the adapter position as the index.
 */
class Selector(var context: Context, var data: MutableList<SelectData>) {
    /**
     * Inflated once with no parent, and the same view is added to the given parent on every show.
     */
    private val panelView: View = LayoutInflater.from(context).inflate(R.layout.select, null)
    /**
     * Becomes true when a show starts, but goes false only when a slide-out animation ends, so a
     * show call made during the slide-out returns without effect.
     */
    var isShowing: Boolean = false
        private set
    private lateinit var selectAdapter: SelectAdapter
    private var listener: OnSelectorListener? = null
    private var cancelOutside: Boolean = false
    /**
     * Records which side the last show used, so dismiss can pick the matching exit animation;
     * initView sets it to true before any show.
     */
    private var showAtTop: Boolean = false

    /**
     * Only the two exit animations get listeners, and those listeners finish the dismissal.
     */
    private lateinit var inTopAnim: Animation
    private lateinit var outTopAnim: Animation
    private lateinit var inBottomAnim: Animation
    private lateinit var outBottomAnim: Animation

    init {
        initView()
        initAnim()
    }

    private fun initView() {
        selectAdapter = SelectAdapter(data)
        cancelOutside = true
        showAtTop = true

        selectAdapter.setOnItemClickListener { adapter, view, position ->
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 300)
            // dismiss runs first, so the listener gets onDismiss before onSelector.
            dismiss()
            listener?.onSelector(adapter, data[position].name, position)
        }


        val mRecyclerView = panelView.findViewById<RecyclerView>(R.id.rv_select)
        mRecyclerView.adapter = selectAdapter
        val layoutManager = LinearLayoutManager(mRecyclerView.context)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(createDecoration())

        // 点击列表外部区域时关闭
        panelView.delayClick {
            // The flag is read at click time, so setCancelOutside takes effect even after
            // construction.
            if (cancelOutside) {
                dismiss()
            }
        }
    }

    private fun initAnim() {
        inTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
        outTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        outTopAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // These end handlers are the only place where isShowing returns to false.
                panelView.removeFromParent()
                isShowing = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        inBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        outBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        outBottomAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                panelView.removeFromParent()
                isShowing = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Each provider reads the row at its position; for example, position 2 uses
     * data[2].divideColor and data[2].divideSize, and data[2].divideMargin on both the left and
     * the right.
     */
    private fun createDecoration(): HorizontalDividerItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
                .colorProvider(object : FlexibleDividerDecoration.ColorProvider {
                    override fun dividerColor(position: Int, view: RecyclerView): Int {
                        return data[position].divideColor
                    }
                })
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    override fun dividerSize(position: Int, view: RecyclerView): Int {
                        return data[position].divideSize
                    }
                })
                .marginProvider(object : HorizontalDividerItemDecoration.MarginProvider {
                    override fun dividerLeftMargin(position: Int, view: RecyclerView?): Int {
                        return data[position].divideMargin
                    }

                    override fun dividerRightMargin(position: Int, view: RecyclerView?): Int {
                        return data[position].divideMargin
                    }
                })
                .build()
    }

    /**
     * After this call, later shows, dismissals and picks notify nobody.
     */
    fun clearListener() {
        listener = null
    }

    /**
     * Returns this so that configuration calls can be chained.
     */
    fun setOnSelectorListener(onSelectorListener: OnSelectorListener): Selector {
        listener = onSelectorListener
        return this
    }



    fun setCancelOutside(cancelOutside: Boolean): Selector {
        this.cancelOutside = cancelOutside
        return this
    }

    fun dismiss() {
        // The panel stays attached and isShowing stays true until this animation ends, but
        // onDismiss fires at once.
        panelView.findViewById<RecyclerView>(R.id.rv_select).startAnimation(if (showAtTop) outTopAnim else outBottomAnim)

        listener?.onDismiss()
    }

    fun showAtTop(parent: ViewGroup) {
        // Repeat calls are ignored while the panel is showing or still sliding out.
        if (isShowing) {
            return
        }
        showAtTop = true
        val mRecyclerView = panelView.findViewById<RecyclerView>(R.id.rv_select)
        // The cast requires the list to sit in a RelativeLayout, and it fails otherwise.
        val params = mRecyclerView.layoutParams as RelativeLayout.LayoutParams
        // Clears the bottom alignment that a bottom show may have left, so the list returns to its
        // default top position.
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mRecyclerView.layoutParams = params
        parent.addView(panelView)
        isShowing = true
        panelView.findViewById<RecyclerView>(R.id.rv_select).startAnimation(inTopAnim)
        listener?.onShow()
    }

    fun showAtBottom(parent: ViewGroup) {
        if (isShowing) {
            return
        }
        // The flag is cleared here, so dismissal uses the bottom animations until a top showing.
        showAtTop = false
        // 列表贴齐父布局底部
        val mRecyclerView = panelView.findViewById<RecyclerView>(R.id.rv_select)
        val params = mRecyclerView.layoutParams as RelativeLayout.LayoutParams
        // The rule stays in effect until a top showing removes it.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        mRecyclerView.layoutParams = params
        // The layout params are updated before adding, so the panel first lays out with the chosen
        // alignment.
        parent.addView(panelView)
        isShowing = true
        panelView.findViewById<RecyclerView>(R.id.rv_select).startAnimation(inBottomAnim)
        listener?.onShow()
    }
}
