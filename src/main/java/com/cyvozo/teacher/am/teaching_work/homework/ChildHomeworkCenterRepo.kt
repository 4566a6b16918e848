/*
 * Connects three fixed tab titles to list fragments and to the status codes the server expects.
 * The order of titles decides both the fragment order from createFragments and the position from
 * tabIndexOf, so the two stay aligned. getStatusCode turns a title into the request status.
 */
package com.cyvozo.teacher.am.teaching_work.homework

import androidx.fragment.app.Fragment

class ChildHomeworkCenterRepo {

    /**
     * 注意，不要改动！！！
     * 因为tab的title和接口的参数态息息相关
     */
    companion object {
        /** 待批改 */
        const val TAB_TITLE_1 = "待批改"

        /** 已批改 */
        const val TAB_TITLE_2 = "已批改"

        /** 待完成 */
        const val TAB_TITLE_3 = "待完成"

        /**
         * Example: "已批改" gives 3; a null or unmatched title gives null.
         */
        fun getStatusCode(tab: String?): Int? {
            return when (tab) {
                ChildHomeworkCenterRepo.TAB_TITLE_1 -> 2 // 待批改
                ChildHomeworkCenterRepo.TAB_TITLE_2 -> 3 // 已批改
                ChildHomeworkCenterRepo.TAB_TITLE_3 -> 1 // 待完成
                else -> null
            }
        }
    }

    val titles = arrayOf(TAB_TITLE_1, TAB_TITLE_2, TAB_TITLE_3)

    fun createFragments(): ArrayList<Fragment> {
        return titles.mapTo(ArrayList(titles.size)) {
            ChildHomeworkListFragment.newInstance(it)
        }
    }

    /**
     * Returns -1 for a null or unknown title.
     */
    fun tabIndexOf(tab: String?): Int {
        return if (tab != null) titles.indexOf(tab) else -1
    }
}
