/*
 * Shows a course-ware page in a web view sized to a 16:9 box that fills the screen height and is
 * capped at the screen width. A URL given to setZmgUrl loads at once if the fragment is visible,
 * and loads again on every resume.
 */
package com.cyvozo.teacher.am.course_ware

import android.view.View
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.presenter.NoticeDetailPresenter
import com.cyvozo.teacher.am.homepage.view.INoticeDetailView
import com.cyvozo.teacher.am.webview.BaseWebViewFragment

class WatchZMGCourseWareFragment : BaseWebViewFragment<INoticeDetailView, NoticeDetailPresenter>() {
    private var mUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_no_toolbar_web_view

    }

    override fun processClick(view: View?) {
    }

    override fun getDelegate() {
    }

    override fun createPresenter(): NoticeDetailPresenter {
        return NoticeDetailPresenter()
    }

    override fun initView() {
        // 按16:9调节webView的宽高
        val height = ScreenUtils2.getDisplayMetrics(mContext).heightPixels
        // Multiplying before the integer division keeps precision: a height of 1080 px gives 1920,
        // and on a screen 1600 px wide the cap leaves the width at 1600.
        var width = 16 * height / 9
        val defaultWidth = ScreenUtils2.getDisplayMetrics(mContext).widthPixels
        if (width > defaultWidth) {
            width = defaultWidth
        }
        val params = webView.layoutParams
        params.width = width
        params.height = height
        webView.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        webView.loadUrl(mUrl)
    }

    fun setZmgUrl(url: String) {
        this.mUrl = url
        // While the fragment is hidden the URL is only stored, and onResume loads it later.
        if (isVisible) {
            webView.loadUrl(url)
        }
    }
}
