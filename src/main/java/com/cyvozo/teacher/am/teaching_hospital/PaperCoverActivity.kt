/*
 * Shows an exam paper's cover page: it fetches the paper's detail by epId, then fills a summary
 * line, the part count, the name and the start button's label, and lists each part through
 * PaperDescribeHolder. The stateful base activity drives the load, with loadDataInObservable
 * supplying the request and updateUI taking a QueryExamInfoDetailData. initView must run before
 * updateUI, since it creates the lateinit questionAdapter that updateUI fills. Tapping the start
 * button hands epId, examInfoType and grade to the presenter.
 */
package com.cyvozo.teacher.am.teaching_hospital

import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseItemDecoration
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.stateful.StatefulActivity
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getColorById
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.PaperDescribeData
import com.cyvozo.teacher.am.model.QueryExamInfoDetailData
import com.cyvozo.teacher.am.model.QueryExamInfoDetailParam
import com.cyvozo.teacher.common.util.NumberFormatUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_paper_cover.*

class PaperCoverActivity : StatefulActivity<IPaperCover, PaperCoverPresenter, QueryExamInfoDetailData>(), IPaperCover {

    @FieldOption
    private var epId: Int? = null
    @FieldOption
    private var examInfoType: Int? = null
    @FieldOption
    private var grade: Int? = null

    private lateinit var questionAdapter: BaseAdapter

    override fun pageLayoutId(): Int = R.layout.activity_paper_cover

    override fun initBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(getColorById(R.color.color_F1F7FF))?.fitsSystemWindows(true)?.init()
    }

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            it.bg.setBackgroundColor(getColorById(R.color.color_F1F7FF))
        }
    }

    override fun initView() {
        // Both supertypes declare initView, so the call names IPaperCover to run that interface's
        // version rather than StatefulActivity's.
        super<IPaperCover>.initView()

        setPageName("试卷封面")

        getStatefulDelegate().getDataView().setBackgroundResource(R.color.color_F1F7FF)

        questionAdapter = BaseAdapter(this).also {
            // map the holder's data type to the holder class
            it.register<PaperDescribeHolder>()
        }
        rv_question_type.adapter = questionAdapter
        rv_question_type.layoutManager = LinearLayoutManager(this)
        rv_question_type.addItemDecoration(BaseItemDecoration.create(false))
        // The three fields are passed as they stand, so any of them can reach beginExam as null.
        tv_begin.delayClick { presenter.beginExam(epId, examInfoType, grade) }
    }

    // Requests the detail for epId and unwraps the response to its data field.
    override fun loadDataInObservable(loadRequest: LoadRequest): Observable<QueryExamInfoDetailData> {
        return apiClient
                .queryExamInfoDetail(QueryExamInfoDetailParam(epId))
                .map { it.data }
    }

    override fun updateUI(data: QueryExamInfoDetailData?) {
        if (data == null) return
        // Missing counts show as 0; for example 20 questions, 100 points and 60 minutes give 共20题
        // · 总分100分 · 建议用时60分钟.
        tv_description.text = "共" +
                (data.questionCount ?: 0) +
                "题 · 总分" +
                (data.totalScore ?: 0) +
                "分 · 建议用时" +
                (data.duration ?: 0) +
                "分钟"

        tv_total.text = "共分" + (data.examInfoProfile?.size ?: 0) + "个部分"

        tv_name.text = data.name

        // Only state 1 gets the start-exam label; any other value, null included, gets the
        // continue-practice label.
        tv_begin.text = if (data.state == 1) "开始考试" else "继续练习"


        // Each part's list position becomes a 1-based order, so the third part gets
        // formatOrder(3); null counts and scores fall back to 0.
        questionAdapter.setNewData(data.examInfoProfile?.mapIndexed { index, listBean ->
            PaperDescribeData(
                    NumberFormatUtils.formatOrder(index + 1),
                    listBean.serialName,
                    "共" + (listBean.questionCount ?: 0) + "题",
                    "" + (listBean.totalScore ?: 0) + "分"
            )
        })

    }
}
