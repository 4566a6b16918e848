/*
 * Shows dialog_salary_detail_instruction as the dialog's view and closes it from
 * tv_instruction_close, which the layout must contain.
 */
package com.cyvozo.teacher.am.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cyvozo.teacher.am.R

/** Explains the figures of the salary detail page. */
class SalaryDetailInstructionDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_salary_detail_instruction, container, false).apply {
            findViewById<View>(R.id.tv_instruction_close).setOnClickListener { dismiss() }
        }
}
