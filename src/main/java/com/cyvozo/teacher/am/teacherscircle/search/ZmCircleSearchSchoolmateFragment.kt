/*
 * Schoolmate search page that loads results in pages from SearchModelRepo.searchSchoolMate and
 * marks a first-page request by comparing pageNo with pageStart().
 */
package com.cyvozo.teacher.am.teacherscircle.search

import com.cyvozo.teacher.am.teacherscircle.model.SearchModelRepo

/**
 * 圈子搜索：校友
 */
class ZmCircleSearchSchoolmateFragment : AbsZmCircleSearchFragment() {

    // -------数据请求支持-----------------
    override fun loadHolderData(pageNo: Int, pageSize: Int) = SearchModelRepo.searchSchoolMate(
        this,
        keyword(),
        pageNo,
        pageSize,
        pageNo == pageStart())

    /**
     * Replaces the base start of 0, so the first request asks for page 1.
     */
    override fun pageStart() = 1
}
