/*
 * Shows an action as an icon and a label, with an extra text view that plays a short animation. At
 * construction the layout is inflated, the styled attributes are read into fields, and then those
 * fields are pushed into the child views. Callers can get the child views through the accessors.
 * startAnimation loads a fresh animation each time, and onDetachedFromWindow cancels the most
 * recent one.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R

/**
 *
 * 社交圈动态动作视图
 *
 */
class CircleTopicAction @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0)
    :ConstraintLayout(context, attrs, defStyleAttr){

    private lateinit var ivIcon:ImageView
    private lateinit var tvLabel:TextView
    private lateinit var tvAnimation:TextView
    private var mAnimation: Animation? = null
    private var icon: Drawable? = null
    private var label: String? = null
    private var space = 0
    private var textColor = 0
    init {
        LayoutInflater.from(context).inflate(R.layout.circle_layout_topic_action, this, true)
        // Must run before initView, because initView copies icon, label, textColor and space into
        // the child views.
        applyAttr(attrs, context, defStyleAttr)
        initView()
    }

    private fun initView() {
        ivIcon = findViewById(R.id.ivIcon)
        tvLabel = findViewById(R.id.tvLabel)
        tvAnimation = findViewById(R.id.tvAnimation)
        ivIcon.setImageDrawable(icon)
        tvLabel.text = label
        tvLabel.setTextColor(textColor)
       // If no attributes were passed, space and textColor keep their 0 defaults, so the margin is
       // 0 and the colour value is 0.
       updateSpace(space)
    }

    fun ivIcon(): ImageView = ivIcon

    fun tvAnimation(): TextView = tvAnimation

    fun tvLabel(): TextView = tvLabel

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the animation from the latest startAnimation call is held, so only that one is
        // cancelled.
        mAnimation?.cancel()
    }

    /**
     * Does nothing unless tvLabel's params are ConstraintLayout LayoutParams. The params object is
     * changed in place without requesting a layout.
     */
    fun updateSpace(leftMargin: Int) {
        (tvLabel.layoutParams as? LayoutParams)?.apply {
            this.leftMargin = leftMargin
            // marginStart only exists from API 17, so older devices get leftMargin alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.marginStart = leftMargin
            }
        }

    }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr:Int) {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CircleTopicAction,
                defStyleAttr,
                -1
            ).apply {
                icon = getDrawable(R.styleable.CircleTopicAction_ctAction)
                label = getString(R.styleable.CircleTopicAction_ctLabel)
                // getDimension returns pixels as a float, and the cast truncates it, so 8.6px
                // becomes 8.
                space = getDimension(R.styleable.CircleTopicAction_ctSpace,8.dpToPx().toFloat()).toInt()
                textColor = getColor(R.styleable.CircleTopicAction_ctTextColor,0xFF999999.toInt())
                recycle()
            }
        }
    }

    fun startAnimation(animationLabel:String){
        // Each call loads a new Animation and replaces the reference kept for cancellation.
        mAnimation= AnimationUtils.loadAnimation(
            context,
            R.anim.applaud_animation
        )
        mAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationEnd(animation: Animation?) {
                tvAnimation.setGone(false)
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // The view is switched by setGone before the animation starts and switched back in
        // onAnimationEnd.
        tvAnimation.setGone(true)
        tvAnimation.text = animationLabel
        mAnimation?.let { tvAnimation.startAnimation(it) }
    }
}
