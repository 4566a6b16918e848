/*
 * Hosts two question-bank pages for the student clock-in flow: a knowledge-point page and a
 * textbook-sync page, switched by a tab bar over a view pager. initView attaches the adapter and
 * tab bar first, then fills the title and page lists and notifies both so the two tabs appear.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.adapter.BaseFspAdapter
import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.KnowledgePointFragment
import com.cyvozo.teacher.am.homepage.questions_bank_lib.TextBookFragment
import kotlinx.android.synthetic.main.fragment_student_clock_in_questions_bank.*

/**
 * 学生打卡-挑选题目
 */
class  ClockInSelectQuestionBankFragment :SimpleFragment () {

    companion object{
        /**
         * Argument key set to true for both pages, so they can tell they were opened from
         * clock-in.
         */
        const val FROM_STUDENT_CLOCK_IN = "from_student_clock_in"
    }


    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    private fun initFragment() {
        // Both fragments get this same Bundle instance as their arguments.
        val bundle = Bundle()
        bundle.putBoolean(FROM_STUDENT_CLOCK_IN, true)

        val knowledgeFragment =KnowledgePointFragment()
        val textBookFragment =TextBookFragment()
        knowledgeFragment.arguments = bundle
        textBookFragment.arguments = bundle
        fragments.add(knowledgeFragment)
        fragments.add(textBookFragment)
    }

    // The order must match initFragment: index 0 is the knowledge-point page and index 1 is the
    // textbook page.
    private fun initTitle(){
        titles.add("知识点")
        titles.add("教材同步")
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_student_clock_in_questions_bank
    }

    override fun initData() {

    }

    override fun initView() {
        // The lists are still empty here and are filled only after the tab bar is bound.
        vp.adapter = BaseFspAdapter(titles, fragments, childFragmentManager)
        tabLayout.setViewPager(vp)
        initTitle()
        initFragment()
        // Both the adapter and the tab bar are refreshed, so the pages and titles added above show
        // up.
        vp.adapter?.notifyDataSetChanged()
        tabLayout.notifyDataSetChanged()
    }

}
