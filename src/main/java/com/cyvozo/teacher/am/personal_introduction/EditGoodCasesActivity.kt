/*
 * Edits a list of success-case records received as JSON, checks each one and returns the edited
 * list as JSON. Rows come from the intent in initData and are shown by GoodCaseAdapter. Child
 * clicks open one of two bottom-sheet dialogs, each built once and then reused. A pick in either
 * dialog writes into a GoodCase, refreshes that row and calls refreshSaveState. refreshSaveState
 * enables the header's positive button as soon as any case is complete, while saveData runs the
 * same per-type checks over all cases, flags partly filled ones and only returns when none are
 * flagged.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.StringUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.GoodCase
import com.cyvozo.teacher.am.widget.MaxHeightRecyclerView
import com.cyvozo.teacher.am.widget.MyBottomSheetDialog
import kotlinx.android.synthetic.main.activity_edit_good_cases.*

class EditGoodCasesActivity : SimpleActivity(), BaseQuickAdapter.OnItemChildClickListener {
    // Row the school-type dialog will write to; it is set each time the dialog opens, so the
    // reused dialog always targets the latest tapped row.
    private var selectIndex: Int? = null
    private var schoolTypeDialog: MyBottomSheetDialog? = null

    lateinit var adapter: GoodCaseAdapter
    private var totalScoreDialog: MyBottomSheetDialog? = null

    // The dialog and its views are built only on the first call; the activity itself listens to
    // the buttons, and processClick matches their ids.
    private fun showSchoolTypeDialog(adapterPosition: Int) {
        if (schoolTypeDialog == null) {
            schoolTypeDialog = MyBottomSheetDialog(this)
            schoolTypeDialog?.setCancelable(true)
            val view = View.inflate(this, R.layout.dialog_select_school_type, null)
            val tvJunior: TextView = view.findViewById(R.id.tvJunior)
            val tvSenior: TextView = view.findViewById(R.id.tvSenior)
            val tvCollege: TextView = view.findViewById(R.id.tvCollege)
            val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
            tvJunior.setOnClickListener(this)
            tvSenior.setOnClickListener(this)
            tvCollege.setOnClickListener(this)
            tvCancel.setOnClickListener(this)
            schoolTypeDialog?.setContentView(view)
        }
        selectIndex = adapterPosition
        schoolTypeDialog?.show()
    }

    // Does nothing before the dialog has first been opened, because selectIndex is still null.
    private fun applySchoolType(schoolType: String) {
        selectIndex?.let {
            (adapter.data[it] as GoodCase).schoolType = schoolType
            adapter.notifyItemChanged(it)
            refreshSaveState(it)
            schoolTypeDialog?.dismiss()
        }
    }

    private fun showTotalScoreDialog() {
        if (totalScoreDialog == null) {
            totalScoreDialog = MyBottomSheetDialog(this)
            totalScoreDialog?.setCancelable(true)
            val contentView = View.inflate(this, R.layout.dialog_common_select_list, null)

            // Options are 60 to 150 in steps of 10, then 200, eleven values in all.
            val scoreList = ArrayList<Int>()
            for (i in 60..150 step 10) {
                scoreList.add(i)
            }
            scoreList.add(200)

            // This local adapter shadows the activity's case adapter within this block.
            val adapter = SimpleTextViewAdapter<Int>()
            val recyclerView: MaxHeightRecyclerView = contentView.findViewById(R.id.rvTotalScore)
            // The list grows to at most two thirds of the screen height, e.g. 1280 px on a 1920 px
            // screen.
            val screenHeight = (2 * ScreenUtils2.getScreenHeight(this)) / 3
            recyclerView.setMaxHeight(screenHeight)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
            adapter.setNewData(scoreList)

            // The listener reads the score from scoreList by position, so the adapter must keep
            // this same order.
            adapter.setOnItemClickListener(ScoreItemClickListener(scoreList, this))
            val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
            tvCancel.setOnClickListener(this)
            totalScoreDialog?.setContentView(contentView)
        }
        totalScoreDialog?.show()
    }

    companion object {
        // The total score belongs to the mock exam case, which sits at position 2
        fun onTotalScoreSelected(activity: EditGoodCasesActivity, score: Int) {
            // Assumes the list holds at least three cases.
            val selectIndex = 2
            (activity.adapter.data[selectIndex] as GoodCase).testTotalScore = score
            activity.adapter.notifyItemChanged(selectIndex)
            activity.refreshSaveState(selectIndex)
            activity.totalScoreDialog?.dismiss()
        }
    }

    private fun saveData() {
        var hasError = false
        adapter.data.forEach {
            // A field counts as filled when toStringOrNull gives non-null; duration and upScore
            // are required for every type, and types 0, 1 and 2 add their own required fields.
            var isCaseOk = it.duration.toStringOrNull() != null && it.upScore.toStringOrNull() != null
            isCaseOk = when (it.type) {
                1 -> {
                    isCaseOk && it.beforeRate.toStringOrNull() != null && !StringUtils.isEmpty(it.schoolType)
                }
                0 -> {
                    isCaseOk && it.beforeRate.toStringOrNull() != null
                }
                2 -> {
                    isCaseOk && !StringUtils.isEmpty(it.schoolType) && it.testScore.toStringOrNull() != null && it.testTotalScore.toStringOrNull() != null
                }
                else -> isCaseOk
            }
            // A case with beforeRate, duration, upScore and schoolType all blank is treated as
            // untouched and gets no tip, e.g. a type-0 case with only duration filled is flagged
            // while a fully empty one is not.
            val isInvalid = it.beforeRate.toStringOrNull() == null && it.duration.toStringOrNull() == null
                    && it.upScore.toStringOrNull() == null && StringUtils.isEmpty(it.schoolType)

            it.isShowTip = !isCaseOk && !isInvalid

            if (it.isShowTip!!) {
                hasError = true
            }
        }

        // On any flagged case the whole list is redrawn to show the tips and the screen stays
        // open.
        if (hasError) {
            adapter.notifyDataSetChanged()
        } else {
            val data = Intent()
            // The full list, untouched cases included, goes back under the same key that initData
            // reads.
            data.putExtra("goodCases", Gson().toJson(adapter.data))
            setResult(Activity.RESULT_OK, data)
            back2Pre()
        }
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.tvJunior -> {
                applySchoolType("市重点初中")
            }
            R.id.tvSenior -> {
                applySchoolType("市重点高中")
            }
            R.id.tvCollege -> {
                applySchoolType("一本院校")
            }
            // Both dialogs use the same cancel id, so this one branch dismisses whichever is open.
            R.id.tvCancel -> {
                schoolTypeDialog?.dismiss()
                totalScoreDialog?.dismiss()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tvSchoolTypeTitle -> {
                showSchoolTypeDialog(position)
            }
            R.id.tvTotalScoreTitle -> {
                // No position is passed because the chosen score always goes to the case at index
                // 2.
                showTotalScoreDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the school-type dialog is closed here; the score dialog is left as it is.
        schoolTypeDialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_good_cases
    }

    override fun initData() {
        val data = mutableListOf<GoodCase>()
        // Without this extra the list stays empty, so refreshSaveState keeps the positive button
        // in its disabled style.
        intent.getStringExtra("goodCases")?.let {
            val array: Array<GoodCase> = Gson().fromJson(it, Array<GoodCase>::class.java)
            data.addAll(array.toList())
            adapter.addData(data)
        }
        setPageName("优秀案例")
        // Passing -1 runs the check without setting the header's isNeedShowDialog flag.
        refreshSaveState(-1)
    }

    override fun initListener() {
        super.initListener()
        adapter.onItemChildClickListener = this
        editCommonHeader.rtvPositive.setOnClickListener {
            saveData()
        }
    }

    override fun initView() {
        adapter = GoodCaseAdapter(this)
        val footer = View(this)
        // A blank 30 dp footer leaves space below the last case.
        footer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(this, 30.0f))
        adapter.setFooterView(footer)

        rvGoodCase.adapter = adapter
        rvGoodCase.layoutManager = LinearLayoutManager(this)

        editCommonHeader.activity = this
    }

    // position is the edited row, or -1 for the initial check; any other value sets the header's
    // isNeedShowDialog flag.
    fun refreshSaveState(position: Int) {
        if (position != -1) {
            editCommonHeader.isNeedShowDialog = true
        }
        var isOk = false
        adapter.data.forEachIndexed { index, it ->
            var isCaseOk = it.duration.toStringOrNull() != null && it.upScore.toStringOrNull() != null
            isCaseOk = when (it.type) {
                1 -> {
                    isCaseOk && it.beforeRate.toStringOrNull() != null && !StringUtils.isEmpty(it.schoolType)
                }
                0 -> {
                    isCaseOk && it.beforeRate.toStringOrNull() != null
                }
                2 -> {
                    isCaseOk && !StringUtils.isEmpty(it.schoolType) && it.testScore.toStringOrNull() != null && it.testTotalScore.toStringOrNull() != null
                }
                else -> isCaseOk
            }

            // A tip is cleared only on the edited row, and only once that case is complete; other
            // rows keep theirs until the next save.
            if (position == index && it.isShowTip != null && it.isShowTip!! && isCaseOk) {
                it.isShowTip = false
                adapter.notifyItemChanged(index)
            }

            // One complete case is enough to enable the button, though saveData still rejects any
            // partly filled case.
            if (isCaseOk) {
                isOk = true
            }
        }
        editCommonHeader.changePositiveStyle(isOk)
    }
}
