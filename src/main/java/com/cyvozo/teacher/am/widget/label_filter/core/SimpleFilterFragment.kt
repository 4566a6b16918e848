/*
 * Base fragment that lets a subclass fill a FilterMap in onCreateStub. It then wraps the map in a
 * SimpleFilter tied to this view and callback.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.teacher.am.R
import kotlinx.android.synthetic.main.fragment_simple_label_filter.*

abstract class SimpleFilterFragment : SimpleFragment(), ISimpleFilterConfigure {

    // Passed to SimpleFilter in initView, so set it before the view is created.
    var callback: FilterCallback? = null

    protected lateinit var filter : SimpleFilter

    abstract fun onCreateStub(stub: FilterMap)

    override fun initData() {
    }

    override fun initView() {
        val map = filterMapOf()
        onCreateStub(map)
        filter = SimpleFilter(
            map,
            this,
            tv_label,
            requireView(),
            callback,
            this
        )
        filter.initLabel()
    }

    // Needs initView to have run first, or reading the lateinit filter throws.
    fun filterResult(): FilterMap = filter.filterStub()

    // True only when isFastClick is true and the filter is showing.
    override fun isShowing():Boolean{
        if(isFastClick() ){
            if(filter.isShowing()){
                return true
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_label_filter
    }
}
