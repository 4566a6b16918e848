/*
 * Top-level Android helpers that route through the App singleton and a shared DisplayMetrics:
 * tagged logging, delayed tasks, dp/sp-to-pixel conversion, date parsing and calendar checks, view
 * visibility and click handling, resource lookup, and toasts. The @file:JvmName annotation gives
 * Java callers the static class CommonExtensionsKt. Many functions near the end forward to earlier
 * ones under other names, so a change to a base function such as dp, getColor or delayClick
 * reaches every alias that forwards to it.
 */
@file:JvmName("CommonExtensionsKt")

package com.cyvozo.lib.common.extension

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.LogHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * The tag is the receiver's runtime class simple name, or an empty string when Kotlin reports
 * none, as it does for anonymous objects.
 */
fun Any.logD(msg: String) {
    LogHelper.debug(this::class.simpleName ?: "", msg)
}

/**
 * The tag is given directly and the receiver is ignored, so this works the same on any object.
 */
fun Any.logD(tag: String, msg: String) {
    LogHelper.debug(tag, msg)
}

fun Any.logE(msg: String) {
    LogHelper.error(this::class.simpleName ?: "", msg)
}

fun Any.logE(tag: String, msg: String) {
    LogHelper.error(tag, msg)
}

fun Any.logW(msg: String) {
    LogHelper.warn(this::class.simpleName ?: "", msg)
}

fun Any.logW(tag: String, msg: String) {
    LogHelper.warn(tag, msg)
}

fun Any.logI(msg: String) {
    LogHelper.info(this::class.simpleName ?: "", msg)
}

fun Any.logI(tag: String, msg: String) {
    LogHelper.info(tag, msg)
}

fun Any.logV(msg: String) {
    LogHelper.verbose(this::class.simpleName ?: "", msg)
}

fun Any.logV(tag: String, msg: String) {
    LogHelper.verbose(tag, msg)
}

/**
 * Logs through the class-name-tagged logD only when the flag is true; otherwise it does nothing.
 */
fun Any.debug(debug: Boolean, msg: String) {
    if (debug) {
        logD(msg)
    }
}

/**
 * Measures wall-clock milliseconds around block and returns block's value unchanged; if block
 * throws, nothing is logged and the exception propagates.
 */
inline fun <T> Any.logTime(msg: String, block: () -> T): T {
    val logTag = this.javaClass.simpleName.stringOrEmpty()
    val begin = System.currentTimeMillis()
    val result = block()
    LogHelper.instance.logD(logTag, "[$msg] consume time = ${System.currentTimeMillis() - begin}")
    return result
}

inline fun <T> Any.logTime(tag: String, msg: String, block: () -> T): T {
    val begin = System.currentTimeMillis()
    val result =  block()
    LogHelper.instance.logD(tag, "[$msg] consume time = ${System.currentTimeMillis() - begin}")
    return result
}

@JvmOverloads
fun postRunnable(delay: Long = 0L, r: () -> Unit) {
    App.postDelayed(delay, r)
}

fun removeRunnable(r: () -> Unit) {
    App.removeCallbacks(r)
}

fun removeAllRunnable() {
    App.clearCallbacks()
}

/**
 * The Int and Float forms widen to Double and share the Double rounding below.
 */
val Int.dp: Int
    get() = toDouble().dp

/**
 * Rounds up, so with density 2.75, 10 dp gives 27.5, which becomes 28 px.
 */
val Double.dp: Int
    get() = ceil(metrics.density * this).toInt()

val Float.dp: Int
    get() = toDouble().dp

val Int.sp: Int
    get() = toDouble().sp

/**
 * Uses scaledDensity rather than density, so the result also reflects the system font scale.
 */
val Double.sp: Int
    get() = ceil(metrics.scaledDensity * this).toInt()

val Float.sp: Int
    get() = toDouble().sp

/**
 * Read once, when this file's class initializes, from system resources rather than from an
 * Activity; dp, sp and the screen-size functions all read this one object.
 */
val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

fun screenHeight() = metrics.heightPixels

fun screenWidth() = metrics.widthPixels

// Height of the navigation bar: the real display height minus the usable height.
fun getNavigationBarHeight(): Int {
    var navigationBarHeight = 0
    val realHeight = Resources.getSystem().displayMetrics.heightPixels

    with(App.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager) {
        val realSize = Point()
        // Below KITKAT, getSize gives the usable size, so the difference computed below is usually
        // 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultDisplay.getRealSize(realSize)
        } else {
            defaultDisplay.getSize(realSize)
        }
        navigationBarHeight = realSize.y - realHeight
        // Clamped so callers never receive a negative height.
        if (navigationBarHeight < 0) {
            navigationBarHeight = 0
        }
    }
    return navigationBarHeight
}

fun getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the resource is absent, which the check below turns into a
    // height of 0.
    val statusBarHeightId = App.getInstance().resources.getIdentifier("status_bar_height", "dimen", "android")
    return when (statusBarHeightId > 0) {
        true -> App.getInstance().resources.getDimensionPixelSize(statusBarHeightId)
        else -> 0
    }
}

/**
 * Throws on text that does not match the pattern; use getTimeSafe when failure must not propagate.
 */
fun String.getTime(inFormat: String = "yyyy-MM-dd HH:mm:ss"): Long {
    return SimpleDateFormat(inFormat, Locale.getDefault()).parse(this).time
}

/**
 * Any exception, including one from a null receiver or a mismatched pattern, yields default
 * instead.
 */
fun String?.getTimeSafe(inFormat: String = "yyyy-MM-dd HH:mm:ss", default: Long = 0L): Long {
    return try {
        SimpleDateFormat(inFormat, Locale.getDefault()).parse(this).time
    } catch (ex: Exception) {
        default
    }
}

/**
 * Uses android.text.format.DateFormat, which reads the pattern letters by that class's rules.
 */
@JvmOverloads
fun Date.format(inFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
    return DateFormat.format(inFormat, this).toString()
}

/**
 * The receiver is epoch milliseconds.
 */
fun Long.format(inFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
    return Date(this).format(inFormat)
}

/**
 * Today's fields are read before time is reassigned to the receiver; reversing that order would
 * compare the receiver with itself.
 */
fun Long?.isToday(): Boolean {
    if (null == this) return false
    return Calendar.getInstance().run {
        val year = get(Calendar.YEAR)
        val month = get(Calendar.MONTH)
        val day = get(Calendar.DAY_OF_MONTH)
        time = Date(this@isToday)
        year == get(Calendar.YEAR) && month == get(Calendar.MONTH) && day == get(Calendar.DAY_OF_MONTH)
    }
}

fun Long?.isYesterday(): Boolean {
    if (null == this) return false
    // Adds 86,400,000 ms, one day, so a time from yesterday is moved into today before the isToday
    // check.
    return (this + 1000 * 60 * 60 * 24).isToday()
}

fun Long?.isThisYear(): Boolean {
    if (null == this) return false
    return Calendar.getInstance().run {
        val year = get(Calendar.YEAR)
        time = Date(this@isThisYear)
        year == get(Calendar.YEAR)
    }
}

/**
 * The year is compared too, so the same month in a different year returns false.
 */
fun Long?.isThisMonth(): Boolean {
    if (null == this) return false
    return Calendar.getInstance().run {
        val year = get(Calendar.YEAR)
        val month = get(Calendar.MONTH)
        time = Date(this@isThisMonth)
        year == get(Calendar.YEAR) && month == get(Calendar.MONTH)
    }
}

/**
 * The content frame must already hold a child view; otherwise the !! throws.
 */
fun Activity.getActivityContent(): View {
    return findViewById<ViewGroup>(android.R.id.content).getChildAt(0)!!
}

fun TextView.trimText(): String = text.toString().trim()

/**
 * Replaces every existing input filter with this single length filter.
 */
fun TextView.setMaxlength(max: Int) {
    filters = arrayOf(InputFilter.LengthFilter(max))
}

fun getInputMethodManager(): InputMethodManager =
    App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun getActivityManager(): ActivityManager =
    App.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

fun getString(@StringRes resId: Int, vararg formatArgs: Any) = App.getInstance().getString(resId, *formatArgs)

fun getDimension(@DimenRes id: Int): Float {
    return App.getInstance().resources.getDimension(id)
}

fun getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(App.getInstance(), id)
}

/**
 * BitmapFactory returns null when the resource cannot be decoded.
 */
fun getBitmap(@DrawableRes id: Int) = BitmapFactory.decodeResource(App.getInstance().resources, id)

fun getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(App.getInstance(), id)
}

fun getInteger(@IntegerRes id: Int): Int {
    return App.getInstance().resources.getInteger(id)
}

/**
 * false uses GONE, so the view also gives up its layout space.
 */
fun View.setGone(visible: Boolean) {
    visibility = when (visible) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}

/**
 * false uses INVISIBLE, so the view keeps its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = when (visible) {
        true -> View.VISIBLE
        else -> View.INVISIBLE
    }
}

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.isVisible(): Boolean {
    return View.VISIBLE == visibility
}

// Disables the view for 300 ms after each click to block repeated taps.
fun View.delayClick(l: (v: View) -> Unit) {

    // Replaces any earlier click listener on the view.
    setOnClickListener {
        it.isEnabled = false
        // The re-enable is scheduled before l runs, so the view becomes clickable again even if l
        // throws.
        it.postDelayed({
            it.isEnabled = true
        }, 300)
        l(it)
    }

}

@JvmName("delayClickOn")
fun delayClick(view: View, l: (v: View) -> Unit) = view.delayClick(l)

/**
 * The receiver is treated as a color resource id, not as a color value.
 */
fun Int.color(): Int {
    return ContextCompat.getColor(App.getInstance(), this)
}

@JvmOverloads
fun CharSequence.toast(duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
    // The toast is created inside a callback posted through App.postDelayed, not shown during this
    // call.
    postRunnable {
        val toast = Toast.makeText(App.getInstance(), this, duration)
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }

}

@JvmName("toastMsg")
fun toast(msg: CharSequence) = msg.toast()

@JvmOverloads
fun Int.toast(duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
    getString(this).toast(duration, gravity)
}

/**
 * Returns the BaseV's activity when the receiver and its activity are both non-null, otherwise the
 * App instance.
 */
fun BaseV?.getContextFromBaseV(): Context {

    this?.activity?.let {
        return it
    }

    return App.getInstance()


}

val weekdays: List<String> = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

/**
 * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekdays from 0; for example,
 * Wednesday is 4, which gives index 3.
 */
fun Long.getWeekday(): String {
    val index = Calendar.getInstance().run {
        time = Date(this@getWeekday)
        get(Calendar.DAY_OF_WEEK) - 1
    }
    return weekdays[index]
}

/**
 * Because T is reified, a mismatched type throws ClassCastException here, while asOrNull returns
 * null instead.
 */
inline fun <reified T> Any.asTo(): T = this as T

inline fun <reified T> Any?.asOrNull(): T? = this as? T

/**
 * block runs only when the receiver is a T, and it receives the receiver already cast.
 */
inline fun <reified T> Any.ifInstanceOf(block: (t: T) -> Unit) {
    if (this is T) {
        block(this)
    }
}

fun Boolean.ifTrue(block: () -> Unit) {
    if (this) block()
}

fun Boolean.ifFalse(block: () -> Unit) {
    if (!this) block()
}

fun Int.dpToPx(): Int = dp

/**
 * Converts through Double, so 1.5 keeps its fraction before rounding up.
 */
fun dpToPx(value: Number): Int = value.toDouble().dp

fun dp2px(value: Int): Int = value.dp

fun intDpToPx(value: Int): Int = value.dp

fun spToPx(value: Int): Int = value.sp

fun getScreenWidth(): Int = screenWidth()

fun getScreenHeight(): Int = screenHeight()

fun statusBarHeight(): Int = getStatusBarHeight()

fun getColorById(@ColorRes id: Int): Int = getColor(id)

fun colorOf(@ColorRes id: Int): Int = getColor(id)

/**
 * Runs r on the main thread after delay ms.
 */
@JvmOverloads
fun postDelayedRunnable(delay: Long = 0L, runnable: () -> Unit) = postRunnable(delay, runnable)

/**
 * Forwards to postRunnable with the same default delay of 0.
 */
fun runDelayed(delay: Long = 0L, r: () -> Unit) = postRunnable(delay, r)

/**
 * Despite its name, this writes a debug log under the class-name tag.
 */
fun Any.logTag(msg: String) = logD(msg)

/**
 * "yyyy-MM-dd HH:mm:ss" to millis; 0 when it does not parse.
 */
fun String.toTimeMillis(): Long = getTimeSafe()

/**
 * Attaches a plain listener with no debounce; the clickNoRepeat, clickTouch and
 * setOnClickWithDebounce forms below add the 300 ms lock from delayClick.
 */
fun View.click(l: (v: View) -> Unit) = setOnClickListener { l(it) }

fun View.onClick(l: (v: View) -> Unit) = setOnClickListener { l(it) }

fun View.setOnClick(l: View.OnClickListener) = setOnClickListener(l)

fun View.clickNoRepeat(l: (v: View) -> Unit) = delayClick(l)

fun View.clickTouch(l: (v: View) -> Unit) = delayClick(l)

fun View.setOnClickWithDebounce(l: (v: View) -> Unit) = delayClick(l)

/**
 * A tap shows msg as a toast (nothing when msg is empty).
 */
fun View.toastOnClick(msg: String?) = setOnClickListener { if (!msg.isNullOrEmpty()) msg.toast() }

/**
 * The same logs for a caller that passes itself: the tag is target's class name.
 */
@JvmName("logDOf")
fun logD(target: Any, msg: String) = target.logD(msg)

/**
 * Both logE wrappers share one JVM name, and Java tells them apart by their differing parameter
 * counts.
 */
@JvmName("logEOf")
fun logE(target: Any, msg: String) = target.logE(msg)

@JvmName("logEOf")
fun logE(target: Any, tag: String, msg: String) = target.logE(tag, msg)

/**
 * Forwards to the extension, so the log appears only when debug is true and carries target's class
 * name as its tag.
 */
@JvmName("debugOf")
fun debug(target: Any, debug: Boolean, msg: String) = target.debug(debug, msg)

/**
 * Runs block only when condition is true.
 */
@JvmName("ifTrueOf")
fun ifTrue(condition: Boolean, block: () -> Unit) = condition.ifTrue(block)
