/*
 * Binds a list row that launches WrittenExaminationActivity or InterviewActivity, shows a one-time
 * guide dialog over the row, and runs a sliding avatar strip. convert wires the two click handlers
 * and, when the data asks for it, waits for the first layout pass before showing the guide, whose
 * mask and content paddings come from the row's laid-out bounds. setHeadPhotos loads every URL
 * into a bitmap, and once the collected count matches the list size, initHeadPhotoViews appends
 * new avatar views beyond the right edge of the strip. Avatars already shown leave through
 * removeAvatar while the new ones slide in through addAvatar, and shared counters and lists make
 * the old views leave the layout only after all their exit animations end. isCommitAnimation
 * blocks a new batch until a slide-in has finished.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getScreenHeight
import com.cyvozo.lib.common.extension.getStatusBarHeight
import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.lib.common.view.hollow_view.RoundCornerHollowView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.InterviewActivity
import com.cyvozo.teacher.am.teaching_hospital.RandomAvatarTask
import com.cyvozo.teacher.am.teaching_hospital.WrittenExaminationActivity
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCEntrance
import com.cyvozo.teacher.common.util.EventStatisticUtils
import de.hdodenhof.circleimageview.CircleImageView

class CollegeTCEntranceHolder(parent:ViewGroup): BaseHolder<CollegeTCEntrance>(parent, R.layout.item_teaching_hospital_teacher_certification){
    /**
     * Set to the number of avatars already in headPhotoViews when a new batch starts; the end
     * callback in removeAvatar compares finishedCount against it.
     */
    private var totalCount: Int = 0//待移出的头像数量
    /**
     * Counts up once per ended exit animation and is counted back down to zero as the matching
     * views are dropped from the front of headPhotoViews.
     */
    private var finishedCount: Int = 0//移出动画完成的数量
    /**
     * Bitmaps of the batch being loaded, in the order their loads complete rather than list order;
     * cleared at the start of each batch.
     */
    private var headPhotos: MutableList<Bitmap> = ArrayList()
    /**
     * Avatar views in the strip: views from earlier batches sit at the front and each new batch is
     * appended, so the first totalCount entries are the ones to remove.
     */
    private var headPhotoViews: MutableList<CircleImageView> = ArrayList()
    /**
     * Gate for setHeadPhotos: false from the moment a batch is accepted until a slide-in of that
     * batch ends, so calls in between are ignored.
     */
    var isCommitAnimation = true
    private val animationTime: Long = 3000 // 自定义动画时长毫秒
    /**
     * Views whose exit animation has started; they stay attached to rlHeadPhoto until the whole
     * exit batch ends, then are removed together.
     */
    private var removeViewList: MutableList<CircleImageView> = ArrayList()
    /**
     * Created on first use with this holder and then kept, so attach and detach start and stop the
     * same task instance.
     */
    private val randomAvatarTaskLazy by lazy { RandomAvatarTask(this) }

    /**
     * Shows the guide at most once: the stored flag is set before the dialog is built, so it is
     * never retried. Needs a host activity for the dialog window.
     */
    private fun showTeacherCertificationGuide() {
        if (null == mBaseV?.activity) return
        if (!SpHelper.getBoolean(App.getInstance(), "is_show_teacher_certification_guide", false)) {
            SpHelper.putBoolean(App.getInstance(), "is_show_teacher_certification_guide", true)
            val dialog = Dialog(mBaseV!!.activity!!, R.style.guide_dialog_transparent)
            val dialogWindow = dialog.window
            dialogWindow?.let {
                val decorView = dialogWindow.decorView
                decorView.setPadding(0, 0, 0, 0)
                val layoutParams = dialogWindow.attributes
                // Full-screen transparent window with no decor padding, so the content fills the
                // whole window and the paddings below are measured from its edges.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                dialogWindow.attributes = layoutParams
                decorView.setBackgroundColor(Color.TRANSPARENT)
                val context = mBaseV?.activity ?: App.getInstance()
                val contentView = View.inflate(
                    context,
                    R.layout.layout_guide_teacher_certification,
                    null
                )
                val rlContent = contentView.findViewById<RelativeLayout>(R.id.rlContent)
                val vMask = contentView.findViewById<RoundCornerHollowView>(R.id.vMask)
                vMask.setCornerRadius(4.dpToPx().toFloat())
                val horizonPadding = 8.dpToPx()
                val vPadding= 25.dpToPx()
                // Top padding equals the row's top; bottom padding is the distance from the row's
                // bottom to the screen bottom less the status bar, plus 25 dp. Example: screen
                // 2000 px, status bar 60, row bottom 900, density 2 gives 2000 - 60 - 900 + 50 =
                // 1090.
                vMask.setPadding(horizonPadding, itemView.top, horizonPadding, getScreenHeight() - getStatusBarHeight() - itemView.bottom + vPadding)
                // The guide content starts below the row's bottom edge.
                rlContent.setPadding(0, itemView.bottom, 0, 0)
                contentView.findViewById<View>(R.id.rtvIKnow)
                    .setOnClickListener(DismissDialogListener(dialog))
                dialog.setContentView(contentView)
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

    /**
     * Stops the shared task when the row leaves the window; onViewAttachedToWindow starts the same
     * instance again.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        /** 停止计时任务 */
        randomAvatarTask2.stop()
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        /** 开始计时任务 */
        randomAvatarTask2.start()
    }

    /**
     * 创建移出的动画
     */
    private fun removeAvatar(
        view: CircleImageView,
        specifyWidth: Float,
        translationDuration: Long
    ) {
        // Collected so that the end callback can remove every exiting view at once.
        removeViewList.add(view)
        // Requires the view to have gone through addAvatar first: the tag must be the Float
        // translationX stored there, so the exit starts where the slide-in left the view.
        val tag = view.tag as Float
        // 设置x轴方向动画
        val animatorX = ObjectAnimator.ofFloat(
            view, "translationX", tag,
            tag + specifyWidth
        )
        animatorX.interpolator = LinearInterpolator()
        animatorX.duration = translationDuration
        // Fades start 300 ms before translationDuration elapses; a zero duration (the first
        // avatar, which moves 0 px) starts them at once.
        val fadeDelay = if (translationDuration > 0) translationDuration - 300 else 0
        // 渐变消失
        val animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        applyCommonProperty(animatorAlpha, fadeDelay)
        // 移动out动画
        val mAnimationTranslationOut = ObjectAnimator.ofFloat(
            view, "translationY", -150f
        )
        // The single target value means translationY animates from its current value to -150 px.
        applyCommonProperty(mAnimationTranslationOut, fadeDelay)
        // 缩小
        val mAnimationScale = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        applyCommonProperty(mAnimationScale, fadeDelay)

        val mAnimationScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        applyCommonProperty(mAnimationScaleY, fadeDelay)

        // 组合动画
        val mAnimatorSet = AnimatorSet()
        mAnimatorSet.duration = 1500
        mAnimatorSet.playTogether(
            animatorX,
            animatorAlpha,
            mAnimationTranslationOut,
            mAnimationScale,
            mAnimationScaleY
        )
        // 执行动画完成回调
        mAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Nothing is counted or removed once the avatar container cannot be found in
                // itemView.
                if(itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto)==null) return
                finishedCount++
                if (finishedCount == totalCount) {
                    while (finishedCount != 0 && headPhotoViews.size > 0) {
                        headPhotoViews.removeAt(0)
                        finishedCount--
                    }
                    for (i in removeViewList) {
                        itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto).removeView(
                            i
                        )
                    }
                    removeViewList.clear()
                }
            }
        })

        mAnimatorSet.start()
    }

    /**
     * Click handlers are rebound on every convert; the event label depends on
     * data.hasTeacherCertificate.
     */
    override fun convert(data: CollegeTCEntrance) {
        itemView.findViewById<TextView>(R.id.tvWrittenTest).delayClick {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "点击笔试",if(data.hasTeacherCertificate) "已有教资" else "无教资")
            mBaseV?.launchActivity(WrittenExaminationActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }

        itemView.findViewById<TextView>(R.id.tvInterview).delayClick {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "点击面试",if(data.hasTeacherCertificate) "已有教资" else "无教资")
            mBaseV?.launchActivity(InterviewActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }

        // showGuide is cleared first, so rebinding the same item does not queue the guide again.
        // The guide waits for a global layout because its paddings read itemView.top and bottom,
        // and the listener removes itself after the first pass.
        data.showGuide.ifTrue {
            data.showGuide = false
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    showTeacherCertificationGuide()
                    itemView.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            }
            itemView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * 设置头像
     */
    fun setHeadPhotos(list: List<String>?, context: Context?) {
        // Ignored for a null or empty list, a null context, or while a previous batch is still
        // sliding in.
        if ((list.isNullOrEmpty()) || null == context || !isCommitAnimation) return
        isCommitAnimation = false
        headPhotos.clear()
        // Batch size: view setup runs once the collected bitmaps reach this count.
        val c = list.size
        for (string in list) {
            Glide.with(itemView).asBitmap()
                .load(string)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed URL is replaced by the default avatar, so the count still
                        // reaches c.
                        val bitmap = BitmapFactory.decodeResource(
                            context.resources,
                            R.mipmap.default_head_image, null
                        )
                        headPhotos.add(bitmap)
                        if (headPhotos.size == c) {
                            initHeadPhotoViews(context)
                        }
                        // Returning false lets Glide go on to notify the target, whose failure
                        // callback does nothing here.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Success is handled by the target below, not here.
                        return false
                    }
                }).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Uses the same completion check as the failure path; whichever callback
                        // supplies the last bitmap starts initHeadPhotoViews.
                        headPhotos.add(resource)
                        if (headPhotos.size == c) {
                            initHeadPhotoViews(context)
                        }
                    }

                    // Nothing to clear: the bitmap has already been moved into headPhotos.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /** 头像数据全部获取完毕再进行控件初始化
     * 根据数据添加控件
     */
    private fun initHeadPhotoViews(context: Context) {
        if(itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto)==null) return
        // Views left from the previous batch are the ones to remove; a first batch has none.
        totalCount = headPhotoViews.size
        var layoutParams: RelativeLayout.LayoutParams
        // Avatar size is 20 dp, border overlap 4 dp and edge margin 11 dp, each truncated to whole
        // pixels.
        val imgSpaceLength = ScreenUtils2.dpToPxFloat(context, 20f)
            .toInt()
        val leftRightMargin = ScreenUtils2.dpToPxFloat(context, 11f)
            .toInt().toFloat()
        val verticalBorderLength = ScreenUtils2.dpToPxFloat(context, 4f)
            .toInt().toFloat()

        val size = headPhotos.size
        for (i in 0 until size) {
            val civHead = CircleImageView(context)
            civHead.setImageBitmap(headPhotos[i])
            civHead.alpha = 0f
            layoutParams = RelativeLayout.LayoutParams(
                imgSpaceLength, imgSpaceLength
            )
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // Negative right margins push each new avatar past the right edge, each one 16 dp
            // (size minus overlap) further out. Example at density 1: i = 0, 1, 2 gives margins
            // -11, -27, -43 px.
            layoutParams.setMargins(
                0, 0, -((imgSpaceLength - verticalBorderLength) * i
                        + leftRightMargin).toInt(), 0
            )
            itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto).addView(civHead, layoutParams)
            headPhotoViews.add(civHead)
        }

        // 所有头像的总宽度=（头像个数-1）*（自身宽度-边框宽度）+2*左右margin
        val totalLength =
            (imgSpaceLength - verticalBorderLength) * (headPhotos.size - 1) + 2 * leftRightMargin

        // 计算speed，使得动画可以匀速进行
        val v = totalLength / animationTime
        // v is pixels per millisecond over the 3000 ms slide. Example at density 1 with 5 new
        // avatars: totalLength = 16*4 + 22 = 86, so v ≈ 0.0287. Old avatars wait 11/v, about 384
        // ms; then avatar i is pushed left by 16*i px with a timing of 16*i/v ms (558 ms for i =
        // 1). New avatars slide 86 px left, each starting its fade 800 ms after the one before.
        for (i in headPhotoViews.indices) {
            val view = headPhotoViews[i]
            if (i < totalCount) { // 移出动画的头像
                // A no-argument Handler binds to the current thread's looper, so this must run on
                // a looper thread.
                val handler = Handler()
                // 执行动画
                handler.postDelayed({
                    removeAvatar(
                        view,
                        -(i * (imgSpaceLength - verticalBorderLength)).toFloat(),
                        (i * (imgSpaceLength - verticalBorderLength) / v).toLong()
                    )
                }, (leftRightMargin / v).toLong())
            } else {
                // Sliding by the full totalLength brings the last new avatar to 11 dp inside the
                // right edge and the first one to 16*(n-1)+11 dp from it.
                addAvatar(view, -totalLength.toFloat(), ((i - totalCount) * 800).toLong())
            }
        }
    }

    /**
     * 为属性动画添加所有通用属性
     */
    private fun applyCommonProperty(animator: ObjectAnimator, delay: Long): ObjectAnimator {
        // Shared 1500 ms linear timing for the fade, lift and shrink of an exiting avatar.
        animator.duration = 1500
        animator.startDelay = delay
        animator.interpolator = LinearInterpolator()
        return animator
    }

    /**
     * Holds only the dialog, so the click closes it without reaching back into the holder.
     */
    private class DismissDialogListener(private val dialog: Dialog): View.OnClickListener{
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * 创建从屏幕外进入的动画
     */
    private fun addAvatar(
        view: CircleImageView,
        specifyWidth: Float,
        delay: Long
    ) {
        // Stores the end translationX for removeAvatar, which starts the exit from this value.
        view.tag = specifyWidth
        // 渐变入场
        val viewAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // The fade is shortened by its delay, so every fade ends together with the 3000 ms slide;
        // one delayed past the slide (the fifth avatar on) shows at once.
        viewAnimator.duration = (animationTime - delay).coerceAtLeast(0)
        viewAnimator.startDelay = delay
        viewAnimator.interpolator = LinearInterpolator()
        viewAnimator.start()
        // 水平移动
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", 0f, specifyWidth
        )
        animator.duration = animationTime
        animator.interpolator = LinearInterpolator()
        // The slides of a batch start together, so isCommitAnimation returns to true about 3000 ms
        // after the batch starts, while fades delayed by 3200 ms or more have yet to run.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator?) {
                super.onAnimationEnd(animation)
                isCommitAnimation = true
            }
        })
        animator.start()
    }

    /**
     * Read by the attach and detach callbacks; it always returns the single lazy instance.
     */
    private val randomAvatarTask2: RandomAvatarTask
        get() = randomAvatarTaskLazy
}
