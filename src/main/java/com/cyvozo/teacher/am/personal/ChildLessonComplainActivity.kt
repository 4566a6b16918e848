/*
 * Shows one lesson's salary appeal and lets the teacher withdraw it, appeal again after a failed
 * or withdrawn appeal, or file a new appeal with a reason and up to five pictures. When a nonzero
 * complainId arrives in the intent, the presenter loads the appeal detail and getComplainDetail
 * passes it to setUI. Otherwise a Recordes parsed from the "complain_info" extra drives a blank
 * appeal form. setUI is the single redraw routine: a non-null salaryComplainDetail selects the
 * detail layout, and a null one selects the form layout built from record. The local state string
 * picks the status text and the right-hand action, and processClick, cancelSuccess and
 * submitComplainSuccess change it before calling setUI again.
 */
package com.cyvozo.teacher.am.personal

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.SalaryComplainDetail
import com.cyvozo.teacher.am.personal.model.ChildSalaryStateEvent
import com.cyvozo.teacher.am.personal.model.Recordes
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.CustomDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_child_lesson_complain.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale

class ChildLessonComplainActivity : BaseActivity<ChildComplaintView, ChildComplaintPresent>(), ChildComplaintView {


    /**
     * Created on the first withdraw tap and reused afterwards; onDestroy dismisses it and clears
     * it.
     */
    private var customDialog: CustomDialog? = null
    /**
     * Read in initView and defaulted to 0, which initData treats as "no existing appeal"; after a
     * successful submit it holds the id the presenter returned.
     */
    private var complainId: Int? = null
    /**
     * Non-null means setUI draws the detail layout; processClick sets it back to null to switch to
     * the new-appeal form.
     */
    private var salaryComplainDetail: SalaryComplainDetail? = null
    /**
     * Source for the new-appeal form and the record passed to submitComplaint, taken from the
     * intent extra or rebuilt from the detail.
     */
    private var record: Recordes? = null
    /**
     * Appeal status: "0" appealing, "1" succeeded, "2" failed, "3" withdrawn, and "4" marks the
     * new-appeal form. Once set, setUI does not replace it with the server's value.
     */
    private var state: String? = null

    /**
     * Posts an event so other screens that listen for ChildSalaryStateEvent can refresh. It then
     * marks the appeal as withdrawn ("3") and redraws, so the right-hand action becomes "appeal
     * again" without reloading the detail.
     */
    override fun cancelSuccess() {
        showToast("撤销成功")
        EventBus.getDefault().post(ChildSalaryStateEvent(""))
        state = "3"
        setUI()
    }

    /**
     * Expects initView to have already stored complainId, since the field starts null. Also called
     * again when the error view is tapped, to retry loading.
     */
    override fun initData() {
        setPageName("申诉课程")
        if (complainId != 0) {
            presenter.getComplaintData(complainId!!)
        } else {
            // With no existing appeal, the lesson comes from the JSON extra. If the extra is
            // missing, record stays null and setUI fills in only its default texts.
            intent.getStringExtra("complain_info")?.run {
                record = Gson().fromJson(this, Recordes::class.java)
            }
            setUI()
        }
    }

    override fun initListener() {
        super.initListener()

        errorView.setOnClickListener(this)
        // The picker may report a null list, which counts as zero pictures. For example, three
        // pictures give "上传图片(3/5)". Each change also updates the submit button's colour.
        picturePicker.setOnUpdateListener { list ->
            val num = if (list == null) {
                0
            } else {
                list.size
            }
            textViewPicNum.text = "上传图片($num/5)"
            changeComplainButton()
        }

        // Only afterTextChanged is used, so the counter and the button colour update once per
        // edit.
        editTextComplainReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeComplainButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        textViewComplain.setOnClickListener(this)

    }

    override fun initView() {

        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // 0 is the default when the extra is absent, and initData then takes the new-appeal path.
        complainId = intent.getIntExtra("complainId", 0)


    }


    override fun showError() {
        errorView.visibility = View.VISIBLE
    }

    /**
     * The label texts start as the "none" (暂无) placeholders and are replaced only when the source
     * has a non-empty value. Both branches fill the same local variables, and the shared code
     * after the if/else writes them to the views.
     */
    private fun setUI() {
        errorView.setGone(false)
        contentView.setVisible(true)
        textViewComplain.setVisible(true)
        val sc = salaryComplainDetail
        var contentText = ""
        var note = ""
        var startTime: String? = null
        var lesTypeStr: String? = null
        var classTypeStr: String? = null
        var studentText = "上课学生: 暂无"
        var lessonStatusText = "课程情况: 暂无"
        if (sc != null) {
            llComplainState.setVisible(true)
            textViewComplainContent.setVisible(true)
            textViewComplainReason.setGone(true)
            textViewComplainReason.text = sc.complainReason.stringOrEmpty()
            rlEdit.setGone(false)
            textViewComplain.setGone(false)
            llPictureNumAndTip.setGone(false)
            startTime = sc.lesStartTime
            lesTypeStr = sc.lesTypeStr
            classTypeStr = sc.classTypeStr
            if (!sc.stuName.isNullOrEmpty()) {
                studentText = "上课学生:" + sc.stuName
            }
            if (!sc.lesStatus.isNullOrEmpty()) {
                lessonStatusText = "课程情况: " + sc.lesStatus
            }
            // Only a state not already set locally is taken from the server. This is why a
            // withdraw or a submit keeps its "3" or "0" after a reload.
            if (state == null) {
                state = sc.state
            }
            note = "备注: " + sc.remark.valueOrDefault("暂无")

            // classType "0" picks the content text by complainType (1 or otherwise). classType "1"
            // maps the lesson state codes listed below, and any other code leaves the content
            // empty.
            when (sc.classType) {
                "0" -> {  //班型分类
                    sc.complainType?.run {
                        contentText = if (this != 1) { //申诉类型
                            "该节课正常进入教室，薪资不应扣减"
                        } else {
                            "已正常上课，需计算全部薪资"
                        }
                    }
                }
                "1" -> {
                    when (sc.lesState) {
                        "0301", "0305" -> contentText = "正常上课"
                        "0306" -> contentText = "没有迟到，没有早退，正常上课"
                        "0307" -> contentText = "没有迟到"
                        "0402" -> contentText = "课程已取消"

                    }
                }
            }
            // In the detail layout the picker only shows the proof images already uploaded.
            picturePicker.setPreviewModel(true)
            picturePicker.setPreviewPictures(sc.proveImgs)

            // Only states "0", "2" and "3" get a right-hand action, and processClick decides what
            // it does from the same state. State "2" alone also shows the server's remark.
            if (state != null) {
                when (state) {
                    "0" -> {
                        textViewComplainState.text = "申诉中"
                        textViewComplainRemark.setGone(false)
                        textViewRight.text = "撤销申诉"
                        textViewRight.setVisible(true)
                        textViewRight.setOnClickListener(this)
                    }
                    "1" -> {
                        textViewComplainState.text = "申诉成功"
                        textViewComplainRemark.setGone(false)
                        textViewRight.setGone(false)
                    }
                    "2" -> {
                        textViewComplainState.text = "申诉失败"
                        textViewComplainRemark.text = note
                        textViewComplainRemark.setVisible(true)
                        textViewRight.text = "重新申诉"
                        textViewRight.setVisible(true)
                        textViewRight.setOnClickListener(this)
                    }
                    "3" -> {
                        textViewComplainState.text = "申诉已撤销"
                        textViewComplainRemark.setGone(false)
                        textViewRight.text = "重新申诉"
                        textViewRight.setVisible(true)
                        textViewRight.setOnClickListener(this)
                    }

                }
            }
        } else {
            record?.run {
                if (!record?.name.isNullOrEmpty()) {
                    studentText = "上课学生: " + record?.name
                }
                startTime = record?.time
                lesTypeStr = record?.type
                classTypeStr = record?.classTypeStr
                if (!record?.status.isNullOrEmpty()) {
                    lessonStatusText = "课程情况: " + record?.status
                }
                /**
                 * The form layout always counts as state "4" unless a state is already set, for
                 * example by the re-appeal path.
                 */
                if (state == null) {
                    state = "4"
                }
                when (classType) {
                    "0" -> {  //班型分类
                        complainType?.run {
                            contentText = if (this != 1) { //申诉类型
                                "该节课正常进入教室，薪资不应扣减"
                            } else {
                                "已正常上课，需计算全部薪资"
                            }
                        }
                    }
                    "1" -> {
                        when (lesState) {
                            "0301", "0305" -> contentText = "正常上课"
                            "0306" -> contentText = "没有迟到，没有早退，正常上课"
                            "0307" -> contentText = "没有迟到"
                            "0402" -> contentText = "课程已取消"
                            else -> {}
                        }

                    }
                    else -> {}
                }
            }
            llComplainState.setGone(false)
            textViewComplainContent.setVisible(true)
            textViewComplainReason.setGone(false)
            rlEdit.setGone(true)
            textViewComplain.setVisible(true)
            llPictureNumAndTip.setVisible(true)
            textViewPicNum.text = "上传图片(0/5)"
            textViewRight.setGone(false)
            // Keeps pictures already picked when the form is redrawn and switches the picker back
            // from preview to editable.
            if (!picturePicker.selectPhotos.isEmpty()) {
                picturePicker.rebuildAdapter()
                picturePicker.setPreviewModel(false)

            }
        }
        textViewComplainContent.text = contentText

        // "4" shows the new-appeal title, and every other state shows the detail title.
        textViewTitle.text = if (state == "4") "申诉课程" else "申诉详情"
        textViewTitle.textSize = 18f
        textViewTitle.setTextColor(resources.getColor(R.color.title_text_color))
        textViewTitle.typeface = Typeface.DEFAULT_BOLD
        textViewRight.textSize = 16f
        textViewRight.setTextColor(resources.getColor(R.color.common_light_black_color))
        view_divider.visibility = View.VISIBLE

        // For example, a start time on 5 March at 14:30 is shown as "03月05日 14:30".
        // DateUtils.toDateTime turns the stored string into a date first.
        val simpleDateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
        startTime?.run {
            textViewTime.text = simpleDateFormat.format(DateUtils.toDateTime(this))
        }
        textViewLessonType.text = lesTypeStr

        textViewClassType.text = classTypeStr


        //  上课学生： 和 课程情况 前面的字的颜色
        val span = ForegroundColorSpan(resources.getColor(R.color.common_text_dark_gray_color))


        val studentSpannable = SpannableString(studentText)
        studentSpannable.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        textViewStudent.text = studentSpannable

        val statusSpannable = SpannableString(lessonStatusText)
        // The hanging indent of 60dp lines up wrapped lesson-status lines after the label instead
        // of under it.
        val listIndexSpan = LeadingMarginSpan.Standard(0, ScreenUtils2.dpToPx(this, 60f))
        statusSpannable.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        statusSpannable.setSpan(listIndexSpan, 0, lessonStatusText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textViewLessonCondition.text = statusSpannable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that pictures chosen in another activity reach the picker.
        picturePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        customDialog?.run {
            dismiss()
            customDialog = null
        }
        super.onDestroy()
    }

    // 申诉字数 和 申诉按钮的颜色
    private fun changeComplainButton() {
        val complainText: String = editTextComplainReason.text.toString()
        val length = complainText.length
        val picList = picturePicker.selectPhotos
        val color = picList.size

        val colorSpan = if (length > 200) {
            ForegroundColorSpan(resources.getColor(R.color.common_color))
        } else {
            ForegroundColorSpan(resources.getColor(R.color.editText_hint_text_color))
        }
        val compliantNum = "$length/200"
        val style = SpannableString(compliantNum)
        val endIndex = compliantNum.indexOf("/")
        style.setSpan(colorSpan, 0, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textViewTextNum.text = style // 设置字体颜色

        if (length == 0 || color == 0) {
            textViewComplain.delegate.setBackgroundColor(Color.parseColor("#80EF4C4F"))
        } else {
            textViewComplain.delegate.setBackgroundColor(Color.parseColor("#EF4C4F"))
        }

    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            // 撤销申诉
            R.id.textViewRight -> {
                // The right-hand view is only given this click listener for states "0", "2" and
                // "3". "0" asks for confirmation and withdraws, and the others start a new appeal.
                when (state) {
                    null -> {
                    }
                    "0" -> {
                        if (customDialog == null) {
                            customDialog = CustomDialog(this)
                        }
                        // The listener is set again on every tap, and it uses complainId as it is
                        // when the dialog is confirmed.
                        customDialog?.setPositiveListener(View.OnClickListener {
                            customDialog?.dismiss()
                            complainId?.run {
                                presenter.cancelComplaint(this)
                            }
                        })
                        customDialog?.run {
                            setCanceledOnTouchOutside(false)
                            setContentText("确定撤销申诉吗？")
                            show()
                        }
                    }
                    else -> {
                        // A missing detail or flag counts as not allowed, and the screen then
                        // stays as it was.
                        val complained = salaryComplainDetail?.isAllowComplain.booleanOrDefault()
                        if (!complained) {
                            showToast("一节课只能申诉2次哦~")
                            return
                        }
                        // Set before the record is built, so the rebuilt Recordes carries state
                        // "4" as well.
                        state = "4"
                        val recordes = if (intent.getStringExtra("complain_info") != null) {
                            Gson().fromJson(intent.getStringExtra("complain_info"), Recordes::class.java)

                        } else {
                            // Without the intent extra, the record is rebuilt from the loaded
                            // detail. The Gson toJson/fromJson pass returns a separate Recordes
                            // built from that JSON.
                            val newRecord = Recordes(salaryComplainDetail?.lesId, salaryComplainDetail?.stuId, salaryComplainDetail?.lesState, salaryComplainDetail?.lesSalary,
                                    salaryComplainDetail?.lesOnDutyStatus, salaryComplainDetail?.lesTypeStr, salaryComplainDetail?.lesType,
                                    salaryComplainDetail?.classType, salaryComplainDetail?.classTypeStr, complainId, state, salaryComplainDetail?.complainType,
                                    salaryComplainDetail?.complainContentValue, salaryComplainDetail?.lesOnDutyStatus, salaryComplainDetail?.lesStatus,
                                    salaryComplainDetail?.lesSubject, salaryComplainDetail?.stuName, null, salaryComplainDetail?.lesStartTime,
                                    null, salaryComplainDetail?.lesDuration, null,
                                    false)
                            val json = Gson().toJson(newRecord)
                            Gson().fromJson(json, Recordes::class.java)
                        }
                        record = recordes
                        // Clearing the detail makes setUI take the form layout for this record.
                        salaryComplainDetail = null
                        setUI()
                    }
                }


            }

            com.cyvozo.lib.thirdparty.R.id.errorView -> {  //    加载失败  重试
                initData()
            }
        // 提交申诉
            R.id.textViewComplain -> {
                val complainText = editTextComplainReason.text.toString()
                val textNumber: Int = complainText.length
                val photoNumbers = picturePicker.selectPhotos.size

                // Empty reason or no picture does nothing here, since the half-alpha button
                // already shows that it is not ready. Reasons of 1 to 200 characters are
                // submitted, and longer ones get a toast.
                if (0 == textNumber || 0 == photoNumbers) {
                    // 原因或图片为空的情况
                } else if (1 <= textNumber && 200 >= textNumber) {
                    // 申诉原因和图片都不为空, 但 申诉原因要在1 --- 200 之间
                    presenter.run {
                        // Requires record, which is set by initData from the extra or by the
                        // re-appeal path.
                        this.submitComplaint(record!!, complainText, picturePicker.selectPhotos)
                    }
                } else {
                    // 申诉原因和图片都不为空, 但 申诉原因大于 200
                    showToast("申诉原因已超过200字")
                }

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_child_lesson_complain

    /**
     * The presenter's callback after loading succeeds. Storing the detail makes the next setUI
     * draw the detail layout.
     */
    override fun getComplainDetail(salaryComplainDetail: SalaryComplainDetail) {
        this.salaryComplainDetail = salaryComplainDetail
        setUI()
    }
    //计薪节课申诉提交成功后调取接口返回id
    override fun submitComplainSuccess(t: Int?) {
        showToast("提交成功")
        EventBus.getDefault().post(ChildSalaryStateEvent(""))
        EventReporter.trackBegin("semysalary_clicksubmit","",ChildLessonComplainActivity::class.java.name)
        // The returned id replaces complainId, so a later withdraw targets the new appeal. State
        // "0" is set before the reload, so the detail then shows "appealing" and offers withdraw.
        // A null id skips the reload.
        this.complainId = t
        state = "0"
        t?.run {
            presenter.getComplaintData(this)
        }
    }
}
