/*
 * Shows one complaint ticket's details and lets the user cancel a submitted ticket, or reopen the
 * write screen for a rejected or closed one. initData or onNewIntent reads the id, status and
 * status name from the intent and asks the presenter for the detail. The presenter answers through
 * getDetail, which stores the model, sets up the toolbar action and fills the text, attachment,
 * result and track sections. The status from the intent, not from the model, decides both the
 * button's label and what processClick does. After a cancel succeeds, cancelSuccess changes the
 * status locally and requests the detail again.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelModel
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailModel
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.MediaHelper
import com.cyvozo.teacher.am.widget.CustomDialog
import kotlinx.android.synthetic.main.activity_app_internal_complain_detail.*

/**
 * 定义内部投诉详情页面
 */
class AppInternalComplainDetailActivity : BaseActivity<AppInternalComplainDetailView, AppInternalDetailPresenter>(), AppInternalComplainDetailView {

    // Keys for intent extras and for the bundle passed on to the write screen, followed by the
    // status codes compared against the status extra.
    companion object {
        const val ID_KEY = "id"
        const val DETAIL_MODEL_KEY = "detail_model"
        const val STATUS_KEY = "status"
        const val STATUS_NAME_KEY = "status_name"

        /**
         * Only the submitted, rejected and closed codes give the right-hand toolbar text an
         * action; every other value hides it in getDetail.
         */
        const val STATUS_SUBMITTED = 1
        const val STATUS_ACCEPTED = 2
        const val STATUS_REJECTED = 3
        const val STATUS_RESOLVED = 4
        const val STATUS_CLOSED = 5
    }

    // Nullable because onNewIntent reads it through a nullable intent; getDetail later replaces it
    // with the model's id, which cancel requests then use.
    private var id: Int? = 0
    // Defaults to STATUS_SUBMITTED when the extra is absent, and is also copied onto every track
    // item before display.
    private var status: Int? = null
    private var statusName: String? = null
    private var dialog: CustomDialog? = null
    private lateinit var resultAdapter: BaseAdapter
    private lateinit var stepAdapter: BaseAdapter
    // Both lists are rebuilt only when the model has at least one attachment; otherwise the lists
    // from an earlier load stay as they were.
    private var pictureList: ArrayList<String>? = null
    private var audioList: ArrayList<String>? = null
    // Passed to the write screen under the "seller_position" key.
    private var sellerPosition: String? = null
    private var detailModel: ComplainTicketDetailModel? = null


    override fun initData() {

        setPageName("投诉")
        // getIntExtra returns a non-null Int, so the let below always runs, requesting id 0 when
        // the extra is missing.
        id = intent.getIntExtra(ID_KEY, 0)
        status = intent.getIntExtra(STATUS_KEY, STATUS_SUBMITTED)
        statusName = intent.getStringExtra(STATUS_NAME_KEY)
        id?.let {
            presenter.getDetail(it)
        }
    }

    override fun initListener() {
        super.initListener()
        // Routes taps on the right-hand toolbar text to processClick through the activity's own
        // listener.
        textViewRight.setOnClickListener(this)
    }

    override fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        textViewTitle.text = "投诉"
        textViewTitle.textSize = 18f
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD)
        textViewRight.textSize = 16f
        textViewRight.setTextColor(resources.getColor(com.cyvozo.teacher.am.R.color.common_light_black_color))

        resultAdapter = BaseAdapter(this)
        val resultLayoutManager = LinearLayoutManager(this)
        // The adapter finds a holder class by the hash of its HolderData type's class name, so the
        // holder is registered only when that type argument resolves.
        val resultHolderData = SuperTypeResolver.resolveTypeArgument(ResultHolder::class.java, HolderData::class.java)
        resultHolderData?.let {
            resultAdapter.holderManager.holderClasses.put(resultHolderData.name.hashCode(), ResultHolder::class.java)
        }
        resultRecyclerView.adapter = resultAdapter
        resultRecyclerView.layoutManager = resultLayoutManager

        // Same registration scheme for the track list, using StepHolder.
        stepAdapter = BaseAdapter(this)
        val stepLayoutManager = LinearLayoutManager(this)
        val stepHolderData = SuperTypeResolver.resolveTypeArgument(StepHolder::class.java, HolderData::class.java)
        stepHolderData?.let {
            stepAdapter.holderManager.holderClasses.put(stepHolderData.name.hashCode(), StepHolder::class.java)
        }
        recyclerView.adapter = stepAdapter
        recyclerView.layoutManager = stepLayoutManager
    }

    override fun onDestroy() {
        // The dialog is dismissed and released before the activity is destroyed.
        dialog?.let {
            it.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    // Reuses this instance for a new ticket; a null intent leaves id null, so no request is made.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        id = intent?.getIntExtra(ID_KEY, 0)
        status = intent?.getIntExtra(STATUS_KEY, STATUS_SUBMITTED)
        statusName = intent?.getStringExtra(STATUS_NAME_KEY)
        id?.let {
            presenter.getDetail(it)
        }
    }

    override fun onPause() {
        // The synthetic view is nullable, so pause is skipped when the view is absent.
        if (audioPicker != null) {
            audioPicker.pause()
        }
        super.onPause()
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {

            R.id.textViewRight -> {
                // Accepted and resolved match no branch, so a tap does nothing for them.
                when (status) {
                    STATUS_SUBMITTED -> {
                        // One dialog is created lazily and reused; its text and positive listener
                        // are set again on every tap.
                        if (dialog == null) {
                            dialog = CustomDialog(this)

                        }
                        dialog?.setContentText("确定撤销投诉吗？")
                        dialog?.setPositiveListener(View.OnClickListener {
                            dialog?.dismiss()
                            // The id used here is the one getDetail took from the model.
                            id?.let {
                                presenter.cancelComplainTicket(it)
                            }
                        })
                        dialog?.show()
                    }
                    STATUS_REJECTED, STATUS_CLOSED -> {

                        val maps = hashMapOf<String, String>()
                        // The state tag differs for rejected and closed, and the same map is sent
                        // once to track and once to trackBegin.
                        maps["state"] = if (status == STATUS_REJECTED) "ycx" else "bcl"
                        maps["page_id"] = AppInternalComplainDetailActivity::class.java.name
                        EventReporter.track("ts_clicktsagain", maps)
                        EventReporter.trackBegin("sets_clicktsagain", maps)

                        // JUST_FINISH carries the seller position and the loaded detail model to
                        // the write screen as extras.
                        val transitionType = TransitionType.JUST_FINISH
                        transitionType.extras = bundleOf("seller_position" to sellerPosition,
                                DETAIL_MODEL_KEY to detailModel)
                        launchActivity(AppInternalComplainWriteActivity::class.java, transitionType)
                    }
                }

            }
        }

    }

    /**
     * 界面数据获取成功回调
     * @param model
     */
    override fun getDetail(model: ComplainTicketDetailModel?) {

        // A null model leaves the page exactly as it was, with no fields changed.
        if (model == null) {
            return
        }
        detailModel = model
        when (status) {
            STATUS_SUBMITTED -> {
                textViewRight.text = "撤销投诉"
                textViewRight.visibility = View.VISIBLE
            }
            STATUS_REJECTED, STATUS_CLOSED -> {
                textViewRight.text = "重新投诉"

                // Visibility follows the model's isAgainSubmit flag through setGone; a missing
                // flag falls back to booleanOrDefault's default.
                textViewRight.setGone(model.isAgainSubmit.booleanOrDefault())

            }
            else -> textViewRight.visibility = View.GONE
        }
        // Keeps the server's id for later cancel requests, replacing the one from the intent.
        id = model.id
        sellerPosition = model.sellerPosition.stringOrEmpty()
        scrollView.visibility = View.VISIBLE
        //状态名称
        tv_complain_state.text = statusName.stringOrEmpty()
        //备注，拒绝原因
        tv_remark.text = "备注: ${model.rejectRemarks.stringOrEmpty()}"
        tv_remark.setGone(!model.rejectRemarks.isNullOrEmpty())
        // One span colours only each label, from index 0 to the label's length: "投诉类型:" has 5
        // characters, so indices 0 to 4 turn gray while the space and the value keep the default
        // colour.
        val span = ForegroundColorSpan(resources.getColor(R.color.common_text_dark_gray_color))


        val complainPeople = "被投诉人: ${model.respondent.stringOrEmpty()}"
        val peopleSpan = SpannableString(complainPeople)
        peopleSpan.setSpan(span, 0, "被投诉人:".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_complain_people.text = peopleSpan
        //投诉类型
        val complainType = "投诉类型: ${model.categoryName.stringOrEmpty()}"
        val typeSpan = SpannableString(complainType)
        typeSpan.setSpan(span, 0, "投诉类型:".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_complain_type.text = typeSpan
        //是否和学生有关
        val hasStudentRelated = "是否和学生有关: ${if (model.stu_name.isNullOrEmpty()) "否" else "是"}"
        val typeRelatedSpan = SpannableString(hasStudentRelated)
        typeRelatedSpan.setSpan(span, 0, "是否和学生有关:".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_related_student.text = typeRelatedSpan
        //关联学生
        val student = "关联学生: ${model.stu_name.stringOrEmpty()}"
        val studentSpan = SpannableString(student)
        studentSpan.setSpan(span, 0, "关联学生:".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_student_name.text = studentSpan
        tv_student_name.setGone(!model.stu_name.isNullOrEmpty())
        //投诉内容
        tv_complain_content.text = model.detail.stringOrEmpty()
        //申诉内容
        tv_appeal_content.text = model.appeal.stringOrEmpty()

        //附件
        val list = model.attachments
        // The attachment block's visibility depends only on whether the list is non-empty, checked
        // before any attachment is sorted.
        ll_accessory.setGone(list != null && list.isNotEmpty())
        list?.apply {
            if (size > 0) {
                pictureList = arrayListOf()
                audioList = arrayListOf()

                // Each attachment is sorted by its type string; a type that neither MediaHelper
                // check accepts is not shown in either picker.
                forEach {
                    if (MediaHelper.isImageFormat(it.type.stringOrEmpty())) {
                        pictureList?.add(it.full_url.stringOrEmpty())
                    }
                    if (MediaHelper.isAudioFormat(it.type.stringOrEmpty())) {
                        audioList?.add(it.full_url.stringOrEmpty())
                    }
                }
            }
        }
        // Pictures are shown in preview mode only when at least one image URL was collected.
        if ((pictureList?.size).intOrDefault() > 0) {
            picturePicker.setPreviewPictures(pictureList)
            picturePicker.setPreviewModel(true)
        }
        rl_picture_view.setGone((pictureList?.size).intOrDefault() > 0)
        if ((audioList?.size).intOrDefault() > 0) {
            // Audios that are already selected are cleared first, so a reload after a cancel loads
            // the new list in preview mode.
            if (!audioPicker.selectAudios.isNullOrEmpty()) {
                audioPicker.clearAudio()
            }
            audioPicker.setPreviewPattern(true)
            audioPicker.setNewAudiosData(audioList)
        }
        rl_audio_view.setGone((audioList?.size).intOrDefault() > 0)

        //最终结果
        val resultList = model.results
        // The result section's visibility follows whether the results list is non-empty.
        ll_result_view.setGone(resultList != null && resultList.isNotEmpty())
        resultList?.apply {
            // only the last item is marked as last
            for (i in 0 until size) {
                get(i).isLast = i == size - 1
            }
            // The flagged results replace the adapter's data in a single call.
            resultAdapter.setNewData(resultList)
        }
        //进度
        val stepList = model.tracks
        ll_step_view.setGone(stepList != null && stepList.isNotEmpty())
        stepList?.apply {
            // For three tracks, indices 0 and 1 get isLast false and index 2 gets true; each track
            // also receives the activity's status, not a status from the model.
            for (i in 0 until size) {
                get(i).isLast = i == size - 1
                get(i).status = this@AppInternalComplainDetailActivity.status
            }
            stepAdapter.setNewData(stepList)
        }
    }

    /**
     * 取消成功
     * @param model
     */
    override fun cancelSuccess(model: ComplainTicketCancelModel?) {
        // A null model or id stops here, with no tracking and no refresh.
        val ticketId = model?.id ?: return

        EventReporter.track("ts_clickcxts", "", AppInternalComplainDetailActivity::class.java.name)
        EventReporter.trackBegin("sets_clickcxts", "", AppInternalComplainDetailActivity::class.java.name)
        // Sets the status locally to rejected with the cancelled label, because getDetail reads
        // the activity's status; the refreshed page therefore offers re-submission, depending on
        // isAgainSubmit.
        status = STATUS_REJECTED
        statusName = "已撤销"
        presenter.getDetail(ticketId)
    }

    // Layout whose synthetic view references are used throughout this activity.
    override fun getLayoutId(): Int = R.layout.activity_app_internal_complain_detail
}
