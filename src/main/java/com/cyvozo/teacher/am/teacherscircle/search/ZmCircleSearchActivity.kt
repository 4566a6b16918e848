/*
 * Drives a search screen that either searches across every kind (type 0) or within one kind chosen
 * by the launcher, with results hosted in a fragment picked by type. A keyword reaches
 * searchByKeyword from three places: the keyboard action on et_search, a click on a history tag,
 * or a preset keyword. searchByKeyword shows the result area, creates the fragment once and
 * forwards each keyword to it. Recent keywords live in historyKeys: onResume reloads them from
 * SpHelper as one separator-joined string, searches add to the front, and onPause writes them
 * back. In the all-kinds mode, buttons open further instances of this same activity, each fixed to
 * one kind.
 */
package com.cyvozo.teacher.am.teacherscircle.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.afterTextChanged
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ZmCircleSearchActivity : SimpleActivity(), ICircleSearch {

    /**
     * Search kind, expected to be one of the TYPE_ constants; the option name equals KEY_TYPE,
     * which the launches below put in their extras. A null or unknown value makes
     * createSearchFragment throw on the first search.
     */
    @FieldOption("type")
    private var type: Int? = null

    /**
     * Optional keyword searched at once in initData, without being saved to history.
     */
    @FieldOption("keyword")
    private var keyword: String? = null

    /**
     * Created lazily by ensureSearchFragment on the first search and reused afterwards, so the
     * fragment class is fixed by type for the life of the activity.
     */
    private var searchFragment: AbsZmCircleSearchFragment? = null

    /**
     * Most recent first, capped at 10 by searchByKeyword; the tag adapter holds this same list, so
     * changes only show after notifyDataChanged.
     */
    private val historyKeys = mutableListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.circle_activity_abs_zm_circle_search
    }

    override fun initBar() {
        // Dark status bar icons on a transparent (color 0) bar, with content drawn under it since
        // fitsSystemWindows is off.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Reads the field on each call instead of caching, so callers get the current text;
     * whitespace-only input yields an empty string.
     */
    override fun keyword(): String {
        val keyword = findViewById<EditText>(R.id.et_search).text.toString()
        return keyword.trim()
    }

    override fun initData() {
        // showSearchResult only touches this row when type is TYPE_ALL, so for other kinds it
        // stays hidden from here on.
        if (type != TYPE_ALL) {
            findViewById<LinearLayout>(R.id.ll_search_by_kind).visibility = View.GONE
        }

        // Binds the adapter before any search, since searchByKeyword and onResume call
        // notifyDataChanged on it.
        setHistorySearch()

        // Cursor goes to the end of the preset text; needSave false keeps a keyword passed in by
        // the launcher out of history.
        if (!TextUtils.isEmpty(keyword)) {
            findViewById<EditText>(R.id.et_search).setText(keyword)
            findViewById<EditText>(R.id.et_search).setSelection(keyword!!.length)
            searchByKeyword(keyword!!, false)
            InputUtils.hideKeyboard(this)
        }
    }

    override fun initView() {
        findViewById<EditText>(R.id.et_search).apply {
            afterTextChanged {
                // Clearing the field returns to the pre-search view; typing non-empty text starts
                // no search by itself.
                if (it.isNullOrEmpty()) showSearchResult(false)
            }

            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    prepareSearch()
                    true
                } else {
                    false
                }
            }
        }

        findViewById<TextView>(R.id.tv_cancel).apply {
            delayClick {
                back2Pre()
            }
        }

        initForType()

        findViewById<TextView>(R.id.tv_search_teacher).apply {
            delayClick {
                // Opens a new instance of this activity fixed to teachers; no keyword is passed,
                // so that screen starts with an empty field.
                launchActivity(
                    ZmCircleSearchActivity::class.java, TransitionType.CAN_BACK.apply {
                        extras = bundleOf(
                            KEY_TYPE to TYPE_TEACHER
                        )
                    }
                )

                EventStatisticUtils.onEvent(this@ZmCircleSearchActivity, "zhangmenquan_sousuolaoshi")
            }
        }
        findViewById<TextView>(R.id.tv_search_fellow).apply {
            delayClick {
                // Same pattern for schoolmates; unlike the teacher and topic buttons, no event is
                // logged here.
                launchActivity(
                    ZmCircleSearchActivity::class.java, TransitionType.CAN_BACK.apply {
                        extras = bundleOf(
                            KEY_TYPE to TYPE_SCHOOLMATE
                        )
                    }
                )
            }
        }

        findViewById<TextView>(R.id.tv_search_topic).apply {
            delayClick {
                launchActivity(
                    ZmCircleSearchActivity::class.java, TransitionType.CAN_BACK.apply {
                        extras = bundleOf(
                            KEY_TYPE to TYPE_TOPIC
                        )
                    }
                )

                EventStatisticUtils.onEvent(this@ZmCircleSearchActivity, "zhangmenquan_sousuohauti")
            }
        }

        findViewById<TextView>(R.id.tv_search_label).apply {
            delayClick {
                //标记
                SpHelper.putBoolean(this@ZmCircleSearchActivity, "isClickable", true)
                launchActivity(
                    ZmCircleSearchActivity::class.java, TransitionType.CAN_BACK.apply {
                        extras = bundleOf(
                            KEY_TYPE to TYPE_TAG
                        )
                    }
                )
            }
        }
    }

    private fun initForType() {
        var hint = ""
        // A type matching none of the branches leaves the hint empty and keeps the default icon
        // and pageName.
        when (type) {
            TYPE_ALL -> {
                findViewById<ImageView>(R.id.ivSearch).setImageResource(R.mipmap.search_icon_search_small)
                pageName = "掌门圈-搜索页"
                findViewById<LinearLayout>(R.id.search_menu).setVisible(true)
                if (UserRoleUtils.isFullTime()) {
                    findViewById<View>(R.id.view_divider).setGone(false)
                    findViewById<TextView>(R.id.tv_search_fellow).setGone(false)
                    hint = "搜索老师/话题/标签"
                } else {
                    hint = "搜索老师/校友/话题/标签"
                }
            }
            TYPE_TEACHER -> {
                findViewById<ImageView>(R.id.ivSearch).setImageResource(R.mipmap.icon_circle_search_teacher)
                pageName = "掌门圈-搜索页-掌门讲师"
                hint = "搜索老师"
            }
            TYPE_SCHOOLMATE -> {
                findViewById<ImageView>(R.id.ivSearch).setImageResource(R.mipmap.icon_circle_search_schoolmate)
                pageName = "掌门圈-搜索页-校友"
                hint = "搜索校友"
            }
            TYPE_TOPIC -> {
                findViewById<ImageView>(R.id.ivSearch).setImageResource(R.mipmap.icon_circle_search_topic)
                pageName = "掌门圈-搜索页-掌门话题"
                hint = "搜索话题"
            }
            TYPE_TAG -> {
                findViewById<ImageView>(R.id.ivSearch).setImageResource(R.mipmap.icon_circle_search_tag)
                pageName = "掌门圈-搜索页-掌门标签"
                hint = "搜索标签"
            }
        }
        findViewById<EditText>(R.id.et_search).hint = hint
    }

    private fun showSearchResult(visible: Boolean) {
        // The kind shortcuts exist only in the all-kinds mode; both views are driven in opposite
        // directions from the same flag.
        if (type == TYPE_ALL) {
            findViewById<LinearLayout>(R.id.ll_search_by_kind).setGone(!visible)
        }
        findViewById<FrameLayout>(R.id.search_result).setGone(visible)
    }

    private fun prepareSearch() {
        val keyword = keyword()

        // Empty or whitespace-only input runs no search, but the keyboard is still hidden and the
        // event still logged; the one-argument call uses the interface's default for needSave.
        if (keyword.isNotEmpty()) searchByKeyword(keyword)

        InputUtils.hideKeyboard(this)
        EventStatisticUtils.onEvent(this@ZmCircleSearchActivity, "zhangmenquan_sousuoquanbu")
    }

    private fun setHistorySearch() {
        findViewById<TagFlowLayout>(R.id.tfl_search_key).apply {
            // The adapter wraps historyKeys itself, so tags reflect whatever the list holds at the
            // next notifyDataChanged.
            adapter = object : TagAdapter<String>(historyKeys) {
                override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                    // Inflated without a parent, so the layout params set below are the ones the
                    // flow layout receives.
                    return LayoutInflater.from(this@ZmCircleSearchActivity).inflate(R.layout.item_circle_history_search_key, null, false).apply {
                        (this as RadiusTextView).apply {

                            // 设置水平间距
                            val params = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ScreenUtils2.dpToPx(this@ZmCircleSearchActivity, 30f)
                            )
                            params.setMargins(
                                0, 0,
                                ScreenUtils2.dpToPx(this@ZmCircleSearchActivity, 14f),
                                ScreenUtils2.dpToPx(this@ZmCircleSearchActivity, 14f)
                            )
                            layoutParams = params

                            // Width is clamped between 64dp and the screen width minus 40dp; e.g.
                            // on a 1080px-wide screen where 40dp is 120px, a long keyword stops at
                            // 960px and a one-letter one still gets the 64dp floor.
                            val screenWidth = ScreenUtils2.getDisplayMetrics(this@ZmCircleSearchActivity).widthPixels
                            val minWidth = ScreenUtils2.dpToPx(this@ZmCircleSearchActivity, 64f)
                            val maxWidth = screenWidth - ScreenUtils2.dpToPx(this@ZmCircleSearchActivity, 40f)
                            // Both the TextView and View minimum-width setters get the same value
                            // so the floor holds either way.
                            setMinWidth(minWidth)
                            setMinimumWidth(minWidth)
                            setMaxWidth(maxWidth)

                            text = item
                            unSelected(position, this)
                        }
                    }
                }
            }

            setOnTagClickListener { _, position, _ ->
                if (position < findViewById<TagFlowLayout>(R.id.tfl_search_key).adapter.count && position >= 0) {
                    val s: String = findViewById<TagFlowLayout>(R.id.tfl_search_key).adapter.getItem(position) as String
                    findViewById<EditText>(R.id.et_search).setText(s)
                    findViewById<EditText>(R.id.et_search).setSelection(s.length)
                    // Saves with the default needSave, but the keyword normally already sits in
                    // historyKeys, so it is neither added again nor moved to the front.
                    searchByKeyword(s)
                    EventReporter.track("zmq_clickhistoryrecord", pageName = ZmCircleSearchActivity::class.java.name)
                    EventReporter.trackBegin("sezmq_clickhistoryrecord", pageName = ZmCircleSearchActivity::class.java.name)
                }
                // Returning true marks the click as handled.
                return@setOnTagClickListener true
            }

        }

        findViewById<FrameLayout>(R.id.fl_clear_history_search).setOnClickListener {
            // Clears the in-memory list and the stored copy; onPause later writes an empty string
            // back under the same key.
            historyKeys.clear()
            SpHelper.remove(this@ZmCircleSearchActivity, "circle_history_search_keys")
            findViewById<LinearLayout>(R.id.ll_history_search).visibility = View.GONE
        }
    }

    override fun searchByKeyword(keyword: String, needSave: Boolean) {
        // The result area is shown before the fragment exists; on first creation the fragment gets
        // the keyword both through putKeyword and through the call below.
        showSearchResult(true)
        ensureSearchFragment(keyword)
        searchFragment!!.searchByKeyword(keyword)

        if (needSave && !historyKeys.contains(keyword)) {
            // Cap of 10: with ten stored, a new keyword drops the last (oldest) entry and goes to
            // index 0, so the size stays 10; duplicates are left where they are.
            if (historyKeys.size >= 10) historyKeys.removeAt(historyKeys.size - 1)
            historyKeys.add(0, keyword)
            findViewById<TagFlowLayout>(R.id.tfl_search_key).adapter.notifyDataChanged()
            // This file only makes the history row visible in the all-kinds mode.
            if (type == TYPE_ALL) findViewById<LinearLayout>(R.id.ll_history_search).visibility = View.VISIBLE
        }
    }

    private fun ensureSearchFragment(keyword: String) {
        if (searchFragment == null) {
            searchFragment = createSearchFragment(keyword)
            // commitAllowingStateLoss lets the replace run even after state is saved, at the cost
            // that the transaction may be lost if the activity is later restored.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.search_result, searchFragment!!)
                .commitAllowingStateLoss()
        }
    }

    private fun createSearchFragment(keyword: String): AbsZmCircleSearchFragment {
        // A null type also falls to the else branch and throws.
        return when (type) {
            TYPE_ALL -> ZmCircleSearchAllFragment()
            TYPE_TEACHER -> ZmCircleSearchTeacherFragment()
            TYPE_SCHOOLMATE -> ZmCircleSearchSchoolmateFragment()
            TYPE_TOPIC -> ZmCircleSearchTopicFragment()
            TYPE_TAG -> ZmCircleSearchTagFragment()
            else -> throw IllegalArgumentException("no such fragment matches this type:$type")
        }.putKeyword(keyword)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so history a child instance of this activity saved in its own
        // onPause is picked up when the user comes back here.
        val historys: String? = SpHelper.getString(this, "circle_history_search_keys")
        historyKeys.clear()
        // A null or empty string leaves the list empty; otherwise it is split on
        // SEARCH_KEY_SEPARATOR, e.g. "a&search-key&b" gives ["a", "b"].
        if (!TextUtils.isEmpty(historys)) historyKeys.addAll(historys!!.split(ZmCircleSearchActivity.SEARCH_KEY_SEPARATOR))
        // Other types neither toggle the history row nor refresh the adapter here.
        if (type == ZmCircleSearchActivity.TYPE_ALL) {
            if (!historyKeys.isEmpty()) findViewById<LinearLayout>(R.id.ll_history_search).visibility =
                View.VISIBLE
            else findViewById<LinearLayout>(R.id.ll_history_search).visibility = View.GONE

            findViewById<TagFlowLayout>(R.id.tfl_search_key).adapter.notifyDataChanged()
        }
    }

    override fun onPause() {
        // Puts the separator only between entries, with none trailing, so an empty list stores ""
        // and onResume reads it back as empty; saving happens before super.onPause.
        val builder = StringBuilder()
        historyKeys.forEachIndexed { index, key ->
            builder.append(key)
            if (index != historyKeys.size - 1) builder.append(SEARCH_KEY_SEPARATOR)
        }

        SpHelper.putString(this@ZmCircleSearchActivity, "circle_history_search_keys", builder.toString())
        super.onPause()
    }

    companion object {
        /**
         * Values for type, passed under KEY_TYPE; 0 selects the all-kinds mode.
         */
        const val TYPE_ALL = 0
        const val TYPE_TEACHER = 1
        const val TYPE_SCHOOLMATE = 2
        const val TYPE_TOPIC = 3 // 话题
        const val TYPE_TAG = 4 // 标签

        /**
         * Joins keywords into the single string stored under "circle_history_search_keys".
         */
        const val SEARCH_KEY_SEPARATOR = "&search-key&"

        const val KEY_TYPE = "type"
        /**
         * Same name as the keyword field's option; the launches in this file never set it.
         */
        const val KEY_KEYWORD = "keyword"
    }

}
