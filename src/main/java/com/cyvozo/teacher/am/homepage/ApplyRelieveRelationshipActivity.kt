/*
 * Runs the screen where a teacher asks to end a teacher–student relationship, in one of two modes
 * chosen by whether a loaded detail record is held: an editable form built from intent extras, or
 * a read-only view of an existing application and its audit state. initData reads the extras; a
 * non-zero apply id asks the presenter for the detail, which returns through onDetailLoaded, while
 * zero renders the form at once. Submitting, revoking and re-applying each go to the presenter.
 * Its callbacks either reload the detail or, through fillFieldsFromDetail, copy the detail into
 * the form fields and switch back to the form. The fields detailInfo, applyId, pageId and
 * frequency are shared across these paths and feed the analytics events.
 */
package com.cyvozo.teacher.am.homepage

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailInfo
import com.cyvozo.teacher.common.util.CustomDialogManager
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.CustomDialog
import com.cyvozo.teacher.am.widget.PicturePicker

/**
 * 申请解除关系
 */
class ApplyRelieveRelationshipActivity : BaseActivity<ApplyRelieveRelationshipView, ApplyRelieveRelationshipPresenter>(), ApplyRelieveRelationshipView {
    /**
     * Held only while the read-only mode is shown; renderApplyState picks the mode by whether this
     * is null, and fillFieldsFromDetail and onNewIntent clear it to return to the form.
     */
    private var detailInfo: QueryTeaStuRelationApplyDetailInfo? = null
    /**
     * Created on the first revoke tap and reused after that; dismissed and dropped in onDestroy.
     */
    private var customDialog: CustomDialog? = null
    /**
     * Zero from the extras means there is no existing application; onDetailLoaded replaces it with
     * the loaded record's id, which the revoke dialog and revokeApply use.
     */
    private var applyId: Int? = null
    /**
     * These values come from the intent extras for a new form, or are overwritten from the detail
     * by fillFieldsFromDetail before a re-application; the submit call sends the student, time and
     * subject ones.
     */
    private var relieveExplain: String? = null
    private var lastClassTime: String? = null
    private var lastClassEndTime: String? = null
    private var stuId: Int? = null
    private var stuName: String? = null
    private var subjectCode: String? = null
    private var subjectName: String? = null

    //附件图片
    private var pictureList: ArrayList<String> = ArrayList()

    /**
     * Sent with every analytics event; renderApplyState sets it to one of two identifiers
     * according to the mode being shown.
     */
    private var pageId = ""

    /**
     * 首次申请还是重新申请，提交埋点时上报
     */
    private var frequency = "scsq"

    /**
     * 返回键
     */
    private fun isFastClick() {
        // Gives the caller RESULT_OK on every exit through the toolbar arrow or the back key,
        // whether or not anything was submitted.
        setResult(RESULT_OK)
        back2Pre()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance takes the new intent's extras as initData does: an apply_id loads its
        // detail, none renders the empty form, so the loaded detail is dropped first.
        setIntent(intent)
        detailInfo = null
        initData()
    }

    override fun getLayoutId(): Int = R.layout.activity_apply_relieve_relationship

    override fun initData() {
        setPageName("申请解除师生关系")
        setGestureEnabled(false)
        // A missing extra reads as 0, which selects the empty form below; stuId likewise reads as
        // 0 when absent.
        applyId = intent.getIntExtra(APPLY_ID_KEY, 0)
        relieveExplain = intent.getStringExtra(EXPLAIN_KEY)
        lastClassTime = intent.getStringExtra(LAST_CLASS_TIME_KEY)
        lastClassEndTime = intent.getStringExtra(LAST_CLASS_END_TIME_KEY)
        stuId = intent.getIntExtra(STU_ID_KEY, 0)
        stuName = intent.getStringExtra(STU_NAME_KEY)
        subjectCode = intent.getStringExtra(SUBJECT_CODE_KEY)
        subjectName = intent.getStringExtra(SUBJECT_NAME_KEY)
        if (applyId != 0) {
            // The !! cannot fail because the value was just read as a non-null Int; the content is
            // filled only when the presenter answers through onDetailLoaded.
            presenter.queryRelieveTeaStuRelationDetail(applyId!!)
        } else {
            renderApplyState()
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.imageViewRight).setOnClickListener(this)
        findViewById<View>(R.id.textViewRight).setOnClickListener(this)
        findViewById<View>(R.id.tv_submit).setOnClickListener(this)
        // setOnClickListener above makes the view clickable, so this line must come after it to
        // keep submit disabled until updateSubmitButton sees a valid reason.
        findViewById<RadiusTextView>(R.id.tv_submit).isClickable = false
        // Shows the picked count against a limit of 5, e.g. two files give 上传附件（2/5）.
        findViewById<PicturePicker>(R.id.picturePicker).setOnUpdateListener { files ->
            findViewById<TextView>(R.id.tv_picture_num).text =
                "上传附件（" + files.size.intOrDefault() + "/5）"
        }
        findViewById<RadiusEditText>(R.id.et_apply_reason)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs after each edit so the counter and the submit state follow every keystroke.
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton()
                }
            })
        // The toolbar's up arrow takes the same exit path as the back key.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isFastClick()
            }
        })
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.textViewTitle).text = "申请解除师生关系"
        findViewById<TextView>(R.id.textViewTitle).textSize = 18F
        findViewById<TextView>(R.id.textViewTitle).typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 提交按钮控制
     */
    private fun updateSubmitButton() {
        val found = findViewById<RadiusEditText>(R.id.et_apply_reason)
        val content = found.text.toString()
        val redColor: ForegroundColorSpan
        val grayColor: ForegroundColorSpan
        // Over 500 characters the count is drawn in the main color, otherwise in the hint color;
        // the span ends before the slash, so for 42 characters the text is 42/500 and only 42 is
        // colored.
        if (content.length > 500) {
            redColor = ForegroundColorSpan(resources.getColor(R.color.common_color))
            val spanString =
                content.length.toString() + "/500"
            val s = SpannableString(spanString)
            s.setSpan(
                redColor,
                0,
                spanString.indexOf("/"),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.tv_apply_reason_num).text = s
        } else {
            grayColor = ForegroundColorSpan(resources.getColor(R.color.editText_hint_text_color))
            val spanString =
                content.length.toString() + "/500"
            val s = SpannableString(spanString)
            s.setSpan(
                grayColor,
                0,
                spanString.indexOf("/"),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.tv_apply_reason_num).text = s
        }
        // 有原因且不超过500字可提交
        if (content.isNotEmpty() && content.length <= 500) {
            // Enabled only for 1 to 500 characters; the paler half_common_color background with
            // isClickable false marks it disabled, so an empty or 501-character reason cannot be
            // submitted.
            findViewById<RadiusTextView>(R.id.tv_submit).delegate
                .setBackgroundColor(resources.getColor(R.color.common_color))
            findViewById<RadiusTextView>(R.id.tv_submit).isClickable = true
        } else {
            findViewById<RadiusTextView>(R.id.tv_submit).delegate
                .setBackgroundColor(resources.getColor(R.color.half_common_color))
            findViewById<RadiusTextView>(R.id.tv_submit).isClickable = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so it always goes through isFastClick instead of the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            isFastClick()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun processClick(view: View?) {
        super.processClick(view)
        when (view?.id) {
            R.id.imageViewRight -> {
                EventReporter.track("jc_clickdescription", "", pageId)
                // Shows relieveExplain, taken from the extras or from the loaded detail, with
                // empty text when it is null.
                CustomDialogManager.showDialogApplyRelieveRelationship(
                    this@ApplyRelieveRelationshipActivity, relieveExplain.stringOrEmpty()
                )
            }

            R.id.textViewRight -> {
                // The action is chosen by the label text, which renderApplyState sets from the
                // audit state, so these strings must match those labels exactly.
                val text = findViewById<TextView>(R.id.textViewRight).text.toString()
                when (text) {
                    "撤销申请" -> {
                        if (customDialog == null) {
                            customDialog = CustomDialog(this)
                        }
                        // The listener is set again on every tap and uses the applyId current at
                        // click time; the presenter reports success through revokeApply.
                        customDialog?.setPositiveListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                customDialog?.dismiss()
                                applyId?.let { presenter.revokeApply(it) }
                            }
                        })
                        customDialog?.setCanceledOnTouchOutside(false)
                        customDialog?.setContentText("确定撤销申诉吗？")
                        customDialog?.show()
                    }

                    "重新申请" -> {
                        val eventData = HashMap<String, String>()
                        if (detailInfo != null) {
                            val auditState = detailInfo?.auditState
                            // Refused and failed states report sbsq and revoked reports cxsq; the
                            // value stays in frequency and goes out with the next submit event,
                            // while any other state leaves it unchanged.
                            when (auditState) {
                                STATE_REFUSED, STATE_FAILED -> {
                                    eventData.put("state", "sbsq")
                                    frequency = "sbsq"
                                }

                                STATE_REVOKED -> {
                                    eventData.put("state", "cxsq")
                                    frequency = "cxsq"
                                }
                            }
                        }
                        eventData.put("page_id", pageId)
                        EventReporter.track("jc_clickapplicationagain", eventData)
                        // Passes the student and teacher ids from the detail, or null when none is
                        // loaded; what follows the check is left to the presenter.
                        presenter.checkApplyCondition(detailInfo?.stuId, detailInfo?.teaId)
                    }
                }
            }
            //提交
            R.id.tv_submit -> {
                // Rebuilt from the picker on each submit so onApplySubmitted can report whether
                // attachments were sent.
                pictureList.clear()
                val urls = findViewById<PicturePicker>(R.id.picturePicker).selectPhotos
                for (i in urls.indices) {
                    pictureList.add(urls[i])
                }
                // The reason is sent as typed; the time range, student and subject come from the
                // fields, not from the views.
                presenter.applyRelieveRelation(
                    findViewById<RadiusEditText>(R.id.et_apply_reason)
                        .text.toString(), lastClassTime, lastClassEndTime, pictureList,
                    stuId, subjectCode, subjectName
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the picker, whatever the request code.
        findViewById<PicturePicker>(R.id.picturePicker).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 填充数据
     */
    private fun renderApplyState() {
        // The two blocks below exclude each other because this one never sets detailInfo; this one
        // builds the editable form from the fields.
        if (detailInfo == null) {
            pageId = "com.cyvozo.teacher.am.homepage.ApplyRelieveRelationshipEditActivity"
            findViewById<View>(R.id.scrollView).setVisible(true)
            findViewById<View>(R.id.imageViewRight).setVisible(true)
            findViewById<ImageView>(R.id.imageViewRight).setImageResource(R.mipmap.icon_question)
            findViewById<View>(R.id.textViewRight).setGone(false)
            findViewById<View>(R.id.tv_apply_state).setGone(false)
            findViewById<View>(R.id.ll_remark).setGone(false)
            val spanColor = ForegroundColorSpan(
                resources.getColor(R.color.common_text_dark_gray_color)
            )
            val studentName = SpannableString("学生: " + stuName.stringOrEmpty())
            // Colors the label 学生: at indices 0 to 3, leaving the name in the default color.
            studentName.setSpan(spanColor, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            findViewById<TextView>(R.id.tv_student_name).text = studentName
            var lastTime = ""
            if (!lastClassTime.isNullOrEmpty() && !lastClassEndTime.isNullOrEmpty()) {
                // The last-class line gets a time only when both start and end are present;
                // otherwise lastTime stays empty, and the view's visibility below follows that
                // emptiness.
                lastTime = DateUtils.formatRangeWithDate(lastClassTime, lastClassEndTime)
            }
            val lastClassSpanString = SpannableString(
                "申请前最后一次上课: " + lastTime.stringOrEmpty()
            )
            // Ten characters cover the nine-character label plus its colon.
            lastClassSpanString.setSpan(
                spanColor,
                0,
                10,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.tv_last_time).text = lastClassSpanString
            findViewById<TextView>(R.id.tv_last_time).setGone(lastTime.stringOrEmpty().isNotEmpty())
            findViewById<View>(R.id.tv_apply_time).setGone(false)
            findViewById<View>(R.id.tv_apply_reason).setGone(false)
            findViewById<View>(R.id.rl_apply_content).setVisible(true)
            findViewById<RadiusEditText>(R.id.et_apply_reason).setText("")
            findViewById<RadiusEditText>(R.id.et_apply_reason).hint =
                "理由分点描述清楚, 更容易审核通过哦～"
            findViewById<TextView>(R.id.tv_apply_reason_num).text = "0/500"
            findViewById<TextView>(R.id.tv_picture_num).text = "上传附件（0/5）"
            findViewById<View>(R.id.tv_picture_desc).setVisible(true)
            findViewById<View>(R.id.ll_picture).setVisible(true)
            val picturePicker = findViewById<PicturePicker>(R.id.picturePicker)
            if (picturePicker.selectPhotos.isNotEmpty()) {
                picturePicker.rebuildAdapter()
                picturePicker.setPreviewModel(false)
            }
            findViewById<RadiusTextView>(R.id.tv_submit).text = "提交"
            findViewById<RadiusTextView>(R.id.tv_submit).setVisible(true)
        }
        // Read-only mode: PENDING offers revoke, REFUSED, REVOKED or FAILED offer re-application,
        // and PASS or any other state falls to the else branch.
        if (detailInfo != null) {
            pageId = "com.cyvozo.teacher.am.homepage.ApplyRelieveRelationshipDetailActivity"
            findViewById<View>(R.id.scrollView).setVisible(true)
            findViewById<View>(R.id.imageViewRight).setGone(false)
            when (detailInfo?.auditState) {
                STATE_PENDING -> {
                    findViewById<TextView>(R.id.textViewRight).text = "撤销申请"
                    findViewById<View>(R.id.textViewRight).setVisible(true)
                }

                STATE_REFUSED, STATE_REVOKED, STATE_FAILED -> {
                    findViewById<TextView>(R.id.textViewRight).text = "重新申请"
                    findViewById<View>(R.id.textViewRight).setVisible(true)
                }

                else -> findViewById<View>(R.id.textViewRight).setGone(false)
            }
            findViewById<View>(R.id.tv_apply_state).setVisible(true)
            findViewById<TextView>(R.id.tv_apply_state).text =
                detailInfo?.auditStateName.stringOrEmpty()
            findViewById<TextView>(R.id.tv_remark).setGone(!detailInfo?.remarkReason.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_remark).text =
                detailInfo?.remarkReason.stringOrEmpty()
            findViewById<LinearLayout>(R.id.ll_remark).setGone(!detailInfo?.remarkReason.isNullOrEmpty())
            val spanColor = ForegroundColorSpan(
                resources.getColor(R.color.common_text_dark_gray_color)
            )
            val studentName = SpannableString(
                "学生: " + detailInfo?.stuName.stringOrEmpty()
            )
            studentName.setSpan(spanColor, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            findViewById<TextView>(R.id.tv_student_name).text = studentName
            val lastTime: String?
            if (detailInfo == null || detailInfo?.lastClassTime.isNullOrEmpty() || detailInfo?.lastClassEndTime.isNullOrEmpty()) {
                lastTime = ""
            } else {
                lastTime = DateUtils.formatRangeWithDate(detailInfo?.lastClassTime, detailInfo?.lastClassEndTime)
            }
            val lastClassSpanString = SpannableString(
                "申请前最后一次上课: " + lastTime.stringOrEmpty()
            )
            lastClassSpanString.setSpan(
                spanColor,
                0,
                10,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.tv_last_time).text = lastClassSpanString
            findViewById<TextView>(R.id.tv_last_time).setGone(lastTime.stringOrEmpty().isNotEmpty())
            // The applyTime string is parsed to milliseconds and formatted at minute precision,
            // and each hyphen in the result becomes a slash.
            val applyTime = DateUtils.formatMillis(DateUtils.parseMinuteMillis(detailInfo?.applyTime), DateUtils.getDateTimeMinuteFormat()).stringOrEmpty().replace("-", "/")
            val applyTimeSpanString = SpannableString("申请时间: " + applyTime)
            // Five characters span the four-character label and its colon.
            applyTimeSpanString.setSpan(spanColor, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            findViewById<TextView>(R.id.tv_apply_time).text = applyTimeSpanString
            findViewById<TextView>(R.id.tv_apply_time).setGone(!detailInfo?.applyTime.isNullOrEmpty())
            findViewById<View>(R.id.tv_picture_desc).setGone(false)
            // provePicUrls is one comma-separated string, so a,b gives two preview pictures,
            // labelled 附件 in place of the counter.
            if (detailInfo?.provePicUrls.stringOrEmpty().isNotEmpty()) {
                findViewById<PicturePicker>(R.id.picturePicker)
                    .setPreviewPictures(detailInfo?.provePicUrls?.split(",")?.toList())
                findViewById<TextView>(R.id.tv_picture_num).text = "附件"
                findViewById<View>(R.id.ll_picture).setVisible(true)
            } else {
                findViewById<View>(R.id.ll_picture).setGone(false)
            }
            findViewById<View>(R.id.tv_apply_reason).setVisible(true)
            findViewById<TextView>(R.id.tv_apply_reason).text =
                detailInfo?.applyReason.stringOrEmpty()
            // In this mode the reason appears as plain text in tv_apply_reason instead of the
            // editor.
            findViewById<View>(R.id.rl_apply_content).setGone(false)
            findViewById<View>(R.id.tv_submit).setGone(false)
        }
    }

    /**
     * 申请提交成功后的回调
     */
    override fun onApplySubmitted(applyId: Int) {
        val eventData = HashMap<String, String>()
        // pictureList still holds the list built on the submit tap, so any attachment reports yes.
        eventData.put("content", if (pictureList.size > 0) "yes" else "no")
        eventData.put("frequency", frequency)
        eventData.put("page_id", pageId)
        EventReporter.track("jc_submitdone", eventData)
        // Uses the new id passed by the presenter; the applyId field changes only when
        // onDetailLoaded runs.
        presenter.queryRelieveTeaStuRelationDetail(applyId)
    }

    /**
     * 撤销申请成功后的回调
     */
    override fun revokeApply() {
        EventReporter.track("jc_revoke", "", pageId)
        // Reloads the same application so the view shows its new audit state.
        this.applyId?.let { presenter.queryRelieveTeaStuRelationDetail(it) }
    }

    /**
     * Copies the loaded application into the form fields, then drops detailInfo so
     * renderApplyState builds an editable form prefilled with its student, subject and last-class
     * time; the earlier reason and pictures are not copied.
     */
    override fun fillFieldsFromDetail() {
        stuId = detailInfo?.stuId
        subjectCode = detailInfo?.subject
        subjectName = detailInfo?.subjectName
        stuName = detailInfo?.stuName
        lastClassTime = detailInfo?.lastClassTime
        lastClassEndTime = detailInfo?.lastClassEndTime
        relieveExplain = detailInfo?.removeTeaStuRelationExplain
        detailInfo = null
        renderApplyState()
    }

    /**
     * Keeps the record and its id so later revoke and reload calls target it, then renders the
     * read-only mode.
     */
    override fun onDetailLoaded(resItem: QueryTeaStuRelationApplyDetailInfo) {
        this.detailInfo = resItem
        this.applyId = resItem.id
        renderApplyState()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from staying attached to a destroyed activity's window.
        if (customDialog != null) {
            customDialog?.dismiss()
            customDialog = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * This equals the "apply_id" literal that the callers put.
         */
        const val APPLY_ID_KEY: String = "apply_id"

        /**
         * Extra keys read in initData; each must match the key that the launching code puts.
         */
        const val EXPLAIN_KEY: String = "explain"

        const val LAST_CLASS_TIME_KEY: String = "last_class_time"

        const val LAST_CLASS_END_TIME_KEY: String = "last_class_end_time"

        const val STU_ID_KEY: String = "stu_id"

        const val STU_NAME_KEY: String = "stu_name"

        const val SUBJECT_CODE_KEY: String = "subject_code"

        const val SUBJECT_NAME_KEY: String = "subject_name"

        // 申请中
        const val STATE_PENDING: String = "PENDING"

        // 已通过
        const val STATE_PASS: String = "PASS"

        // 已拒绝
        const val STATE_REFUSED: String = "REFUSED"

        // 已失效
        const val STATE_FAILED: String = "FAILED"

        // 已撤销
        const val STATE_REVOKED: String = "REVOKED"

        /**
         * 申请的请求码
         */
        const val REQUEST_CODE: Int = 10002
    }
}
