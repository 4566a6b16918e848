package com.cyvozo.lib.common.extension

/**
 * 角标 index 是否有效
 * @param index 要检查的角标
 */
fun <T> Collection<T>?.hasIndex(index: Int): Boolean {
    // A null or empty collection always gives false.
    return this != null && !isEmpty() && index >= 0 && size > index
}

/**
 * 元素数量是否不少于 count
 * @param count 要求的最少数量
 */
fun <T> Collection<T>?.hasAtLeast(count: Int): Boolean {
    // A null or empty collection gives false even when count is 0.
    return this != null && !isEmpty() && size >= count
}

/**
 * 移除指定位置数据，不会空指针
 */
fun <T> MutableList<T>?.removeAtOrNull(index: Int): T? {
    return if (this == null) {
        null
    } else {
        // An out-of-range index returns null instead of throwing.
        if (index in 0 until size) this.removeAt(index) else null
    }

}
