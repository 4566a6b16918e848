package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.stateful.StatefulP
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.model.QueryExamInfoDetailData

class PaperCoverPresenter : StatefulP<IPaperCover, QueryExamInfoDetailData>() {

    /**
     * Opens the answer page of the paper. A paper begun from its cover has no exam record yet, so
     * eiId is 0; the other defaults are those of ZmCollegeUtils.openExamPage.
     */
    fun beginExam(epId: Int?, examInfoType: Int?, grade: Int?) {
        val bundle = Bundle()
        bundle.putString("url", WebPageUrlService.getExamPracticePageUrl(0, epId ?: 0, examInfoType ?: 1, grade ?: 1))
        bundle.putString("pageName", "教资试卷答题页")
        view.launchActivity(TeacherCertificationWebViewActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
    }
}
