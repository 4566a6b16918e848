package com.cyvozo.teacher.am.teacherscircle.search

import com.cyvozo.teacher.am.teacherscircle.model.SearchModelRepo

/**
 * 圈子搜索：全部
 */
class ZmCircleSearchAllFragment : AbsZmCircleSearchFragment() {

    // -------数据请求支持-----------------
    override fun loadHolderData(pageNo: Int, pageSize: Int) =
        SearchModelRepo.searchAll(
            keyword(),
            this,
            enableTag(),
            { onTagClickEvent() })

    // ----------用户交互支持--------------
    override fun enableLoadMore() = false      // 不支持加载更多

}
