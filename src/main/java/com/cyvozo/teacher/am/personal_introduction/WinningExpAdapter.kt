/*
 * Lists Award entries for EditAwardsActivity, each row showing its ordinal label, level, name and
 * award fields. The row position is found by identity in the adapter's data. The first row has no
 * divider or icon and always shows its content. Edits are not written into the item here; they go
 * to the activity's setName or setAward through a posted Runnable. Each EditText keeps its watcher
 * in its tag so that rebinding replaces it.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.lib.common.util.StringUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Award

class WinningExpAdapter(activity: EditAwardsActivity) : BaseQuickAdapter<Award, BaseViewHolder>(R.layout.item_edit_award) {
    private val mActivity = activity

    override fun convert(helper: BaseViewHolder?, item: Award?) {
        if (item == null) return

        // This is an identity (===) search: the third Award object gives position 2 and the label
        // number 3. If the item is absent, position stays 0.
        var position: Int = 0
        data.forEachIndexed { index, d ->
            if (d === item) {
                position = index
                return@forEachIndexed
            }
        }

        helper?.run {
            // setGone shows the view when the flag is true, so the divider and icon appear on
            // every row but the first.
            setGone(R.id.vDivideLine, position != 0)
            setGone(R.id.ivAddOrDel, position != 0)
            setText(R.id.tvNumber, "奖项" + StringUtils.toChinese(position + 1))
            setText(R.id.tvLevel, item.level)
            var isShowTip = item.isExpand == true && item.isShowTip == true
            setGone(R.id.tvTipContent, isShowTip)
            if (position != 0) {
                // A collapsed row with no name gets the add icon; a named or expanded row gets the
                // delete icon.
                if (TextUtils.isEmpty(item.name) && item.isExpand != true)
                    setBackgroundRes(R.id.ivAddOrDel, R.mipmap.icon_edit_certificate_add)
                else
                    setBackgroundRes(R.id.ivAddOrDel, R.mipmap.icon_edit_certificate_del)
            }
            if (position == 0 || item.isExpand == true) {
                setVisible(R.id.clContent, true)
            } else {
                setVisible(R.id.clContent, false)
            }
            getView<EditText>(R.id.etName).apply {
                // Removing the old watcher before setText keeps rebinding from reporting the
                // loaded text as an edit.
                if (tag != null && tag is TextWatcher) {
                    removeTextChangedListener(tag as TextWatcher)
                }
                setText(item.name)
                val tw = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // position is captured at bind time, so this guard skips edits once the
                        // list is shorter. Unchanged text is ignored, and the activity call is
                        // posted to run after this callback returns.
                        if (position >= data.size) return
                        val name = s.toString()
                        if (name != data[position].name)
                            Handler().post {
                                mActivity.setName(position, name)
                            }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                addTextChangedListener(tw)
                tag = tw
            }
            getView<EditText>(R.id.etAward).apply {
                if (tag != null && tag is TextWatcher) {
                    removeTextChangedListener(tag as TextWatcher)
                }
                setText(item.award)
                val tw = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (position >= data.size) return
                        val award = s.toString()
                        if (award != data[position].award)
                            Handler().post {
                                mActivity.setAward(position, award)
                            }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                addTextChangedListener(tw)
                tag = tw
            }
            addOnClickListener(R.id.ivAddOrDel)
            addOnClickListener(R.id.tvLevel)
        }
    }
}
