/*
 * Help screen with three parts: a grid of complaint entrances, an FAQ list and a feedback form.
 * Two presenters are attached in initView, then cleared and detached in onDestroy. Tapping an
 * entrance opens the complaint form with the position code of the enum entry at the same index.
 * Feedback with pictures uploads them first and submits once their URLs come back through
 * showUploadedPicture; without pictures it submits at once. FAQ data arrives in setData and is
 * drawn as tappable text rows.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.ZmTeacherApplication
import com.cyvozo.teacher.am.customer_service_and_feedback.model.HelpProblemModel
import com.cyvozo.teacher.am.customer_service_and_feedback.presenter.FaqPresenter
import com.cyvozo.teacher.am.customer_service_and_feedback.presenter.FeedbackPresenter
import com.cyvozo.teacher.am.customer_service_and_feedback.view.FaqView
import com.cyvozo.teacher.am.customer_service_and_feedback.view.FeedbackView
import com.cyvozo.teacher.am.personal.model.MyInfoModel
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel
import com.cyvozo.teacher.am.widget.PicturePicker

/**
 * 客服与反馈（个人中心进入，带 bbsUserInfo）：投诉入口（按被投诉人岗位）、FAQ、意见反馈
 */
class CustomerServiceAndFeedbackActivity : SimpleActivity(), FaqView, FeedbackView {
    private val faqPresenter = FaqPresenter()
    private val feedbackPresenter = FeedbackPresenter()
    /**
     * Labels for the entrance grid. Position i must match FeedbackCategory.values()[i], because
     * the click handler looks up the enum by grid position.
     */
    private val enterNames = listOf("销售", "班主任", "教学运营", "教研", "教务", "其他")
    /**
     * User info from the intent. Its userId is sent with feedback and may be null.
     */
    var bbsUserInfo: MyInfoModel.BbsUserInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_service_and_feedback

    override fun pageName(): String? = "客服与反馈"

    override fun initData() {
        bbsUserInfo = intent.getSerializableExtra("bbsUserInfo") as? MyInfoModel.BbsUserInfo
    }

    override fun initView() {
        faqPresenter.attachView(this)
        feedbackPresenter.attachView(this)
        // Every entrance is given icon 0, so only the names differ.
        val enters = BaseAdapter(this).apply { addTypeByHolder<EnterHolder>() }
        enters.setNewData(enterNames.map { EnterItem(it, 0) })
        // 投诉单按被投诉人岗位（FeedbackCategory.code）填写
        enters.setOnItemClickListener { _, _, i ->
            launchActivity(AppInternalComplainWriteActivity::class.java, TransitionType.CAN_BACK.apply { extras = bundleOf("seller_position" to FeedbackCategory.values()[i].code) })
        }
        // Three columns, so the six names fill two rows.
        findViewById<RecyclerView>(R.id.rvEnter).apply { layoutManager = GridLayoutManager(context, 3); adapter = enters }
        findViewById<View>(R.id.tvSubmit).setOnClickListener(this)
        // Loads the FAQ at once; false means this is not a pull-to-refresh.
        loadData(false)
    }

    override fun processClick(v: View?) {
        if (v?.id != R.id.tvSubmit) return
        val photos = findViewById<PicturePicker>(R.id.picturePicker).getSelectPhotos()
        // With photos, the text submit waits until the upload reports back through
        // showUploadedPicture or showUploadError.
        if (photos.isEmpty()) submitFeedback(null) else feedbackPresenter.uploadPictures(ArrayList(photos))
    }

    /**
     * Only the text, picture URLs, platform and user id are filled; every other argument is null.
     */
    private fun submitFeedback(pics: String?) = feedbackPresenter.submitFeedback(findViewById<EditText>(R.id.etFeedback).text.toString(),
        null, null, null, null, null, pics, ZmTeacherApplication.PLATFORM, bbsUserInfo?.userId, null)

    /**
     * Second step of a submit with pictures: the uploaded URL string becomes the pics argument.
     */
    override fun showUploadedPicture(uploadPictureModel: UploadPictureModel) = submitFeedback(uploadPictureModel.picUrlList)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on so the picture picker can take its pick result.
        findViewById<PicturePicker>(R.id.picturePicker).onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoading() = showActionLoading()

    override fun hideLoading() = hideActionLoading()

    override fun showUploadError() = toast("图片上传失败")

    override fun onError() = toast("提交失败")

    override fun onSubmitSuccess() {
        toast("提交成功")
        // Leaves the screen after a successful submit.
        back2Pre()
    }

    override fun loadData(pullToRefresh: Boolean) = faqPresenter.loadProblems(pullToRefresh)

    // 每个问题一行，点击展开/收起解决方案
    override fun setData(data: HelpProblemModel?) {
        val list = findViewById<LinearLayout>(R.id.llFaq)
        // Old rows are cleared first so a reload does not duplicate them. Null data or null
        // records leave the list empty.
        list.removeAllViews()
        data?.records?.forEach { problem ->
            list.addView(TextView(this).apply {
                text = problem.problemDesc
                setOnClickListener {
                    // The expand flag is stored on the model object. Each tap switches the row
                    // between the question alone and the question with its answer on a new line.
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
        // Each presenter's pending work is cleared before its view is detached.
        faqPresenter.clearDisposables()
        faqPresenter.detachView()
        feedbackPresenter.clearDisposables()
        feedbackPresenter.detachView()
        super.onDestroy()
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "客服与反馈"
    }
}
