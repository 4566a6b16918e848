/*
 * Complaint form screen. It reads the respondent's position and, when a complaint is resubmitted,
 * a previous ticket from the intent, and prefills the form from that ticket. It then asks the
 * presenter for categories, students and sellers, and the show callbacks store those lists in
 * fields. Taps on the category, student and respondent rows open a choice dialog over the stored
 * lists; for positions other than sales and class teacher, the respondent row opens a search
 * screen instead. Picked audio is uploaded first and its address is collected, and submit sends
 * every field with the selected photos; success closes the screen.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.CommonSelectInfo
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailModel
import com.cyvozo.teacher.am.widget.AudioPicker
import com.cyvozo.teacher.am.widget.PicturePicker

/**
 * 填写投诉工单（extras: seller_position；重新投诉时带 detail_model）：选择投诉类型、学生、被投诉人，填写详情与诉求后提交
 */
class AppInternalComplainWriteActivity : BaseActivity<AppComplainWriteView, AppComplainWritePresenter>(), AppComplainWriteView {
    /**
     * Position code from the entrance screen. It is compared with FeedbackCategory codes to choose
     * the respondent source and the kind of seller list.
     */
    private var sellerPosition: String? = null
    /**
     * Set only when a complaint is resubmitted. Its id goes into submit and is null for a new
     * complaint.
     */
    private var detailModel: ComplainTicketDetailModel? = null
    private var categories: List<CommonSelectInfo> = emptyList()
    private var students: List<CommonSelectInfo> = emptyList()
    private var sellers: List<CommonSelectInfo> = emptyList()
    private var category: CommonSelectInfo? = null
    private var student: CommonSelectInfo? = null
    /**
     * Respondent name, taken from the prefilled ticket, the seller dialog or the search result. It
     * is sent as text.
     */
    private var respondent: String? = null
    /**
     * Uploaded audio addresses in pick order. The AudioPicker's remove callback deletes by
     * position, so each index must match the picker's entry.
     */
    private val audios = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.activity_app_internal_complain_write

    override fun pageName(): String? = "填写投诉"

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "投诉"
    }

    override fun initView() {
        sellerPosition = intent.getStringExtra("seller_position")
        // The safe cast leaves detailModel null when the extra is missing or of another type, so
        // the form starts empty.
        detailModel = intent.getSerializableExtra(AppInternalComplainDetailActivity.DETAIL_MODEL_KEY) as? ComplainTicketDetailModel
        detailModel?.let {
            respondent = it.respondent
            findViewById<TextView>(R.id.tvRespondent).text = it.respondent
            findViewById<EditText>(R.id.etDetail).setText(it.detail)
            findViewById<EditText>(R.id.etAppeal).setText(it.appeal)
        }
    }

    override fun initListener() {
        findViewById<AudioPicker>(R.id.audioPicker).setRemoveListener { audios.removeAt(it) }
        listOf(R.id.tvCategory, R.id.tvStudent, R.id.tvRespondent, R.id.tvSubmit).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun initData() {
        presenter.getComplainCategory()
        presenter.getStudents()
        // The flag is true only for the class-teacher position.
        presenter.getSellers(sellerPosition == FeedbackCategory.CLASS_TEACHER.code)
    }

    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.tvCategory -> pick(categories) { category = it; findViewById<TextView>(R.id.tvCategory).text = it.name }
            R.id.tvStudent -> pick(students) { student = it; findViewById<TextView>(R.id.tvStudent).text = it.name }
            // 销售、班主任从名单中选，其他岗位搜索被投诉人
            R.id.tvRespondent -> if (sellerPosition != FeedbackCategory.SALE.code && sellerPosition != FeedbackCategory.CLASS_TEACHER.code) {
                // The chosen person comes back in onActivityResult under REQUEST_SEARCH.
                launchActivity(BeComplainedSearchActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(REQUEST_SEARCH))
            } else pick(sellers) { setRespondent(it.name) }
            // The category id arrives as Any and becomes an Int only when it is a Number,
            // otherwise null. The student name uses stuName and falls back to the display name.
            R.id.tvSubmit -> presenter.submit(
                detailModel?.id, null, respondent, sellerPosition, (category?.id as? Number)?.toInt(),
                student?.stuAccountNo?.toString(), student?.stuName?.toString() ?: student?.name,
                findViewById<EditText>(R.id.etDetail).text.toString(), findViewById<EditText>(R.id.etAppeal).text.toString(),
                findViewById<PicturePicker>(R.id.picturePicker).getSelectPhotos(), audios
            )
        }
    }

    private fun setRespondent(name: String?) {
        respondent = name
        findViewById<TextView>(R.id.tvRespondent).text = name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<PicturePicker>(R.id.picturePicker).onActivityResult(requestCode, resultCode, data)
        // The picture picker gets every result first, even cancelled ones. The search and audio
        // branches below need a success result with data.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == REQUEST_SEARCH) setRespondent((data.getSerializableExtra("model") as? ComplainPeopleModel)?.name)
        // Only the first path is used. For "clip.m4a" the suffix passed is ".m4a"; a path with no
        // dot passes "." plus the whole path.
        val audio = data.getStringArrayListExtra(AudioPicker.AUDIO_PATH_EXTRA)?.firstOrNull()
        if (requestCode == AudioPicker.REQUEST_PICK_AUDIO && audio != null) presenter.uploadAudio(audio, "." + audio.substringAfterLast('.'), requestCode, resultCode, data)
    }

    private fun pick(items: List<CommonSelectInfo>, onPick: (CommonSelectInfo) -> Unit) {
        // If the list has not loaded or came back empty, no dialog opens and the tap does nothing.
        if (items.isEmpty()) return
        // Null names show as empty rows. which is a position in items, so the rows keep the list
        // order.
        AlertDialog.Builder(this).setItems(items.map { it.name.orEmpty() }.toTypedArray()) { _, which -> onPick(items[which]) }.show()
    }

    override fun showSellers(sellers: List<CommonSelectInfo>?) {
        // A null list is stored as empty, so pick shows nothing.
        this.sellers = sellers ?: emptyList()
    }

    override fun showComplainCategory(categories: List<CommonSelectInfo>) {
        this.categories = categories
    }

    override fun showStudents(students: List<CommonSelectInfo>) {
        this.students = students
    }

    override fun showLoading() {
        showActionLoading()
    }

    override fun hideLoading() {
        hideActionLoading()
    }

    override fun onAudioUploaded(url: String, requestCode: Int, resultCode: Int, data: Intent?) {
        audios.add(url)
        // Runs after the presenter has uploaded a picked file. Only now is the original result
        // passed on to the picker.
        findViewById<AudioPicker>(R.id.audioPicker).onActivityResult(requestCode, resultCode, data)
    }

    override fun onSubmitSuccess(result: Any) {
        finish()
    }

    companion object {
        /**
         * Request code for the respondent search screen. onActivityResult also checks picker
         * request codes, so this value must not clash with them.
         */
        const val REQUEST_SEARCH = 1001
    }
}
