/*
 * Shows teacher groups in a bottom dialog, either to pick one group or to tick several groups as
 * visible, and reports the choice as a map from group id to group name. The mode and the
 * preselected ids come from the arguments. onViewCreated registers the row holder, loads the
 * groups and builds the rows to match the mode. Row clicks update each row's selected flag,
 * selectCount and selectedGroupMap together. In modeSelect a click closes the dialog and calls the
 * callback at once; in modeVisible the map is handed over when textViewOk is clicked.
 */
package com.cyvozo.teacher.am.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teacherscircle.model.GetGroupParam
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo
import com.cyvozo.teacher.common.util.observe
import kotlinx.android.synthetic.main.dialog_zm_teacher_classify.*

class ZmCircleTeacherClassifyDialog(var baseV: BaseV? = null) : DialogFragment(), IActionLoading {


    // Argument keys and mode values read in onViewCreated; fromWhereKey holds one of the two modes
    // and groupIdListKey holds the group ids that start ticked.
    companion object {
        const val fromWhereKey = "from_where"
        const val modeSelect = 1        // 选择老师分类
        const val modeVisible = 2        // 可见老师分类
        const val groupIdListKey = "group_id_list"
    }

    // The map passed is the dialog's own selectedGroupMap field. In modeSelect it has one entry;
    // in modeVisible it has every ticked row, including key -1 when the "全部" row is ticked.
    interface DialogCallBack {
        fun onClassifySelected(groupMap: MutableMap<Int, String>)
    }

    // Assigned in onViewCreated, before any click listener can use it.
    private lateinit var selectTeacherClassifyAdapter: BaseAdapter
    // Not kept across re-creation; onCreateView closes a re-created dialog for that reason.
    private var callBack: DialogCallBack? = null
    // Group id to group name for the rows now ticked; rebuilt whenever whole-list selection
    // changes.
    private var selectedGroupMap = mutableMapOf<Int, String>()

    // The loading view is taken from the layout; assignments are ignored.
    override var mActionLoadingView: View?
        get() = loadingView
        set(value) {}

    fun setDialogCallBack(callBack: DialogCallBack) {
        this.callBack = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-created by the framework (rotation, process restore), the dialog has lost its baseV and
        // callback, so it closes.
        if (baseV == null) { dismiss(); return null }
        val v = inflater.inflate(R.layout.dialog_zm_teacher_classify, container, false)

        return v
    }

    // Window attributes are set here because the dialog's window exists only once the dialog is
    // shown.
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        // Full screen width less 12dp on each side; e.g. 1080px at density 3 gives 1080 - 36 * 2 =
        // 1008px.
        params?.width =
            ScreenUtils2.getDisplayMetrics(context).widthPixels - ScreenUtils2.dpToPx(
                context,
                12f
            ) * 2
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.x = 0
        // With bottom gravity, y lifts the window 30dp above the bottom edge.
        params?.y = ScreenUtils2.dpToPx(context, 30f)
        // A transparent window background lets only the layout's own background show around the
        // inset card.
        window?.setBackgroundDrawable(ColorDrawable(0x0000_0000))
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)


        // The non-null assertion holds because onCreateView returns no view when baseV is null,
        // and the framework then skips onViewCreated.
        selectTeacherClassifyAdapter = BaseAdapter(baseV!!)
        selectTeacherClassifyAdapter.holderManager.apply {
            // Registers ZmTeacherClassifyHolder under the hash of the name of its resolved
            // HolderData type argument; if no type argument resolves, nothing is registered.
            SuperTypeResolver.resolveTypeArgument(
                ZmTeacherClassifyHolder::class.java,
                HolderData::class.java
            )?.name?.hashCode()?.let {
                holderClasses.put(
                    it,
                    ZmTeacherClassifyHolder::class.java
                )
            }
        }


        recyclerView.adapter = selectTeacherClassifyAdapter
        recyclerView.layoutManager = layoutManager


        // Bundle.getInt yields 0 when the key is missing, so this is null only when there are no
        // arguments at all; with mode 0 the rows match neither click branch.
        val fromWhere = arguments?.getInt(fromWhereKey)

        val groupIdList = arguments?.getIntegerArrayList(groupIdListKey)

        // Counts the ticked real groups in modeVisible, never the "全部" row. It starts from the
        // rows that groupIdList preselects once the groups arrive.
        var selectCount = 0

        val dataList = mutableListOf<TeacherClassifyInfo>()
        // The boolean passed is false only in modeSelect, when fromWhere is 1.
        val query = apiClient.getGroups(GetGroupParam((fromWhere == null || fromWhere != 1)))
            .doOnNext { response ->
                fromWhere?.let { mode ->
                    when (mode) {
                        modeSelect -> {
                            with(textViewTitle) {
                                text = "选择老师分类"
                            }
                            with(textViewOk) {
                                setGone(false)
                            }
                        }
                        modeVisible -> {
                            with(textViewTitle) {
                                text = "可见老师分类"
                            }
                            with(textViewOk) {
                                text = "确定"
                            }
                            with(textViewOk) {
                                setVisible(true)
                            }

                            // The "全部" row is always at index 0 in modeVisible; later code relies
                            // on this through getItem(0) and the size - 1 counts.
                            dataList.add(
                                TeacherClassifyInfo(
                                    -1,
                                    "全部",
                                    "",
                                    null,
                                    fromWhere = modeVisible,
                                    selected = groupIdList?.contains(-1).booleanOrDefault()
                                )
                            )
                        }
                    }

                    // When response.data is null, no group rows are added.
                    response.data?.forEach {
                        dataList.add(
                            TeacherClassifyInfo(
                                it.groupId,
                                it.groupName,
                                it.remark,
                                if (mode == modeSelect) it.members else null,
                                mode,
                                selected = groupIdList?.contains(it.groupId).booleanOrDefault()
                            )
                        )
                    }

                    // Rebuilds the map from the preselected rows, so a preselected "全部" row adds
                    // key -1 as well.
                    if (mode == modeVisible) {
                        selectedGroupMap.clear()
                        dataList.filter { it.selected }.forEach {
                            (it.groupId to it.groupName).let {
                                if (it.first != null && it.second != null) {
                                    selectedGroupMap.put(it.first!!, it.second!!)
                                }
                            }
                        }
                        // drop(1) skips the "全部" row; e.g. rows [全部, A✓, B, C✓] give selectCount
                        // 2.
                        selectCount = dataList.drop(1).count { it.selected }
                    }
                }

                // If there are no arguments, no mode runs and the list is set empty.
                selectTeacherClassifyAdapter.setNewData(dataList)
            }
            .doOnError {
                // A failed request closes the dialog without calling the callback.
                dismiss()
            }
        // The loading view stays visible while the request runs. The observation is tied to the
        // dialog's view lifecycle.
        query.withActionLoading().observe(viewLifecycleOwner)

        // The bounds check guards against clicks on positions that no longer exist in the data.
        selectTeacherClassifyAdapter.setOnItemClickListener { adapter, v, position ->
            if (position in 0 until selectTeacherClassifyAdapter.data.size) {
                (selectTeacherClassifyAdapter.getItem(position))?.let {
                    if (it is TeacherClassifyInfo) {
                        when (it.fromWhere) {
                            modeVisible -> {

                                // The "全部" row is recognised by its name, not by its -1 id.
                                if (it.groupName == "全部") {

                                    // Ticking "全部" off unticks every row and empties the map.
                                    if (it.selected) {
                                        selectCount = 0

                                        selectTeacherClassifyAdapter.data.forEach {
                                            if (it is TeacherClassifyInfo) {
                                                it.selected = false
                                                (it.groupId to it.groupName).let {
                                                    if (it.first != null && it.second != null) {
                                                        selectedGroupMap.clear()
                                                    }
                                                }
                                            }
                                        }


                                    } else {
                                        // Every row except "全部" counts, so selectCount matches the
                                        // number of real groups.
                                        selectCount = selectTeacherClassifyAdapter.data.size - 1
                                        selectedGroupMap.clear()

                                        // The map gets every row, including -1 for "全部".
                                        selectTeacherClassifyAdapter.data.forEachIndexed { index, any ->

                                            (any as? TeacherClassifyInfo)?.let {
                                                it.selected = true

                                                (it.groupId to it.groupName).let {
                                                    if (it.first != null && it.second != null) {
                                                        selectedGroupMap.put(
                                                            it.first!!,
                                                            it.second!!
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    selectTeacherClassifyAdapter.notifyDataSetChanged()

                                } else {


                                    if (it.selected) {
                                        it.selected = false
                                        // Keeps the count from dropping below zero.
                                        if (selectCount > 0)
                                            selectCount--

                                        it.groupId?.let { id ->
                                            selectedGroupMap.remove(id)
                                        }

                                        // Once a real row is unticked, fewer than all real groups
                                        // are ticked, so the "全部" row at index 0 is unticked and
                                        // its id is removed.
                                        if (selectCount < selectTeacherClassifyAdapter.data.size - 1) {

                                            (selectTeacherClassifyAdapter.getItem(0) as? TeacherClassifyInfo)?.apply {
                                                selected = false
                                                this.groupId?.let { id ->
                                                    selectedGroupMap.remove(id)
                                                }
                                            }

                                        }


                                    } else {
                                        it.selected = true
                                        selectCount++
                                        (it.groupId to it.groupName).let {
                                            if (it.first != null && it.second != null) {
                                                selectedGroupMap.put(it.first!!, it.second!!)
                                            }
                                        }


                                        // Ticking the last unticked real group also ticks "全部";
                                        // e.g. with 3 groups the data size is 4, and the third
                                        // tick makes selectCount 3 == 4 - 1, so the map is rebuilt
                                        // with 4 entries.
                                        if (selectCount == selectTeacherClassifyAdapter.data.size - 1) {

                                            selectedGroupMap.clear()

                                            selectTeacherClassifyAdapter.data.forEachIndexed { index, any ->

                                                (any as? TeacherClassifyInfo)?.let {
                                                    it.selected = true

                                                    (it.groupId to it.groupName).let {
                                                        if (it.first != null && it.second != null) {
                                                            selectedGroupMap.put(
                                                                it.first!!,
                                                                it.second!!
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }


                                    selectTeacherClassifyAdapter.notifyDataSetChanged()
                                }
                            }
                            modeSelect -> {

                                selectedGroupMap.clear()
                                // Inside this loop, `it` is still the clicked row, so only that
                                // row is ticked and put in the map; every other row is unticked.
                                selectTeacherClassifyAdapter.data.forEachIndexed { index, any ->
                                    if (position == index) {
                                        it.selected = true

                                        (it.groupId to it.groupName).let {
                                            if (it.first != null && it.second != null) {
                                                selectedGroupMap.put(it.first!!, it.second!!)
                                            }
                                        }
                                    } else {
                                        (selectTeacherClassifyAdapter.getItem(index) as? TeacherClassifyInfo)?.let {
                                            it.selected = false
                                        }
                                    }
                                }



                                selectTeacherClassifyAdapter.notifyDataSetChanged()

                                // The dialog closes before the callback runs, and the callback
                                // gets a map with just the clicked group.
                                dismiss()

                                callBack?.onClassifySelected(selectedGroupMap)
                            }
                        }
                    }
                }
            }
        }

        // Confirms the modeVisible choice: the dialog closes, then the callback gets the current
        // selectedGroupMap.
        textViewOk.delayClick {
            dismiss()
            callBack?.onClassifySelected(selectedGroupMap)
        }
    }
}
