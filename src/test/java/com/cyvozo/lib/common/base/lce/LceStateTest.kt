/*
 * Drives SimpleLceActivity through a failed load and then a successful retry, checking which of
 * the error, content and loading views are visible. It also checks that App.removeCallbacks
 * cancels a task posted with App.postDelayed. ListActivity's loader returns whatever the
 * companion's result holds when it is called. So a test sets result before building the activity
 * and again before triggering the retry.
 */
package com.cyvozo.lib.common.base.lce

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LceStateTest {

    class Item : HolderData

    class ItemHolder(parent: ViewGroup?) : BaseHolder<Item>(parent, R.layout.__common_empty_layout) {
        override fun convert(data: Item) = Unit
    }

    class ListActivity : SimpleLceActivity() {
        /**
         * Registers ItemHolder for Item, so the adapter can bind the items the second load
         * returns.
         */
        override fun onAdapterCreate(adapter: BaseAdapter) = adapter.addType(Item::class.java, ItemHolder::class.java)
        override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> = result
    }

    companion object {
        /**
         * Shared by every test in the class; the test that loads sets it before each load instead
         * of relying on this default.
         */
        var result: Observable<List<HolderData>> = Observable.just(emptyList())
    }

    /**
     * Tests for exactly VISIBLE, so both GONE and INVISIBLE count as not visible.
     */
    private fun ListActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun failedLoadShowsErrorViewAndAClickOnItReloadsIntoTheList() {
        result = Observable.error(RuntimeException("boom"))
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(true, activity.visible(R.id.errorView))
        assertEquals(false, activity.visible(R.id.contentView))
        // The error view shows the message of the exception the loader emitted.
        assertEquals("boom", activity.findViewById<TextView>(R.id.errorView).text.toString())

        result = Observable.just(listOf<HolderData>(Item(), Item()))
        // The click starts a reload, which calls loadHolderData again and now receives the
        // two-item result.
        activity.findViewById<View>(R.id.errorView).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, activity.visible(R.id.contentView))
        assertEquals(false, activity.visible(R.id.errorView))
        assertEquals(false, activity.visible(R.id.loadingView))
        // Two entries in the delegate's adapter show that the second result reached the list.
        assertEquals(2, activity.getLceDelegate().getAdapter().data.size)
    }

    @Test
    fun aDelayedTaskThatIsRemovedDoesNotRun() {
        var ran = false
        val task = { ran = true }
        App.postDelayed(100, task)
        // The same task value is passed to both calls.
        App.removeCallbacks(task)
        // The looper is advanced so that the delayed post would have fallen due; ran staying false
        // shows it was removed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(false, ran)
    }
}
