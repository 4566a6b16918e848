/*
 * Shows a rounded image loaded by Glide from a URL, with a background color and a centered
 * placeholder bitmap painted until the image arrives. load stores the url, decodes the
 * placeholder, sets the background and starts the request. onDraw paints the placeholder over the
 * parent's drawing, and the Glide listener clears both once a resource is ready. The stored url
 * also decides, through checkGif, whether drawGifIcon runs.
 */
package com.cyvozo.teacher.am.widget.iv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.teacher.am.R

class ZmRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundedImageView(context, attrs, defStyle), IGifIcon {

    private var url: String? = null
    private var placeholderIcon: Bitmap? = null

    private var enableGifIcon = true

    init {
        // Lets the background follow the rounded corners, so the placeholder color takes the
        // image's shape.
        mutateBackground(true)
    }

    /**
     * Example: content 200 px wide and an icon 100 px wide give a ratio of 2, so the icon is
     * scaled by 0.8 to 80 px; at 300 px the ratio is 3 and the icon keeps its own size.
     */
    private val thresholdRatio = 2.5f
    //控件宽度与图标宽度之比小于该值时缩放图标, 反之不缩放

    private val placeholderMatrix = Matrix()
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPlaceHolderIcon(canvas)
        if (enableGifIcon && checkGif(this.url)) drawGifIcon(
            canvas,
            width,
            height,
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
            mPaint
        )
    }

    fun enableGifIcon(enable: Boolean) {
        enableGifIcon = enable
    }


    private fun drawPlaceHolderIcon(canvas: Canvas) {
        placeholderIcon?.apply {
            val width = this@ZmRoundImageView.width - paddingLeft - paddingRight
            val height = this@ZmRoundImageView.height - paddingTop - paddingBottom
            placeholderMatrix.reset()
            val ratio = width / this.width.toFloat()

            if (ratio < thresholdRatio) {
                val scale = ratio / thresholdRatio
                // After reset, preScale followed by postTranslate scales first and then moves by
                // canvas pixels; the drawn width always comes out as the content width divided by
                // thresholdRatio.
                placeholderMatrix.preScale(scale, scale)
                val left = (width - this.width * scale) / 2 + paddingLeft
                val top = (height - this.height * scale) / 2 + paddingTop
                placeholderMatrix.postTranslate(left.toFloat(), top.toFloat())
            } else {
                // Integer division here, so an odd leftover width or height puts the icon half a
                // pixel left of or above center.
                val left = (width - this.width) / 2 + paddingLeft
                val top = (height - this.height) / 2 + paddingTop
                placeholderMatrix.setTranslate(left.toFloat(), top.toFloat())
            }
            canvas.drawBitmap(this, placeholderMatrix, mPaint)
        }
    }

    @JvmOverloads
    fun load(
        url: String?,
        placeholderBgColor: Int? = 0xfff4f4f4.toInt(),
        placeholderIconRes: Int? = R.mipmap.img_placeholder_icon
    ) {
        this.url = url

        // A null icon resource leaves any earlier placeholderIcon in place, and a null color keeps
        // the current background.
        if (placeholderIconRes != null)
            placeholderIcon = BitmapFactory.decodeResource(this.context.resources, placeholderIconRes)

        if (placeholderBgColor != null) setBackgroundColor(placeholderBgColor)

        Glide.with(this)
            .load(url)
            .fitCenter()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Clearing both ends the placeholder look for later draws; returning false
                    // lets Glide still set the drawable on this view.
                    setBackgroundResource(0)
                    placeholderIcon = null
                    return false
                }
            })
            .into(this)

    }

}
