/*
 * A process-wide id list with static access; adding an id twice stores it twice, and removeId
 * drops one copy.
 */
package com.cyvozo.teacher.am.teacherscircle.follow

object PendingIdStore {
    private val idList = mutableListOf<Int>()

    @JvmStatic
    fun containsId(id: Int) = idList.contains(id)

    @JvmStatic
    fun addId(id: Int) {
        idList.add(id)
    }

    @JvmStatic
    fun removeId(id: Int) {
        idList.remove(id)
    }
}
