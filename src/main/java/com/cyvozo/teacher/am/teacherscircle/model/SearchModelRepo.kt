/*
 * Turns search keywords into lists of HolderData for adapters: each function builds a request
 * body, calls apiClient, and maps the response's data through a converter. searchTeacher and
 * searchTopic share the searchKind endpoint, passing 1 and 3 respectively, while searchAll,
 * searchTags and searchSchoolMate have their own endpoints. The three paged searches run onSuccess
 * first, then write paging state into baseLceV, then convert, all inside map. Nothing here
 * subscribes, so no request is made until a caller subscribes.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchAllBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchKindBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchSchoolMateBody
import io.reactivex.Observable

object SearchModelRepo {

    /**搜索全部 searchAll*/
    fun searchAll(
        keyword: String,
        uiInterface: UIInterface,
        enableTag: Boolean,
        tagEvent: (() -> Unit)? = null
    ): Observable<List<HolderData>> = apiClient.searchAll(SearchAllBody(keyword))
        .map { toAllHolderData(it.data, uiInterface, enableTag, tagEvent) }

    /**搜索标签*/
    fun searchTags(keyword: String): Observable<List<HolderData>> = apiClient.searchTags(SearchKindBody(keyword))
        .map { toTagHolderData(it.data) }

    /**搜索老师*/
    fun searchTeacher(
        baseLceV: BaseLceV,
        keyword: String,
        pageNo: Int,
        pageSize: Int,
        isPageStart: Boolean,
        onSuccess: ((SearchKindModel?) -> Unit)? = null
    ): Observable<List<HolderData>> = apiClient.searchKind(SearchKindBody(keyword, 1, pageNo, pageSize))
        .map {
            // onSuccess receives the raw, possibly null data before any paging state is written or
            // the list is built.
            onSuccess?.invoke(it.data)
            // Paging fields on baseLceV are written inside map, so they change on each emission
            // before the converted list reaches the subscriber.
            baseLceV.applyInPagingLceDelegate {
                this.pageSize = it.data?.startIndex.orDefault(baseLceV.pageSize)
                // An isLastPage of 1, or null data falling back through orDefault to 1, sets
                // loadMoreEnabled to true; any other value sets it false.
                loadMoreEnabled = it.data?.isLastPage.orDefault(1) == 1
            }
            toTeacherHolderData(it.data, isPageStart)
        }

    /**搜索话题*/
    fun searchTopic(
        baseLceV: BaseLceV,
        enableTag: Boolean,
        tagEvent: (() -> Unit)? = null,

        keyword: String,
        pageNo: Int,
        pageSize: Int,
        isPageStart: Boolean,
        onSuccess: ((SearchKindModel?) -> Unit)? = null

    ): Observable<List<HolderData>> = apiClient.searchKind(SearchKindBody(keyword, 3, pageNo, pageSize))
        .map {
            onSuccess?.invoke(it.data)
            baseLceV.applyInPagingLceDelegate {
                this.pageSize = it.data?.startIndex.orDefault(baseLceV.pageSize)
                loadMoreEnabled = it.data?.isLastPage.orDefault(1) == 1
            }
            // Unlike the teacher branch, the topic converter also receives baseLceV and the tag
            // settings.
            toTopicHolderData(it.data, isPageStart, baseLceV, enableTag, tagEvent)
        }

    /**搜索同校人*/
    fun searchSchoolMate(
        baseLceV: BaseLceV,
        keyword: String,
        pageNo: Int,
        pageSize: Int,
        isPageStart: Boolean,
        onSuccess: ((SearchKindModel?) -> Unit)? = null
    ): Observable<List<HolderData>> = apiClient.searchSchoolMate(SearchSchoolMateBody(keyword, pageNo, pageSize))
        .map {
            onSuccess?.invoke(it.data)
            baseLceV.applyInPagingLceDelegate {
                // Here pageSize comes from the requested pageNo rather than the response: pageNo 2
                // stores 3.
                this.pageSize = pageNo + 1
                loadMoreEnabled = it.data?.isLastPage.orDefault(1) == 1
            }
            toSchoolmateHolderData(it.data, isPageStart)
        }
}
