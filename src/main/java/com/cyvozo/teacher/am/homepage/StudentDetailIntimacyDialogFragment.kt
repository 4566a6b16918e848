/*
 * Shows a dialog with a suggestion message and a list of intimacy detail rows, built from one
 * StudentDetailIntimacyDialogData. newInstance stores the data in the arguments under "data", and
 * initView reads it back with the same key, so the two keys must stay the same. If that argument
 * is missing or has another type, initView returns early and the views keep their layout defaults.
 */
package com.cyvozo.teacher.am.homepage

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.baseAdapter
import com.cyvozo.lib.common.base.BaseDialogFragment
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailIntimacyDialogData
import kotlinx.android.synthetic.main.dialog_fragment_student_detail_intimacy.*

class StudentDetailIntimacyDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Returned as a DialogFragment. The data must be Serializable, because initView reads it
         * with getSerializable.
         */
        fun newInstance(data: StudentDetailIntimacyDialogData) =
                StudentDetailIntimacyDialogFragment().putArgs(
                        "data" to data
                ) as DialogFragment
    }

    override fun initView() {
        super.initView()

        val data = arguments?.getSerializable("data") as? StudentDetailIntimacyDialogData

        // Returns before any text is set or tv_ok gets its listener.
        data ?: return

        tv_suggest.text = data.suggestMsg
        // The whole suggestion group is hidden when the message is an empty string.
        group_suggest.setVisible(data.suggestMsg.isNotEmpty())

        tv_ok.delayClick {
            // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state has
            // already been saved.
            dismissAllowingStateLoss()
        }

        val adapter = baseAdapter {
            register<IntimacyDetailDialogHolder>()
        }
        rv_intimacy_detail_dialog.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .color(0xFFDBE3F5.toInt())
                    .size(1.dpToPx())
                    .build())
        }
        // The rows are supplied after the adapter, layout manager and divider are in place.
        adapter.setNewData(data.detailList)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_student_detail_intimacy
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
