package com.cyvozo.teacher.am.widget.share

/**
 * Kinds of in-app share stored in the extra Bundle.
 */
enum class InnerShareType {
    CHILDREN_VIDEO,
}
