/*
 * Turns raw progress counts into a whole percentage for an optional callback, truncating the
 * fraction, so 1 of 3 gives 33.
 */
package com.cyvozo.teacher.common.util

class ProgressCallbackAdapter(private val callback: ((Int) -> Unit)?) : ProgressCallback {
    // 换算为0-100的百分比，总量为0时视为完成
    override fun onProgress(current: Long, total: Long) {
        val progress = if (total == 0L) 100 else (current * 100f / total).toInt()
        callback?.invoke(progress)
    }
}
