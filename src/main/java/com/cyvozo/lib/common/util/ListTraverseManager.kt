package com.cyvozo.lib.common.util

/**
 * Walks a list round and round: [next] moves on (after the last comes the first).
 */
class ListTraverseManager<T>(private val list: List<T>) {
    private var index = 0

    fun current(): T = list[index]

    fun next(): T {
        index = (index + 1) % list.size
        return current()
    }
}
