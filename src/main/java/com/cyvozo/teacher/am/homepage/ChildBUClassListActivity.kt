/*
 * Shows the teacher's classes as a paged list and swaps its header between a title bar and a
 * search bar. switchModel rebuilds the header in place and moves rows between the adapter and
 * classList: entering search stashes the rows shown, and leaving search puts them back.
 * searchClass stores keyword and calls refreshData. loadHolderData sends keyword with every page
 * request, so one loader serves both the normal list and search results. While searching, the back
 * key returns to the normal list instead of closing the screen.
 */
package com.cyvozo.teacher.am.homepage

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.ui.view.radius.RadiusEditText
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.ChildBUClassListPageParam
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils

import io.reactivex.Observable

/**
 * 我的班级列表
 */
class ChildBUClassListActivity : SimpleLceActivity() {

    /**
     * curIndex:切回常规模式的index
     * classList: 搜索模式下原数据
     */
    private val classList = ArrayList<HolderData>()
    private var curIndex = 0
    /**
     * Null means the unfiltered list. Every page request carries this value, and each switchModel
     * call resets it to null.
     */
    private var keyword: String? = null
    /**
     * Read by onKeyDown to decide whether back leaves search mode or goes to the default handling.
     */
    private var isSearchModel = false

    /**
     * Created on the first switchModel call and then reused. Each later call strips its children
     * and rebuilds them for the new mode.
     */
    private var headerView: RelativeLayout? = null

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    /**
     * @param isSearch  true:搜索header  false:普通我的班级header
     */
    private fun switchModel(isSearch: Boolean) {
        //切换状态 清空数据
        keyword = null
        // Clears the adapter first so rows from the previous mode never stay on screen.
        getLceDelegate().getAdapter().setNewData(null)
        //切换回普通模式，恢复原数据
        if (!isSearch && classList.size > 0) {
            // The adapter gets a separate list, so the classList.clear() below cannot remove the
            // rows just restored.
            val tmpList = ArrayList<HolderData>()
            tmpList.addAll(classList)
            getLceDelegate().getAdapter().setNewData(tmpList)
            classList.clear()
        }
        isSearchModel = isSearch

        val parent = findViewById<LinearLayout>(R.id.llHeaderContainer)
        val p: ViewGroup.LayoutParams

        // A reused header must be detached from the container before it is added again at the end
        // of this method.
        if (headerView != null) {
            parent.removeView(headerView)
            headerView?.removeAllViews()
        } else {
            headerView = RelativeLayout(this)
            headerView?.setBackgroundColor(Color.parseColor("#FFFFFF"))

        }

        p = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        if (isSearch) {
            // The list stays hidden in search mode until a search runs. loadHolderData makes it
            // visible when a page is requested.
            getLceDelegate().getRecyclerView().visibility = View.GONE
            getLceDelegate().getRefreshLayout().setBackgroundColor(Color.parseColor("#F4F5F7"))
            p.height = dpToPx(52)

            val tv = TextView(this)
            // Needs a generated id because the search field is placed START_OF this view.
            tv.id = View.generateViewId()
            var tmpvLp = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            tmpvLp.addRule(RelativeLayout.ALIGN_PARENT_END)
            tv.layoutParams = tmpvLp
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.text = "取消"
            tv.setTextColor(Color.parseColor("#666666"))
            tv.textSize = 16f
            tv.setPadding(dpToPx(16), 0, dpToPx(20), 0)

            tv.setOnClickListener {
                switchModel(false)
            }
            headerView?.addView(tv)

            val editText = RadiusEditText(this)
            tmpvLp = RelativeLayout.LayoutParams(MATCH_PARENT, dpToPx(36))
            tmpvLp.addRule(RelativeLayout.START_OF, tv.id)
            tmpvLp.addRule(RelativeLayout.CENTER_VERTICAL)
            tmpvLp.marginStart = dpToPx(20)
            editText.layoutParams = tmpvLp
            editText.hint = "搜索班级名称"
            editText.setTextColor(Color.parseColor("#333333"))
            editText.setHintTextColor(Color.parseColor("#40000000"))
            editText.delegate.setRadius(18)
            editText.gravity = Gravity.CENTER_VERTICAL
            editText.isSingleLine = true
            editText.setPadding(dpToPx(19), 0, 0, 0)
            editText.delegate.setBackgroundColor(Color.parseColor("#F4F5F7"))
            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Handles both the keyboard's search action and a hardware Enter key. Returning true
            // consumes the event.
            editText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An empty query only shows a toast and leaves the current data unchanged.
                    searchClass(editText.text.toString())
                    InputUtils.sendEditorAction(editText)
                    return@setOnEditorActionListener true
                }
                false
            }
            headerView?.addView(editText)


        } else {
            getLceDelegate().getRecyclerView().visibility = View.VISIBLE
            getLceDelegate().getRefreshLayout().setBackgroundColor(Color.parseColor("#FFFFFF"))
            p.height = dpToPx(44)

            val ivBack = ImageView(this)
            var tmpvLp = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            tmpvLp.addRule(RelativeLayout.CENTER_VERTICAL)
            ivBack.layoutParams = tmpvLp
            ivBack.setPadding(dpToPx(15), 0, dpToPx(15), 0)
            ivBack.setImageResource(R.mipmap.back_b)
            ivBack.setOnClickListener { back2Pre() }
            headerView?.addView(ivBack)

            val tvTitle = TextView(this)
            tmpvLp = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            tmpvLp.addRule(RelativeLayout.CENTER_IN_PARENT)
            tvTitle.text = "我的班级"
            tvTitle.setTextColor(Color.parseColor("#333333"))
            tvTitle.textSize = 18f
            val tp = tvTitle.paint
            tp.isFakeBoldText = true
            tvTitle.layoutParams = tmpvLp
            headerView?.addView(tvTitle)

            val ivSearch = ImageView(this)
            tmpvLp = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            tmpvLp.addRule(RelativeLayout.ALIGN_PARENT_END)
            ivSearch.layoutParams = tmpvLp
            ivSearch.setImageResource(R.mipmap.search_icon_search)
            ivSearch.setPadding(dpToPx(18), 0, dpToPx(18), 0)
            ivSearch.setOnClickListener {
                //切换到搜索模式，保存数据
                classList.addAll(getLceDelegate().getAdapter().getData())
                // 保留切回index
                val lm = getLceDelegate().getRecyclerView().getLayoutManager() as LinearLayoutManager
                curIndex = lm.findFirstCompletelyVisibleItemPosition()
                // This must come after the rows are copied into classList, because switchModel
                // begins by clearing the adapter.
                switchModel(true)
            }
            headerView?.addView(ivSearch)

            val line = View(this)
            tmpvLp = RelativeLayout.LayoutParams(MATCH_PARENT, dpToPx(0.5))
            tmpvLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            line.layoutParams = tmpvLp
            line.setBackgroundColor(Color.parseColor("#F4F5F7"))
            headerView?.addView(line)
        }

        headerView?.layoutParams = p
        // Index 0 keeps the header above any other children of the container.
        parent.addView(headerView, 0)
    }

    /**
     * Null or empty input shows a prompt and keeps the old keyword. Any other text becomes the
     * keyword for the refreshed pages.
     */
    private fun searchClass(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            "请输入搜索条件".toast()
        } else {
            this.keyword = keyword
            refreshData()
        }
    }

    override fun initView() {
        super.initView()
        // The screen always starts in normal mode, with the title header.
        switchModel(false)
        setPageName("班级列表")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back during search returns to the stashed list instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSearchModel) {
            switchModel(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        //显示recyclerView
        getLceDelegate().getRecyclerView().visibility = View.VISIBLE
        return apiClient.getChildBUClassList(ChildBUClassListPageParam(keyword, pageNo, pageSize)).map { res ->
            if (pageNo == 1 && keyword != null) {
                EventReporter.trackBegin("semyclass_clicksearch", "", ChildBUClassListActivity::class.java.name)
            }
            val list = ArrayList<HolderData>()
            val data = res.data
            // A null data or null list gives an empty page rather than an error.
            val temp = data?.list
            if (temp != null) {
                list.addAll(temp)
            }
            list
        }
    }

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScroll(context, "没有班级")
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // 以 holder 所绑定数据类型的类名哈希注册 holder
        val dataClass = SuperTypeResolver.resolveTypeArgument(ClassHolder::class.java, HolderData::class.java)
        // If that type cannot be resolved, no holder is registered for the class rows.
        if (dataClass != null) {
            holderManager.holderClasses.put(dataClass.name.hashCode(), ClassHolder::class.java)
        }
    }
}
