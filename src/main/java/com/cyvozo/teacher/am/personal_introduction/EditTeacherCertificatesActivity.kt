/*
 * An Android screen for editing a list of teacher certificates, which hands the edited list back
 * to the caller as JSON. initData asks the presenter for subject options. setSubjectOption stores
 * them, builds the subject dialog and starts loadData, whose loadHolderData builds the rows from
 * the "teacherCertificates" intent extra and adds one unexpanded placeholder row at the end. Every
 * item click first sets currentIndex, and the phase dialog, subject dialog and photo-picker result
 * all write to the row at that index. Saving validates the rows, uploads any local pictures, and
 * returns only the expanded rows through setResult.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.BaseLceActivity
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.NewTeacherCertificate
import com.cyvozo.teacher.am.model.TeacherCertificateOptions
import com.cyvozo.teacher.am.model.TeacherCertificateSubject
import com.cyvozo.teacher.am.personal_introduction.widget.CommonEditHeaderView
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.widget.MaxHeightRecyclerView
import io.reactivex.Observable
import me.shaohui.bottomdialog.BaseBottomDialog
import me.shaohui.bottomdialog.BottomDialog
import java.util.ArrayList
import java.util.Collections

class EditTeacherCertificatesActivity : BaseLceActivity<INewEditTeacherCertificateView, NewEditTeacherCertificatePresenter>(), INewEditTeacherCertificateView {
    private lateinit var headerView: CommonEditHeaderView

    /**
     * Position of the row most recently clicked; the dialog and photo callbacks use it to find the
     * row to update.
     */
    private var currentIndex: Int = 0
    /**
     * Set in setSubjectOption, which must run before loadHolderData and the remove handler read
     * it.
     */
    private lateinit var subjectOption: TeacherCertificateOptions

    private var phaseDialog: BaseBottomDialog? = null
    private lateinit var phaseAdapter: SimpleTextViewAdapter<String>

    private var subjectDialog: BaseBottomDialog? = null
    private lateinit var subjectAdapter: SubjectAdapter

    /**
     * Runs checkUnCommit on every row instead of stopping at the first failure, so each invalid
     * row is refreshed and shows its error state; returns false if any row fails.
     */
    private fun checkData(): Boolean {
        var isPass = true
        getLceDelegate().getAdapter().data.forEachIndexed { index, any ->

            if ((any as NewTeacherCertificate).checkUnCommit()) {
                getLceDelegate().getAdapter().notifyItemChanged(index)
                isPass = false
            }
        }
        return isPass
    }

    private fun showPhaseDialog() {
        if (phaseDialog == null) {
            phaseDialog = BottomDialog
                    .create(supportFragmentManager)
                    .setViewListener { view: View ->
                        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
                        recyclerView.setMaxHeight(ScreenUtils2.getScreenHeight(this) * 2 / 3)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        recyclerView.adapter = phaseAdapter
                        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { phaseDialog?.dismissAllowingStateLoss() }
                    }
                    .setLayoutRes(R.layout.dialog_common_select_list)
            phaseAdapter = SimpleTextViewAdapter()

            phaseAdapter.setOnItemClickListener { _, _, position ->
                val certificate = getLceDelegate().getAdapter().getItem(currentIndex) as NewTeacherCertificate
                val text = phaseAdapter.getItem(position)
                if (text != null) {
                    val phase = PhaseEnum.fromName(text)
                    // Choosing a different phase clears the certificate number and picture,
                    // because they belonged to the old phase. Choosing the same phase changes
                    // nothing.
                    if (certificate.certificatePeriod != phase) {
                        certificate.certificatePeriod = phase
                        certificate.certificateNum = null
                        certificate.certificatePicPath = null
                        getLceDelegate().getAdapter().notifyItemChanged(currentIndex)
                    }
                }

                phaseDialog?.dismissAllowingStateLoss()
                // Sets the header's isNeedShowDialog flag after an edit, whether or not the phase
                // actually changed.
                headerView.isNeedShowDialog = true
            }
        }

        // Stops the same dialog fragment from being shown twice while it is already attached.
        if (phaseDialog!!.isAdded) return

        phaseDialog?.show(supportFragmentManager)
        val datas = ArrayList<String>()
        // Only the first row gets the WITHOUT option, so row 0 sees five choices and every other
        // row sees four.
        if (currentIndex == 0) {
            datas.add(PhaseEnum.WITHOUT.getName())
        }
        datas.add(PhaseEnum.REGISTER.getName())
        datas.add(PhaseEnum.PASS_WRITTEN_TEST.getName())
        datas.add(PhaseEnum.HAVE_CERTIFICATION.getName())
        datas.add(PhaseEnum.HAVE_TEACHER_CERTIFICATION.getName())
        phaseAdapter.setNewData(datas)
    }

    @SuppressLint("CheckResult")
    private fun selectPhoto() {
        // Asks for READ_EXTERNAL_STORAGE and opens a single-photo picker only if it is granted;
        // the chosen path comes back in onActivityResult under PhotoPicker.REQUEST_CODE.
        RxPermissions(this)
                .request(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { success ->
                    if (success) {
                        val photoPicker = PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setGridColumnCount(4)
                                .setShowCamera(true)
                                .setShowGif(true)

                        photoPicker.setPreviewEnabled(resources.getBoolean(R.bool.previewEnabled)).start(this)
                    }
                }
    }

    private fun selectSubject() {
        // Does nothing until setSubjectOption has built the dialog, or while the dialog is already
        // showing.
        if (subjectDialog == null || subjectDialog!!.isAdded) return
        subjectDialog!!.show(supportFragmentManager)

        val subjects = ArrayList<TeacherCertificateSubject>()
        val allCertificateSubjects = subjectOption.allCertificateSubjects
        allCertificateSubjects?.let { subjects.addAll(allCertificateSubjects) }
        // Subjects already used by a certificate are not offered again
        getLceDelegate().getAdapter().data.forEach {
            val certificate = it as NewTeacherCertificate
            // Removes at most one subject per certificate. The break right after remove leaves the
            // loop before iteration continues over the modified list.
            for (subject in subjects) {

                val subjectCode = subject.code
                val certificateSubject = certificate.certificateSubject
                if (certificateSubject != null && subjectCode == certificateSubject) {
                    subjects.remove(subject)
                    break
                }
            }
        }
        subjectAdapter.setNewData(subjects)
    }

    override fun onCreateFixedHeader(): View? {
        headerView = CommonEditHeaderView(this)
        headerView.activity = this
        headerView.changePositiveStyle(true)
        headerView.setTitle("教师资格证")
        headerView.setPositiveButtonText("保存")
        // Save handler. Validation comes first; the rows are then either uploaded or returned
        // directly.
        headerView.rtvPositive.setOnClickListener {
            if (checkData()) {
                val localPath = ArrayList<String>()
                getLceDelegate().getAdapter().data.forEach {
                    val model = it as NewTeacherCertificate
                    // A path without "http" is treated as a local file that still needs uploading;
                    // paths containing "http" are kept unchanged.
                    if (model.certificatePicPath != null && model.certificatePicPath!!.contains("http").not()) {
                        localPath.add(model.certificatePicPath!!)
                    }
                }
                // When any local pictures exist, the result is sent later from uploadFileSuccess;
                // otherwise it is sent here.
                if (localPath.size > 0) {
                    presenter.uploadFiles(localPath)
                } else {
                    val certificates = ArrayList<HolderData>()
                    for (any in getLceDelegate().getAdapter().data) {
                        val model = any as NewTeacherCertificate
                        // Only expanded rows are returned, so the trailing placeholder row is left
                        // out.
                        if (model.isExpand) {
                            certificates.add(model)
                        }
                    }
                    val toJson = Gson().toJson(certificates)
                    val intent = Intent()
                    intent.putExtra("teacherCertificates", toJson)
                    setResult(Activity.RESULT_OK, intent)
                    back2Pre()
                }
            }
        }
        return headerView
    }

    override fun initData() {
        presenter.getSubjectOption()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that were cancelled or failed are ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            val paths = PhotoPicker.selectedPhotos
            paths?.let {
                if (it.isEmpty()) return
                val adapter = getLceDelegate().getAdapter()
                val certificate = adapter.getItem(currentIndex) as NewTeacherCertificate
                // Only the first selected photo is used, matching the photo count of 1 set in
                // selectPhoto.
                certificate.certificatePicPath = it[0]
                // Runs validation again only for a row already marked as failed, so its error
                // display can update once a picture is added.
                if (certificate.isUnCommit) {
                    certificate.checkUnCommit()
                }
                adapter.notifyItemChanged(currentIndex)
                headerView.isNeedShowDialog = true
            }
        }


    }

    /**
     * picPathList is a comma-separated list of uploaded paths. They are assigned in order to the
     * rows that still hold local paths, and this relies on the same row order the save handler
     * used. Example: rows A(local), B(http), C(local) with "u1,u2" give A=u1 and C=u2.
     */
    override fun uploadFileSuccess(picPathList: String) {
        val split = picPathList.split(",")
        var index = 0
        val certificates = ArrayList<HolderData>()
        for (any in getLceDelegate().getAdapter().data) {
            val model = any as NewTeacherCertificate
            if (!TextUtils.isEmpty(model.certificatePicPath) && model.certificatePicPath != null && model.certificatePicPath!!.contains("http").not()) {
                model.certificatePicPath = split[index]
                index++
            }

            // Only expanded rows go into the result, as in the save handler.
            if (model.isExpand) {
                certificates.add(any)
            }
        }

        val intent = Intent()
        val toJson = Gson().toJson(certificates)
        intent.putExtra("teacherCertificates", toJson)
        setResult(Activity.RESULT_OK, intent)
        back2Pre()
    }

    /**
     * pageNo and pageSize are not used. The whole list is built at once from the intent extra.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return Observable.create {
            val datas = ArrayList<HolderData>()
            val teacherCertificatesJson = intent.getStringExtra("teacherCertificates")
            if (!TextUtils.isEmpty(teacherCertificatesJson)) {

                val holderDataList = Gson().fromJson<Array<NewTeacherCertificate>>(teacherCertificatesJson, Array<NewTeacherCertificate>::class.java)
                val certificateList = holderDataList.toMutableList()
                for ((index, certificate) in certificateList.withIndex()) {
                    // A row marked isFirst that has no subject gets the default first subject from
                    // the options. It is then swapped to index 0, and the loop stops after the
                    // first such swap.
                    if (certificate.isFirst) {
                        if (certificate.certificateSubject == null || certificate.certificateSubjectName == null) {
                            certificate.certificateSubject = subjectOption.firstCertificateSubject
                            certificate.certificateSubjectName = subjectOption.firstCertificateSubjectName
                        }
                        // Move the first certificate to the top of the list
                        if (index != 0) {
                            Collections.swap(certificateList, 0, index)
                            break
                        }
                    }
                }
                datas.addAll(certificateList)
            } else {
                val certificateSubject = subjectOption.firstCertificateSubject
                val certificateSubjectName = subjectOption.firstCertificateSubjectName
                // With no incoming data, the list starts with a single first row set to the
                // default subject.
                val model = NewTeacherCertificate(true, null, certificateSubject, certificateSubjectName, null, null, true, false)
                datas.add(model)
            }
            // Adds a trailing unexpanded row. Tapping its remove control expands it into a new
            // certificate entry.
            datas.add(NewTeacherCertificate(false, null, null, null, null, null, false, false))
            it.onNext(datas.toMutableList())
        }
    }

    /**
     * Called with the presenter's options. It builds the subject dialog and then loads the list,
     * because loadHolderData needs subjectOption.
     */
    override fun setSubjectOption(subjectOption: TeacherCertificateOptions) {
        this.subjectOption = subjectOption
        subjectDialog = BottomDialog
                .create(supportFragmentManager)
                .setViewListener { view: View ->
                    val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
                    recyclerView.setMaxHeight(ScreenUtils2.getScreenHeight(this) * 2 / 3)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    recyclerView.adapter = subjectAdapter
                    view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { subjectDialog?.dismissAllowingStateLoss() }
                }
                .setLayoutRes(R.layout.dialog_common_select_list)

        subjectAdapter = SubjectAdapter()
        // Sets the clicked row's subject code and name from the chosen option; a null item sets
        // both to null.
        subjectAdapter.setOnItemClickListener { _, _, position ->
            val certificate = getLceDelegate().getAdapter().getItem(currentIndex) as NewTeacherCertificate
            val subject = subjectAdapter.getItem(position)
            certificate.certificateSubject = subject?.code
            certificate.certificateSubjectName = subject?.name
            getLceDelegate().getAdapter().notifyItemChanged(currentIndex)
            subjectDialog?.dismissAllowingStateLoss()
            headerView.isNeedShowDialog = true
        }
        super.loadData(false)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderRegistry = adapter.holderManager
        // Register the holder under the hash of its data class name
        val dataType = SuperTypeResolver.resolveTypeArgument(TeacherCertificateHolder::class.java, HolderData::class.java)
        dataType?.let { holderRegistry.holderClasses.put(dataType.name.hashCode(), TeacherCertificateHolder::class.java) }

        adapter.setOnItemChildClickListener { _, view, position ->
            val certificate = adapter.getItem(position) as NewTeacherCertificate

            // Recorded before any action, so the dialogs and the photo callback act on this row.
            currentIndex = position
            when (view.id) {
                R.id.tvPhaseTitle -> {
                    showPhaseDialog()
                }
                R.id.tvRemove -> {
                    // On an expanded row this control deletes the row. On the unexpanded
                    // placeholder it expands the row instead.
                    if (certificate.isExpand) {
                        adapter.data.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    } else {
                        certificate.isExpand = true
                        adapter.notifyItemChanged(position)
                    }
                    // Adds a new placeholder when the last row is expanded and there are fewer
                    // rows than subjects. Example: with 3 subjects, expanding the placeholder in
                    // [first, placeholder] leaves 2 rows, which is less than 3, so a third row is
                    // added; expanding that one gives 3 rows, which is not less than 3, so nothing
                    // is added.
                    val lastData = adapter.getItem(adapter.data.size - 1) as NewTeacherCertificate
                    val size = subjectOption.allCertificateSubjects?.size ?: 0
                    if (lastData.isExpand && adapter.data.size < size) {
                        adapter.data.add(NewTeacherCertificate(false, null, null, null, null, null, false, false))
                        adapter.notifyItemInserted(adapter.data.size - 1)
                    }
                }

                R.id.tvSelectPhoto -> {
                    selectPhoto()
                }
                R.id.tvSubjectTitle -> {
                    // The first row's subject is fixed and cannot be changed through the subject
                    // dialog.
                    if (certificate.isFirst) {
                        return@setOnItemChildClickListener
                    }
                    selectSubject()
                }
            }
        }
    }

    override fun pageName() = "教师资格证页"

    /**
     * Refresh and load-more are turned off because the list is built from the intent and not
     * fetched in pages.
     */
    override fun enableRefresh() = false

    override fun enableLoadMore() = false
    override fun showLastDivider(): Boolean {
        return false
    }
}
