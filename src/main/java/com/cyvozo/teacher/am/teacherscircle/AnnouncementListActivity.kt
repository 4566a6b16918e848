/*
 * Hosts AnnouncementListFragment in the flContent container of a single-fragment layout, under a
 * simple titled toolbar. It sets the page name and sends tracking events keyed by this class's
 * name when its data is initialised.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter

class AnnouncementListActivity : SimpleActivity() {

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("公告")

    override fun getLayoutId(): Int = R.layout.activity_single_fragment

    override fun initData() {
        setPageName("示例公告页面")
        EventReporter.track("zmq_findlist_recommend_notice", pageName = this::class.java.name)
        EventReporter.trackBegin("sezmq_findlist_recommend_notice", pageName = this::class.java.name)
    }

    override fun initView() {
        val fragment = AnnouncementListFragment()
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved, though the transaction can then be lost on restore.
        supportFragmentManager.beginTransaction().add(R.id.flContent, fragment).commitAllowingStateLoss()
    }
}
