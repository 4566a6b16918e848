/*
 * Lets the user pick teaching styles from a list the presenter loads on start, shown as tags in a
 * flow layout. On save, the selected tag positions are turned back into style texts through the
 * kept list. They are returned comma-joined under "teachingStyle" with RESULT_OK.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 编辑教学风格：从可选风格中多选，保存时以逗号连接返回 "teachingStyle"
 */
class EditTeachingStyleActivity : BaseActivity<IEditTeachingStyleView, EditTeachingStylePresenter>(), IEditTeachingStyleView {
    private var styles: List<String> = emptyList()

    override fun getLayoutId(): Int = R.layout.activity_edit_teaching_style

    override fun pageName(): String? = "编辑教学风格"

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "教学风格"
    }

    override fun initView() {
    }

    override fun initListener() {
        findViewById<View>(R.id.tvSave).setOnClickListener(this)
    }

    override fun initData() {
        presenter.getTeachingStyles()
    }

    override fun setTeachingStyles(styles: List<String>) {
        // Kept so the save step can map selected positions back to texts; it must be the same list
        // the adapter shows.
        this.styles = styles
        findViewById<TagFlowLayout>(R.id.tflTeachingStyle).adapter = object : TagAdapter<String>(styles) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View =
                TextView(this@EditTeachingStyleActivity).apply { text = t }
        }
    }

    override fun showNetError(isNetError: Boolean) {
        // Errors other than network ones are not shown.
        if (isNetError) toast(getString(R.string.net_exception))
    }

    override fun processClick(v: View?) {
        if (v?.id == R.id.tvSave) {
            // Positions are sorted so the result follows list order, not tap order: picking
            // positions 2 then 0 returns styles[0] then styles[2].
            val selected = findViewById<TagFlowLayout>(R.id.tflTeachingStyle).selectedList.sorted().map { styles[it] }
            setResult(Activity.RESULT_OK, Intent().putExtra("teachingStyle", selected.joinToString(",")))
            finish()
        }
    }
}
