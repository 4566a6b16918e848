/*
 * Receives an item's pixel height; ZmTopicSetHolder reports it after layout.
 */
package com.cyvozo.teacher.am.teaching_hospital

interface ItemHeightListener {

    fun onItemHeight(height: Int)
}
