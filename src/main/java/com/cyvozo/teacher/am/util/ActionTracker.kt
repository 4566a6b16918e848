package com.cyvozo.teacher.am.util

import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
import com.cyvozo.teacher.common.util.AppNavigator

/**
 * The college and workbench entries: each opens its page through AppNavigator for a host page.
 */
object ActionTracker {

    /** A video of a module, e.g. 好课示范. */
    @JvmStatic
    fun openVideoDetail(host: BaseHost?, videoId: Int, thematicId: Int?, moduleName: String?, hasAnalysisData: Boolean) {
        AppNavigator.openVideoPlayByVideoId(host as? BaseView, videoId, thematicId, moduleName, hasAnalysisData)
    }

    /** The videos of a thematic, from its first one. */
    @JvmStatic
    fun traceVideo(host: BaseHost?, videoId: Int?, thematicId: Int, videoLabel: String?, isMostLearn: Boolean) {
        AppNavigator.openVideoPlayByThematic(host as? BaseView, videoId, thematicId, videoLabel, isMostLearn)
    }

    /** A thematic of the academy entry (入职培训). */
    @JvmStatic
    fun mineClickAcademyEntry(host: BaseHost?, videoId: Int?, thematicId: Int, videoLabel: String?, isMostLearn: Boolean) {
        AppNavigator.openVideoPlayByThematic(host as? BaseView, videoId, thematicId, videoLabel, isMostLearn)
    }

    /** The thematics of a section. */
    @JvmStatic
    fun trace(host: BaseHost?, sectionId: Int, videoLabel: String, thematicTitle: String?, phaseId: Int?) {
        AppNavigator.openThematicList(host as? BaseView, sectionId, videoLabel, thematicTitle, phaseId)
    }

    @JvmStatic
    fun openMustLearnList(host: BaseHost?) {
        AppNavigator.openNewMustLearn(host as? BaseView)
    }

    /** The video list of a module; the module number tells the list where it was opened from. */
    @JvmStatic
    fun openVideoList(host: BaseHost?, moduleNo: Int) {
        AppNavigator.openGoodLessonVideo(host as? BaseView, 0, null, moduleNo)
    }

    @JvmStatic
    fun mineClickMoreSharing(host: BaseHost?) {
        AppNavigator.openTeacherShareList(host as? BaseView)
    }

    @JvmStatic
    fun mineClickSharingItem(host: BaseHost?, data: TeacherShareData?) {
        AppNavigator.openNewsDetailFromShare(host as? BaseView, data)
    }

    @JvmStatic
    fun openWeekAchievement(baseView: BaseView?, tabType: Int, where: Int) {
        AppNavigator.openTeachRecord(baseView, tabType, where)
    }

    /** The lessons to prepare (待备课). */
    @JvmStatic
    fun openPrepareLesson(baseView: BaseView?, source: Boolean, stuId: Int?, stuUserId: Int?, isWeek: Boolean) {
        AppNavigator.openBeforeClass(baseView, source, stuId, stuUserId, isWeek)
    }
}
