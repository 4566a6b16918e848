/*
 * Binds public courseware search results into list rows. Each row gets a file-type icon and has
 * the first match of the search keyword colored in its name. Three flags fixed at construction add
 * grade, subject and edition text, selection toggles, a linked courseware row and badges. The host
 * sets the keyword with setKeyword before rows bind. Convert registers the toggle, the linked row
 * and the lesson-plan flag with addOnClickListener, so taps on them reach the host through the
 * base adapter's item-child click listener.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.List;

public class CommonWareSearchAdapter extends BaseQuickAdapter<PublicCourseWareModel, BaseViewHolder> {

    private Context context;
    private String keyword;

    /**
     * 是否多选模式
     */
    private boolean selectMode;

    /**
     * 是否需要展示匹配的讲义
     */
    private boolean matchingMode;

    /**
     * 是否少儿BU，需要显示年级、科目和版本
     */
    private boolean childrenBu;

    /**
     * childrenBu is read from the session once, here, so a later change to the session's flag does
     * not affect an adapter that already exists.
     */
    public CommonWareSearchAdapter(Context context, boolean selectMode, boolean matchingMode, int layoutResId, @Nullable List<PublicCourseWareModel> data) {
        super(layoutResId, data);
        this.context = context;
        this.selectMode = selectMode;
        this.matchingMode = matchingMode;
        childrenBu = UserSession.getInstance().isChildrenBU();
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicCourseWareModel item) {
        ImageView ivType = helper.getView(R.id.ivType);
        setFileTypeIcon(ivType, item);

        SpannableString spannableString = new SpannableString(item.getName());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_color));
        // Only the first occurrence is colored. For the name "Unit 3 Unit 4" and the keyword
        // "Unit", start is 0 and end is 4, so only the first "Unit" is colored. The keyword must
        // be non-null here, because indexOf and length are called on it. An empty keyword gives
        // start 0 and end 0, a span that covers no characters.
        int startIndex = item.getName().indexOf(getKeyword());
        int endIndex = item.getName().indexOf(getKeyword()) + getKeyword().length();

        if (startIndex != -1) {
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.tvName, spannableString);
        if (childrenBu) {
            // Grade, subject and edition are joined with " · " and each empty part is skipped. For
            // example, grade "G3", an empty subject and edition "V2" give "G3 · V2".
            helper.setText(R.id.tvFileName,
                    (TextUtils.isEmpty(item.getGrade()) ? "" : item.getGrade()) + (TextUtils.isEmpty(item.getSubject()) ? "" :
                            " · " + item.getSubject()) + (TextUtils.isEmpty(item.getEdition()) ? "" : " · " + item.getEdition()));
            // In select mode the subtitle is hidden and the toggle icon shows the item's selected
            // state. setGone(id, false) removes a view from the layout, while setVisible(id,
            // false) keeps its space.
            if (selectMode) {
                helper.setVisible(R.id.ivSelect, true);
                helper.setImageResource(R.id.ivSelect, item.isSelected() ? R.mipmap.draft_select_s : R.mipmap.draft_select_n);
                helper.addOnClickListener(R.id.ivSelect);
                helper.setGone(R.id.tvFileName, false);
            } else {
                helper.setVisible(R.id.ivSelect, false);
                helper.setGone(R.id.tvFileName, true);
            }
        } else {
            // Without childrenBu the toggle is drawn in ivNext and taps are taken on flBtn.
            // Outside select mode none of these views are touched, so they keep the layout's
            // defaults; the flags never change per row.
            if (selectMode) {
                helper.setImageResource(R.id.ivNext, item.isSelected() ? R.mipmap.draft_select_s : R.mipmap.draft_select_n);
                helper.addOnClickListener(R.id.flBtn);

                if (matchingMode) {
                    helper.addOnClickListener(R.id.rllMatchingCourseWare);
                    // The linked courseware row is shown only when the item has a linked
                    // courseware, and its name and icon are filled only in that case.
                    helper.setGone(R.id.rllMatchingCourseWare, item.getLinkedCourseware() != null);
                    if (item.getLinkedCourseware() != null) {
                        helper.setText(R.id.tvMatchingCWName, item.getLinkedCourseware().getName());
                        ImageView ivMatchingCWType = helper.getView(R.id.ivMatchingCWType);
                        setFileTypeIcon(ivMatchingCWType, item.getLinkedCourseware());
                    }
                    helper.setGone(R.id.ivRecommend, item.isRecommendFlag());
                }
            }

            // 竖版标识
            helper.setGone(R.id.rtvPortraitFlag, item.getTemplateStyle() == 2);
            //有无讲义
            helper.setGone(R.id.rtvLessonPlanFlag, item.isHasLessonPlan());
            helper.addOnClickListener(R.id.rtvLessonPlanFlag);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Shared by the row icon and the linked courseware icon. getFileType's codes 1 to 4 pick the
     * zml, zmg, pdf and ppt icons, and any other code falls back to the word icon.
     */
    private void setFileTypeIcon(ImageView ivType, PublicCourseWareModel item) {
        switch (CourseWareModel.getFileType(item.getCoursewareType(), item.getName())) {
            case 1:
                ivType.setImageResource(R.mipmap.icon_course_ware_zml);
                break;
            case 2:
                ivType.setImageResource(R.mipmap.icon_course_ware_zmg);
                break;
            case 3:
                ivType.setImageResource(R.mipmap.icon_course_ware_pdf);
                break;
            case 4:
                ivType.setImageResource(R.mipmap.icon_course_ware_ppt);
                break;
            default:
                ivType.setImageResource(R.mipmap.icon_course_ware_word);
                break;
        }
    }
}
