/*
 * Flat profile of a teacher's introduction: certificates under audit, three award records with
 * levels and subjects, language scores, three teaching cases (weak, general and excellent
 * student), files and free-text fields. Every field is nullable and starts null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class PersonalIntroductionInfo : Serializable {
    /**
     * NewTeacherCertificate rows, whose checkUnCommit flags incomplete entries.
     */
    var auditTeacherCertificates: List<NewTeacherCertificate>? = null
    var awardRecordEnglishLevel: String? = null
    var awardRecordFirstCompetitionLevel: String? = null
    var awardRecordFirstLevel: String? = null
    var awardRecordFirstSubject: String? = null
    /**
     * IELTS is a Double, while the TOEFL score is an Int.
     */
    var awardRecordIeltsScore: Double? = null
    var awardRecordSecondCompetitionLevel: String? = null
    var awardRecordSecondLevel: String? = null
    var awardRecordSecondSubject: String? = null
    var awardRecordThirdCompetitionLevel: String? = null
    var awardRecordThirdLevel: String? = null
    var awardRecordThirdSubject: String? = null
    var awardRecordToeflScore: Int? = null
    var caseExcellentStudentDestination: String? = null
    var caseExcellentStudentImproveScore: Int? = null
    var caseExcellentStudentMonth: Int? = null
    var caseExcellentStudentScore: Int? = null
    var caseExcellentStudentTotalScore: Int? = null
    var caseGeneralStudentCount: Int? = null
    var caseGeneralStudentDestination: String? = null
    var caseGeneralStudentImproveScore: Int? = null
    var caseGeneralStudentMonth: Int? = null
    /**
     * The weak-student case has count, month and score gain but no destination; the excellent case
     * has a score and a total but no count.
     */
    var caseWeakStudentCount: Int? = null
    var caseWeakStudentImproveScore: Int? = null
    var caseWeakStudentMonth: Int? = null
    var certificateType: Int? = null
    /**
     * Mutable lists, unlike the read-only auditTeacherCertificates, so items can be added or
     * removed in place.
     */
    var certificates: MutableList<Certificate>? = null
    var customerEvaluation: String? = null
    var headImageUrl: String? = null
    var hobby: String? = null
    var teaGoodFirst: String? = null
    var teacherFiles: MutableList<TeacherFile>? = null
    var teachingAge: String? = null
    var teachingExperience: String? = null
    var teachingNotes: String? = null
    var teachingStyle: String? = null
}
