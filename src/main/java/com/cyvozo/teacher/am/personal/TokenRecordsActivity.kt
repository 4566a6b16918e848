/*
 * Shows the token records as two swipeable pages of IntegralDetailFragment. configToolbar inflates
 * a tab strip into the toolbar and keeps it in tab. initView builds the pages, gives them to the
 * ViewPager through BaseFpAdapter and binds tab to that pager, so if tab is still null the pager
 * works without tabs.
 */
package com.cyvozo.teacher.am.personal

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.cyvozo.lib.common.adapter.BaseFpAdapter
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R

/**
 * 彩虹币明细
 */

class TokenRecordsActivity : SimpleActivity() {

    private var tab: XTabLayout? = null
    private lateinit var fpAdapter: BaseFpAdapter
    private val fragments = mutableListOf<Fragment>()

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        tab = layoutInflater.inflate(R.layout.tab_paper_container, it, false) as XTabLayout
        it.addView(tab)
        // Inflating with it as parent gives RelativeLayout params only when it is a
        // RelativeLayout; otherwise this cast throws.
        val layoutParams = tab!!.layoutParams
        (layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
    }

    override fun initView() {
        pageName = "彩虹币明细页"
        for (i in 0 until 2) {
            // Page i gets type i, so type 0 sits under the first title and type 1 under the
            // second.
            val fragment = FragmentArgs.putParams(IntegralDetailFragment(), "type" to i)
            fragments.add(fragment)
        }

        val titles = arrayOf("增加明细","消耗明细")

        fpAdapter = BaseFpAdapter(titles, fragments, supportFragmentManager)

        val mVpPaper = findViewById<ViewPager>(R.id.vp_records)

        mVpPaper.adapter = fpAdapter
        mVpPaper.onPageSelected {
            // The gesture is on only for page 0; selecting page 1 turns it off.
            setGestureEnabled(it == 0)
        }
        tab?.setupWithViewPager(findViewById(R.id.vp_records))
    }

    override fun getLayoutId(): Int = R.layout.activity_token_records

    override fun initData() {

    }

}
