/*
 * Binds editable score-improvement case cards. Each number typed into a field is written back onto
 * its GoodCase, and the owning activity is then asked to refresh its save state for that position.
 * convert picks which rows show from the case type and list position. setListener then attaches
 * one watcher per field, first swapping out any watcher left on a recycled view and refilling the
 * text. Model writes happen only inside watchers, so the item list is the state shared by the
 * adapter and the activity.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.GoodCase

class GoodCaseAdapter(editGoodCasesActivity: EditGoodCasesActivity)
    : BaseQuickAdapter<GoodCase, BaseViewHolder>(R.layout.item_edit_good_case) {

    /**
     * Owning screen, called back after each model change so it can re-evaluate saving.
     */
    private val mActivity = editGoodCasesActivity

    override fun convert(helper: BaseViewHolder?, item: GoodCase?) {
        if (item == null) {
            return
        }
        // Position is found by identity, not equals. An item missing from data gives -1, which
        // becomes 0 and is treated as the first card.
        val index = data.indexOfLast { it === item }.coerceAtLeast(0)
        helper ?: return
        // setGone(id, true) shows the view, so rate rows show for types other than 2, while test
        // score and total score rows show only for type 2.
        helper.setGone(R.id.tvRateTitle, item.type != 2)
        helper.setGone(R.id.tvRate, item.type != 2)
        helper.setGone(R.id.etRate, item.type != 2)
        helper.setGone(R.id.line1, item.type != 2)

        helper.setGone(R.id.tvTestTile, item.type == 2)
        helper.setGone(R.id.tvUnit1, item.type == 2)
        helper.setGone(R.id.etTestScore, item.type == 2)
        helper.setGone(R.id.line4, item.type == 2)

        helper.setGone(R.id.rlTotalScore, item.type == 2)
        helper.setGone(R.id.line5, item.type == 2)

        // The school type row shows on every card except the first.
        helper.setGone(R.id.rlSchoolType, index != 0)
        helper.setGone(R.id.line3, index != 0)
        helper.setGone(R.id.tvShowTip, item.isShowTip == true)
        // Titles name weak, average and excellent student cases for types 0, 1 and 2; any other
        // type leaves the title untouched.
        when (item.type) {
            0 -> helper.setText(R.id.tvTitle, "针对成绩薄弱学生的提分案例")
            1 -> helper.setText(R.id.tvTitle, "针对成绩一般学生的提分案例")
            2 -> helper.setText(R.id.tvTitle, "针对成绩优秀学生的提分案例")
        }
        helper.setText(R.id.tvTotalScore, item.testTotalScore.toStringOrNull())
        helper.setText(R.id.tvSchoolType, item.schoolType)
        helper.addOnClickListener(R.id.tvSchoolTypeTitle)
        helper.addOnClickListener(R.id.tvTotalScoreTitle)
        setListener(helper.getView(R.id.etRate), item, item.beforeRate.toStringOrNull(), "rate", index)
        setListener(helper.getView(R.id.etDuration), item, item.duration.toStringOrNull(), "duration", index)
        setListener(helper.getView(R.id.etImproveScore), item, item.upScore.toStringOrNull(), "upScore", index)
        setListener(helper.getView(R.id.etTestScore), item, item.testScore.toStringOrNull(), "testScore", index)
    }

    private fun setListener(editText: EditText, goodCase: GoodCase, value: String?, type: String, index: Int) {
        // The previous watcher is kept in the tag so a recycled view stops updating its old item
        val tag = editText.tag
        if (tag is TextWatcher) {
            editText.removeTextChangedListener(tag)
        }
        // The text is filled after the old watcher is removed and before the new one is added, so
        // the rebind does not write into the model.
        editText.setText(value)
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field counts as 0.
                val text = s.toString().let { if (it.isNullOrEmpty()) "0" else it }
                val realInt = text.toInt()
                when (type) {
                    "rate" -> {
                        val rate = goodCase.beforeRate
                        // Writes only on a real change, and not when an unset field is cleared to
                        // 0. For example, null with empty text returns early, null with 7 stores
                        // 7, and 5 with empty text stores 0.
                        if ((rate == null || rate != realInt) && (rate != null || realInt != 0)) {
                            goodCase.beforeRate = realInt
                        } else {
                            return
                        }
                    }
                    "testScore" -> {
                        val score = goodCase.testScore
                        if ((score == null || score != realInt) && (score != null || realInt != 0)) {
                            goodCase.testScore = realInt
                        } else {
                            return
                        }
                    }
                    "upScore" -> {
                        val score = goodCase.upScore
                        if ((score == null || score != realInt) && (score != null || realInt != 0)) {
                            goodCase.upScore = realInt
                        } else {
                            return
                        }
                    }
                    "duration" -> {
                        val duration = goodCase.duration
                        if ((duration == null || duration != realInt) && (duration != null || realInt != 0)) {
                            goodCase.duration = realInt
                        } else {
                            return
                        }
                    }
                }
                // Posted so the activity refresh runs after this text change callback returns,
                // using the index captured at bind time.
                Handler().post {
                    mActivity.refreshSaveState(index)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        editText.addTextChangedListener(listener)
        editText.tag = listener
    }
}
