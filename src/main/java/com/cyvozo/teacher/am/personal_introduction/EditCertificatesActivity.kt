/*
 * Lets the user add, edit and remove certificate cards, each with a name, a date and a picture,
 * shown in a RecyclerView through CertificateAdapter. Existing entries come in as JSON in the
 * "certificates" extra and go back as JSON through setResult. Tapping a card's children expands,
 * clears or removes cards, or opens the photo picker, the preview or the date picker;
 * selectPosition records which card a picker's result belongs to. Saving checks the expanded
 * cards, uploads local pictures through the presenter, then swaps the returned links into the
 * cards in upload order.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Certificate
import com.cyvozo.teacher.am.personal_introduction.widget.CommonEditHeaderView
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.photopicker.PhotoPreview
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_edit_certificates.*
import java.util.Calendar

/**
 * 添加、编辑专业证书
 */
class EditCertificatesActivity : BaseActivity<IEditCertificateView, EditCertificatePresenter>(),
    IEditCertificateView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initView; initData and initListener read it, so they need it to exist already, or
     * the lateinit access throws.
     */
    lateinit var mAdapter: CertificateAdapter
    private var timePicker: TimePickerView? = null
    /**
     * Index of the card that started the last photo, preview or date action. The picker callbacks
     * and onActivityResult read it; it is null until the first such action.
     */
    private var selectPosition: Int? = null

    override fun initData() {
        val list = mutableListOf<Certificate>()
        val certificates = intent.getStringExtra("certificates")
        // With no extra or an empty one, the page starts with a single expanded blank card.
        if (!certificates.isNullOrEmpty()) {
            val temp = Gson().fromJson(
                certificates,
                Array<Certificate>::class.java
            )
            list.addAll(temp)
        } else {
            val certificate = Certificate(
                null,
                null,
                null
            )
            certificate.isExpand = true
            list.add(certificate)
        }
        // A collapsed blank card is appended as an "add" slot while there are fewer than three.
        // For example, two incoming certificates get a third, blank card; three get none.
        if (list.size < 3) {
            val certificate = Certificate(
                null,
                null,
                null
            )
            certificate.isExpand = false
            list.add(certificate)
        }
        mAdapter.addData(list)
        setPageName("专业证书")
        // -1 marks the initial load, so editCommonHeader.isNeedShowDialog is not set for an
        // untouched page.
        updateSaveState(-1)
    }

    override fun initListener() {
        super.initListener()
        mAdapter.onItemChildClickListener = this
        editCommonHeader.rtvPositive.setOnClickListener {
            checkAndUpload()
        }
    }

    override fun initView() {
        mAdapter = CertificateAdapter(this)
        rvCertificate.adapter = mAdapter
        rvCertificate.layoutManager = LinearLayoutManager(this)
        editCommonHeader.activity = this
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_certificates


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = mAdapter.data[position]
        when(view?.id) {
            R.id.ivAddOrDel-> {
                // A null isExpand counts as collapsed.
                val showAdd = data.isExpand?: false
                // On a collapsed, unnamed card the icon means "add": the card expands, and another
                // collapsed blank is appended if there is room. Otherwise the icon means "delete".
                if (data.certificateName.isNullOrEmpty() && !showAdd) {
                   data.isExpand = true
                    mAdapter.notifyItemChanged(position)
                   if (mAdapter.data.size < 3) {
                       val certificate = Certificate(
                           null,
                           null,
                           null
                       )
                       certificate.isExpand = false
                       mAdapter.addData(certificate)
                   }
                } else {
                    if (mAdapter.data.size > 2) {
                        // Only index 1 is actually removed. Example: [A, B, C] all expanded,
                        // remove B, giving [A, C]; C is expanded, so a blank is appended: [A, C,
                        // blank].
                        if (position == 1) {
                            mAdapter.remove(position)
                            if (mAdapter.data.size == 2) {
                                val certificate = mAdapter.data[1]
                                if (!certificate.certificateName.isNullOrEmpty() || certificate.isExpand == true) {
                                    val data = Certificate(
                                        null,
                                        null,
                                        null
                                    )
                                    data.isExpand = false
                                    mAdapter.addData(data)
                                }
                            }
                        } else {
                            // Other positions are only cleared and collapsed, never removed, and
                            // only when the card at index 1 is expanded.
                            if (mAdapter.data[1].isExpand!!) {
                                data.isExpand = false
                                data.certificateName = null
                                data.toDate = null
                                data.certificatePic = null
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    } else {
                        // With two or fewer cards, deleting resets the card in place, so the list
                        // does not shrink.
                        data.isExpand = false
                        data.certificateName = null
                        data.toDate = null
                        data.certificatePic = null
                        mAdapter.notifyItemChanged(position)
                    }
                }
                updateSaveState(position)
            }
            R.id.tvPhoto-> {
                selectPhoto(position)
            }
            R.id.tvTime-> {
                selectTime(position)
            }
            R.id.vCardBg-> {
                showPhoto(position)
            }
        }
    }

    /**
     * 更新保存可点击状态
     */
    private fun updateSaveState(position: Int) {
        if (position != -1) {
            editCommonHeader.isNeedShowDialog = true
        }
        // Save is enabled when at least one card has a non-empty name, date and picture.
        var isCanClick = false
        mAdapter.data.forEachIndexed { index, certificate ->
            val canClick = !certificate.certificateName.isNullOrEmpty() && !certificate.toDate.isNullOrEmpty()
                    && !certificate.certificatePic.isNullOrEmpty()

            val showTip = certificate.isShowTip
            // isShowTip is null until checkAndUpload first sets it. Only the card just changed has
            // its tip hidden, and only once it is complete.
            if (position == index && showTip != null) {
                if (showTip && canClick) {
                    certificate.isShowTip = false
                    mAdapter.notifyItemChanged(index)
                }
            }
            if (canClick) isCanClick = true
        }
        editCommonHeader.changePositiveStyle(isCanClick)
    }

    /**
     * 显示大图预览
     */
    private fun showPhoto(position: Int) {
        val paths = mutableListOf<String>()
        selectPosition = position
        val data = mAdapter.data[position]
        // The preview receives zero or one path.
        if (data.certificatePic != null) {
            paths.add(data.certificatePic!!)
        }
        PhotoPreview.builder()
            .setPhotos(paths)
            .setCurrentItem(0)
            .setShowDeleteButton(false)
            .start(this)
    }

    private fun selectTime(position: Int) {
        selectPosition = position
        // The picker is rebuilt on each call, so it always opens on today's date.
        initTimePicker()
        timePicker?.show()
    }


    @SuppressLint("CheckResult")
    private fun selectPhoto(position: Int) {
        selectPosition = position
        // If permission is denied, nothing happens. The chosen photo arrives in onActivityResult.
        RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(value: Boolean?) {
                    if (value!!) {
                        val builder = PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setGridColumnCount(4)
                            .setShowCamera(true)
                            .setShowGif(true)
                        builder.setPreviewEnabled(resources.getBoolean(R.bool.previewEnabled)).start(this@EditCertificatesActivity)
                    }
                }
            })
    }

    private fun initTimePicker() {
        //时间选择器
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so the range runs from 1 January 2000 up to now; future
        // dates cannot be picked.
        startDate.set(2000, 0, 1)
        timePicker = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The date is not zero-padded: 5 March 2021 becomes "2021-3-5".
            val mDate = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1
            }-${calendar.get(Calendar.DAY_OF_MONTH)}"
            val position = selectPosition
            if (position != null) {
                mAdapter.data[position].toDate = mDate
                mAdapter.notifyItemChanged(position)
                updateSaveState(position)
            }
        })
            .setTitleText("")//标题文字
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDividerColor(Color.parseColor("#FFFFFF"))
            .setContentSize(22)
            .setBgColor(resources.getColor(R.color.white))
            .setTitleBgColor(resources.getColor(R.color.white))
            .setTextColorCenter(resources.getColor(R.color.title_text_color))
            .setTextColorOut(Color.parseColor("#BBBBBB"))
            .isCenterLabel(false)
            .setBackgroundId(resources.getColor(R.color.condition_selection_shade_bg_color))
            .setDecorView(null)
            .setLayoutRes(R.layout.dialog_ymd_time_select,
                CustomListener {
                    // The custom layout's confirm button calls returnData, which fires the
                    // OnTimeSelectListener above, and then closes the dialog.
                    it.findViewById<TextView>(R.id.tvPositive).setOnClickListener {
                        timePicker?.returnData()
                        timePicker?.dismiss()
                    }
                })
            .build()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the header and consumed here, so the default finish does not
            // run.
            editCommonHeader.back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Closes the date dialog when the activity pauses.
        if (timePicker != null && timePicker!!.isShowing) {
            timePicker!!.dismiss()//关闭选择器
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Both the picker and the preview report through the static
            // PhotoPicker.selectedPhotos. The picture is cleared first and set only when exactly
            // one photo came back, so any other count leaves the card without a picture.
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                val selectedPhotos = PhotoPicker.selectedPhotos
                val position = selectPosition
                if (position != null) {
                    mAdapter.data[position].certificatePic = null
                    if (selectedPhotos != null && selectedPhotos.size == 1) {
                        mAdapter.data[position].certificatePic = selectedPhotos[0]
                    }
                    mAdapter.notifyItemChanged(position)
                    updateSaveState(position)
                }
            }
        }
    }

    fun setCertificateNameAt(position: Int, name: String?) {
        // Positions beyond the list are ignored.
        if (mAdapter.data.size <= position) return
        mAdapter.data[position].certificateName = name
        updateSaveState(position)
    }

    private fun checkAndUpload() {
        var needShowTips = false
        mAdapter.data.forEach {
            // Only expanded cards are checked. Here the date and picture are tested for null,
            // while updateSaveState tests for empty.
            if (it.isExpand == true) {
                it.isShowTip = it.certificateName.isNullOrEmpty() || it.toDate == null || it.certificatePic == null
                if (it.isShowTip == true) {
                    needShowTips = true
                }
            }
        }

        if (!needShowTips) {
            val uploadFiles = mutableListOf<String>()
            mAdapter.data.forEach {
                // Pictures whose path contains "http" count as already uploaded; the rest are
                // collected in adapter order.
                if (it.certificatePic != null && !it.certificatePic!!.contains("http")) uploadFiles.add(it.certificatePic!!)
            }
            presenter.uploadFiles(uploadFiles)
        } else {
            // Redraws every card so that the tips just set become visible.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun uploadFileSuccess(picPathList: String) {
        // The links are consumed in the same order as uploadFiles. Example: pictures [local a,
        // http b, local c] upload [a, c]; a reply of "x,y" sets a to x and c to y.
        val picLinks = picPathList.split(",")
        val data = mutableListOf<Certificate>()
        var i = 0
        mAdapter.data.forEach {
            // Cards without a picture are left out of the result, even if they have a name.
            if (!it.certificatePic.isNullOrEmpty()) {
                if (it.certificatePic != null && !it.certificatePic!!.contains("http")) {
                    it.certificatePic = picLinks[i++]
                }
                data.add(it)
            }
        }
        val intent = Intent()
        // The result uses the same "certificates" key and JSON array form that initData reads.
        intent.putExtra("certificates", Gson().toJson(data))
        setResult(Activity.RESULT_OK, intent)
        back2Pre()
    }


}
