@file:JvmName("ViewExtensionsKt")

package com.cyvozo.lib.common.extension

import android.view.View
import android.view.ViewGroup

/**
 * 收集所有的子 View（包含子View的子View）
 */
fun View.allChildRecursion(): MutableList<View> {
  return mutableListOf<View>().apply {
    if (this@allChildRecursion is ViewGroup) {
      for (i in 0 until childCount) {
        getChildAt(i).run {
          add(this)
          // The order is depth-first: each child is followed by its own descendants before the
          // next sibling. The receiver itself is not included.
          addAll(allChildRecursion())
        }
      }
    }
  }
}

/**
 * 让指定 View 不可见
 *
 * @param views vararg 可变参数 view
 */
fun makeInvisible(vararg views: View?) {
  views.forEach {
    it?.visibility = View.INVISIBLE
  }
}

/**
 * 让指定 View 可见
 *
 * @param views vararg 可变参数 view
 */
fun makeVisible(vararg views: View?) {
  views.forEach {
    it?.visibility = View.VISIBLE
  }
}

/**
 * 根据所给的view查找子view类型的view
 * @param view [View]
 * @return [View]
 * @exception [IllegalArgumentException] 如果view无法找到，抛IllegalArgumentException.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun <reified T : View> findChild(view: View): T {
  // This throws ClassCastException if view is not a ViewGroup. Only direct children are checked,
  // and the first match by index wins.
  val viewGroup = view as ViewGroup
  for (i in 0 until viewGroup.childCount) {
    val child = viewGroup.getChildAt(i)
    if (child is T) {
      return child
    }
  }
  throw IllegalArgumentException("find ${T::class.java.simpleName} failed!")
}

/**
 * 让指定 View 为 Gone 状态
 *
 * @param views vararg 可变参数 view
 */
fun makeGone(vararg views: View?) {
  views.forEach {
    it?.visibility = View.GONE
  }
}

fun View.collectAllChildren(): MutableList<View> = allChildRecursion()

fun View.removeFromParent() {
  (parent as? ViewGroup)?.removeView(this)
}

/**
 * true: VISIBLE, false: GONE.
 */
fun View.visible(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setShow(show: Boolean) = visible(show)

fun View.showIf(show: Boolean) = visible(show)

fun View.showIfTrue(show: Boolean) = visible(show)

fun View.visibleIf(show: Boolean) = visible(show)

fun View.visibleOrGone(show: Boolean) = visible(show)

fun View.setVisibleOrGone(show: Boolean) = visible(show)

/**
 * true: VISIBLE, false: GONE, as [visible].
 */
fun View.gone(show: Boolean) = visible(show)

fun View.goneIfTrue(show: Boolean) = visible(show)

fun goneView(view: View?, show: Boolean) {
  view?.gone(show)
}
