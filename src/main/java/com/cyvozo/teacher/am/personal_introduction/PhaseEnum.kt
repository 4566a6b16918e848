/*
 * Defines the stages of a teacher's certification progress, each pairing an integer code with a
 * display label. It converts in both directions, so code can store the integer and show the label.
 */
package com.cyvozo.teacher.am.personal_introduction

enum class PhaseEnum private constructor(private val phase: Int, private val phaseName: String) {
    WITHOUT(0, "未报考"),
    REGISTER(1, "已报考"),
    HAVE_TEACHER_CERTIFICATION(2, "已持教师资格证"),
    PASS_WRITTEN_TEST(3, "已通过笔试"),
    HAVE_CERTIFICATION(4, "已持合格证");

    fun getName(): String {
        return phaseName
    }

    fun getPhase(): Int {
        return phase
    }

    companion object {
        /**
         * Returns the code whose label equals name exactly; for example, the PASS_WRITTEN_TEST
         * label gives 3, and any other text gives null.
         */
        fun fromName(name: String): Int? {
            return when (name) {
                WITHOUT.phaseName -> {
                    WITHOUT.phase
                }
                REGISTER.phaseName -> {
                    REGISTER.phase
                }
                PASS_WRITTEN_TEST.phaseName -> {
                    PASS_WRITTEN_TEST.phase
                }
                HAVE_CERTIFICATION.phaseName -> {
                    HAVE_CERTIFICATION.phase
                }
                HAVE_TEACHER_CERTIFICATION.phaseName -> {
                    HAVE_TEACHER_CERTIFICATION.phase
                }
                else -> null
            }
        }

        /**
         * Reverse of fromName: 4 gives the HAVE_CERTIFICATION label, while null or an unknown code
         * such as 7 matches no branch and gives an empty string rather than null.
         */
        fun toPhaseName(phase: Int?): String? {
            return when (phase) {
                WITHOUT.phase -> {
                    WITHOUT.phaseName
                }
                REGISTER.phase -> {
                    REGISTER.phaseName
                }
                PASS_WRITTEN_TEST.phase -> {
                    PASS_WRITTEN_TEST.phaseName
                }
                HAVE_CERTIFICATION.phase -> {
                    HAVE_CERTIFICATION.phaseName
                }

                HAVE_TEACHER_CERTIFICATION.phase -> {
                    HAVE_TEACHER_CERTIFICATION.phaseName
                }
                else -> ""
            }
        }

    }

}
