package com.cyvozo.teacher.am.teaching_hospital.presenter

import com.cyvozo.lib.common.base.lce.BaseLceP
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege
import com.cyvozo.teacher.am.teaching_hospital.model.ZmCollegeRepo

class ZmCollegePresenter : BaseLceP<IZmCollege>() {

    /**
     * A failed request hides the last-video box.
     */
    fun loadLastVideo() {
        NetApiWrapper.getLastVideoInfo().subscribe({
            view.renderingLastVideoInfo(it.data)
        }, {
            view.renderingLastVideoInfo(null)
        }).autoDispose()
    }

    /**
     * Rebuilds only the certificate section for the chosen phase and exam type; a failed request
     * shows the section's empty placeholder.
     */
    fun loadTCDetail(repo: ZmCollegeRepo, phaseId: Int, type: Int) {
        repo.getWrittenOrInterview(phaseId, type).subscribe({
            repo.processTCDetail(phaseId, type, it.writtenModel, it.interviewModel)
            view.setData(repo.loadDataFromTempMap())
        }, {
            repo.processTCDetail(phaseId, type, null, null)
            view.setData(repo.loadDataFromTempMap())
        }).autoDispose()
    }
}
