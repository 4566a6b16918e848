/*
 * Builds a two-tab teacher screen of student videos, taking the tab fragments and titles from one
 * ordered type list and supplying paged data for each tab. getNotCommentData keeps a per-view flag
 * in a shared map. Pages come from the should-comment list until a response reports its last page,
 * and later requests then load square videos. The flag resets whenever the view asks for its start
 * page, which also runs getShouldCommentCount to pass the pending count to whichever of the
 * activity or view implements NotCommentNumListener. getCommentedData pages the commented list and
 * sets the view's paging delegate inside each response mapping.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.apiservices.apiChildClient
import com.cyvozo.teacher.am.video_square.teacher.view.NotCommentNumListener
import com.cyvozo.teacher.am.video_square.teacher.view.ZmChildTeacherListCommentedFragment
import com.cyvozo.teacher.am.video_square.teacher.view.ZmChildTeacherListNotCommentFragment
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable

object ZmChildTeacherModel {

    private const val TAB_NOT_COMMENT = 0
    private const val TAB_COMMENTED = 1

    /**
     * This order sets the tab positions, and fragments, tabs, notCommentIndex and commentedIndex
     * all derive from it, so they stay consistent; for example, swapping the two makes
     * notCommentIndex return 1.
     */
    private val tabTypes = listOf(TAB_NOT_COMMENT, TAB_COMMENTED)

    fun fragments(): List<Fragment> {
        return tabTypes.map {
            when (it) {
                TAB_NOT_COMMENT -> ZmChildTeacherListNotCommentFragment()
                TAB_COMMENTED -> ZmChildTeacherListCommentedFragment()
                else -> throw IllegalArgumentException("unknown type: $it")
            }
        }
    }

    fun notCommentIndex(): Int {
        return tabTypes.indexOf(TAB_NOT_COMMENT)
    }

    fun commentedIndex(): Int {
        return tabTypes.indexOf(TAB_COMMENTED)
    }

    fun tabs(): Array<String> {
        return tabTypes.map {
            when (it) {
                TAB_NOT_COMMENT -> "待点评"
                TAB_COMMENTED -> "已点评"
                else -> throw IllegalArgumentException("unknown type: $it")
            }
        }.toTypedArray()
    }

    /**
     * keyed by the view's hash code: true once the last page of the not-commented list was reached
     */
    private val flagCache = mutableMapOf<Int, Boolean?>()

    fun getNotCommentData(baseLceV: BaseLceV, pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // The hash code keys the flag to each view instance, and this object only overwrites
        // entries, never removes them.
        val key = baseLceV.hashCode()
        // The first page is detected when pageNo equals the view's pageStart(). Only then is
        // the flag reset and the badge count refreshed.
        val isFirst = pageNo == baseLceV.pageStart()
        if (isFirst) {
            flagCache[key] = false
            getShouldCommentCount(baseLceV.activity) {
                (baseLceV.activity as? NotCommentNumListener)?.updateNotCommentNum(it)
                (baseLceV as? NotCommentNumListener)?.updateNotCommentNum(it)
            }
        }
        // once the not-commented list is exhausted, load the square videos instead
        return if (flagCache[key] != true) {
            apiChildClient
                    .shouldCommentList(ZmChildTeacherVideoListParam(pageNo,pageSize))
                    .map {
                        val list = mutableListOf<HolderData>()
                        list.addAll(it.data?.records?.map { it.toZmChildTeacherMyStudentVideoData(false) }
                                ?: arrayListOf<HolderData>())
                        // An empty result gets one placeholder item only on the first page, so an
                        // empty later page adds nothing.
                        if (isFirst && list.isEmpty()) {
                            list.add(ZmChildTeacherEmptyData.create())
                        }
                        // A missing data or lastPage counts as the last page, so such a response
                        // switches the next request to square videos.
                        val lastPage = it.data?.lastPage.valueOrDefault(true)
                        baseLceV.applyInPagingLceDelegate {
                            // On the last page the value passed is -1; otherwise it is the
                            // response's lastId, converted through intOrDefault.
                            setPageSize(if (lastPage) -1 else it.data?.lastId.intOrDefault())
                            setLoadMoreEnabled(false)
                        }
                        // The flag changes only when this mapping runs, so a request started
                        // before the response is processed still goes to the should-comment list.
                        flagCache[key] = lastPage
                        list
                    }
        } else {
            apiChildClient
                .square(SquareParam.create())
                .map {
                    val list = mutableListOf<HolderData>()
                    // A null result from toHolderDataList gives an empty list.
                    list.addAll(it.data.toHolderDataList() ?: arrayListOf())
                    baseLceV.applyInPagingLceDelegate {
                        setLoadMoreEnabled(true)
                    }
                    list
                }
        }
    }

    fun getCommentedData(baseLceV: BaseLceV, pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiChildClient
            .commentedList(ZmChildTeacherVideoListParam(pageNo,pageSize))
            .map {
                baseLceV.applyInPagingLceDelegate {
                    // When lastPage is absent, it defaults to true.
                    setLoadMoreEnabled(it.data?.lastPage.valueOrDefault(true))
                    setPageSize(it.data?.lastId.intOrDefault())
                }
                mutableListOf<HolderData>().apply {
                    addAll(it.data?.records?.map { it.toZmChildTeacherMyStudentVideoData(true) }
                            ?: arrayListOf<HolderData>())
                }
            }
    }

    /**
     * 需要点评的 video 数量
     */
    @JvmStatic
    fun getShouldCommentCount(activity: FragmentActivity?, callback: ((Int?) -> Unit)? = null) {
        // With no activity, nothing is requested and the callback never runs.
        activity ?: return
        val disposable = apiChildClient
            .shouldCommentCount()
            .subscribe(
                {
                    callback?.invoke(it.data)
                },
                {
                    // On failure the error is only printed and the callback is not called, so
                    // listeners receive no count.
                    it.printStackTrace()
                }
            )
        disposable.removeOnDestroy(activity)
    }
}
