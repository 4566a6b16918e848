/*
 * Single-fragment screen. Its layout's container receives a WrongQuestionKnowledgeListFragment
 * created with argument 0, and the toolbar title and page name use the same text.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions

import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R

/**
 * Hosts the wrong-question knowledge list (all periods).
 */
class WrongQuestionsKnowledgeActivity : SimpleActivity() {

    override fun getLayoutId(): Int = R.layout.fragment_container

    override fun pageName(): String? = "错题本"

    override fun initData() {
    }

    /**
     * replace, rather than add, leaves one fragment in the container each time this runs.
     * commitAllowingStateLoss does not throw if the state was already saved, but such a commit can
     * be lost when the activity is restored.
     */
    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.container,
                WrongQuestionKnowledgeListFragment.newInstance(0), WrongQuestionKnowledgeListFragment::class.java.name)
                .commitAllowingStateLoss()
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "错题本"
    }
}
