/*
 * Lets the user search for a person to complain about and returns the chosen one to the screen
 * that opened it. Each edit of the search box is cleaned and sent to the presenter as a query. The
 * presenter answers through getSearchResult, which fills SearchAdapter and switches the tip and
 * empty views. Tapping a row puts that ComplainPeopleModel in the result under "model" and closes
 * the screen.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusEditText
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel
import com.cyvozo.teacher.am.widget.CommonEmptyView
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils

class BeComplainedSearchActivity: BaseActivity<BeComplainedView,BeComplainedPresenter>(),BeComplainedView {
    /**
     * Last cleaned search text; getSearchResult passes it to the adapter as the keyword.
     */
    private var personName = ""
    /**
     * Assigned in initView, so initView must run before initListener uses it, or the lateinit
     * access throws.
     */
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var emptyView: CommonEmptyView

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        findViewById<RadiusEditText>(R.id.editTextSearch).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Removes every space, CR and LF, so "Li Lei\n" becomes "LiLei". Each change to
                // the text fires a new query, including one for an empty box.
                personName = s.toString().stringOrEmpty().replace(" ","").replace(Regex("\r|\n"),"")
                presenter.getSearchResult(personName)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // Tapping a row selects that person and returns them to the caller.
        searchAdapter.setOnItemClickListener { _, _, position ->
            if (position >= 0 && position < searchAdapter.data.size) {
                // Skips positions that have no item, so the cast below never sees null.
                searchAdapter.getItem(position) ?: return@setOnItemClickListener
                // 正常点击
                val value: ComplainPeopleModel = searchAdapter.getItem(position) as ComplainPeopleModel
                // The caller reads the chosen model from the "model" extra of a RESULT_OK result.
                val intent = Intent()
                intent.putExtra("model", value)
                setResult(RESULT_OK,intent)
                back2Pre()
            }
        }
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).title = "" // 标题
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<TextView>(R.id.textViewTitle).text = "被投诉人"
        with(findViewById<TextView>(R.id.textViewTitle)) {
            textSize = 18F
            typeface = Typeface.DEFAULT_BOLD
        }
        findViewById<View>(R.id.view_divider).setGone(false)

        // The adapter must exist before initListener attaches the click listener to it.
        searchAdapter = SearchAdapter(this)
        val layout = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layout
        findViewById<RecyclerView>(R.id.recyclerView).adapter = searchAdapter
        // Built once here and reused as the adapter's empty view on every empty result.
        emptyView = CommonEmptyView(this)
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_be_complained_search
    }

    /**
     * Called by the presenter with the matches for the latest query; null is treated like an empty
     * list.
     */
    override fun getSearchResult(modelList: List<ComplainPeopleModel>?) {
        // 搜索结果
        if (!findViewById<RadiusEditText>(R.id.editTextSearch).hasFocus()) {
            // Hides the keyboard only when the search box has lost focus, so typing is not
            // interrupted.
            InputUtils.hideKeyboardFromView(findViewById<RadiusEditText>(R.id.editTextSearch),this)
        }
        // 提示视图
        findViewById<TextView>(R.id.textViewTip).setGone(!modelList.isNullOrEmpty())
        if (modelList.isNullOrEmpty()) {
            // 为空
            searchAdapter.setEmptyView(emptyView)
        }
        // The keyword is set before setNewData, so it is in place when the new list is bound.
        searchAdapter.setKeyword(personName)
        searchAdapter.setNewData(modelList)

    }
}
