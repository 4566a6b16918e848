/*
 * Drives a floating "last watched video" card that is filled from a model, hidden by a tap or by
 * dragging it down far enough, and slid out of view while a bound RecyclerView is dragged, then
 * slid back after scrolling stops. The card's starting top and height are measured once, on its
 * first layout, and every later target Y is computed from them, so animations that run before that
 * layout aim at zero values. isShow gates every slide-back, and the callback is told about each
 * show and hide.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.view.ViewPropertyAnimator
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel
import com.cyvozo.teacher.common.util.EventStatisticUtils

class LastVideoManager(lastVideo: View, callback: LastVideoCallBack) {
    private var lastVideo: View
    private var callback: LastVideoCallBack
    /**
     * 是否显示最后播放的视频View
     */
    private var isShow: Boolean = true
    /**
     * 最后播放的视频框初始位置的Y值
     */
    private var rlLastVideoTop: Float = 0f
    /**
     * 最后播放的视频框高度 = View高度 + 20dp
     */
    private var rlLastVideoHeight: Int = 0
    /**
     * 用来判断ACTION_UP弹框是否有移动过
     */
    private var isMoved: Boolean = false
    /**
     * DOWN事件中记录的Y值
     */
    private var downY: Float = 0f
    /**
     * MOVE事件中拖动的距离大小
     */
    private var moveDistance: Float = 0f

    /**
     * Latest state reported by the RecyclerView, re-read by the delayed slide-back so the card
     * only returns if the list is still idle once the delay ends.
     */
    private var mScrollState: Int = 0
    /**
     * lastView 动画进行中
     */
    private var isAnimationGoing = false
    /**
     * 允许执行lastVideo动画
     */
    private var enableLastVideo = true

    init {
        this.lastVideo = lastVideo
        this.callback = callback
        //点击弹框事件
        lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).delayClick {
            isShow = false
            lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).visibility = View.GONE
            callback.onHideLastVideo()
            EventStatisticUtils.onEvent(App.getInstance(), "4_sy_jxxx")
            callback.onCloseClicked()
        }
        //容器加载完成回调
        lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the values are measured a single time, and later layout
                // changes do not update them.
                lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).viewTreeObserver.removeOnGlobalLayoutListener(this)
                // For example, a card 80dp tall stores 100dp in pixels, and the dismiss threshold
                // and slide-out distances below are based on that sum.
                rlLastVideoHeight = lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).height + 20.dpToPx()
                rlLastVideoTop = lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).top.toFloat()
            }
        })
        //Touch行为
        lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isMoved = false
                        downY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        moveDistance = event.rawY - downY
                        // The card follows the finger only while the new position is below its
                        // starting top, so upward drags move nothing and leave isMoved false.
                        if (v?.top!!.toFloat() + moveDistance > rlLastVideoTop) {
                            isMoved = true
                            lastVideo.y = v?.top!!.toFloat() + moveDistance
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // With a stored height of 300 px, letting go after a 90 px drag snaps the
                        // card back, while letting go after 120 px passes this check and falls
                        // through to the close branch.
                        if (isMoved && moveDistance < rlLastVideoHeight / 3) {
                            //没有超过闭合的临界值时，弹框归位
                            val animate = ViewPropertyAnimator.animate(lastVideo).y(rlLastVideoTop)
                            animate.duration = 200
                        } else if (moveDistance > 0) {
                            //移到闭合位置：初始Y值 + 弹框高度 + 20dp
                            val y = rlLastVideoTop + rlLastVideoHeight + 20.dpToPx()
                            val animate = ViewPropertyAnimator.animate(lastVideo).y(y).alpha(0f)
                            animate.duration = 200
                            isShow = false
                            lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).visibility = View.GONE
                            callback.onHideLastVideo()
                            EventStatisticUtils.onEvent(App.getInstance(), "4_sy_jxxx_gb")
                        }

                        // A gesture with no accepted downward move counts as a tap and goes to the
                        // click handler above.
                        if (!isMoved) {
                            lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).performClick()
                        }
                    }
                }
                return true
            }

        })
    }

    /**
     * 监听RecyclerView滚动状态，让lastVideo也跟着进入离开动画
     *
     */
    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Kept so the delayed runnable can tell whether a new scroll began during its
                // wait.
                mScrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a card that was slid out by scrolling and is still meant to be shown is
                    // brought back, and enableLastVideo is reset first so the next drag can hide
                    // it again.
                    if (isShow && !enableLastVideo) {
                        enableLastVideo = true
                        // The runnable waits 400 ms, and it is dropped if the list has left the
                        // idle state or another animation is running.
                        Handler().postDelayed({
                            if (mScrollState == RecyclerView.SCROLL_STATE_IDLE && !isAnimationGoing) {
                                ViewPropertyAnimator.animate(lastVideo).y(rlLastVideoTop).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationStart(animation: Animator?) {
                                        super.onAnimationStart(animation)
                                        isAnimationGoing = true
                                    }

                                    override fun onAnimationEnd(animation: Animator?) {
                                        super.onAnimationEnd(animation)
                                        isAnimationGoing = false
                                    }
                                });
                            }
                        }, 400)
                    }
                } else {
                    // Only the start of a finger drag slides the card out, so settling after a
                    // fling does not start a new hide, and the running flag stops overlapping
                    // animations.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isShow && !isAnimationGoing && enableLastVideo) {
                        enableLastVideo = false
                        ViewPropertyAnimator.animate(lastVideo)
                                .y(rlLastVideoTop + rlLastVideoHeight)
                                .setDuration(200)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator?) {
                                        super.onAnimationEnd(animation)
                                        isAnimationGoing = false
                                    }

                                    override fun onAnimationStart(animation: Animator?) {
                                        super.onAnimationStart(animation)
                                        isAnimationGoing = true
                                    }
                                })
                    }
                }
            }
        })
    }

    /**
     * A null model hides the card and reports the hide, while a non-null model shows it, reports
     * the show and fills in cover, title and learned time.
     */
    fun renderingLastVideoInfo(videoDetailModel: VideoDetailModel?) {
        if (videoDetailModel != null) {
            isShow = true
            lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).visibility = View.VISIBLE
            callback.onShowLastVideo()
            lastVideo.findViewById<RoundedImageView>(R.id.rivLastWatchCover).loadUrl(videoDetailModel.cover)
            lastVideo.findViewById<TextView>(R.id.tvLastWatchTitle).text = videoDetailModel.name
            lastVideo.findViewById<TextView>(R.id.tvLastWatchLearnTime).text = LearnTimeFormatter.formatLearnTime(videoDetailModel.breakSecond)
        } else {
            isShow = false
            lastVideo.findViewById<RelativeLayout>(R.id.rlLastVideo).visibility = View.GONE
            callback.onHideLastVideo()
        }
    }

    /**
     * Reports whether the card is meant to be shown, not whether it is currently slid out by
     * scrolling.
     */
    fun enabled(): Boolean {
        return isShow
    }

    /**
     * onShowLastVideo and onHideLastVideo follow every visibility change made here, while
     * onCloseClicked comes only from the click handler.
     */
    interface LastVideoCallBack {
        fun onShowLastVideo()
        fun onHideLastVideo()
        fun onCloseClicked()
    }

    private object LearnTimeFormatter {
        /**
         * 45 seconds gives "已学习45s", and 125 seconds gives "已学习2min" because integer division
         * drops the remainder, so any value under 60, including negatives, stays in seconds.
         */
        fun formatLearnTime(second: Int) = buildString {
            append("已学习")
            if (second < 60) {
                append(second)
                append("s")
            } else {
                append(second / 60)
                append("min")
            }
        }
    }
}
