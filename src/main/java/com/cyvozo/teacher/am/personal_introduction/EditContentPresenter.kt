/*
 * Presenter that asks the API client for teaching-age options and teaching experience and forwards
 * them to its view, and builds fixed lists of sample introduction texts picked by an integer type
 * code. The remote fetch reports back asynchronously through the view, while the template lists
 * are built and handed over synchronously.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.isNetError

class EditContentPresenter : BaseP<IEditTextContentView>() {

    /**
     * 加载教龄选项和教学经验
     */
    fun loadTeachingAgeItems() {
        // The request runs asynchronously; the view is called only on success with non-null data
        // or on error.
        apiClient.getTeachingAgeItemsAndTeachingExp().withActionLoading()
                .subscribe({ resp ->
                    resp.data?.let {
                        view.showTeachingAgeItems(it)
                    }
                }) { e ->
                    e.printStackTrace()
                    // The flag from isNetError lets the view handle network failures differently
                    // from other errors.
                    view.showLoadError(e.isNetError())
                }.autoDispose()
    }

    /**
     * 显示自我介绍模板
     */
    fun showTemplates(type: Int) {
        val templates: MutableList<String> = arrayListOf()
        // Only codes 2, 4, 6 and 8 add templates; any other type, for example 5, leaves the list
        // empty, and that empty list is still passed to the view below.
        when (type) {
            2 -> {
                templates.add("没有学不好的学生，只有学不会的学生。帮助学生找到最适合的方法，培养起孩子的理性思维，才是教育的最终目的")
                templates.add("注重课堂学习效率，提高学习主观能动性，让学习成为一件快乐的事，才能事半功倍")
                templates.add("因材施教，充分发挥学生优势，根据不同性格类型学生设计课程")
            }
            4 -> {
                templates.add("从事数学学科教学3年，(有公校教学经验)。善于帮助学生夯实基础，培优拔高，所带学生平均提分20分。擅长不同地区考纲考情及升学考试技巧分析。曾获专业英语八级证书")
                templates.add("晨光在线英语学科讲师，对本学科内容有独到见解。擅长不同地区考纲考情及升学考试分析，准确把握本学科重难点易错点，高效率教学。善于与学生沟通互动，迅速掌握学生英语学科短板，提升学生学习力，针对性教学。")
                templates.add("重点示范院校毕业，曾在线下教学机构教学2年，熟悉小学知识体系，有丰富的小升初毕业班教学经验。接触很多不同类型的学生。能迅速掌握学生学科短板，利用自己独到的应试技巧，提升学生学习力。")
            }
            6 -> {
                templates.add("老师讲课认真负责，充分了解孩子的基础情况，因材施教，深受孩子的喜欢")
                templates.add("老师上课幽默风趣，课堂互动很丰富，能在轻松的氛围下帮助孩子总结问题，提高了孩子的学习兴趣。孩子很喜欢老师")
                templates.add("李老师经验丰富，并且认真负责。每次都备课充分，讲课清晰易懂，错题也能耐心分析，孩子学习成绩得到显著提升")
            }
            8 -> {
                templates.add("喜欢运动，擅长篮球和羽毛球。平时爱好跑步，参加过多次马拉松比赛")
                templates.add("兴趣广泛，爱好音乐、绘画等，参加过各类竞赛")
                templates.add("热爱阅读，钟爱历史，尤其喜欢中国古典诗词")
            }
        }
        view.setTemplates(templates)
    }
}
