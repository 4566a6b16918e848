/*
 * Maps each feedback or complaint type to a short code, which the code getter returns unchanged
 * from the constructor label.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

/**
 * 反馈，投诉的类型
 */
enum class FeedbackCategory(private val label: String) {
    SALE("cc"),
    CLASS_TEACHER("cr"),
    TEACHING_OPERATION("jxyy"), // 教学运营
    TEACHING_RESEARCH("jy"),
    EDUCATIONAL_ADMINISTRATION("jw"),
    OTHERS("other");

    val code: String
        get() = label
}
