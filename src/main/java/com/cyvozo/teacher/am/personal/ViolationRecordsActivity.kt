/*
 * Screen with a vertical list whose adapter knows one holder type, DisciplineHolder. The list is
 * attached when the view is set up.
 */
package com.cyvozo.teacher.am.personal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R

/**
 * 违规记录：每条记录由 DisciplineHolder 展示（Discipline.toViolationRecordItem 转换）
 */
class ViolationRecordsActivity : SimpleActivity() {
    /**
     * The adapter is created on first access, which is the adapter assignment in initView.
     */
    val adapter by lazy { BaseAdapter(this).apply { register<DisciplineHolder>() } }

    override fun getLayoutId(): Int = R.layout.activity_violation_records

    override fun pageName(): String? = "违规记录"

    override fun initData() {
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@ViolationRecordsActivity)
            // The qualified this is required. Inside run, a bare adapter names the RecyclerView's
            // own property, and this line would assign that property to itself.
            adapter = this@ViolationRecordsActivity.adapter
        }
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "违规记录"
    }
}
