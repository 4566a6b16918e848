/*
 * Lets the user edit a list of award entries in a RecyclerView and returns the finished list as
 * JSON. initData parses the "awards" extra (or seeds one expanded row), pads the list with a
 * collapsed placeholder row while it has fewer than three rows, and hands it to WinningExpAdapter.
 * Edits arrive through setName/setAward, the row's add/delete icon and the level bottom sheet, and
 * all of them change the adapter's data list directly. canSave recomputes whether the header's
 * positive button is active, and saveData checks the expanded rows before returning only those
 * rows. Collapsed rows act as empty "add" slots and are never saved.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Award
import kotlinx.android.synthetic.main.activity_edit_awards.*

class EditAwardsActivity : SimpleActivity(), BaseQuickAdapter.OnItemChildClickListener {
    // Created on the first level pick and reused after that; onPause dismisses it.
    private var levelDialog: BottomSheetDialog? = null
    // Row the level dialog writes to. The dialog's listeners read this field at click time, so the
    // reused dialog always targets the row that opened it last.
    private var levelPosition: Int = 0
    lateinit var mAdapter: WinningExpAdapter

    // The back key goes through the header's back() and is consumed, so the default back handling
    // is not run here.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editCommonHeader.back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        levelDialog?.dismiss()
    }

    fun setAward(index: Int, name: String) {
        // An index past the end is ignored. After the write, canSave(index) reruns the save check.
        if (mAdapter.data.size <= index) return
        val item = mAdapter.data[index]
        val keepEditState = item.isExpand
        item.award = name
        canSave(index)
    }

    fun setName(index: Int, name: String) {
        if (mAdapter.data.size <= index) return
        val item = mAdapter.data[index]
        val keepEditState = item.isExpand
        item.name = name
        canSave(index)
    }

    /**
     * @param index -1 指全更新  0<=index，需要判断当前的 index 获奖项目 tips
     */
    private fun canSave(index: Int) {
        // Only calls with a real row index flag the header as needing its dialog. The initial call
        // from initData passes -1 and leaves the flag untouched.
        if (index != -1) {
            editCommonHeader.isNeedShowDialog = true
        }
        val data = mAdapter.data
        var canSave = false
        // The button is enabled when at least one row has name, level and award all non-empty. For
        // example, rows [complete, empty slot] enable it. A shown tip is cleared only on the row
        // at index, and only once that row is complete.
        data.forEachIndexed { i, award ->
            val canShow = !TextUtils.isEmpty(award.name) && !TextUtils.isEmpty(award.level) && !TextUtils.isEmpty(award.award)
            if (index == i && award.isShowTip != null && award.isShowTip == true && canShow) {
                award.isShowTip = false
                mAdapter.notifyItemChanged(i)
            }
            if (canShow) {
                canSave = true
            }
        }
        editCommonHeader.changePositiveStyle(canSave)
    }

    private fun selectAwardLevel(position: Int) {
        levelPosition = position
        // Views and listeners are built once; later calls only update levelPosition and show the
        // same dialog.
        if (levelDialog == null) {
            val dialog = BottomSheetDialog(this).apply {
                levelDialog = this
                setCancelable(true)
                val levelSelectView = View.inflate(this@EditAwardsActivity, R.layout.dialog_select_awar_level, null)
                levelSelectView.findViewById<TextView>(R.id.tvCityLevel).setOnClickListener { setAwardLevel(levelPosition, "市级") }
                levelSelectView.findViewById<TextView>(R.id.tvProvinceLevel).setOnClickListener { setAwardLevel(levelPosition, "省级") }
                levelSelectView.findViewById<TextView>(R.id.tvCountryLevel).setOnClickListener { setAwardLevel(levelPosition, "国家级") }
                levelSelectView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(DismissDialogListener(this))
                setContentView(levelSelectView)
            }
        }
        levelDialog!!.show()
    }

    private fun setAwardLevel(position: Int, level: String) {
        mAdapter.data[position].level = level
        mAdapter.notifyItemChanged(position)
        levelDialog?.dismiss()
    }

    class DismissDialogListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_awards

    override fun initData() {
        val awards = ArrayList<Award>()
        // The elvis branch runs only when the extra is missing, because addAll returns a non-null
        // Boolean. In that case a single expanded default row is seeded.
        intent.getStringExtra("awards")?.let {
            awards.addAll(Gson().fromJson(it, Array<Award>::class.java).asList())
        } ?: awards.add(Award("市级", null, null).apply { isExpand = true })
        // Adds one collapsed slot. For example, one loaded row gives two rows, while three loaded
        // rows stay at three.
        if (awards.size < 3) {
            awards.add(Award("市级", null, null).apply { isExpand = false })
        }
        mAdapter.addData(awards)
        setPageName("获奖经历")
        canSave(-1)
    }

    override fun initListener() {
        super.initListener()
        mAdapter.onItemChildClickListener = this
        editCommonHeader.rtvPositive.setOnClickListener {
            // 校验
            saveData()
        }
    }

    override fun initView() {
        mAdapter = WinningExpAdapter(this)
        rvAward.adapter = mAdapter
        rvAward.layoutManager = LinearLayoutManager(this)
        editCommonHeader.activity = this
    }

    private fun saveData() {
        val data = mAdapter.data
        var haveTip = false
        // Only expanded rows are checked. isShowTip becomes true when any of name, level or award
        // is empty, and one such row blocks saving.
        data.forEach {
            if (it.isExpand == true) {
                it.isShowTip = TextUtils.isEmpty(it.name) || TextUtils.isEmpty(it.level) || TextUtils.isEmpty(it.award)
                if (it.isShowTip!!) {
                    haveTip = true
                }
            }
        }
        if (!haveTip) {
            val intent = Intent()
            val iterator = data.iterator()
            // Collapsed placeholders are removed in place from the adapter's own list before
            // serializing, so the returned JSON holds expanded rows only.
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.isExpand == true) {
                    continue
                }
                iterator.remove()
            }
            val json = Gson().toJson(data)
            intent.putExtra("awards", json)
            setResult(Activity.RESULT_OK, intent)
            back2Pre()
        } else {
            // Redraws every row so the newly set tips appear.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = mAdapter.data[position]
        when (view?.id) {
            R.id.ivAddOrDel -> {
                // 该状态需要先记录下来，然后根据值后续操作
                val isEmptyForName = TextUtils.isEmpty(data.name)
                val isExpand = data.isExpand == true
                // An empty collapsed row works as the add button: it expands, and while fewer than
                // three rows exist a fresh collapsed slot is appended after it.
                if (isEmptyForName && !isExpand) {
                    data.isExpand = true
                    mAdapter.notifyItemChanged(position)
                    // 如果当前有两个展开的
                    if (mAdapter.data.size < 3) {
                        mAdapter.addData(Award("市级", null, null).apply { this.isExpand = false })
                    }
                } else {
                    // Delete path. With three or more rows, the outcome depends on which row was
                    // tapped.
                    if (mAdapter.data.size > 2) {
                        // Row 1 is removed outright. With [A, B, C] all expanded, deleting at 1
                        // leaves [A, C]; C is expanded, so a new slot is appended. With [A, B,
                        // slot], the result [A, slot] gets no extra slot.
                        if (position == 1) {
                            // 如果展开，第三项肯定收起，取第二项，用第三项替代
                            mAdapter.remove(position)
                            if (mAdapter.data.size == 2) {
                                val award = mAdapter.data[1]
                                if (!TextUtils.isEmpty(award.name) || award.isExpand == true) {
                                    mAdapter.addData(Award("市级", null, null).apply { this.isExpand = false })
                                }
                            }
                        } else {
                            // For any other position, the row is reset to a collapsed default only
                            // when row 1 is expanded; otherwise nothing changes.
                            val isShowOneExpand = mAdapter.data[1].isExpand!!
                            if (isShowOneExpand) {
                                data.isExpand = false
                                data.name = null
                                data.level = "市级"
                                data.award = null
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    } else {
                        // 当 mAdapter.data.size == 2，因为 state 记录了，则不需要第三项隐藏，直接更新当前即隐藏
                        data.isExpand = false
                        data.name = null
                        data.level = "市级"
                        data.award = null
                        mAdapter.notifyItemChanged(position)
                    }
                }
                // Flags the page as edited and refreshes the button state after either add or
                // delete.
                canSave(position)
            }
            R.id.tvLevel -> {
                selectAwardLevel(position)
            }
        }
    }
}
