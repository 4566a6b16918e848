/*
 * Shows two fragment pages in a ViewPager linked to a TabLayout and opens on the page given by the
 * intent. Pages can register touch listeners, and dispatchTouchEvent hands each one every touch
 * before the normal dispatch. A listener stays in the list until removeTouchListener is called
 * with it.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.view.MotionEvent
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.cyvozo.lib.common.adapter.BaseFspAdapter
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.google.android.material.tabs.TabLayout

/**
 * 社区消息：回复（tableIndex 0）与点赞（tableIndex 1）两个列表。
 */
class NotifyListActivity : SimpleActivity() {

    /**
     * Pages that want every touch of the screen, e.g. to hide their keyboard.
     */
    interface TouchEventListener {
        fun onTouch(ev: MotionEvent)
    }

    /**
     * Holds registrations in order. Adding the same listener twice makes it fire twice.
     */
    private val touchListeners = mutableListOf<TouchEventListener>()

    fun addTouchListener(listener: TouchEventListener) {
        touchListeners.add(listener)
    }

    fun removeTouchListener(listener: TouchEventListener) {
        touchListeners.remove(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Iterates over a copy, so a listener may remove itself during the callback without a
        // concurrent-modification error. Listeners cannot consume the event.
        touchListeners.toList().forEach { it.onTouch(ev) }
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId(): Int = R.layout.activity_notify_list

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).delayClick { back2Pre() }
        val vp = findViewById<ViewPager>(R.id.vp)
        // Titles and fragments pair by index: the first title goes with CommentFragment and the
        // second with NotifyFragment.
        vp.adapter = BaseFspAdapter(listOf("回复", "点赞"), listOf(CommentFragment(), NotifyFragment()), supportFragmentManager)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(vp)
        // Defaults to the first page. The pager clamps out-of-range values.
        vp.currentItem = intent.getIntExtra("tableIndex", 0)
    }

    override fun initData() {
    }
}
