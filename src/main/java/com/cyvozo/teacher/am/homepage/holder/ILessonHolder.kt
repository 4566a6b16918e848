package com.cyvozo.teacher.am.homepage.holder

/**
 * Every member has a default, so hosts override only what differs.
 */
interface ILessonHolder {

    /**
     * 是否展示科目
     * @return 默认展示科目
     */
    fun displaySubject() = true

    /**
     * 是否展示箭头
     * @return 默认不展示
     */
    fun displayArrow() = false

    /**
     * @return 默认可以点击
     */
    fun enableItemClick() = true

    /**
     * @return 类型
     */
    fun type(): Int? = null

}
