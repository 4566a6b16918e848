/*
 * Lets the user correct a teaching age. On start, the presenter loads the current age and teaching
 * experience into the page, and save sends the typed age to the presenter as a Double. The page
 * closes with RESULT_OK only when showSaveSuccess is called.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo

/**
 * 补充教龄：显示当前教龄和教学经验，保存后返回 RESULT_OK
 */
class SupplementTeachingAgeActivity : BaseActivity<ISupplementTeachingAgeView, SupplementTeachingAgePresenter>(), ISupplementTeachingAgeView {

    override fun getLayoutId(): Int = R.layout.activity_supplement_teaching_age

    override fun pageName(): String? = "补充教龄"

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "补充教龄"
    }

    override fun initView() {
    }

    override fun initListener() {
        findViewById<View>(R.id.tvSave).setOnClickListener(this)
    }

    override fun initData() {
        presenter.getTeachingAgeItemsAndTeachingExp()
    }

    override fun processClick(v: View?) {
        if (v?.id == R.id.tvSave) {
            val age = findViewById<EditText>(R.id.etTeachingAge).text.toString().toDoubleOrNull()
            // Input that does not parse as a number, such as "abc", sends nothing and shows no
            // message; "2.5" sends 2.5.
            age?.let { presenter.updateTeachingAge(it) }
        }
    }

    override fun showTeachingAgeItems(info: PersonalIntroductionInfo) {
        findViewById<EditText>(R.id.etTeachingAge).setText(info.teachingAge)
    }

    override fun showTeachingExperience(teachingExperience: String?) {
        findViewById<TextView>(R.id.tvTeachingExperience).text = teachingExperience
    }

    override fun showError(isNetError: Boolean) {
        // Only network errors are shown; others pass silently.
        if (isNetError) toast(getString(R.string.net_exception))
    }

    override fun showSaveSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
