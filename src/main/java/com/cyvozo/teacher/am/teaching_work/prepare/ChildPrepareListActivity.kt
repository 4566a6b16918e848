/*
 * Hosts a single ChildPrepareListFragment in a container layout, under a toolbar whose title is
 * set to 18, drawn with fake bold, and reads 待备课.
 */
package com.cyvozo.teacher.am.teaching_work.prepare

import com.cyvozo.teacher.am.R
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig

class ChildPrepareListActivity :SimpleActivity() {

    override fun getLayoutId(): Int {
        return com.cyvozo.teacher.am.R.layout.fragment_container
    }

    override fun pageName(): String? ="少儿-待备课列表"
    override fun initData() {

    }

    override fun initView() {
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the risk
        // that it is dropped on restore. The fragment's class name serves as its tag.
        supportFragmentManager.beginTransaction().replace(R.id.container,
                ChildPrepareListFragment(),ChildPrepareListFragment::class.java.name).commitAllowingStateLoss()
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {

        it.title.text = "待备课"
        it.title.textSize = 18F
        it.title.paint.isFakeBoldText = true
    }
}
