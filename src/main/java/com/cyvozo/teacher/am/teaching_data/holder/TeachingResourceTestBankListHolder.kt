/*
 * Shows one page of test banks as a vertical list. The nested adapter, its layout manager and an
 * 18dp divider are set up once when the context is set. Each bind then only swaps in the page's
 * items, which TeachingResourceTestBankHolder draws.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceTestBankListData
import kotlinx.android.synthetic.main.item_teaching_resource_test_bank_list.*

class TeachingResourceTestBankListHolder(parent: ViewGroup) : BaseHolder<TeachingResourceTestBankListData>(parent, R.layout.item_teaching_resource_test_bank_list) {

    // Created in onContextSet and reused across binds, so convert must not run before it because
    // reading an unset lateinit throws.
    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // mBaseV is asserted non-null, so the holder must already have it when onContextSet runs.
        mAdapter = BaseAdapter(mBaseV!!).apply {
            register<TeachingResourceTestBankHolder>()
        }
        with(rv_test_bank) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).color(-1).size(dpToPx(18)).build())
        }
    }

    // Only the list contents change per bind, so rebinding does not stack extra divider
    // decorations.
    override fun convert(data: TeachingResourceTestBankListData) {
        mAdapter.setNewData(data.list)
    }

}
