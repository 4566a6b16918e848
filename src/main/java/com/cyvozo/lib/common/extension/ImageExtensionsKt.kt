/*
 * Loads images into views through Glide and plays SVGA animations through SVGAParser and
 * SVGAImageView. loadUrl starts a Glide request and passes it through applyLoadingImage,
 * applyErrorImage and applyTransform, and each of these returns the builder unchanged when its
 * option is null. load, loadImage and loadAvatar are presets of loadUrl. loadSVGA picks a network
 * or assets source from the path, and both sources hand a parsed entity to startSVGAAnimation. On
 * a parse error, both sources fall back to loading the same path with Glide. @file:JvmName fixes
 * the class name that Java callers see.
 */
@file:JvmName("ImageExtensionsKt")

package com.cyvozo.lib.common.extension

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.util.LogHelper
import java.net.URL

/**
 * start play [videoItem] animation
 */
private fun startSVGAAnimation(
    svgaImageView: SVGAImageView,
    videoItem: SVGAVideoEntity,
    infinity: Boolean
) {
    LogHelper.debug("svga", "startSVGAAnimation")
    svgaImageView.setImageDrawable(SVGADrawable(videoItem))
    // An infinity of true sets loops to 0, and false sets it to 1.
    svgaImageView.loops = when (infinity) {
        true -> 0
        else -> 1
    }
    // With clearsAfterStop false and FillMode.Forward, the view is meant to keep showing the
    // animation's end instead of going blank.
    svgaImageView.clearsAfterStop = false
    svgaImageView.fillMode = SVGAImageView.FillMode.Forward
    svgaImageView.startAnimation()
}

/**
 * Description : apply [loadingImage] to [RequestBuilder]
 */
fun <T> RequestBuilder<T>.applyLoadingImage(@DrawableRes loadingImage: Int?): RequestBuilder<T> {
    return if (loadingImage != null) this.placeholder(loadingImage) else this
}

/**
 * Description : apply [roundingRadius] and [centerCrop] to [RequestBuilder]
 */
fun <T> RequestBuilder<T>.applyTransform(
    centerCrop: Boolean?,
    roundingRadius: Int?
): RequestBuilder<T> {
    // A null, 0 or negative radius skips rounding. For a radius of 8, the scale transform runs
    // first and RoundedCorners(8) then rounds the already scaled bitmap, so the corners match the
    // visible image.
    return if (roundingRadius != null && roundingRadius > 0) {
        this.transform(getScaleTransform(centerCrop), RoundedCorners(roundingRadius))
    } else this.transform(getScaleTransform(centerCrop))
}

/**
 * Description : get [BitmapTransformation] by [centerCrop]
 */
private fun getScaleTransform(centerCrop: Boolean?): BitmapTransformation {
    return if (centerCrop == true) {
        // 图片短边方向铺满ImageView，长边方向对图片居中显示
        CenterCrop()
    } else {
        // 图片完整显示，短边方向与一边对齐，长边方向可能留有空白
        FitCenter()
    }
}

/**
 * Description : apply [errorImage] to [RequestBuilder]
 */
fun <T> RequestBuilder<T>.applyErrorImage(@DrawableRes errorImage: Int?): RequestBuilder<T> {
    return if (errorImage != null) this.error(errorImage) else this
}

/**
 * Description : loadUrl for [ImageView]
 */
fun ImageView.loadUrl(
    url: String?,
    roundingRadius: Int? = 0,
    @DrawableRes loadingImage: Int? = R.mipmap.__common_img_placeholder,
    @DrawableRes errorImage: Int? = R.mipmap.__common_img_placeholder,
    centerCrop: Boolean? = true
) {
    // With the defaults, a radius of 0 means no rounding, centerCrop true selects CenterCrop, and
    // the common placeholder is used both while loading and on error.
    var options = Glide.with(this)
        .load(url)
    options = options.applyLoadingImage(loadingImage)
        .applyErrorImage(errorImage)
        .applyTransform(centerCrop, roundingRadius)
    options.into(this)
}

/**
 * Description : load avatar
 */
fun ImageView.loadAvatar(url: String?, default: Int = R.mipmap.default_head_image) {
    // The same resource serves as placeholder and error image. Rounding and cropping keep
    // loadUrl's defaults.
    loadUrl(
        url = url,
        loadingImage = default,
        errorImage = default
    )
}

/**
 * Description : asyn load bitmap
 */
fun String?.loadBitmap(
    ac: FragmentActivity?,
    default: Int, callback: (bitmap: Bitmap) -> Unit
) {
    // If the activity is null, no request starts and callback is never invoked. The Glide request
    // is tied to the activity's lifecycle.
    ac?.let {
        Glide.with(it)
            .asBitmap()
            .load(this@loadBitmap)
            .into(object : CustomTarget<Bitmap>() {
                // Placeholders are ignored, because the result goes only to callback and not to a
                // view.
                override fun onLoadStarted(placeholder: Drawable?) {}

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    callback(resource)
                }

                // On failure, callback receives the bitmap from default instead of a loaded one.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val bmp = getBitmap(default)
                    callback(bmp)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}

/**
 * will load url as url or assets file
 */
@JvmOverloads
fun SVGAImageView.loadSVGA(
    path: String?,
    @DrawableRes defaultRes: Int? = null,
    infinity: Boolean = true
) {
    LogHelper.debug("svga", "loadSVGA::path = $path")
    // A null or empty path shows defaultRes if it is given, and otherwise leaves the view as it
    // is.
    if (TextUtils.isEmpty(path)) {
        defaultRes?.let { setImageResource(it) }
    } else if (path!!.startsWith("http")) {
        loadSVGAFromUrl(URL(path), defaultRes, infinity)
    } else {
        loadSVGAFromAssets(path, defaultRes, infinity)
    }
}

/**
 * Description : load svga file from [assetsName]
 */
private fun SVGAImageView.loadSVGAFromAssets(
    assetsName: String,
    @DrawableRes defaultRes: Int? = null,
    infinity: Boolean = true
) {
    LogHelper.debug("svga", "loadSVGAFromAssets::assetsName = $assetsName")
    SVGAParser(this.context).a(assetsName, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            startSVGAAnimation(this@loadSVGAFromAssets, videoItem, infinity)
        }

        override fun onError() {
            LogHelper.error("svga", "loadSVGAFromAssets::onError , assetsName = $assetsName")
            // Retries the asset name as a plain Glide image. defaultRes may be null, in which case
            // no placeholder or error image is applied.
            loadUrl(url = assetsName, loadingImage = defaultRes, errorImage = defaultRes)
        }
    })
}

/**
 * Description : load svga file from [url]
 */
private fun SVGAImageView.loadSVGAFromUrl(
    url: URL,
    @DrawableRes defaultRes: Int? = null,
    infinity: Boolean = true
) {
    LogHelper.debug("svga", "loadSVGAFromUrl::url = $url")
    SVGAParser(this.context).a(url, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            startSVGAAnimation(this@loadSVGAFromUrl, videoItem, infinity)
        }

        override fun onError() {
            LogHelper.error("svga", "loadSVGAFromUrl::onError, url = $url")
            // Falls back to loading the same URL as an ordinary image. If that also fails, Glide
            // shows defaultRes when it is set.
            loadUrl(url = url.toString(), loadingImage = defaultRes, errorImage = defaultRes)
        }
    })
}

/**
 * Uses every loadUrl default, including center crop and the common placeholder.
 */
fun ImageView.load(url: String?) = loadUrl(url)

fun ImageView.loadImage(
    url: String?,
    roundingRadius: Int? = 0,
    @DrawableRes loadingImage: Int? = R.mipmap.__common_img_placeholder,
    @DrawableRes errorImage: Int? = R.mipmap.__common_img_placeholder
) = loadUrl(url, roundingRadius, loadingImage, errorImage)
