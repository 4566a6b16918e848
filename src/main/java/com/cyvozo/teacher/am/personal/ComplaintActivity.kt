/*
 * Shows one salary complaint for a lesson: either an existing complaint loaded through the
 * presenter by id, or a new complaint form built from a salary-detail JSON passed in the intent.
 * Every path ends in setUI, which copies fields from whichever model is set into the views and
 * switches the layout on the state string. State "4" is an editable complaint form, and "0" to "3"
 * are read-only details. Presenter callbacks (setComplaintData, submitSuccess, cancelSuccess,
 * showError) update the shared state and re-render. The bottom panel's measured height is cached
 * once for collapse and expand animations, and back() returns backType and complainId to the
 * caller.
 */
package com.cyvozo.teacher.am.personal

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.SalaryComplainDetail
import com.cyvozo.teacher.am.personal.model.SalaryDetailItem
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.CustomDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_complaint.*
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * The activity is also the view the presenter calls back into. It handles clicks for the arrow,
 * the submit button, the title-bar action and the error view through processClick.
 */
class ComplaintActivity : BaseActivity<IComplaintView, ComplaintPresent>(), IComplaintView {

    /**
     * Built from the intent JSON or from a loaded complaint. It is the source setUI reads when
     * salaryComplainDetail is null, and it is what gets submitted.
     */
    private var salaryDetailItem: SalaryDetailItem? = null
    /**
     * Set by setComplaintData and cleared when re-complaining. When non-null, setUI reads from it
     * instead of salaryDetailItem.
     */
    private var salaryComplainDetail: SalaryComplainDetail? = null
    /**
     * Stays null until the first setUI, which then adopts the server value or "4". Once set, local
     * transitions replace it, so later reloads do not overwrite it.
     */
    private var state: String? = null //申诉状态： 0 申诉中，1 申诉成功，2 申诉失败,3 已撤销，4 申诉课程

    /**
     * Zero from the intent means there is no existing complaint. A successful submit replaces it
     * with the new id.
     */
    private var complainId: Int? = null
    /**
     * Stays 0 unless a submit or cancel succeeds; whichever succeeded last is what back() reports.
     */
    private var backType: Int = 0

    /**
     * Natural height of clBottom, measured on its first layout. Zero means not measured yet, and
     * setUI uses that to decide whether to register the measuring listener.
     */
    private var animationHeight = 0
    /**
     * Tracks whether clBottom is expanded. The arrow click passes the old value to the animation
     * and then flips it.
     */
    private var isShow = false
    /**
     * Held in a field so the listener can remove itself after its first callback.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLayoutId(): Int = R.layout.activity_complaint

    /**
     * Also re-run when the error view is tapped, so it must stay safe to call again.
     */
    override fun initData() {
        setPageName("申诉课程")
        complainId = intent.getIntExtra("complainId", 0)
        // getIntExtra defaults to 0, so a missing extra takes the new-complaint path. If
        // salaryDetail is also absent, nothing is rendered.
        if (complainId != 0) {
            presenter.getComplaintData(complainId!!)
        } else {
            intent.getStringExtra("salaryDetail")?.let {
                salaryDetailItem = Gson().fromJson(it, SalaryDetailItem::class.java)
                setUI()
            }
        }
    }

    /**
     * Both photo changes and text edits recompute the counter and the submit button colour.
     */
    override fun initListener() {
        ivComplaintArrow.setOnClickListener(this)
        rtvComplain.setOnClickListener(this)
        picturePicker.setOnUpdateListener {
            refreshComplainButtonStatus()
        }
        retReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshComplainButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        errorView.setOnClickListener(this)
    }

    /**
     * Toolbar navigation goes through back(), so the result extras are set just as with the
     * hardware back key.
     */
    override fun initView() {
        toolbar.title = "";
        setSupportActionBar(toolbar);
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        }
        tvSubsidyTitle.visibility = View.GONE
        tvSubsidyInfo.visibility = View.GONE
        toolbar.setNavigationOnClickListener {
            back()
        }
    }

    override fun showError() {
        errorView.visibility = View.VISIBLE
    }

    /**
     * State is set before setUI, and setUI only adopts the server state when state is null. So the
     * held detail shows as cancelled even though its own state field is unchanged.
     */
    override fun cancelSuccess() {
        state = "3"
        setUI()
        backType = BACK_TYPE_CANCEL
        showToast("撤销成功")
    }

    /**
     * The analytics type is "1v1" for classType "0" and "1v2" for "2"; any other class type sends
     * no type key. The reloaded detail keeps state "0" because state is already non-null. With a
     * null id there is no reload and the form stays on screen.
     */
    override fun submitSuccess(complainId: Int?) {
        showToast("递交成功")
        val map: HashMap<String, String> = hashMapOf()
        if (salaryDetailItem?.classType == "0") {
            map["type"] = "1v1"
        } else if (salaryDetailItem?.classType == "2") {
            map["type"] = "1v2"
        }
        EventReporter.track("mysalary_submitdone", map)

        backType = BACK_TYPE_SUBMIT
        this.complainId = complainId
        state = "0"
        complainId?.let {
            presenter.getComplaintData(it)
        }
    }

    /**
     * setUI runs before the reason and photos are filled, so the setText(null) in its "4" branch
     * cannot wipe the loaded reason.
     */
    override fun setComplaintData(salaryComplainDetail: SalaryComplainDetail) {
        this.salaryComplainDetail = salaryComplainDetail
        setUI()
        retReason.setText(salaryComplainDetail.complainReason)
        salaryComplainDetail.proveImgs?.let {
            picturePicker.setPreviewPictures(it)
        }
    }

    /**
     * Results are forwarded to picturePicker as well as to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picturePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resets the shared views, reads lesson fields from the detail or the item into locals, then
     * sets the state-specific controls. It finishes by measuring or collapsing the bottom panel.
     */
    private fun setUI() {
        errorView.visibility = View.GONE
        contentView.visibility = View.VISIBLE

        tvComplaintTitle.visibility = View.GONE
        tvComplaintInfo.visibility = View.GONE
        tvComplaint.visibility = View.GONE
        ivComplaintArrow.visibility = View.VISIBLE
        tvComplainContent.setVisible(true)

        var stuName: String? = null
        var lesSubject: String? = null
        var lesStartTime: String? = null
        var lesStatus: String? = null
        var lesOnDutyStatus: String? = null
        var reason: String? = null
        var tip = ""
        // The detail wins when both models are set; re-complaining clears it to switch to the item
        // branch.
        if (salaryComplainDetail != null) {
            salaryComplainDetail?.apply {
                stuName = this.stuName
                lesSubject = this.lesSubject
                lesStartTime = this.lesStartTime
                lesStatus = this.lesStatus
                lesOnDutyStatus = this.lesOnDutyStatus
                // Only fills state when null, so cancel, submit and re-complain transitions win
                // over the server copy.
                if (this@ComplaintActivity.state == null) {
                    this@ComplaintActivity.state = this.state
                }
                // For classType "0", complainType 1 gives the full-salary text, null gives an
                // empty tip and any other value gives the no-deduction text. For "1" the tip is
                // chosen by lesState: for example "0305" gives "正常上课" and an unlisted code gives
                // an empty tip. Any other classType gets an empty tip.
                tip = if (classType == "0") {
                    when (complainType) {
                        null -> ""
                        1 -> "已正常上课，需计算全部薪资"
                        else -> "该节课正常进入教室，薪资不应扣减"
                    }
                } else if (classType == "1") {
                    when {
                        lesState == "0402" -> "课程已取消"
                        lesState == "0301" || lesState == "0305" -> "正常上课"
                        lesState == "0307" -> "没有迟到"
                        lesState == "0306" -> "没有迟到，没有早退，正常上课"
                        else -> ""
                    }
                } else {
                    ""
                }
                reason = this.remark
            }

        } else if (salaryDetailItem != null) {
            // Unlike the detail branch, a null complainType here falls into else and shows the
            // no-deduction text. State defaults to "4", the new-complaint form.
            salaryDetailItem?.apply {
                stuName = this.name
                lesSubject = this.subject
                lesStartTime = this.lesStartTime
                // Falls back to time, which the re-complaint path fills from the detail's
                // lesStartTime.
                if (lesStartTime == null) {
                    lesStartTime = this.time
                }
                lesStatus = this.lesStatus
                lesOnDutyStatus = this.lesOnDutyStatus
                if (this@ComplaintActivity.state == null) {
                    this@ComplaintActivity.state = "4"
                }
                tip = if (classType == "0") {
                    when (complainType) {
                        1 -> "已正常上课，需计算全部薪资"
                        else -> "该节课正常进入教室，薪资不应扣减"
                    }
                } else if (classType == "1") {
                    when {
                        lesState == "0402" -> "课程已取消"
                        lesState == "0301" || lesState == "0305" -> "正常上课"
                        lesState == "0307" -> "没有迟到"
                        lesState == "0306" -> "没有迟到，没有早退，正常上课"
                        else -> ""
                    }
                } else {
                    ""
                }
            }
        }
        tvComplainContent.text = tip
        // Names longer than five characters are cut to their first five, so a seven-character name
        // shows its first five.
        tvStuName.text = if (stringOrEmpty(stuName).length > 5) {
            stringOrEmpty(stuName).subSequence(0, 5)
        } else {
            stringOrEmpty(stuName)
        }
        tvSubject.text = lesSubject
        // A null start time leaves tvLessonDuration unchanged. Otherwise the value is parsed by
        // DateUtils.parseDateTime and shown as month, day, hour and minute in the China locale.
        lesStartTime?.let {
            val df = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
            tvLessonDuration.text = df.format(DateUtils.parseDateTime(it))
        }
        // Null or empty lesson and attendance statuses both show "暂无".
        tvLessonSituationInfo.text = if (lesStatus.isNullOrEmpty()) {
            "暂无"
        } else lesStatus
        tvAttendanceSituationInfo.text = if (!lesOnDutyStatus.isNullOrEmpty()) {
            lesOnDutyStatus
        } else "暂无"
        textViewTitle.text = if (state == "4") {
            "申诉课程"
        } else {
            "申诉详情"
        }

        // A state outside "0" to "4", including null, changes none of these controls.
        when (state) {
            "0" -> {//申诉中
                tvComplaintStatus.text = "申诉中"
                tvFailureReason.visibility = View.GONE
                textViewRight.visibility = View.VISIBLE
                textViewRight.text = "撤销申诉"
                textViewRight.setOnClickListener(this)
            }
            "1" -> { // 申诉成功
                tvComplaintStatus.text = "申诉成功"
                tvFailureReason.visibility = View.GONE
                textViewRight.visibility = View.GONE
            }
            "2" -> {//申诉失败
                tvComplaintStatus.text = "申诉失败"
                // Only the text is set here; the other states hide the view, and this branch
                // leaves its visibility as it was.
                tvFailureReason.text = reason
                textViewRight.visibility = View.VISIBLE
                textViewRight.text = "重新申诉"
                textViewRight.setOnClickListener(this)
            }
            "3" -> {//申诉撤销
                tvComplaintStatus.text = "申诉已撤销"
                tvFailureReason.visibility = View.GONE
                textViewRight.visibility = View.VISIBLE
                textViewRight.text = "重新申诉"
                textViewRight.setOnClickListener(this)
            }
            "4" -> {//申诉课程
                // Turns the reason field and the upload hints into an editable form and clears any
                // previous reason text.
                rtvComplain.visibility = View.VISIBLE
                ivComplaintArrow.visibility = View.GONE
                llComplaintStatus.visibility = View.GONE

                retReason.delegate.setBackgroundColor(Color.parseColor("#FCFCFC"))
                retReason.delegate.setStrokeColor(Color.parseColor("#EEEEEE"))
                retReason.isFocusable = true
                retReason.isFocusableInTouchMode = true
                tvUploadPicNum.visibility = View.VISIBLE
                tvUploadPicTip.visibility = View.VISIBLE
                tvTextNum.visibility = View.VISIBLE
                tvMaxWordNum.visibility = View.VISIBLE
                retReason.minHeight = ScreenUtils2.dpToPxFloat(this, 150f).toInt()
                retReason.minimumHeight = ScreenUtils2.dpToPxFloat(this, 150f).toInt()
                retReason.setText(null)

                rtvComplain.visibility = View.VISIBLE
                ivComplaintArrow.visibility = View.GONE
                textViewRight.visibility = View.GONE
                // When photos are already selected, the picker's adapter is rebuilt and preview
                // mode is turned off, so the photos can be edited again.
                if (picturePicker.selectPhotos.isNotEmpty()) {
                    picturePicker.rebuildAdapter()
                    picturePicker.setPreviewModel(false)
                }

                // On entering the form while collapsed, the panel is restored to its cached height
                // if one has been measured. It is then marked expanded.
                if (!isShow) {
                    if (animationHeight != 0) {
                        clBottom.layoutParams.height = animationHeight
                        clBottom.requestLayout()
                    }
                    isShow = true
                }
            }
        }
        // On the first call a one-shot layout listener records clBottom's natural height. For
        // read-only states it then collapses the panel to 1px and applies the read-only UI. Later
        // calls already know the height and just apply that UI for non-form states.
        if (animationHeight == 0) {
            globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    animationHeight = clBottom.height
                    clBottom.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    // In the form state the panel keeps its measured height, matching isShow being
                    // set true in the "4" branch.
                    if (state != "4") {
                        clBottom.layoutParams.height = 1
                        clBottom.requestLayout()
                        cannotComplaintUI()
                        globalLayoutListener = null
                    }
                }
            }
            clBottom.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        } else if (state != "4") {
            cannotComplaintUI()
        }


    }

    /**
     * 不可申诉时候UI
     */
    private fun cannotComplaintUI() {
        retReason.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
        retReason.delegate.setStrokeColor(Color.parseColor("#FFFFFF"))
        retReason.isFocusable = false
        retReason.isFocusableInTouchMode = false
        tvUploadPicNum.visibility = View.GONE
        tvUploadPicTip.visibility = View.GONE
        tvTextNum.visibility = View.GONE
        tvMaxWordNum.visibility = View.GONE
        retReason.minHeight = 0
        retReason.minimumHeight = 0

        rtvComplain.visibility = View.GONE
        llComplaintStatus.visibility = View.VISIBLE
        picturePicker.setPreviewModel(true)
    }

    /**
     * Dispatches on the clicked view's id; unmatched ids do nothing.
     */
    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.ivComplaintArrow -> {
                // Receives the current expansion flag, which is flipped only after the animation
                // starts.
                showOrHideDetail(clBottom, ivComplaintArrow, isShow)
                isShow = !isShow
            }
            R.id.textViewRight -> {
                // textViewRight is only given this listener in states "0", "2" and "3". "0" asks
                // to confirm a cancel; the other two try to re-complain.
                if (state != null) {
                    when (state) {
                        "0" -> {
                            CustomDialog(this).apply {
                                setPositiveText("确定")
                                setCancelText("取消")
                                setContentText("确认撤销申诉吗？")
                                setPositiveListener(View.OnClickListener {
                                    dismiss()
                                    // Cancelling goes through the presenter, which reports back
                                    // through cancelSuccess.
                                    presenter.cancelComplaint(complainId!!)
                                })
                            }.show()
                        }
                        else -> {
                            // Re-complaining needs the loaded detail's isAllowComplain flag;
                            // otherwise a toast says a lesson can only be complained about twice.
                            if (!(salaryComplainDetail?.isAllowComplain.booleanOrDefault())) {
                                showToast("一节课只能申诉2次哦~")
                            } else {
                                // Switches to the form and rebuilds salaryDetailItem. It comes
                                // from the original intent JSON when present, or otherwise by
                                // copying the detail's fields into a new item.
                                state = "4"
                                val salaryDetail = intent.getStringExtra("salaryDetail")
                                if (salaryDetail != null) {
                                    salaryDetailItem = Gson().fromJson(salaryDetail, SalaryDetailItem::class.java)
                                } else {
                                    val demo = SalaryDetailItem()
                                    demo.lessonId = stringOrEmpty(salaryComplainDetail?.lesId)
                                    demo.stuId = stringOrEmpty(salaryComplainDetail?.stuId)
                                    demo.lesState = stringOrEmpty(salaryComplainDetail?.lesState)
                                    demo.lesSalary = stringOrEmpty(salaryComplainDetail?.lesSalary)
                                    demo.lesOnDutyStatus = stringOrEmpty(salaryComplainDetail?.lesOnDutyStatus)
                                    demo.type = stringOrEmpty(salaryComplainDetail?.lesTypeStr)
                                    demo.classType = stringOrEmpty(salaryComplainDetail?.classType)
                                    demo.status = stringOrEmpty(salaryComplainDetail?.lesStatus)
                                    demo.lesStatus = stringOrEmpty(salaryComplainDetail?.lesStatus)
                                    demo.lesState = stringOrEmpty(salaryComplainDetail?.lesState)
                                    demo.name = stringOrEmpty(salaryComplainDetail?.stuName)
                                    demo.stuName = stringOrEmpty(salaryComplainDetail?.stuName)
                                    demo.subject = stringOrEmpty(salaryComplainDetail?.lesSubject)
                                    demo.lesSubject = stringOrEmpty(salaryComplainDetail?.lesSubject)
                                    demo.lesOnDutyStatus = stringOrEmpty(salaryComplainDetail?.lesOnDutyStatus)

                                    demo.complainType = intOrDefault(salaryComplainDetail?.complainType)
                                    demo.complainId = intOrDefault(complainId)
                                    demo.complainState = stringOrEmpty(state)
                                    demo.time = stringOrEmpty(salaryComplainDetail?.lesStartTime)
                                    demo.lesDuration = stringOrEmpty(salaryComplainDetail?.lesDuration)


                                    // The built item is serialized and parsed back with Gson, and
                                    // the parsed copy is what gets stored.
                                    val jsonString = Gson().toJson(demo)
                                    salaryDetailItem = Gson().fromJson(jsonString, SalaryDetailItem::class.java)
                                }
                                // Clearing the detail makes setUI read from the item and treat
                                // this as a new complaint.
                                salaryComplainDetail = null
                                setUI()
                            }
                        }
                    }
                }

            }
            R.id.rtvComplain -> {
                //申诉
                val selectCount = retReason.text.toString().length
                val picCount = picturePicker.selectPhotos.size
                if (selectCount == 0 || picCount == 0) {
                    return
                }
                if (selectCount < 1 || selectCount > 200) {
                    showToast("申诉原因已超过200字")
                    return
                }

                // salaryDetailItem must be set here; the form state is only reached through the
                // paths that set it.
                presenter.submitComplaint(salaryDetailItem!!, retReason.text.toString(), picturePicker.selectPhotos)

            }
            // The error view's id comes from a library resource class, not this module's R.
            com.cyvozo.lib.thirdparty.R.id.errorView -> {
                //点击错误区域重新请求数据
                initData()
            }
        }
    }

    /**
     * Updates the character counter, which turns red once past 200 characters. The submit button
     * uses full red only when there is text and at least one photo, and a dimmed red otherwise;
     * both limits match the checks in processClick.
     */
    private fun refreshComplainButtonStatus() {

        val selectCount = retReason.text.toString().length
        val picCount = picturePicker.selectPhotos.size
        tvTextNum.text = selectCount.toString()
        if (selectCount > 200) {
            tvTextNum.setTextColor(Color.parseColor("#EF4C4F"))
        } else {
            tvTextNum.setTextColor(Color.parseColor("#CCCCCC"))
        }
        when {
            //副文本和图片大于0可以申诉
            selectCount > 0 && picCount > 0 -> rtvComplain.delegate.setBackgroundColor(Color.parseColor("#EF4C4F"))
            else -> rtvComplain.delegate.setBackgroundColor(Color.parseColor("#80EF4C4F"))
        }
    }


    /**
     * Rotates the arrow 180 degrees around its centre over 500 ms and swaps its image at the end.
     * At the same time it animates the view's height between 1 and animationHeight by rewriting
     * its layout params on each frame.
     */
    private fun showOrHideDetail(view: View, ivArrow: ImageView, isExpanded: Boolean) {
        view.visibility = View.VISIBLE

        val rotateAnimation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 500

        ivArrow.startAnimation(rotateAnimation)
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The image is chosen from the flag passed in, which is the state before the
                // toggle.
                ivArrow.setImageResource(if (isExpanded) R.mipmap.arrows_top else R.mipmap.arrows_bottom_red)
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })

        // With animationHeight 400, an expanded panel shrinks from 400 to 1 and a collapsed one
        // grows from 1 to 400.
        val animator = if (isExpanded) ValueAnimator.ofInt(animationHeight, 1) else ValueAnimator.ofInt(1, animationHeight)
        animator.addUpdateListener { animation ->
            val `val` = animation.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = `val`
            view.layoutParams = layoutParams
        }

        animator.duration = 500
        animator.start()
    }

    /**
     * The back key is consumed here so the result extras are always set before leaving.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Always reports RESULT_OK with backType, plus complainId when non-null; that can be 0 when
     * the screen opened without an id.
     */
    private fun back() {

        val intent = Intent()
        intent.putExtra("backType", backType)
        complainId?.let {
            intent.putExtra("complainId", it)
        }
        setResult(Activity.RESULT_OK, intent)

        back2Pre()
    }

    /**
     * Values returned as backType; 0 means neither a submit nor a cancel succeeded.
     */
    companion object {
        const val BACK_TYPE_SUBMIT = 1
        const val BACK_TYPE_CANCEL = 2
    }
}
