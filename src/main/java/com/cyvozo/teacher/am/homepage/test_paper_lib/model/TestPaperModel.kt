/*
 * One serializable page of test papers: list holds the rows, and pageNum and pages hold the paging
 * numbers.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.model

import java.io.Serializable

class TestPaperModel : Serializable {
    var list: List<ListBean> = emptyList()
    var pageNum: Int = 0
    var pages: Int = 0
    /**
     * Row fields that may be absent are nullable Ints that stay null, and isCollected defaults to
     * false.
     */
    class ListBean : Serializable {
        var gradeName: String = ""
        var id: Int? = null
        var name: String = ""
        var quoteCount: Int? = null
        var resourceType: Int? = null
        var typeName: String = ""
        var year: String = ""
        var isCollected: Boolean = false
    }
}
