/*
 * Shows the home page as a list of holders inside a NestedScrollView, with a personal-info header
 * fixed above it. Each load clears the dialog manager, then asks the repo for page data. The
 * repo's callback passes the page model to the dialog manager and the skin helper. Once the list
 * is set, the header is bound from repo.personalInfo(). When the repo enables test data, a
 * repeating task refreshes the list while the fragment is resumed.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.view.MainView
import com.cyvozo.teacher.am.homepage.holder.HomeMainPanelHolder
import com.cyvozo.teacher.am.homepage.holder.HomePersonalInfoHolder
import com.cyvozo.teacher.am.homepage.holder.HomeTaskHolder
import com.cyvozo.teacher.am.homepage.holder.HomeTestLessonHolder
import com.cyvozo.teacher.am.homepage.holder.HomeTodoWorkHolder
import com.cyvozo.teacher.am.homepage.holder.HomeVideoHolder
import com.cyvozo.teacher.am.homepage.model.HomeRepo
import com.cyvozo.teacher.am.homepage.navigation.HomeDialogManager
import com.cyvozo.teacher.am.homepage.navigation.HomeSkinHelper
import com.cyvozo.teacher.am.teacherscircle.IScrollable
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.IntervalTask
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * 类描述: 首页
 */
class HomeFragment : SimpleLceFragment(), IScrollable, IHome {

    override fun pageName(): String? {
        return "首页"
    }

    private val repo by lazy { HomeRepo() }
    private val homeDialogManager by lazy { HomeDialogManager(this) }

    private val intervalTask by lazy {
        // Both timing arguments are 60,000 ms, so each refresh comes one minute apart.
        IntervalTask(this, 60 * 1000L, 60 * 1000L) {
            refreshTestDataTask()
        }
    }

    private lateinit var personalInfoHolder: HomePersonalInfoHolder

    override fun onCreateFixedHeader(): View? {
        // requireView() needs the view to exist already; this assignment must come before
        // onLoadDataFinished and the scroll listener read the lateinit holder.
        personalInfoHolder = HomePersonalInfoHolder(requireView() as ViewGroup)
        personalInfoHolder.bindOnCreate(this, null)
        return personalInfoHolder.itemView
    }

    override fun initBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(Color.WHITE)?.fitsSystemWindows(true)?.init()
    }

    override fun isTop(): Boolean {
        // Returns true only when isFastClick() agrees and the scroll offset is exactly zero.
        if (isFastClick() && home_scroll_view.scrollY == 0) {
            return true
        }
        return false
    }

    override fun scrollToTop() {
        if (isFastClick()) {
            home_scroll_view.smoothScrollTo(0, 0)
        }
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
        super.onLoadDataFinished(data)
        // Binds the header after super has handled the list, using the repo's current personal
        // info at position 0.
        personalInfoHolder.bindBeforeConvert(0, repo.personalInfo())
    }

    override fun updateIsSigned(isSigned: Boolean) {
        repo.updateIsSigned(isSigned)
    }

    override fun initView() {
        super.initView()
        getLceDelegate().getRecyclerView().apply {
            // Turned off so the outer NestedScrollView alone scrolls the list.
            isNestedScrollingEnabled = false
            addItemDecoration(HomeDecoration())
        }
        // At scrollY 0 this enables the activity's refresh and hides the header divider; any other
        // offset does the reverse.
        home_scroll_view.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val isTop = scrollY == 0
            (activity as? MainView)?.setRefreshing(isTop)
            personalInfoHolder.showDivide(!isTop)
        }
        EventReporter.track("openapp")
    }

    override fun refreshTestData() {
        val repo = repo
        if (!repo.enableTestData()) {
            return
        }
        activity?.let {
            // The subscription is disposed when the activity is destroyed.
            refreshTestDataTask().removeOnDestroy(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        homeDialogManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Stop and start check the same flag, so the periodic task runs only between onResume and
        // onPause.
        if (repo.enableTestData()) {
            intervalTask.stop()

        }
    }

    override fun onResume() {
        super.onResume()
        if (repo.enableTestData()) {
            intervalTask.start()
        }
    }

    override fun onUserVisibleChanged(userVisible: Boolean) {
        super.onUserVisibleChanged(userVisible)
        // Skips reloading while a home dialog is showing.
        if (userVisible && !homeDialogManager.isShowing()) {
            refreshData()
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // Cleared before each request; the lambda below then hands over the newly loaded page
        // model.
        homeDialogManager.reset()
        return repo.pageData {
            homeDialogManager.setHomePageModel(it.homePageModel)
            HomeSkinHelper.processSkinBean(mActivity as FragmentActivity, it.homePageModel?.bbsData)
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Each holder type is registered so the adapter can create views for its data.
        adapter.register<HomeMainPanelHolder>()
        adapter.register<HomeTestLessonHolder>()
        adapter.register<HomeTodoWorkHolder>()
        adapter.register<HomeTaskHolder>()
        adapter.register<HomeVideoHolder>()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    // Left empty because loading goes through loadHolderData.
    override fun initData() {}

    /**
     * 开启刷新测试数据任务
     */
    private fun refreshTestDataTask(): Disposable = repo.refreshTestData().subscribe({
        // Replaces the list with the refreshed data; errors are only printed.
        getLceDelegate().apply {
            setData(it)
        }
    }, {
        it.printStackTrace()
    })


}
