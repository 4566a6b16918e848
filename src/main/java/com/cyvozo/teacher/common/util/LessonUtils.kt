/*
 * Maps raw lesson fields from the API to display decisions. A lesson property may arrive as either
 * a Chinese or an English label.
 */
package com.cyvozo.teacher.common.util

import android.view.View
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.teacher.am.model.LessonActionbar

object LessonUtils{
    //是否不是测评课
    @JvmStatic
    fun isNotTestLesson(lessonProperty: String?): Boolean {
        return when (lessonProperty){
            "测评课","test-lesson" -> false
            else -> true
        }
    }
    @JvmStatic
    fun isNotTypeOne(lessonTypeList: List<LessonActionbar>?): Boolean {
        if(lessonTypeList.isNullOrEmpty()){//为空时直接显示
            return true
        }
        // Only the first entry decides and later entries are ignored, so a list with types "2"
        // then "1" gives true.
        return lessonTypeList[0].type != "1"
    }

    //是否显示课程性质标签
    @JvmStatic
    fun showLessonType(lessonProperty: String? = null, lessonType: Int? = null, tvLessonType: RadiusTextView) {
        // Null and both regular-lesson labels hide the tag. Any other value, including an
        // unrecognised one, shows it.
        when(lessonProperty){
            null, "正式课","regular-lesson" ->{
                tvLessonType.visibility = View.GONE
            }
            else ->{
                tvLessonType.visibility = View.VISIBLE
                tvLessonType.text =
                        if(lessonType == 2)
                            "测1V2"
                        else "测"
            }
        }
    }
    fun firstOrNull(list: List<String?>?) : String? {
        if(list.isNullOrEmpty()){
            return null
        }
        // This also returns null when the first element is itself null.
        return list[0]
    }
    //评级转换为字母
    @JvmStatic
    fun gradeLetter(issueRating: Int?): String? {
        // Null and ratings outside 1 to 3 have no letter.
        return when(issueRating){
            1 -> "A"
            2 -> "A+"
            3 -> "A++"
            else -> null
        }
    }
}
