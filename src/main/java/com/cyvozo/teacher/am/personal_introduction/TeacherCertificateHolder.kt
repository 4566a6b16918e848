/*
 * Binds one NewTeacherCertificate to a list row. The item's expand and first flags and its period
 * decide which parts show: the expanded form, the first-row layout, the period-specific photo hint
 * and the certificate-number field. Row click targets are only registered here through
 * addOnClickListener. The number field writes straight back into the bound item through a
 * TextWatcher kept in the EditText's tag. Each bind removes the previous watcher before setting
 * text, so the row never writes into the item it showed before. The hint under the form comes from
 * showOrHideTip, which convert calls last and the watcher calls again once checkUnCommit clears
 * the uncommitted flag.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.NewTeacherCertificate
import com.cyvozo.teacher.am.photopicker.PhotoPreview
import com.cyvozo.teacher.am.widget.RoundImageView
import java.util.ArrayList

class TeacherCertificateHolder(parent: ViewGroup)
    : BaseHolder<NewTeacherCertificate>(parent, R.layout.item_teacher_certiticate) {
    override fun convert(data: NewTeacherCertificate) {
        // The delete button is registered in both states; the subject, phase and submit targets
        // are only registered while the item is expanded.
        addOnClickListener(R.id.btnDelete)
        if (data.isExpand) {
            containerView.findViewById<ConstraintLayout>(R.id.clContent).visibility = View.VISIBLE
            addOnClickListener(R.id.tvSubjectTitle)
            addOnClickListener(R.id.tvPhaseTitle)
            addOnClickListener(R.id.btnSubmit)
            // Tapping the thumbnail opens the full-size preview, and does nothing while no picture
            // path is stored.
            containerView.findViewById<RoundImageView>(R.id.rivPhoto).setOnClickListener {
                data.certificatePicPath?.let { path -> showPhoto(path) }
            }
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.clContent).visibility = View.GONE
        }
        // The first certificate has no other-certificate header, add/remove icon, top line or
        // subject arrow; later ones show them, and their icon reflects whether the form is
        // expanded.
        if (data.isFirst) {
            containerView.findViewById<TextView>(R.id.tvOtherCertificateTitle).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.ivAddOrRemove).visibility = View.GONE
            containerView.findViewById<View>(R.id.vLine0).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvSubject)
                    .setCompoundDrawables(null, null, null, null)
        } else {
            containerView.findViewById<TextView>(R.id.tvOtherCertificateTitle).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.ivAddOrRemove).visibility = View.VISIBLE
            containerView.findViewById<View>(R.id.vLine0).visibility = View.VISIBLE
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; otherwise the arrow would have zero size.
            val drawableRight = mContext.resources.getDrawable(R.mipmap.icon_arrow_right_gray)
            drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
            containerView.findViewById<TextView>(R.id.tvSubject)
                    .setCompoundDrawables(null, null, drawableRight, null)
            containerView.findViewById<ImageView>(R.id.ivAddOrRemove).setBackgroundResource(
                    if (data.isExpand) R.mipmap.icon_remove else R.mipmap.icon_expand)
        }
        containerView.findViewById<TextView>(R.id.tvSubject).text = data.certificateSubjectName
        val tvPhotoTip: String
        // The photo block is made visible on every bind so a row that had it hidden gets it back;
        // only the else branch below hides it again.
        val rlPhoto = containerView.findViewById<RelativeLayout>(R.id.rlPhoto)
        rlPhoto.visibility = View.VISIBLE
        // the photo hint depends on the certificate period; other periods have no photo
        when (data.certificatePeriod) {
            1 -> {
                tvPhotoTip = "为了信息真实性，请上准考证照片"
            }
            2 -> {
                tvPhotoTip = "为了信息真实性，请上传证书照片"
            }
            3 -> {
                tvPhotoTip = "为了信息真实性，请上传笔试成绩照片"
            }
            4 -> {
                tvPhotoTip = "为了信息真实性，请上传合格证照片"
            }
            else -> {
                tvPhotoTip = ""
                rlPhoto.visibility = View.GONE
            }
        }
        // Reading the visibility back tells whether the when above matched a period from 1 to 4.
        if (rlPhoto.visibility == View.VISIBLE) {
            containerView.findViewById<TextView>(R.id.tvPhotoTip).text = tvPhotoTip
            // Without a stored picture the thumbnail is hidden and only the hint shows; otherwise
            // the picture is loaded into it through GlideImageLoader.loadSmart.
            if (data.certificatePicPath == null) {
                containerView.findViewById<RoundImageView>(R.id.rivPhoto).visibility = View.GONE
            } else {
                containerView.findViewById<RoundImageView>(R.id.rivPhoto).visibility = View.VISIBLE
                GlideImageLoader.loadSmart(mContext,data.certificatePicPath,containerView.findViewById<RoundImageView>(R.id.rivPhoto), 0, 0)
            }
        }
        // The phase label is cleared only for a non-first item whose period equals
        // PhaseEnum.WITHOUT's phase; the first item always shows PhaseEnum.toPhaseName of its
        // period.
        if (data.certificatePeriod != PhaseEnum.WITHOUT.getPhase()
                || data.isFirst) {
            (containerView.findViewById<TextView>(R.id.tvPhase))
                    .text = PhaseEnum.toPhaseName(data.certificatePeriod)
        } else {
            (containerView.findViewById<TextView>(R.id.tvPhase)).text = null
        }
        // The watcher from the previous bind sits in the tag. It must be removed before the
        // setText calls below, or loading this item's number would fire it and copy the text into
        // the item the row showed before.
        val etNumber = containerView.findViewById<EditText>(R.id.etNumber)
        val tag = etNumber.tag
        if (tag != null && tag is TextWatcher) {
            etNumber.removeTextChangedListener(tag)
        }
        // The number title, field and line only appear when the period equals
        // PhaseEnum.HAVE_TEACHER_CERTIFICATION's phase; the field still receives the item's number
        // either way.
        if (data.certificatePeriod == PhaseEnum.HAVE_TEACHER_CERTIFICATION.getPhase()) {
            containerView.findViewById<TextView>(R.id.tvNumberTitle).visibility = View.VISIBLE
            containerView.findViewById<EditText>(R.id.etNumber).visibility = View.VISIBLE
            containerView.findViewById<View>(R.id.vLine3).visibility = View.VISIBLE
            containerView.findViewById<EditText>(R.id.etNumber).setText(data.certificateNum)
        } else {
            containerView.findViewById<TextView>(R.id.tvNumberTitle).visibility = View.GONE
            containerView.findViewById<EditText>(R.id.etNumber).visibility = View.GONE
            containerView.findViewById<View>(R.id.vLine3).visibility = View.GONE
        }
        // The text is set while no watcher is attached, so binding does not count as an edit.
        etNumber.setText(data.certificateNum)
        val numberTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                data.certificateNum = s.toString()
                // Rechecking starts only when the number on an uncommitted item is exactly 17
                // characters long, e.g. right after typing the seventeenth digit. If checkUnCommit
                // then clears isUnCommit, the tip is refreshed and disappears.
                if (data.isUnCommit && data.certificateNum?.length == 17) {
                    data.checkUnCommit()
                    if (!data.isUnCommit) {
                        showOrHideTip(data)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        etNumber.addTextChangedListener(numberTextWatcher)
        // Storing the watcher in the tag lets the next bind of this row find and remove it.
        etNumber.tag = numberTextWatcher
        showOrHideTip(data)
    }

    /**
     * The divider between rows is 10 dp converted to pixels with the application instance, drawn
     * in the colour from divideColor.
     */
    override fun divideSize(): Int {
        return ScreenUtils2.dpToPx(App.instance, 10f)
    }

    override fun divideColor(): Int = Color.parseColor("#F4F5F7")

    /**
     * At most one tip view is visible: tvTip1 for the first item, tvTip0 for the others. It shows
     * only while the item is expanded and still uncommitted; in every other case both are hidden.
     */
    private fun showOrHideTip(data: NewTeacherCertificate) {
        if (data.isExpand) {
            if (data.isUnCommit) {
                if (data.isFirst) {
                    containerView.findViewById<TextView>(R.id.tvTip1).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.tvTip0).visibility = View.GONE
                } else {
                    containerView.findViewById<TextView>(R.id.tvTip0).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.tvTip1).visibility = View.GONE
                }
            } else {
                containerView.findViewById<TextView>(R.id.tvTip0).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.tvTip1).visibility = View.GONE
            }
        } else {
            containerView.findViewById<TextView>(R.id.tvTip0).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvTip1).visibility = View.GONE
        }
        // This looks up the same view chosen above. Its text is only set when it was made visible,
        // so a hidden tip keeps its old text.
        val tvTipContent = containerView.findViewById<TextView>(if (data.isFirst) R.id.tvTip1 else R.id.tvTip0)
        if (tvTipContent.visibility == View.VISIBLE) {
            val tip: String
            // A missing subject or period gives the general complete-the-block message. For the
            // HAVE_TEACHER_CERTIFICATION period, a null number or one shorter than 17 characters,
            // say 12, asks for a 17-digit certificate number. Everything else falls back to the
            // general message.
            if (data.certificateSubjectName == null
                    || data.certificatePeriod == null) {
                tip = "*同一模块内容需填写完整才可提交确定"
            } else if (data.certificatePeriod == PhaseEnum.HAVE_TEACHER_CERTIFICATION.getPhase()) {
                if (data.certificateNum == null) {
                    tip = "*请输入17位的证书编号"
                } else if (data.certificateNum!!.length < 17) {
                    tip = "*请输入17位的证书编号"
                } else {
                    tip = "*同一模块内容需填写完整才可提交确定"
                }
            } else {
                tip = "*同一模块内容需填写完整才可提交确定"
            }
            tvTipContent.text = tip
        }
    }

    /**
     * Opens the preview on a one-element list at index 0 with deletion turned off. mBaseV is cast
     * to Activity, so the cast throws if it holds anything else.
     */
    private fun showPhoto(photo: String) {
        val paths = ArrayList<String>()
        paths.add(photo)
        val builder = PhotoPreview.builder()
                .setPhotoPaths(paths)
                .setCurrentIndex(0)
                .setShowDelete(false)
        builder.start(mBaseV as Activity)
    }
}
