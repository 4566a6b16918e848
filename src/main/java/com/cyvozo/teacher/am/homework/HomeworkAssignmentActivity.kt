/*
 * Hosts the homework-assignment screen: it sets the toolbar and page title, inflates a layout
 * holding a container, and puts the lesson list fragment there, since initData loads nothing
 * itself.
 */
package com.cyvozo.teacher.am.homework

import com.cyvozo.teacher.am.R
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar

class HomeworkAssignmentActivity:SimpleActivity(){
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("布置作业")
    }

    override fun getLayoutId(): Int {
        return com.cyvozo.teacher.am.R.layout.activity_homework_assingment
    }

    override fun initView() {
        setPageName("布置作业")

        val fragment = HomeworkAssignmentLessonListFragment()
        // replace removes any fragment already in the container, so only one list is shown.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun initData() {

    }
}
