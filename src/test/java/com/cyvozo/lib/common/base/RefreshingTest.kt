/*
 * Checks how BaseMvpLceActivity ends a refresh. A minimal page on the common LCE layout is put in
 * the error state, a pull-to-refresh is started and then hidden, and the content view must then be
 * visible again with the error view gone.
 */
package com.cyvozo.lib.common.base

import android.view.View
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.app.App
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RefreshingTest {

    interface ListView : MvpLceView<List<String>>

    /**
     * The presenter is a bare MvpBasePresenter and loadData and the init hooks do nothing, so only
     * the test's own calls change what is shown.
     */
    class ListPage : BaseMvpLceActivity<View, List<String>, ListView, MvpBasePresenter<ListView>>(), ListView {
        override fun getLayoutId() = R.layout.__common_lce
        override fun createPresenter() = MvpBasePresenter<ListView>()
        override fun setData(data: List<String>?) = Unit
        override fun loadData(pullToRefresh: Boolean) = Unit
        override fun initView() = Unit
        override fun initListener() = Unit
        override fun initData() = Unit
        override fun processClick(view: View?) = Unit
    }

    @Test
    fun aFinishedRefreshShowsTheContentAgain() {
        val page = Robolectric.buildActivity(ListPage::class.java).setup().get()
        page.showError(RuntimeException("boom"), false)
        // Runs the posted view changes so that the visibility read next reflects the error state.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.errorView).visibility)

        // Starting a refresh keeps the error view visible; only hideRefreshing brings back the
        // content.
        page.showRefreshing(true)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.errorView).visibility)
        page.hideRefreshing()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.contentView).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.errorView).visibility)
    }
}
