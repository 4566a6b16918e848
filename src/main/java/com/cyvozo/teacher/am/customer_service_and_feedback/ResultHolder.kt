package com.cyvozo.teacher.am.customer_service_and_feedback

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.gone
import com.cyvozo.lib.common.extension.visible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.Result
import kotlinx.android.synthetic.main.item_ticket_complain_detail_result.*

/**
 * 调查结果
 */
class ResultHolder(parent: ViewGroup) : BaseHolder<Result>(parent, R.layout.item_ticket_complain_detail_result) {
    /**
     * 字体颜色
     */
    val color = ForegroundColorSpan(mContext.resources.getColor(R.color.common_text_dark_gray_color))

    /**
     * 缩进
     */
    val what = LeadingMarginSpan.Standard(0, ScreenUtils2.dpToPx(mContext, 62f))

    // Most rows follow one pattern. The text is "label: value", with a null value passed through
    // stringOrEmpty. The color span covers the label and its colon. gone receives a flag that is
    // true exactly when the value is present.
    override fun convert(data: Result) {
        // Null and empty lists take the same branch. The respondents text is left as it was, and
        // only the visibility call is made.
        if (data.respondents.isNullOrEmpty()) {
            tv_be_complained.gone(false)
        } else {
            // Joins the names with 、 and adds no trailing separator, e.g. ["A","B","C"] gives
            // "被处罚人: A、B、C".
            val string = buildString {
                data.respondents?.let {
                    append("被处罚人: ")
                    // size falls back to 0, but inside let the list is already non-null, so the
                    // loop runs once per name.
                    val size = data.respondents?.size ?: 0
                    for (i in 0 until size) {
                        // Only the last index skips the separator, which keeps the text from
                        // ending in 、.
                        if (i == size - 1) {
                            append(it[i])
                        } else {
                            append(it[i])
                            append("、")
                        }
                    }
                }
            }
            tv_be_complained.text = SpannableString(string).apply {
                // End index 5 covers the four-character label plus its colon, so the names keep
                // the default color.
                setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // The margin span covers the whole text, so wrapped name lines start 62dp in while
                // the first line starts at 0.
                setSpan(what, 0, string.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            tv_be_complained.visible(true)
        }
        // 投诉等级
        tv_grade.text = SpannableString("投诉等级: ${data.grade.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        // For a grade "A", the text is "投诉等级: A" and the color span 0..5 ends right after the
        // colon.
        tv_grade.gone(!data.grade.isNullOrEmpty())
        // 是否处罚
        tv_penalty.text = SpannableString("是否处罚: ${data.is_punish.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_penalty.gone(!data.is_punish.isNullOrEmpty())
        // 取消激励
        tv_cancel_motivate.text = SpannableString("取消激励: ${if (data.cancel_stimulate.booleanOrDefault()) "是" else "否"}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        // Boolean rows differ in two ways. The value shown is 是 or 否 from booleanOrDefault, and
        // the flag checks for non-null rather than non-empty. So a stored false still gives a flag
        // of true and shows "否".
        tv_cancel_motivate.gone(data.cancel_stimulate != null)
        // 处罚金额
        tv_penalty_amount.text = SpannableString("处罚金额: ${data.money.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_penalty_amount.gone(!data.money.isNullOrEmpty())
        // 扣分
        tv_taken_off_point.text = SpannableString("扣分: ${data.score.stringOrEmpty()}").apply { setSpan(color, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        // This label has only two characters, so the colored range is 0..3 instead of 0..5.
        tv_taken_off_point.gone(!data.score.isNullOrEmpty())
        // 扣除薪资
        tv_taken_off_salary.text = SpannableString("扣除薪资: ${data.salary.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_taken_off_salary.gone(!data.salary.isNullOrEmpty())
        // 取消晋升
        tv_cancel_promote.text = SpannableString("取消晋升: ${if (data.cancel_promote.booleanOrDefault()) "是" else "否"}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        // Same null-based flag as the other boolean row: only a missing cancel_promote changes the
        // flag.
        tv_cancel_promote.gone(data.cancel_promote != null)
        // 扣除课时
        tv_take_off_lesson.text = SpannableString("扣除课时: ${data.lesson.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_take_off_lesson.gone(!data.lesson.isNullOrEmpty())
        // 扣除绩效
        tv_take_off_kpi.text = SpannableString("扣除绩效: ${data.kpi.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_take_off_kpi.gone(!data.kpi.isNullOrEmpty())
        // 停排时间
        tv_date_range.text = SpannableString("停排时间: ${data.date_range.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_date_range.gone(!data.date_range.isNullOrEmpty())
        // 停排时长
        tv_date_month.text = SpannableString("停排时长: ${data.date_month.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_date_month.gone(!data.date_month.isNullOrEmpty())
        // 扣业绩
        tv_taken_off_achievements.text = SpannableString("扣业绩: ${data.performance.stringOrEmpty()}").apply { setSpan(color, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        // This label has three characters, so the colored range is 0..4.
        tv_taken_off_achievements.gone(!data.performance.isNullOrEmpty())
        // 领导追责
        tv_leader_powerful.text = SpannableString("领导追责: ${data.leader_duty.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_leader_powerful.gone(!data.leader_duty.isNullOrEmpty())
        // 领导扣款
        tv_leader_taken_off_money.text = SpannableString("领导扣款: ${data.leader_fine.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_leader_taken_off_money.gone(!data.leader_fine.isNullOrEmpty())
        // 领导扣分
        tv_leader_taken_off_points.text = SpannableString("领导扣分: ${data.leader_score.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_leader_taken_off_points.gone(!data.leader_score.isNullOrEmpty())
        // 投诉分类
        tv_complain_classify.text = SpannableString("投诉分类: ${data.type.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_complain_classify.gone(!data.type.isNullOrEmpty())
        // 其他处理
        val other = "其他处理: ${data.other.stringOrEmpty()}"
        // As with the respondents row, the margin span keeps wrapped lines of long free text
        // indented 62dp under the label.
        tv_complain_other.text = SpannableString(other).apply {
            setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(what, 0, other.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // The flag tests the raw field, not the built string, because the built string always
        // holds at least the label.
        tv_complain_other.gone(!data.other.isNullOrEmpty())

        //调查结果
        val reason = "调查结果: ${data.reason.stringOrEmpty()}"
        // Same label-plus-margin treatment as the other-handling row, because the investigation
        // text can run over several lines.
        tv_handle_reason.text = SpannableString(reason).apply {
            setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(what, 0, reason.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // An empty reason gives a false flag even though "调查结果: " is still set as the text.
        tv_handle_reason.gone(!data.reason.isNullOrEmpty())

        // 处罚方式
        tv_punish_way.text = SpannableString("处罚方式: ${data.punish_way.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_punish_way.gone(!data.punish_way.isNullOrEmpty())

        // 违纪章程
        tv_constitution.text = SpannableString("违纪章程: ${data.constitution.stringOrEmpty()}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_constitution.gone(!data.constitution.isNullOrEmpty())

        // 违纪结果
        tv_punish_result.text = SpannableString("违纪结果: ${data.punish_result}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        tv_punish_result.gone(!data.punish_result.isNullOrEmpty())

        // 违纪条例
        tv_regulations.text = SpannableString("违纪条例: ${data.regulations}").apply { setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
        // The last two rows also flag on null or empty. The flag passed for bottom_line afterwards
        // is true only for items that are not last.
        tv_regulations.gone(!data.regulations.isNullOrEmpty())

        // 水平分割线
        bottom_line.gone(!data.isLast)
    }

}
