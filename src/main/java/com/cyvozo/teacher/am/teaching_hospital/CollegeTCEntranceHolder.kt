/*
 * Binds a list item with two entry buttons, a one-time guide overlay and a row of animated
 * avatars. convert wires the buttons to open their activities and, when the data asks for it,
 * waits for the first layout pass before showing the guide dialog. setHeadPhotos loads a batch of
 * bitmaps with Glide, using a default image for any that fail, and calls initHeadPhotoViews once
 * the batch is complete. initHeadPhotoViews adds the new avatar views, slides them in with
 * addAvatar, and sends the previous batch away through removeAvatar. isCommitAnimation keeps a new
 * batch from starting while one is still sliding in, and randomAvatarTask is started and stopped
 * with the item's attach and detach.
 */
package com.cyvozo.teacher.am.teaching_hospital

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
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.ActivityOpenMode
import com.cyvozo.lib.common.extension.ViewExt
import com.cyvozo.lib.common.util.DensityUtil
import com.cyvozo.lib.common.util.SharedPreferencesUtil
import com.cyvozo.lib.common.view.hollow_view.RoundCornerHollowView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeTCEntrance
import com.cyvozo.teacher.am.util.EventTracker
import de.hdodenhof.circleimageview.CircleImageView

/**
 *@description 高校老师教师认证入口ViewHolder
 *
 */
class CollegeTCEntranceHolder(parent: ViewGroup) :
    BaseHolder<CollegeTCEntrance>(parent, R.layout.item_teaching_hospital_teacher_certification) {

    /**
     * Length of each slide-in in ms; it also sets the pixels-per-ms speed used to time the removal
     * of the previous batch.
     */
    private val animationTime = 3000L
    /**
     * Number of views left over from the previous batch, taken before the new ones are added;
     * those views get the remove animation.
     */
    private var removeHeadPhotoSize = 0
    /**
     * Counts finished remove animations until it equals removeHeadPhotoSize.
     */
    private var removeCount = 0
    /**
     * Bitmaps of the current batch, in the order their loads finish rather than the order of the
     * URL list.
     */
    private val headPhotos = mutableListOf<Bitmap>()
    /**
     * Views still in rlHeadPhoto. Older views sit at the front and new ones are appended, so the
     * old ones are trimmed from index 0.
     */
    private val headPhotoViews = mutableListOf<CircleImageView>()
    /**
     * Views whose remove animation has started; they are detached from the layout in one pass once
     * every removal has ended.
     */
    private val removeViewList = mutableListOf<CircleImageView>()
    private val randomAvatarTask by lazy { RandomAvatarTask(this) }
    /**
     * Cleared when a batch starts and set again when its slide-in ends; while it is false,
     * setHeadPhotos ignores calls.
     */
    var isCommitAnimation = true

    override fun convert(data: CollegeTCEntrance) {
        itemView.findViewById<TextView>(R.id.tvWrittenTest).run {
            ViewExt.onClick(this) {
                // The same event is tagged with whether the teacher already holds a certificate.
                EventTracker.onEvent(App.instance(), "点击笔试", if (data.hasTeacherCertificate) "已有教资" else "无教资")
                getFragment()?.openActivity(WrittenExaminationActivity::class.java, ActivityOpenMode.CAN_BACK.applyTo(Bundle()))
            }
        }
        itemView.findViewById<TextView>(R.id.tvInterview).run {
            ViewExt.onClick(this) {
                EventTracker.onEvent(App.instance(), "点击面试", if (data.hasTeacherCertificate) "已有教资" else "无教资")
                getFragment()?.openActivity(InterviewActivity::class.java, ActivityOpenMode.CAN_BACK.applyTo(Bundle()))
            }
        }
        ViewExt.ifTrue(data.showGuide) {
            // Clearing the flag first means a later rebind of the same data registers no second
            // layout listener.
            data.showGuide = false
            // The guide is delayed until layout so that itemView.top and bottom hold real
            // positions for the mask padding.
            itemView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    showTeacherCertificationGuide()
                    // Removed after the first call so later layout passes do not try the guide
                    // again.
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // The task's lifetime follows the window: started on attach, stopped on detach.
        randomAvatarTask.start()
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        randomAvatarTask.stop()
    }

    fun setHeadPhotos(list: List<String>?, context: Context?) {
        // A call made while a batch is still animating is dropped, not queued.
        if (list.isNullOrEmpty() || context == null || !isCommitAnimation) {
            return
        }
        isCommitAnimation = false
        // Only the bitmaps are reset; views from the previous batch stay in headPhotoViews so they
        // can be animated out.
        headPhotos.clear()
        // The batch is complete when the number of successes plus failures reaches this count.
        val toLoadCount = list.size
        list.forEach {
            Glide.with(itemView)
                .asBitmap()
                .load(it)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide deliver the bitmap to the target below, where
                        // it is counted.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load adds the default image, so the count still reaches
                        // toLoadCount. For example, with 3 URLs and 1 failure, 2 loaded bitmaps
                        // plus 1 default trigger initHeadPhotoViews once.
                        val defaultBitmap = BitmapFactory.decodeResource(
                            context.resources,
                            R.mipmap.default_head_image,
                            null
                        )
                        headPhotos.add(defaultBitmap)
                        if (headPhotos.size == toLoadCount) {
                            initHeadPhotoViews(context)
                        }
                        return false
                    }
                }).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        headPhotos.add(resource)
                        if (headPhotos.size == toLoadCount) {
                            initHeadPhotoViews(context)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    private fun initHeadPhotoViews(context: Context) {
        if (itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto) == null) {
            return
        }
        removeHeadPhotoSize = headPhotoViews.size
        // The step between neighbouring avatars is headPhotoSize - dp, so each avatar overlaps the
        // next by 4 dp.
        val headPhotoSize = DensityUtil.dp2px(context, 20f).toDouble().toInt()
        val widthOffset = DensityUtil.dp2px(context, 11f).toDouble().toInt().toFloat()
        val dp = DensityUtil.dp2px(context, 4f).toDouble().toInt()
        for (i in headPhotos.indices) {
            val headPhoto = CircleImageView(context)
            headPhoto.setImageBitmap(headPhotos[i])
            headPhoto.alpha = 0f
            val params =
                RelativeLayout.LayoutParams(headPhotoSize, headPhotoSize)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // The negative right margin places avatar i beyond the right edge. With 60 px, 12 px
            // and 33 px, the margins are -33, -81 and -129 for i = 0, 1, 2.
            params.setMargins(0, 0, -((headPhotoSize - dp) * i + widthOffset).toInt(), 0)
            itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto).addView(headPhoto, params)
            headPhotoViews.add(headPhoto)
        }
        // Distance each new avatar slides. With 3 photos and the numbers above it is 66 + 48 * 2 =
        // 162 px.
        val viewWidth = widthOffset * 2 + (headPhotoSize - dp) * (headPhotos.size - 1)
        // Speed in px per ms, for example 162 / 3000 = 0.054. The removal delays below divide by
        // it.
        val timeOffset = viewWidth / animationTime
        val headPhotoViewsSize = headPhotoViews.size
        for (i in 0 until headPhotoViewsSize) {
            val view = headPhotoViews[i]
            // Old views all wait widthOffset / timeOffset before leaving (33 / 0.054 ≈ 611 ms).
            // Old view i's removeAvatar is given a startTime of i * 48 / 0.054 ms, so the first
            // one gets 0. New views start fading 800 ms apart.
            if (i < removeHeadPhotoSize) {
                //移除的动画
                Handler().postDelayed(
                    { removeAvatar(view, -(i * (headPhotoSize - dp)).toFloat(), (i * (headPhotoSize - dp) / timeOffset).toLong()) },
                    (widthOffset / timeOffset).toLong()
                )
            } else {
                //添加的动画
                addAvatar(view, -viewWidth.toFloat(), ((i - removeHeadPhotoSize) * 800).toLong())
            }
        }
    }

    private fun removeAvatar(view: CircleImageView, offsetX: Float, startTime: Long) {
        removeViewList.add(view)
        // The tag holds the offset stored by addAvatar, so every view passed here must have gone
        // through addAvatar first.
        val startX = view.tag as Float
        val translationXAnimator =
            ObjectAnimator.ofFloat(view, "translationX", startX, startX + offsetX)
        translationXAnimator.interpolator = LinearInterpolator()
        translationXAnimator.duration = startTime
        // The other four parts start 300 ms before startTime. For example, 888 gives 588, and a
        // startTime of 0 gives 0.
        val alphaStartTime = if (startTime > 0) startTime - 300 else 0L
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).applyCommonProperty(alphaStartTime)
        val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", -150f).applyCommonProperty(alphaStartTime)
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f).applyCommonProperty(alphaStartTime)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f).applyCommonProperty(alphaStartTime)
        AnimatorSet().apply {
            // The set's duration is applied to every child when it starts, so all five parts run
            // for 1500 ms. Only the start delays differ: translationX has none.
            duration = 1500
            playTogether(
                translationXAnimator, alphaAnimator, translationYAnimator,
                scaleXAnimator, scaleYAnimator
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Stops if the item's layout no longer has the avatar container.
                    if (itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto) == null) {
                        return
                    }
                    removeCount++
                    if (removeCount == removeHeadPhotoSize) {
                        while (removeCount != 0 && headPhotoViews.size > 0) {
                            headPhotoViews.removeAt(0)
                            removeCount--
                        }
                        for (headPhotoView in removeViewList) {
                            itemView.findViewById<RelativeLayout>(R.id.rlHeadPhoto)
                                .removeView(headPhotoView)
                        }
                        removeViewList.clear()
                    }
                }
            })
            start()
        }
    }

    /**
     * Shared settings for the fade, rise and shrink parts: 1500 ms, linear, with the given delay.
     */
    private fun ObjectAnimator.applyCommonProperty(delay: Long): ObjectAnimator {
        duration = 1500
        startDelay = delay
        interpolator = LinearInterpolator()
        return this
    }

    private fun addAvatar(view: CircleImageView, offsetX: Float, startTime: Long) {
        // Stores the end position of the slide so that removeAvatar can later move on from there.
        view.tag = offsetX
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            // The fade-in starts late but ends together with the slide; a delay of 2400 ms leaves
            // a 600 ms fade, and one of 3200 ms or more shows at once.
            duration = (animationTime - startTime).coerceAtLeast(0)
            this.startDelay = startTime
            interpolator = LinearInterpolator()
            start()
        }
        // All new avatars slide by the same amount at the same moment, so they keep their spacing
        // while they fade in one by one.
        ObjectAnimator.ofFloat(view, "translationX", 0f, offsetX).apply {
            duration = animationTime
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Each slide-in sets the flag, and they all end together after animationTime,
                    // which frees setHeadPhotos for the next batch.
                    isCommitAnimation = true
                }
            })
            start()
        }
    }

    /**
     * 老师认证引导层
     */
    private fun showTeacherCertificationGuide() {
        if (getFragment()?.activity == null) {
            return
        }
        // The flag is saved before the dialog shows, so the guide appears only while the
        // preference is unset.
        if (!SharedPreferencesUtil.getBoolean(App.instance(), "is_show_teacher_certification_guide", false)) {
            SharedPreferencesUtil.putBoolean(App.instance(), "is_show_teacher_certification_guide", true)
            val guideDialog = Dialog(getFragment()!!.activity!!, R.style.guide_dialog_transparent)
            val window = guideDialog.window ?: return
            // Removing padding and stretching the window to match the parent lets the overlay
            // cover the whole screen.
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val context = getFragment()?.activity ?: App.instance()
            val guideView = View.inflate(
                context,
                R.layout.layout_guide_teacher_certification,
                null
            )
            val rlContent = guideView.findViewById<RelativeLayout>(R.id.rlContent)
            val vMask = guideView.findViewById<RoundCornerHollowView>(R.id.vMask)
            vMask.run {
                cornerRadius = ViewExt.dpToPx(4)
                // The mask's padding comes from itemView.top and bottom, which are relative to the
                // item's parent. For example, with a 2000 px screen, a 60 px status bar, a bottom
                // of 500 and 25 dp = 75 px, the bottom padding is 1515.
                setPadding(
                    ViewExt.dpToPx(8),
                    itemView.top,
                    ViewExt.dpToPx(8),
                    ViewExt.screenHeight() - ViewExt.statusBarHeight() - itemView.bottom + ViewExt.dpToPx(25)
                )
            }
            // Content starts just below the item.
            rlContent.setPadding(0, itemView.bottom, 0, 0)
            guideView.findViewById<View>(R.id.rtvIKnow).setOnClickListener {
                guideDialog.dismiss()
            }
            guideDialog.setContentView(guideView)
            // The dialog cannot be cancelled, so only the rtvIKnow button closes it.
            guideDialog.setCancelable(false)
            guideDialog.show()
        }
    }

}
