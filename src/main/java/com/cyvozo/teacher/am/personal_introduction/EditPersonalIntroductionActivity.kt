/*
 * Lets a teacher edit a personal introduction. The presenter loads a PersonalIntroductionInfo, and
 * setIntroductionInfo renders each section from it. Each section opens an editor screen for a
 * result. onActivityResult writes the returned values into the same info object, re-renders that
 * section and sets isChangeInfo. A single introduction video is picked, uploaded through the
 * presenter and tracked by a three-state UI. Its server URL is paired with the local file path in
 * SharedPreferences so a later visit can play the local copy. Toolbar back and the hardware back
 * key both go through presenter.checkExit(isChangeInfo), which answers through showDialogOrOut.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import cn.jzvd.JZMediaManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cyvozo.VideoPlayer
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.constants.PreferenceKeys
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.util.FileUtils2
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Award
import com.cyvozo.teacher.am.model.Certificate
import com.cyvozo.teacher.am.model.GoodCase
import com.cyvozo.teacher.am.model.NewTeacherCertificate
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo
import com.cyvozo.teacher.am.model.TeacherFile
import com.cyvozo.teacher.am.photopicker.PhotoClipActivity
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.photopicker.PhotoPreview
import com.cyvozo.teacher.am.widget.CustomDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_edit_personal_introduction.*

class EditPersonalIntroductionActivity : BaseActivity<IEditPersonalIntroductionView, EditPersonalIntroductionPresent>(), IEditPersonalIntroductionView, VideoPlayer.OnPlayStateListener {
    // Created lazily on the first showDialogOrOut call and reused for every exit prompt; onPause
    // dismisses it.
    private var dialog: CustomDialog? = null
    private var certificateType: Int? = null
    // The one in-memory model every edit writes into. It stays null until setIntroductionInfo
    // runs, and the ?. calls make edit handlers do nothing before then.
    private var info: PersonalIntroductionInfo? = null
    fun getInfo(): PersonalIntroductionInfo? = info
    // Set to true by every accepted edit, avatar change and video upload, and passed to
    // presenter.checkExit on back. Nothing shown here resets it to false.
    private var isChangeInfo = false
    // Built on the first non-English certificate render; later calls only push new data into it.
    private var certificateAdapter: NonEnglishCertificateAdapter? = null
    // Called by the presenter after a successful load. info must be assigned before the render
    // calls because each of them reads it.
    override fun setIntroductionInfo(baseinfo: PersonalIntroductionInfo) {
        certificateType = baseinfo.certificateType
        rlError.visibility = View.GONE
        textViewRight.visibility = View.VISIBLE
        info = baseinfo
        // getVideoState may also restore localVideoPath from preferences, which state 2 then
        // prefers over the remote URL.
        setVideoUiState(getVideoState())
        showHeadPhoto()
        showTeachingStyle()
        refreshSection(TEACHING_NOTES)
        refreshSection(TEACHING_EXPERIENCE)
        refreshSection(GOOD_CASES)
        refreshSection(CUSTOMER_EVALUATION)
        refreshSection(AWARD)
        refreshSection(HOBBY)
        // A first subject of "英语" shows English certificates as a text summary; any other subject
        // uses the certificate list. processClick and onActivityResult make the same check and
        // must stay consistent with it.
        if (info?.teaGoodFirst == "英语") refreshSection(CERTIFICATES) else setNonEnglishCertificates()
        setTeacherCertificate()
    }

    // Receives upload progress from the presenter; the bar is only visible in video state 1.
    override fun updateProgress(progress: Int) {
        progressBar.progress = progress
    }

    // Hides the submit button while the error panel shows. Tapping rlError reloads through
    // processClick.
    override  fun showError(netWorkError: Boolean) {
        tvError.text = getString(if (netWorkError) R.string.net_exception else R.string.fetch_data_fail)
        rlError.visibility = View.VISIBLE
        textViewRight.visibility = View.GONE
    }

    // Renders the comma-separated style string as tags, so "a,b" becomes two tags. A null style
    // leaves the flow layout as it was, and an empty one hides it.
    private fun showTeachingStyle() {
        info?.teachingStyle?.let {
            val list: List<String> = it.split(",")
            when {
                // Emptiness is tested on the raw string because splitting "" still yields a
                // one-element list.
                TextUtils.isEmpty(it) -> {
                    tflTeachingStyle.visibility = View.GONE
                }
                else -> {
                    tflTeachingStyle.visibility = View.VISIBLE
                    tflTeachingStyle.adapter = object : TagAdapter<String>(list) {
                        override fun getView(parent: FlowLayout?, position: Int, t: String?): View =
                                TextView(this@EditPersonalIntroductionActivity).apply { text = list[position] }
                    }
                }
            }
        }
    }

    override  fun showAuditTip() {
        tvAuditTip.visibility = View.VISIBLE
    }

    // Presenter callback after a save, including the automatic save from exit dialog case 2;
    // leaving the screen happens here, not in the dialog.
    override fun saveIntroductionInfoSuccess() {
        "保存成功".toast()
        back2Pre()
    }

    override fun submitIntroductionInfoSuccess() {
        "提交成功，请等待审核".toast()
        back2Pre()
    }

    // Replaces the avatar URL, re-renders it and marks the info changed.
    override fun uploadHeadPhotoSuccess(url: String) {
        info?.headImageUrl = url
        showHeadPhoto()
        isChangeInfo = true
    }

    // Playback finished, so the change-video button is hidden; onPlayVideo and onPauseVideo show
    // it again.
    override fun onCompleteVideo() {
        rtvChangeVideo.visibility = View.GONE
    }

    // Only starts the load; the screen fills in when the presenter calls setIntroductionInfo or
    // showError.
    override  fun initData() {
        setPageName("编辑介绍")
        presenter.loadInfo()
    }

    // Sets up the toolbar and a black thumbnail background for the player in simple mode without a
    // fullscreen button.
    override  fun initView() {
        toolbar.title = ""
        toolbar.setNavigationIcon(R.mipmap.back_b)
        textViewTitle.text = "编辑介绍"
        textViewRight.visibility = View.VISIBLE
        textViewRight.text = "提交审核"
        setSupportActionBar(toolbar)
        videoPlayer.setSimpleMode(true)
        videoPlayer.fullscreenButton.visibility = View.GONE
        videoPlayer.thumbImageView.setBackgroundColor(Color.parseColor("#000000"))
        // The submit button ends hidden despite the earlier VISIBLE; setIntroductionInfo shows it
        // once data has loaded.
        textViewRight.visibility = View.GONE

    }

    // The type comes from presenter.checkExit. 0 leaves at once; 1 warns that an upload in
    // progress will be lost; 2 is a one-button notice that saves through the presenter; 3 confirms
    // discarding edits. Any other value does nothing.
    override fun showDialogOrOut(type: Int) {
        // The one dialog is reused, so each branch sets its own text, button mode and listener
        // before show.
        if (dialog == null) dialog = CustomDialog(this)
        when (type) {
            0 -> back2Pre()
            1 -> dialog?.run {
                setContentText("视频正在上传，退出后内容将丢失，是否确认返回？")
                setSingleButton(false)
                setCancelText("取消")
                setPositiveText("确认")
                setPositiveListener {
                    dismiss()
                    back2Pre()
                }
                show()
            }
            2 -> dialog?.run {
                setContentText("您未提交审核\n系统将为您自动保存内容")
                setSingleButton(true)
                setPositiveText("我知道了")
                setPositiveListener {
                    dismiss()
                    // Nothing closes the screen here; saveIntroductionInfoSuccess calls back2Pre
                    // once the save succeeds.
                    info?.let { presenter.saveIntroductionInfo(it) }
                }
                show()
            }
            3 -> dialog?.run {
                setContentText("未提交审核，返回后您编辑的内容将丢失，是否确认返回？")
                setSingleButton(false)
                setCancelText("取消")
                setPositiveText("确认")
                setPositiveListener {
                    dismiss()
                    back2Pre()
                }
                show()
            }
        }
    }

    // Stores "url::webUrlAndLocalPath::localPath" so getVideoState can later find the local file
    // for this URL. For example, URL U and path P are saved as "U::webUrlAndLocalPath::P".
    override fun uploadVideoSuccess(url: String) {
        SpHelper.putString(this, "personalIntroductionVideoPath", "$url::webUrlAndLocalPath::$localVideoPath")
        info?.run {
            val files = teacherFiles
            // Ensures a list exists, then removes every fileType 10 entry so the new upload is the
            // only video entry.
            if (files == null || files.size == 0) teacherFiles = ArrayList()
            val iterator = teacherFiles?.iterator()
            while (iterator?.hasNext() == true) {
                val teacherFile = iterator.next()
                if (teacherFile.fileType == 10) {
                    iterator.remove()
                }
            }
            teacherFiles?.add(TeacherFile(10, url))

            // Only marked changed when info is non-null, but the UI still switches to the player
            // state below.
            isChangeInfo = true
        }
        setVideoUiState(2)
    }

    // Resets the video area to the upload button; the toast tells network failures apart from
    // other errors.
    override fun uploadVideoFailure(isNetworkError: Boolean) {
        val text = if (isNetworkError) getString(R.string.net_exception) else "系统错误，请稍后重试"
        text.toast()
        setVideoUiState(0)
    }

    override fun uploadVideoPhotoSuccess(url: String) {
    }

    // Hides the avatar frame when there is no URL. Glide's memory and disk caches are both
    // skipped, so a new image under the same URL is fetched again rather than taken from cache.
    private fun showHeadPhoto() {
        rflAvatar.visibility = if (TextUtils.isEmpty(info?.headImageUrl)) View.GONE else View.VISIBLE
        Glide.with(this)
                .load(info?.headImageUrl)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.bg_edit_personal_default_avatar)
                .error(R.mipmap.bg_edit_personal_default_avatar)
                .into(ivAvatar)
    }

    // The activity itself is the click listener for each of these views; processClick branches on
    // their ids.
    override  fun initListener() {
        super.initListener()
        rlError.setOnClickListener(this)
        textViewRight.setOnClickListener(this)
        tvUploadVideo.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        rtvChangeVideo.setOnClickListener(this)
        vAvatar.setOnClickListener(this)
        vImproveScore.setOnClickListener(this)
        vTeachingStyle.setOnClickListener(this)
        vTeachingExp.setOnClickListener(this)
        vGoodCases.setOnClickListener(this)
        vParentsEvaluation.setOnClickListener(this)
        vAwards.setOnClickListener(this)
        vInterests.setOnClickListener(this)
        vCertificates.setOnClickListener(this)
        vTeacherCertificate.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
        // Toolbar navigation goes through the same exit check as the hardware back key in
        // onKeyDown.
        toolbar.setNavigationOnClickListener { presenter.checkExit(isChangeInfo) }
    }

    // Shows the non-English certificate list. Tapping a certificate image previews only that
    // certificate's picture, and a certificate without a picture gives an empty preview list.
    private fun setNonEnglishCertificates() {
        rvCertificates.visibility = View.VISIBLE
        if (certificateAdapter == null) {
            certificateAdapter = NonEnglishCertificateAdapter()
            rvCertificates.adapter = certificateAdapter
            rvCertificates.layoutManager = LinearLayoutManager(this)
            //查看图片
            certificateAdapter?.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivCertificate) {
                    val list = ArrayList<String>()
                    (certificateAdapter?.data?.get(position) as Certificate?)?.certificatePic?.let { list.add(it) }
                    PhotoPreview.builder().setPhotos(list).setCurrentItem(0).setShowTop(false).start(this@EditPersonalIntroductionActivity)
                }
            }
        }
        // Receives the same list instance that onActivityResult clears and refills for
        // CERTIFICATES.
        certificateAdapter?.setNewData(info?.certificates)
    }

    private fun setTeacherCertificate() {
        // Uses the last certificate flagged isFirst. If there is none, the period is null and the
        // label is hidden by the else branch.
        val last: NewTeacherCertificate? = info?.auditTeacherCertificates?.lastOrNull { it.isFirst }
        val certificatePeriod = last?.certificatePeriod
        tvTeacherCertification.run {
            // Periods 0 to 4 map to: not registered, registered, holds teacher certificate (plus
            // its number when present), passed written exam, holds qualification. Any other value
            // hides the label.
            when (certificatePeriod) {
                0 -> {
                    visibility = View.VISIBLE
                    text = "未报考"
                }
                1 -> {
                    visibility = View.VISIBLE
                    text = "已报考"
                }
                2 -> {
                    visibility = View.VISIBLE
                    text = "已持教师资格证"
                    last?.certificateNum?.let { text = "已持教师资格证$it" }
                }
                3 -> {
                    visibility = View.VISIBLE
                    text = "已通过笔试"
                }
                4 -> {
                    visibility = View.VISIBLE
                    text = "已持合格证"
                }
                else -> visibility = View.GONE
            }
        }
    }

    // Opens the shared text editor for a result that onActivityResult handles under requestCode.
    // Callers pass the section constant as both type and request code, and only
    // TEACHING_EXPERIENCE also sends teachingAge.
    private fun showTextEditor(type: Int, content: String?, requestCode: Int) {
        val builder = TransitionType.FOR_RESULT.setRequestCode(requestCode)
        if (type == TEACHING_EXPERIENCE) {
            builder.setExtras(bundleOf("teachingAge" to info?.teachingAge, "type" to type, "content" to content))
            launchActivity(EditTextContentActivity::class.java, builder)
        } else {
            builder.setExtras(bundleOf("type" to type, "content" to content))
            launchActivity(EditTextContentActivity::class.java, builder)
        }
    }

    // Rebuilds one section's text from info and hides its view when there is nothing to show.
    // Section ids with no branch, such as TEACHING_STYLE, do nothing; teaching style is drawn by
    // showTeachingStyle.
    private fun refreshSection(section: Int) {
        when (section) {
            TEACHING_NOTES -> {
                val teachingNotes = info?.teachingNotes
                if (TextUtils.isEmpty(teachingNotes)) tvImproveScore.visibility = View.GONE else {
                    tvImproveScore.visibility = View.VISIBLE
                    tvImproveScore.text = teachingNotes
                }
            }
            TEACHING_EXPERIENCE -> {
                val teachingExperience = info?.teachingExperience
                if (TextUtils.isEmpty(teachingExperience)) tvTeachingExp.visibility = View.GONE else {
                    tvTeachingExp.visibility = View.VISIBLE
                    tvTeachingExp.text = teachingExperience
                }
            }
            GOOD_CASES -> {
                // Each case is included only when its key number is non-null and non-zero, with a
                // blank line between cases. For example, weak count 5, month 3 and score 20 give
                // "曾帮助班级第5名的学生在3个月内，提升20分".
                val smallText = StringBuilder()
                if (info?.caseWeakStudentCount != null && info?.caseWeakStudentCount != 0) {
                    smallText.append("曾帮助班级第").append(info?.caseWeakStudentCount)
                            .append("名的学生在").append(info?.caseWeakStudentMonth)
                            .append("个月内，").append("提升").append(info?.caseWeakStudentImproveScore)
                            .append('分')
                }
                if (info?.caseGeneralStudentCount != null && info?.caseGeneralStudentCount != 0) {
                    if (smallText.isNotEmpty()) smallText.append("\n\n")
                    smallText.append("曾帮助班级排名").append(info?.caseGeneralStudentCount)
                            .append("名的学生在").append(info?.caseGeneralStudentMonth)
                            .append("个月内，").append("提分").append(info?.caseGeneralStudentImproveScore)
                            .append("分，最终考至").append(info?.caseGeneralStudentDestination)
                }
                // The excellent-student case has no count field, so its month is used as the key
                // instead.
                if (info?.caseExcellentStudentMonth != null && info?.caseExcellentStudentMonth != 0) {
                    if (smallText.isNotEmpty()) smallText.append("\n\n")
                    smallText.append("曾帮助学生在").append(info?.caseExcellentStudentMonth).append("个月内，提分").append(info?.caseExcellentStudentImproveScore).append("分，")
                            .append("最终以").append(info?.caseExcellentStudentScore).append("分（满分").append(info?.caseExcellentStudentTotalScore).append("），考至").append(info?.caseExcellentStudentDestination)
                }
                if (smallText.isNotEmpty()) {
                    tvGoodCase.visibility = View.VISIBLE
                    tvGoodCase.text = smallText.toString()
                } else tvGoodCase.visibility = View.GONE
            }
            CUSTOMER_EVALUATION -> {
                val customerEvaluation = info?.customerEvaluation
                if (TextUtils.isEmpty(customerEvaluation)) tvParentsEvaluation.visibility = View.GONE else {
                    tvParentsEvaluation.visibility = View.VISIBLE
                    tvParentsEvaluation.text = customerEvaluation
                }
            }
            AWARD -> {
                // Up to three awards, each included when its competition level is non-empty,
                // joined by single newlines.
                val awards = StringBuilder()
                if (!TextUtils.isEmpty(info?.awardRecordFirstCompetitionLevel)) {
                    awards.append("曾获").append(info?.awardRecordFirstCompetitionLevel).append(info?.awardRecordFirstSubject).append(info?.awardRecordFirstLevel)
                }
                if (!TextUtils.isEmpty(info?.awardRecordSecondCompetitionLevel)) {
                    if (awards.isNotEmpty()) awards.append("\n")
                    awards.append("曾获").append(info?.awardRecordSecondCompetitionLevel).append(info?.awardRecordSecondSubject).append(info?.awardRecordSecondLevel)
                }
                if (!TextUtils.isEmpty(info?.awardRecordThirdCompetitionLevel)) {
                    if (awards.isNotEmpty()) awards.append("\n")
                    awards.append("曾获").append(info?.awardRecordThirdCompetitionLevel).append(info?.awardRecordThirdSubject).append(info?.awardRecordThirdLevel)
                }
                if (awards.isNotEmpty()) {
                    tvAwards.visibility = View.VISIBLE
                    tvAwards.text = awards.toString()
                } else tvAwards.visibility = View.GONE
            }
            HOBBY -> {
                val hobby = info?.hobby
                if (TextUtils.isEmpty(hobby)) tvInterests.visibility = View.GONE else {
                    tvInterests.visibility = View.VISIBLE
                    tvInterests.text = hobby
                }
            }
            CERTIFICATES -> {
                // The level line always ends in "\n". With level X and IELTS 7.0 the result is
                // "获得X证书\n参与雅思考试，获得7.0分".
                val certificates = StringBuilder()
                if (!TextUtils.isEmpty(info?.awardRecordEnglishLevel)) {
                    certificates.append("获得").append(info?.awardRecordEnglishLevel).append("证书\n")
                }
                val awardRecordIeltsScore = info?.awardRecordIeltsScore
                val awardRecordToeflScore = info?.awardRecordToeflScore
                when {
                    // IELTS wins when both scores are non-zero; processClick's vCertificates
                    // branch uses the same priority.
                    awardRecordIeltsScore != null && awardRecordIeltsScore != 0.0 -> certificates.append("参与雅思考试，获得").append(awardRecordIeltsScore).append('分')
                    awardRecordToeflScore != null && awardRecordToeflScore != 0 -> certificates.append("参与托福考试，获得").append(awardRecordToeflScore).append('分')
                    else -> if (certificates.isNotEmpty()) certificates.deleteCharAt(certificates.length - 1)
                }
                if (certificates.isNotEmpty()) {
                    tvEnglishCertificates.visibility = View.VISIBLE
                    tvEnglishCertificates.text = certificates.toString()
                } else tvEnglishCertificates.visibility = View.GONE
            }
        }
    }

    override  fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.rlError -> presenter.loadInfo()
            // Asks for storage permission, then opens the system video picker. The chosen video
            // returns to onActivityResult under VIDEO.
            R.id.rtvChangeVideo, R.id.tvUploadVideo -> RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted!!) startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), VIDEO)
            }
            // English branch: sends the level plus at most one score, together with its exam name,
            // in the form EditEnglishCertificatesActivity returns.
            R.id.vCertificates -> if (info?.teaGoodFirst == "英语") {
                val awardRecordIeltsScore = info?.awardRecordIeltsScore
                val awardRecordToeflScore = info?.awardRecordToeflScore

                val score: String?
                val level: String?
                when {
                    awardRecordIeltsScore != null && awardRecordIeltsScore != 0.0 -> {
                        score = awardRecordIeltsScore.toString()
                        level = "雅思"
                    }
                    awardRecordToeflScore != null && awardRecordToeflScore != 0 -> {
                        score = awardRecordToeflScore.toString()
                        level = "托福"
                    }
                    else -> {
                        score = null
                        level = null
                    }
                }
                launchActivity(EditEnglishCertificatesActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(CERTIFICATES).apply {
                    setExtras(bundleOf(
                            "englishLevel" to info?.awardRecordEnglishLevel,
                            "score" to score,
                            "otherLevel" to level))
                })
            } else {
                // The flags are set on the live objects in info before serializing, so they stay
                // changed even if the editor is cancelled. An empty list is sent as null.
                info?.certificates?.forEach {
                    it.isExpand = true
                    it.isShowTip = false
                }
                val certificates = info?.certificates?.let { if (it.isNotEmpty()) Gson().toJson(it) else null }
                launchActivity(EditCertificatesActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(CERTIFICATES).apply { setExtras(bundleOf("certificates" to certificates)) })
            }
            R.id.vGoodCases -> {
                // Always exactly three entries of types 0, 1 and 2, with nulls for fields a type
                // lacks; the GOOD_CASES result is mapped back by type.
                val infoList = ArrayList<GoodCase>()
                infoList.add(GoodCase(0, info?.caseWeakStudentCount, info?.caseWeakStudentMonth, info?.caseWeakStudentImproveScore, null, null, null))
                infoList.add(GoodCase(1, info?.caseGeneralStudentCount, info?.caseGeneralStudentMonth, info?.caseGeneralStudentImproveScore, info?.caseGeneralStudentDestination, null, null))
                infoList.add(GoodCase(2, null, info?.caseExcellentStudentMonth, info?.caseExcellentStudentImproveScore, info?.caseExcellentStudentDestination, info?.caseExcellentStudentScore, info?.caseExcellentStudentTotalScore))
                launchActivity(EditGoodCasesActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(GOOD_CASES).apply { setExtras(bundleOf("goodCases" to Gson().toJson(infoList))) })
            }
            R.id.vTeachingStyle -> launchActivity(EditTeachingStyleActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(TEACHING_STYLE).apply { setExtras(bundleOf("teachingStyle" to info?.teachingStyle)) })
            R.id.vTeacherCertificate -> {
                // As with certificates, the flags are written into info's own objects before
                // serializing, and an empty list is sent as null.
                info?.auditTeacherCertificates?.forEach {
                    it.isExpand = true
                    it.isUnCommit = false
                }
                val teacherCertificates = info?.auditTeacherCertificates?.let { if (it.isNotEmpty()) Gson().toJson(it) else null }
                launchActivity(EditTeacherCertificatesActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(TEACHER_CERTIFICATE).apply { setExtras(bundleOf("teacherCertificates" to teacherCertificates)) })
            }
            // Each text section reuses its section constant as editor type and request code.
            R.id.vImproveScore -> showTextEditor(TEACHING_NOTES, info?.teachingNotes, TEACHING_NOTES)
            R.id.vTeachingExp -> showTextEditor(TEACHING_EXPERIENCE, info?.teachingExperience, TEACHING_EXPERIENCE)
            R.id.vParentsEvaluation -> showTextEditor(CUSTOMER_EVALUATION, info?.customerEvaluation, CUSTOMER_EVALUATION)
            R.id.vInterests -> showTextEditor(HOBBY, info?.hobby, HOBBY)
            R.id.vAwards -> {
                // Only awards with a non-empty competition level are sent, in first-to-third
                // order. The result is mapped back by index, so that order decides which slot each
                // returned award fills.
                val awards = ArrayList<Award>()
                if (!TextUtils.isEmpty(info?.awardRecordFirstCompetitionLevel)) {
                    awards.add(Award(info?.awardRecordFirstCompetitionLevel, info?.awardRecordFirstSubject, info?.awardRecordFirstLevel).apply { isExpand = true })
                }
                if (!TextUtils.isEmpty(info?.awardRecordSecondCompetitionLevel)) {
                    awards.add(Award(info?.awardRecordSecondCompetitionLevel, info?.awardRecordSecondSubject, info?.awardRecordSecondLevel).apply { isExpand = true })
                }
                if (!TextUtils.isEmpty(info?.awardRecordThirdCompetitionLevel)) {
                    awards.add(Award(info?.awardRecordThirdCompetitionLevel, info?.awardRecordThirdSubject, info?.awardRecordThirdLevel).apply { isExpand = true })
                }
                launchActivity(EditAwardsActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(AWARD).apply { setExtras(bundleOf("awards" to if (awards.size > 0) Gson().toJson(awards) else null)) })
            }
            //头像裁剪并上传
            R.id.vAvatar -> selectPhoto()
            R.id.ivAvatar -> previewHeadPhoto()
            // Submit is refused while a video upload is in progress and until avatar, teaching
            // notes, teaching style and teaching experience are all non-empty. On success the
            // presenter calls submitIntroductionInfoSuccess.
            R.id.textViewRight -> {
                if (presenter.isUploading) {
                    "请等待视频上传完成后再提交审核".toast()
                    return
                }
                if (TextUtils.isEmpty(info?.headImageUrl)
                        || TextUtils.isEmpty(info?.teachingNotes)
                        || TextUtils.isEmpty(info?.teachingStyle)
                        || TextUtils.isEmpty(info?.teachingExperience)) {
                    "请将必填项补充完整后才可提交审核哦".toast()
                    return
                }
                info?.let { presenter.submit(it) }
            }
            // Clears the local path and asks the presenter to delete the video. The UI is then
            // rebuilt from info: a remaining fileType 10 entry gives state 2, otherwise state 0.
            R.id.ivCancel -> {
                localVideoPath = null
                presenter.deleteVideo()
                setVideoUiState(getVideoState())
            }
        }
    }

    // Switching to state 1 first resets the progress bar to 0 before upload progress arrives.
    private fun startVideoUpload() {
        setVideoUiState(1)
        localVideoPath?.let { presenter.uploadVideo(it) }
    }

    // Crops into a fixed file under imagesDir; the AVATAR branch of onActivityResult uploads from
    // the same path, so both strings must match.
    private fun clipPhoto(originalPath: String) {
        //对图片进行裁剪
        val imagePath = PreferenceKeys.imagesDir + "avatar.jp"
        launchActivity(PhotoClipActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(AVATAR).apply {
            setExtras(bundleOf(
                    "original_image_path" to originalPath,
                    "image_path" to imagePath,
                    "scale" to 0.75F,
                    "horizontal_padding" to 38
            ))
        })
    }

    // Results other than RESULT_OK are ignored, so a cancelled editor leaves info untouched. Each
    // section branch writes into info, re-renders that section and marks the info changed.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            //选择完图片后对其进行裁剪
            233 -> {
                val photos = PhotoPicker.selectedPhotos
                // The picker is limited to one photo, and only a one-photo selection goes on to
                // cropping.
                if (photos.size == 1) clipPhoto(photos[0])
            }
            // previewHeadPhoto opens with delete enabled; an empty selection after preview means
            // the avatar was removed.
            666 -> PhotoPicker.selectedPhotos?.run {
                //预览时删除了头像
                if (size == 0) {
                    info?.headImageUrl = null
                    rflAvatar.visibility = View.GONE
                    isChangeInfo = true
                }
            }
            // Rejects files over 104,857,600 bytes (100 × 1024 × 1024). Otherwise the DATA
            // column's file path is uploaded. An empty cursor does nothing, and the cursor is
            // closed either way.
            VIDEO -> data?.data?.let { uri ->
                val cursor = contentResolver?.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                    if (fileSize > 104857600L) {
                        showToast("视频大小不可超过100M哦")
                    } else {
                        localVideoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        startVideoUpload()
                    }
                }
                cursor?.close()
            }
            //裁剪好了之后直接上传图片
            AVATAR -> presenter.uploadHeadPhoto(PreferenceKeys.imagesDir + "avatar.jp")
            // Editor results arrive in the "content" extra; a missing extra stores null, which
            // refreshSection then hides.
            TEACHING_NOTES -> data?.run {
                val content = getStringExtra("content")
                info?.teachingNotes = content
                refreshSection(TEACHING_NOTES)
                isChangeInfo = true
            }
            // Stores the raw comma-separated string that showTeachingStyle splits.
            TEACHING_STYLE -> data?.run {
                val stringExtra = getStringExtra("teachingStyle")
                info?.teachingStyle = stringExtra
                showTeachingStyle()
                isChangeInfo = true
            }
            TEACHING_EXPERIENCE -> data?.run {
                val stringExtra = getStringExtra("content")
                info?.teachingExperience = stringExtra
                // -1.0 marks an absent age. Other values are stored as text, so 3.5 becomes "3.5".
                val teachingAge = getDoubleExtra("teachingAge", -1.0)
                if (teachingAge != -1.0) info?.teachingAge = teachingAge.toString()
                refreshSection(TEACHING_EXPERIENCE)
                isChangeInfo = true
            }
            // All twelve case fields are cleared before the result is applied, so a case left out
            // of the result ends up null. If a type appears twice, the later entry wins.
            GOOD_CASES -> data?.getStringExtra("goodCases")?.run {
                info?.caseWeakStudentCount = null
                info?.caseWeakStudentImproveScore = null
                info?.caseWeakStudentMonth = null
                info?.caseGeneralStudentCount = null
                info?.caseGeneralStudentImproveScore = null
                info?.caseGeneralStudentMonth = null
                info?.caseGeneralStudentDestination = null
                info?.caseExcellentStudentImproveScore = null
                info?.caseExcellentStudentMonth = null
                info?.caseExcellentStudentDestination = null
                info?.caseExcellentStudentScore = null
                info?.caseExcellentStudentTotalScore = null
                Gson().fromJson(this, Array<GoodCase>::class.java).toList().forEach {
                    // beforeRate maps to count, upScore to improve score, duration to month, and
                    // schoolType to destination; type 2 also carries test score and total.
                    when (it.type) {
                        0 -> {
                            info?.caseWeakStudentCount = it.beforeRate
                            info?.caseWeakStudentImproveScore = it.upScore
                            info?.caseWeakStudentMonth = it.duration
                        }
                        1 -> {
                            info?.caseGeneralStudentCount = it.beforeRate
                            info?.caseGeneralStudentImproveScore = it.upScore
                            info?.caseGeneralStudentMonth = it.duration
                            info?.caseGeneralStudentDestination = it.schoolType
                        }
                        2 -> {
                            info?.caseExcellentStudentImproveScore = it.upScore
                            info?.caseExcellentStudentMonth = it.duration
                            info?.caseExcellentStudentDestination = it.schoolType
                            info?.caseExcellentStudentScore = it.testScore
                            info?.caseExcellentStudentTotalScore = it.testTotalScore
                        }
                    }
                }
                refreshSection(GOOD_CASES)
                isChangeInfo = true
            }
            CUSTOMER_EVALUATION -> data?.run {
                val stringExtra = getStringExtra("content")
                info?.customerEvaluation = stringExtra
                refreshSection(CUSTOMER_EVALUATION)
                isChangeInfo = true
            }
            // All nine award fields are cleared first. Indexes 0 to 2 fill the first to third
            // slots, and entries after the third are dropped.
            AWARD -> data?.getStringExtra("awards")?.run {
                info?.apply {
                    awardRecordFirstCompetitionLevel = null
                    awardRecordFirstLevel = null
                    awardRecordFirstSubject = null
                    awardRecordSecondCompetitionLevel = null
                    awardRecordSecondLevel = null
                    awardRecordSecondSubject = null
                    awardRecordThirdCompetitionLevel = null
                    awardRecordThirdLevel = null
                    awardRecordThirdSubject = null
                }
                Gson().fromJson(this, Array<Award>::class.java).toList().forEachIndexed { index, award ->
                    when (index) {
                        0 -> info?.run {
                            // award.level goes to CompetitionLevel, award.award to Level and
                            // award.name to Subject; refreshSection reads them in that order.
                            awardRecordFirstCompetitionLevel = award.level
                            awardRecordFirstLevel = award.award
                            awardRecordFirstSubject = award.name
                        }
                        1 -> info?.run {
                            awardRecordSecondCompetitionLevel = award.level
                            awardRecordSecondLevel = award.award
                            awardRecordSecondSubject = award.name
                        }
                        2 -> info?.run {
                            awardRecordThirdCompetitionLevel = award.level
                            awardRecordThirdLevel = award.award
                            awardRecordThirdSubject = award.name
                        }
                    }
                }
                refreshSection(AWARD)
                isChangeInfo = true
            }
            HOBBY -> data?.run {
                val stringExtra = getStringExtra("content")
                info?.hobby = stringExtra
                refreshSection(HOBBY)
                isChangeInfo = true
            }
            // English: both scores are cleared, then only the score named by otherLevel is set. A
            // score that does not parse stays null. Non-English: the list is refilled in place so
            // the adapter keeps the same instance; a missing extra leaves it unchanged.
            CERTIFICATES -> data?.run {
                if (info?.teaGoodFirst == "英语") {
                    info?.awardRecordEnglishLevel = getStringExtra("englishLevel")
                    info?.awardRecordIeltsScore = null
                    info?.awardRecordToeflScore = null
                    val otherLevel = getStringExtra("otherLevel")
                    val score = getStringExtra("score")
                    when {
                        otherLevel == "雅思" -> info?.awardRecordIeltsScore = score.toDoubleOrNull()
                        otherLevel == "托福" -> info?.awardRecordToeflScore = score.toIntOrNull()
                    }
                    refreshSection(CERTIFICATES)
                } else getStringExtra("certificates")?.let {
                    val list = Gson().fromJson(it, Array<Certificate>::class.java).toList()
                    if (info?.certificates == null) {
                        info?.certificates = ArrayList()
                    } else {
                        info?.certificates?.clear()
                    }
                    info?.certificates?.addAll(list)
                    setNonEnglishCertificates()
                }
                // Marked changed even when the non-English extra was absent.
                isChangeInfo = true
            }
            // An empty result keeps the previous certificates but still marks the info changed.
            TEACHER_CERTIFICATE -> data?.run {
                val certificates = getStringExtra("teacherCertificates")
                if (!TextUtils.isEmpty(certificates)) {
                    val teacherCertificates = Gson().fromJson(certificates, Array<NewTeacherCertificate>::class.java).toList()
                    info?.auditTeacherCertificates = teacherCertificates
                    setTeacherCertificate()
                }
                isChangeInfo = true
            }
        }
    }

    // Releases all Jzvd players.
    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    // Back is consumed and routed to checkExit; the screen only closes through showDialogOrOut or
    // a save or submit callback.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.checkExit(isChangeInfo)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 0: upload button only. 1: uploading, with progress bar, cancel and a disabled button. 2:
    // player with change button. Other values change nothing.
    private fun setVideoUiState(state: Int) {
        when (state) {
            0 -> {
                tvUploadVideo.visibility = View.VISIBLE
                tvUploadVideo.text = "上传视频"
                tvUploadVideo.isEnabled = true
                progressBar.visibility = View.GONE
                ivCancel.visibility = View.GONE
                videoPlayer.visibility = View.GONE
                rtvChangeVideo.visibility = View.GONE
            }
            1 -> {
                progressBar.progress = 0
                tvUploadVideo.visibility = View.VISIBLE
                tvUploadVideo.text = "上传中"
                tvUploadVideo.isEnabled = false
                progressBar.visibility = View.VISIBLE
                ivCancel.visibility = View.VISIBLE
                videoPlayer.visibility = View.GONE
                rtvChangeVideo.visibility = View.GONE
            }
            2 -> {
                tvUploadVideo.visibility = View.GONE
                progressBar.visibility = View.GONE
                ivCancel.visibility = View.GONE
                videoPlayer.visibility = View.VISIBLE
                info?.run {
                    // localVideoPath wins. Otherwise the first fileType 10 entry supplies the
                    // path, and later entries are skipped because videoPath is no longer null.
                    var videoPath = localVideoPath
                    var thumbUrl: String? = videoPath
                    teacherFiles?.forEach {
                        if (it.fileType == 10 && videoPath == null) {
                            videoPath = it.ossPath
                            thumbUrl = it.ossPath + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast"//t_1000表示时间,单位毫秒，f_jpg表示截帧格式,m_fast表示速度优先
                        }
                    }
                    // With no path at all, the player is made visible but not set up.
                    videoPath?.let { path ->
                        videoPlayer.setUp(path, "个人介绍", 0)
                        // A local file serves as its own thumbnail; a remote video uses the
                        // snapshot URL built above.
                        Glide.with(this@EditPersonalIntroductionActivity)
                            .load(localVideoPath ?: thumbUrl)
                            .fitCenter()
                            .placeholder(R.mipmap.bg_default_video_cover)
                            .error(R.mipmap.bg_default_video_cover)
                            .dontAnimate()
                            .into(videoPlayer.thumbImageView)
                    }
                }
                rtvChangeVideo.visibility = View.VISIBLE
            }
        }
    }

    // Does nothing without an avatar URL. Delete is enabled, so the preview can clear the avatar
    // through onActivityResult.
    private fun previewHeadPhoto() {
        val photoList = ArrayList<String>()
        info?.headImageUrl?.let {
            photoList.add(it)
            PhotoPreview.builder()
                    .setPhotos(photoList)
                    .setCurrentItem(0)
                    .setShowDelete(true)
                    .setShowTop(false)
                    .start(this)
        }
    }

    // Path of the picked or restored local file; setVideoUiState prefers it over the remote URL
    // for both playback and thumbnail.
    private var localVideoPath: String? = null

    // Returns 2 when any fileType 10 entry has a non-empty ossPath, otherwise 0.
    // "U::webUrlAndLocalPath::P" splits into [U, P], and P is restored only when U equals that
    // ossPath and P is still a file.
    private fun getVideoState(): Int {
        var state = 0
        info?.teacherFiles?.forEach {
            it.run {
                if (fileType == 10 && !TextUtils.isEmpty(ossPath)) {
                    val videoPathInfo = SpHelper.getString(this@EditPersonalIntroductionActivity, "personalIntroductionVideoPath")
                    if (!TextUtils.isEmpty(videoPathInfo)) {
                        val videoPathList = videoPathInfo.split("::webUrlAndLocalPath::")
                        if (videoPathList.size == 2 && videoPathList[0] == ossPath && FileUtils2.isFile(videoPathList[1]))
                            localVideoPath = videoPathList[1]
                    }
                    state = 2
                }
            }
        }
        return state
    }

    @SuppressLint("CheckResult")
    private fun selectPhoto() {
        // One photo, four columns and a camera entry; the chosen photo is cropped before upload.
        RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
            if (granted!!) {
                PhotoPicker.builder()
                        .setMaxCount(1)
                        .setColumnCount(4)
                        .setShowCamera(true)
                        .setPreview(true)
                        .setPreviewEnabled(resources!!.getBoolean(R.bool.previewEnabled))
                        .start(this@EditPersonalIntroductionActivity)
            }
        }
    }

    // Playing or paused playback brings back the change-video button that onCompleteVideo hid.
    override fun onPlayVideo() {
        rtvChangeVideo.visibility = View.VISIBLE
    }

    override fun onPauseVideo(currentTime: Long) {
        rtvChangeVideo.visibility = View.VISIBLE
    }

    override fun onStartVideo(position: Int) {
    }

    override fun onStopVideo(duration: Long) {
    }

    override fun onVideoPlaying(position: Long) {
    }

    // If the player reports state 3 on screen 0, its start button is clicked. Otherwise the media
    // manager is paused, any exception is only printed, and the pause position is passed to
    // onPauseVideo.
    override fun onPause() {
        super.onPause()
        if (videoPlayer.currentState == 3 && videoPlayer.currentScreen == 0) {
            videoPlayer.startButton.performClick()
        } else {
            try {
                JZMediaManager.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            onPauseVideo(videoPlayer.getCurrentPositionWhenPlaying())
        }
        // Paired with onResume, so this activity only receives player callbacks while in the
        // foreground.
        VideoPlayer.removeOnPlayStateListener(this)
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.addOnPlayStateListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_personal_introduction

    // Each value is both a request code and a section id. They must stay distinct from each other
    // and from the 233 and 666 request codes handled in onActivityResult.
    companion object {
        const val VIDEO = 0
        const val AVATAR = 1
        const val TEACHING_NOTES = 2
        const val TEACHING_STYLE = 3
        const val TEACHING_EXPERIENCE = 4
        const val GOOD_CASES = 5
        const val CUSTOMER_EVALUATION = 6
        const val AWARD = 7
        const val HOBBY = 8
        const val CERTIFICATES = 9
        const val TEACHER_CERTIFICATE = 10
    }
}
