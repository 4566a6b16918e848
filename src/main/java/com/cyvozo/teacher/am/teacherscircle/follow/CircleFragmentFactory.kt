/*
 * Picks the fragment for a circle section or tab type: sections with nested circles get a section
 * list, and everything else goes through the type mapping in createForType.
 */
package com.cyvozo.teacher.am.teacherscircle.follow

import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.teacherscircle.ZmCircleCommonTopicListFragment
import com.cyvozo.teacher.am.teacherscircle.ZmCircleFollowTopicListFragment
import com.cyvozo.teacher.am.teacherscircle.ZmCircleRecommendTopicListFragment
import com.cyvozo.teacher.am.teacherscircle.ZmCircleSectionListFragment
import com.cyvozo.teacher.am.teacherscircle.model.SectionBean

object CircleFragmentFactory {
    fun createForSection(section: SectionBean): Fragment {
        val sectionId = section.sectionId.intOrDefault()
        val sections = section.circles
        return if (sections.isNullOrEmpty()) {
            // A null sectionType is passed here, so a section with id 2 gets the common list, not
            // the recommend list.
            createForType(sectionId, null)
        } else {
            ZmCircleSectionListFragment.newInstance(sectionId, sections)
        }
    }

    fun createForType(type: Int, sectionType: Int?): Fragment {
        return if (type == 1) {
            ZmCircleFollowTopicListFragment()
        } else if (type == 2 && sectionType?.let { it == 0 } == true) {
            ZmCircleRecommendTopicListFragment()
        } else {
            ZmCircleCommonTopicListFragment.newInstance(type, sectionType)
        }
    }
}
