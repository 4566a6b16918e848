/*
 * Hosts the children's pending-summary list: it inflates a bare container layout, puts a
 * ChildSummaryListFragment in it and shows a bold 18sp title in the toolbar, while all loading is
 * left to the fragment.
 */
package com.cyvozo.teacher.am.teaching_work.summary

import com.cyvozo.teacher.am.R
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig

class ChildSummaryListActivity : SimpleActivity() {

    override fun pageName(): String? = "少儿-待总结列表"

    override fun initView() {
        supportFragmentManager.run {
            beginTransaction().run {
                // The fragment is tagged with its class name, and replace drops any fragment
                // already in the container.
                replace(R.id.container, ChildSummaryListFragment(), ChildSummaryListFragment::class.java.name)
                // This commit still goes through after state has been saved, but the change can
                // then be lost on restore.
                commitAllowingStateLoss()
            }
        }
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(5) {
        it.title.text = "待总结"
        it.title.textSize = 18f
        it.title.paint.isFakeBoldText = true
    }

    override fun initData() {
    }

    override fun getLayoutId() = com.cyvozo.teacher.am.R.layout.fragment_container
}
