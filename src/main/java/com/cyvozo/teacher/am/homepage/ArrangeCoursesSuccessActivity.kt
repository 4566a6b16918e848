/*
 * Hosts the screen shown after courses are arranged. On the first visit it overlays a guide
 * layout, which removes itself when its finish button is tapped. It then reads the LessonIds extra
 * and places an ArrangeSuccessLessonListFragment built from it into the container view.
 */
package com.cyvozo.teacher.am.homepage

import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.removeFromParent
import com.cyvozo.lib.common.guide.GuideManager
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.LessonIds

class ArrangeCoursesSuccessActivity: SimpleActivity() {
    companion object {
        const val LESSON_IDS_KEY = "lessonIds"
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        // Close icon on the left toolbar button, padded by 12 dp on every side.
        it.ivLeft.setImageResource(R.drawable.__common_close_dark)
        it.ivLeft.setPadding(12.dpToPx(), 12.dpToPx(), 12.dpToPx(), 12.dpToPx())
    }

    override fun initView() {
        // The guide is tied to the key "show_guide_arrange_course_success", and the callback wires
        // its finish button to detach the overlay.
        GuideManager.showGuideInFirst(this@ArrangeCoursesSuccessActivity,
            "show_guide_arrange_course_success", R.layout.guide_arrange_course_success) { guideView ->
            guideView.findViewById<RadiusTextView>(R.id.tv_finish_guide).delayClick {
                guideView.removeFromParent()
            }
        }
        // The safe cast yields null when the extra is missing or of another type, and the fragment
        // is still created with that null.
        val lessonIds = intent?.getSerializableExtra(LESSON_IDS_KEY) as? LessonIds
        val fragment = ArrangeSuccessLessonListFragment.newInstance(lessonIds)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()

    }

    override fun initData() {

    }

    override fun pageName() = "开课成功页面"

    override fun getLayoutId() = R.layout.activity_arrange_courses_success
}
