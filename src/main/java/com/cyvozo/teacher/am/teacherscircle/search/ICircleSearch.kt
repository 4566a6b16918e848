/*
 * Contract for pages that run a circle search and report its keyword.
 */
package com.cyvozo.teacher.am.teacherscircle.search

interface ICircleSearch {

    fun searchByKeyword(keyword: String, needSave: Boolean = true)

    fun keyword(): String
}
