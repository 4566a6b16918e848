package com.cyvozo.teacher.am.teacherscircle.search

import com.cyvozo.teacher.am.teacherscircle.model.SearchModelRepo

/**
 * 圈子搜索：老师
 */
class ZmCircleSearchTeacherFragment : AbsZmCircleSearchFragment() {

    // -------数据请求支持-----------------
    override fun loadHolderData(pageNo: Int, pageSize: Int) = SearchModelRepo.searchTeacher(
        this,
        keyword(),
        pageNo,
        pageSize,
        pageNo == pageStart())

}
