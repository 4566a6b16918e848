/*
 * Edits one text of the introduction, chosen by the "type" extra and starting from the "content"
 * extra; tapping a template replaces the text. For type 4 it also shows a teaching-age field. That
 * field is filled from the extra, or else from data the presenter loads, and save returns the age
 * as a Double beside the content.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo

/**
 * 编辑个人介绍中的一段文字（extras: type, content；type 4 教学经验另带 teachingAge），
 * 可点选模板填入，保存时返回 "content"（及 "teachingAge"）
 */
class EditTextContentActivity : BaseActivity<IEditTextContentView, EditContentPresenter>(), IEditTextContentView {
    /**
     * Read lazily on first use, once the intent is set; a missing extra gives 0, which turns off
     * the type-4 behaviour.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    override fun getLayoutId(): Int = R.layout.activity_edit_text_content

    override fun pageName(): String? = "编辑个人介绍"

    override fun initView() {
        findViewById<EditText>(R.id.etContent).setText(intent.getStringExtra("content"))
        findViewById<View>(R.id.etTeachingAge).visibility = if (type == 4) View.VISIBLE else View.GONE
        // The extra is shown through toString, so a Double 3.5 appears as "3.5".
        intent.extras?.get("teachingAge")?.let { findViewById<EditText>(R.id.etTeachingAge).setText(it.toString()) }
    }

    override fun initListener() {
        findViewById<View>(R.id.tvSave).setOnClickListener(this)
    }

    override fun initData() {
        presenter.showTemplates(type)
        if (type == 4) presenter.loadTeachingAgeItems()
    }

    override fun showTeachingAgeItems(info: PersonalIntroductionInfo) {
        // Loaded data fills only an empty field, so an age passed in by the caller wins.
        if (findViewById<EditText>(R.id.etTeachingAge).text.isEmpty()) findViewById<EditText>(R.id.etTeachingAge).setText(info.teachingAge)
    }

    override fun showLoadError(isNetError: Boolean) {
        if (isNetError) toast(getString(R.string.net_exception))
    }

    override fun setTemplates(templates: MutableList<String>) {
        val container = findViewById<LinearLayout>(R.id.llTemplates)
        // Cleared first so that a second call replaces the templates instead of adding to them.
        container.removeAllViews()
        templates.forEach { template ->
            container.addView(TextView(this).apply {
                text = template
                setOnClickListener { findViewById<EditText>(R.id.etContent).setText(template) }
            })
        }
    }

    override fun processClick(v: View?) {
        if (v?.id == R.id.tvSave) {
            val data = Intent().putExtra("content", findViewById<EditText>(R.id.etContent).text.toString())
            // Text that does not parse, such as "abc", adds no teachingAge extra; "3.5" is
            // returned as 3.5.
            if (type == 4) findViewById<EditText>(R.id.etTeachingAge).text.toString().toDoubleOrNull()?.let { data.putExtra("teachingAge", it) }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
