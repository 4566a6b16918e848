package com.cyvozo.teacher.am.teaching_hospital

/**
 * 章节练习的监听接口
 */
interface ChapterExercisesListener {

    /**
     * 选中某一个题组类型
     * @param description 题组类型对应的描述类
     */
    fun onChapterExerciseSelected(description: ChapterExercisesDescription)

}
