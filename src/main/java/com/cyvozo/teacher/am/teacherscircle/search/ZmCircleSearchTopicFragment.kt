package com.cyvozo.teacher.am.teacherscircle.search

import com.cyvozo.teacher.am.teacherscircle.model.SearchModelRepo

/**
 * 圈子搜索：话题
 */
class ZmCircleSearchTopicFragment : AbsZmCircleSearchFragment() {

    // -------数据请求支持-----------------
    override fun loadHolderData(pageNo: Int, pageSize: Int) = SearchModelRepo.searchTopic(
        this,
        enableTag(),
        { onTagClickEvent() },
        keyword(),
        pageNo,
        pageSize,
        pageNo == pageStart())
}
