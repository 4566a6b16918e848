/*
 * initView places ClockInSelectQuestionBankFragment in the container. loadQuestionsUrl opens
 * QuestionListWebViewActivity for a result; loadUrl and showPaperPreview only call it.
 * onActivityResult passes the picked ids on and finishes, so the selection travels through this
 * screen back to its own caller.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity
import com.cyvozo.teacher.am.model.StudentClockInData

/**
 * Picks the questions of a clock-in task: the question banks in select mode; a chosen list opens
 * its H5 page, and the ids picked there go back to the caller as "questions".
 */
class SelectQuestionsActivity : SimpleActivity() {

    /**
     * Read from the intent once, on first use. A missing extra or one of another type gives null,
     * and null is still forwarded.
     */
    private val studentClockInData: StudentClockInData? by lazy {
        intent.getSerializableExtra("studentClockInData") as? StudentClockInData
    }

    override fun getLayoutId(): Int = R.layout.activity_select_questions

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            it.title.text = "挑选题目"
            it.title.typeface = Typeface.DEFAULT_BOLD
            it.ivLeft.setOnClickListener { back2Pre() }
        }
    }

    override fun initView() {
        // Allowing state loss means no exception if state is already saved, though the commit may
        // then be lost.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, ClockInSelectQuestionBankFragment())
                .commitAllowingStateLoss()
    }

    override fun initData() {}

    fun loadQuestionsUrl(url: String?) {
        val intent = Intent(this, QuestionListWebViewActivity::class.java)
        // Forwards the url together with the clock-in data received by this screen.
        intent.putExtras(bundleOf("url" to url, "studentClockInData" to studentClockInData))
        startActivityForResult(intent, REQUEST_QUESTIONS)
    }

    /**
     * Alias kept so callers using this name reach the same page.
     */
    fun loadUrl(url: String?) = loadQuestionsUrl(url)

    fun showPaperPreview(url: String?) = loadQuestionsUrl(url)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_QUESTIONS && resultCode == Activity.RESULT_OK) {
            // The page's questionIds string is renamed to questions. A null data intent gives a
            // null extra. Other results are ignored, and this screen stays open.
            setResult(Activity.RESULT_OK, Intent().putExtra("questions", data?.getStringExtra("questionIds")))
            finish()
        }
    }

    companion object {
        /**
         * Matches only launches made by loadQuestionsUrl.
         */
        private const val REQUEST_QUESTIONS = 101
    }
}
