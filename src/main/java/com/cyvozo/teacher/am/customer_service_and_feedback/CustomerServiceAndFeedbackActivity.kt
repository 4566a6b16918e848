package com.cyvozo.teacher.am.customer_service_and_feedback

import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.HelpProblemModel
import com.cyvozo.teacher.am.customer_service_and_feedback.presenter.FaqPresenter
import com.cyvozo.teacher.am.customer_service_and_feedback.view.FaqView
import com.cyvozo.teacher.am.personal.model.MyInfoModel

/**
 * 客服与反馈（个人中心进入，带 bbsUserInfo）
 */
class CustomerServiceAndFeedbackActivity : SimpleActivity(), FaqView {
    private val faqPresenter = FaqPresenter()
    var bbsUserInfo: MyInfoModel.BbsUserInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_service_and_feedback

    override fun pageName(): String? = "客服与反馈"

    override fun initData() {
        bbsUserInfo = intent.getSerializableExtra("bbsUserInfo") as? MyInfoModel.BbsUserInfo
    }

    override fun initView() {
        faqPresenter.attachView(this)
        loadData(false)
    }

    override fun loadData(pullToRefresh: Boolean) = faqPresenter.loadProblems(pullToRefresh)

    // 每个问题一行，点击展开/收起解决方案
    override fun setData(data: HelpProblemModel?) {
        val list = findViewById<LinearLayout>(R.id.llFaq)
        list.removeAllViews()
        data?.records?.forEach { problem ->
            list.addView(TextView(this).apply {
                text = problem.problemDesc
                setOnClickListener {
                    problem.isExpend = !problem.isExpend
                    text = if (problem.isExpend) problem.problemDesc + "\n" + problem.requestDesc else problem.problemDesc
                }
            })
        }
    }

    override fun showLoading(pullToRefresh: Boolean) {}

    override fun showContent() {}

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {}

    override fun onDestroy() {
        faqPresenter.clearDisposables()
        faqPresenter.detachView()
        super.onDestroy()
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "客服与反馈"
    }
}
