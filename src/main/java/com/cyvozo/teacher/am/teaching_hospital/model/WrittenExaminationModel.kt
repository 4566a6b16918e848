/*
 * Models the written-exam payload as nested serializable beans. Kotlin nested classes hold no
 * reference to their outer class, so each bean serializes on its own. The basics, exam-sprint and
 * special-promotion parts may be null, while examination starts as an empty ExaminationBean, so
 * its declared type needs no null check. Lists default to empty, and most ids, counts and states
 * default to 0.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class WrittenExaminationModel : Serializable, HolderData {
    val basicsLearn: BasicsLearnBean? = null
    val examSprint: ExamSprintModel? = null
    val examination: ExaminationBean = ExaminationBean()
    val specialPromotion: SpecialPromotionModel? = null
    class BasicsLearnBean : Serializable, HolderData {
        var courseVideoList: List<CourseVideoList> = emptyList()
        var learnChapterList: List<LearnChapterList> = emptyList()
        var name: String = ""
        class CourseVideoList : Serializable {
            var sectionId: Int = 0
        }
        class LearnChapterList : Serializable {
            var answerUserAmount: Int? = null
            var chapterList: List<ChapterListBean> = emptyList()
            var id: Int = 0
            var name: String = ""
            var type: Int = 0
            class ChapterListBean : Serializable {
                var answerQuestionAmount: Int = 0
                var id: Int = 0
                var name: String = ""
                var questionAmount: Int = 0
                var state: Int = 0
                /**
                 * Kotlin keeps the "is" prefix for the getter and names the setter
                 * setCurrentAnswerChapter, which is what Java callers see.
                 */
                var isCurrentAnswerChapter: Boolean = false
            }
        }
    }
    class ExaminationBean : Serializable, HolderData {
        val examinationPage: ExaminationPageBean? = null
        var name: String = ""
        class ExaminationPageBean : Serializable {
            var list: List<ListBean> = emptyList()
            class ListBean : Serializable {
                // eiid is the only nullable number here, while epId and the other counts fall back
                // to 0.
                var eiid: Int? = null
                var epId: Int = 0
                var examInfoType: Int = 0
                var name: String = ""
                var peopleNum: Int = 0
                var phaseId: Int = 0
                var state: Int = 0
            }
        }
    }
}
