/*
 * Lists knowledge points with their wrong-question counts, loaded in one request from
 * WrongQuestionsKnowledgeRepo and filtered by the current type and period. The period comes from
 * the fragment arguments, and the type is pushed in later through setType. Two holders render the
 * rows: top-level items that can expand into children, and child items. Either holder calls back
 * into toWrongQuestionBankPage when a row is tapped.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions

import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.study_report.WrongQuestionsActivity
import com.cyvozo.teacher.am.teaching_hospital.LocalTeachingKnowledgeActivity
import com.cyvozo.teacher.common.util.EventReporter
import io.reactivex.Observable

class WrongQuestionKnowledgeListFragment : SimpleLceFragment(){
    private var period = 0
    private var type = 0
    companion object {
        fun newInstance(period: Int?): WrongQuestionKnowledgeListFragment{
            return WrongQuestionKnowledgeListFragment().putArgs("period" to period)
        }
    }
    /**
     * pageNo and pageSize are ignored, so the whole list comes back at once; this matches
     * load-more being switched off below.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return repo.loadKnowledge(type,period)
    }

    private val repo by lazy { WrongQuestionsKnowledgeRepo() }
    override fun initData() {
        // getInt gives 0 when the key is absent, and the elvis operator covers missing arguments,
        // so period falls back to 0 in both cases.
        period = arguments?.getInt("period") ?: 0
        // period is assigned before the base initData runs, so any load started from there already
        // filters by it.
        super.initData()
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<WrongQuestionsFirstHolder>()
        adapter.register<WrongQuestionsSecondHolder>()
    }

    fun toWrongQuestionBankPage(type: Int, id: Int, title: String){
        EventReporter.track("ctb_clicktopic", pageName = LocalTeachingKnowledgeActivity::class.java.name)
        EventReporter.trackEnd("wrz_my_myct_clickzsd", pageName = LocalTeachingKnowledgeActivity::class.java.name)
        val transitionType = TransitionType.CAN_BACK
        // The URL combines the tapped item's type, id and title with this fragment's period.
        transitionType.setExtras(bundleOf(
            "url" to WebPageUrlService.getWrongQuestionBookUrl(type, id, title,period),
            "showHeader" to false
        ))
        launchActivity(WrongQuestionsActivity::class.java, transitionType)
    }

    /**
     * A repeated identical type is ignored, which avoids a redundant reload.
     */
    fun setType(type: Int){
        if(this.type == type){
            return
        }
        this.type = type
        // Before the first load completes, only the field changes, and loadHolderData picks it up
        // when the load happens.
        if(getLceDelegate().isDataLoaded()) refreshData()
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun goneLoadMoreView(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
