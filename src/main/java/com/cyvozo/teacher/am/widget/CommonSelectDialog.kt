/*
 * Shows a list of CommonSelectInfo entries in a dialog near the bottom of the screen and reports
 * the entry that is tapped. The caller builds it with a BaseV, puts an ArrayList under DATA_KEY in
 * arguments and sets a DialogCallBack before showing it. onViewCreated builds the adapter,
 * registers CommonSelectHolder and loads copies of the items. It also installs a click handler
 * that dismisses the dialog and then calls onItemSelected. onStart sizes the window to the screen
 * width less 12dp per side, with its height fitted to the list, and places it 30dp above the
 * bottom edge.
 */
package com.cyvozo.teacher.am.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.CommonSelectInfo

class CommonSelectDialog(var baseV: BaseV? = null) : DialogFragment() {

    /**
     * Assigned in onViewCreated, which the framework skips when onCreateView returns null.
     */
    private lateinit var commonSelectAdapter: BaseAdapter
    /**
     * With no callback set, a tap only dismisses the dialog.
     */
    private var dialogCallBack: DialogCallBack? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Re-created by the framework (rotation, process restore), the dialog has lost its baseV and
        // callback, so it closes.
        if (baseV == null) { dismiss(); return null }
        return inflater.inflate(R.layout.dialog_common_select, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        // For example, on a 1080px-wide screen where dpToPx(12f) gives 36, the width is 1080 - 72
        // = 1008 px.
        layoutParams?.width = ScreenUtils2.getDisplayMetrics(context).widthPixels - ScreenUtils2.dpToPx(context, 12f) * 2
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.x = 0
        // Under BOTTOM gravity, y moves the window up from the bottom edge.
        layoutParams?.y = ScreenUtils2.dpToPx(context, 30f)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        // baseV is non-null here, because onCreateView returns no view without it and
        // onViewCreated only runs when there is a view.
        commonSelectAdapter = BaseAdapter(baseV!!)
        val holderManager = commonSelectAdapter.holderManager
        // Register the holder under the hash of the data type it binds
        val type = SuperTypeResolver.resolveTypeArgument(CommonSelectHolder::class.java, HolderData::class.java)
        if (type != null) {
            // When the type argument cannot be resolved, no holder class is registered.
            holderManager.holderClasses.put(type.name.hashCode(), CommonSelectHolder::class.java)
        }
        view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).adapter = commonSelectAdapter
        view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        // Each item is rebuilt as a new object, so selection changes made through the adapter do
        // not reach the objects held in arguments.
        val copy = arrayListOf<CommonSelectInfo>()
        // If the arguments or the key are missing, data is null and the list starts empty.
        val data = arguments?.getSerializable(DATA_KEY) as ArrayList<CommonSelectInfo>?
        data?.forEach {
            copy.add(CommonSelectInfo(it.id, it.name, it.stuName,it.stuAccountNo,it.selected))
        }
        commonSelectAdapter.setNewData(copy)

        commonSelectAdapter.setOnItemClickListener { _, _, position ->
            if (position < 0 || position >= commonSelectAdapter.data.size) return@setOnItemClickListener
            if (commonSelectAdapter.getItem(position) == null) return@setOnItemClickListener
            val entity = commonSelectAdapter.getItem(position) as CommonSelectInfo
            // The dialog is dismissed before the callback, so onItemSelected runs while the dialog
            // is already closing.
            dismiss()
            dialogCallBack?.onItemSelected(entity)
        }
    }

    fun setDialogCallBack(callBack: DialogCallBack) {
        this.dialogCallBack = callBack
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DATA_KEY = "data"
    }

    interface DialogCallBack {
        fun onItemSelected(info: CommonSelectInfo)
    }
}
