/*
 * Binds lesson action-bar entries to rows of item_new_course_details. Each entry's type code picks
 * a section title and icon, its text fills the description and button, and its enabled flag sets
 * the button's state, background and click registration. Rows whose type is empty are hidden with
 * setGone.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseModel;

import java.util.List;

public class NewCourseDetailAdapter extends BaseQuickAdapter<CourseModel.LessonActionBar, BaseViewHolder> {

    /**
     * The row layout is fixed; only the data list is supplied by the caller.
     */
    public NewCourseDetailAdapter(@Nullable List<CourseModel.LessonActionBar> data) {
        super(R.layout.item_new_course_details, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseModel.LessonActionBar dataBean) {
        baseViewHolder.setText(R.id.tv_course_button, TextUtils.isEmpty(dataBean.getAction()) ? "" : dataBean.getAction());//设置按钮文字
        // An empty description shows the fixed placeholder text instead.
        baseViewHolder.setText(R.id.tv_course_text, TextUtils.isEmpty(dataBean.getBar()) ? "暂无内容" : dataBean.getBar());//设置item描述文字
        if (TextUtils.isEmpty(dataBean.getType())) {//Type为空，不予以显示
            baseViewHolder.setGone(R.id.rl_course_item, false);
        } else {//Type不为空,显示item
            baseViewHolder.setGone(R.id.rl_course_item, true);
            switch (dataBean.getType()) {//根据Type设置item标题和图标
                // Codes group into five titles: A-codes give 内容, B-codes 作业, C-codes 总结, D-codes
                // 评价 and E-codes 课件. Within the B and C groups, the icon differs per code. A code
                // not listed here sets neither title nor icon.
                case "A":
                    baseViewHolder.setText(R.id.tv_course_title, "内容");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_add);
                    break;
                case "A1":
                    baseViewHolder.setText(R.id.tv_course_title, "内容");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_add);
                    break;
                case "A2":
                    baseViewHolder.setText(R.id.tv_course_title, "内容");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_add);
                    break;
                case "B":
                    baseViewHolder.setText(R.id.tv_course_title, "作业");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_arrange);
                    break;
                case "B1":
                    baseViewHolder.setText(R.id.tv_course_title, "作业");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_arrange);
                    break;
                case "B2":
                    baseViewHolder.setText(R.id.tv_course_title, "作业");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_arrange);
                    break;
                case "B3":
                    baseViewHolder.setText(R.id.tv_course_title, "作业");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_pigai);
                    break;
                case "B4":
                    baseViewHolder.setText(R.id.tv_course_title, "作业");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_watch);
                    break;
                case "C1":
                    baseViewHolder.setText(R.id.tv_course_title, "总结");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_write);
                    break;
                case "C2":
                    baseViewHolder.setText(R.id.tv_course_title, "总结");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_zongjie);
                    break;
                case "D1":
                    baseViewHolder.setText(R.id.tv_course_title, "评价");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_pingjia);
                    break;
                case "D2":
                    baseViewHolder.setText(R.id.tv_course_title, "评价");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_pingjia);
                    break;
                case "E":
                    baseViewHolder.setText(R.id.tv_course_title, "课件");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_kejian);
                    break;
                case "E1":
                    baseViewHolder.setText(R.id.tv_course_title, "课件");
                    baseViewHolder.setImageResource(R.id.img_course_icon, R.mipmap.icon_course_kejian);
                    break;
            }
            TextView textView = baseViewHolder.getView(R.id.tv_course_button);
            //根据IsEnabled设置按钮是否可用
            if (dataBean.getIsEnabled() == 1) {//按钮可点击
                // An enabled button gets the red background and is registered for item-child
                // clicks.
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.bg_btn_red);
                baseViewHolder.addOnClickListener(R.id.tv_course_button);
            } else if (dataBean.getIsEnabled() == 0) {//按钮显示为灰色，但Type为B1、E1时仍可点击
                // getType was checked non-empty above, so equals cannot throw here. B1 and E1 stay
                // enabled and clickable despite their gray background.
                if (dataBean.getType().equals("B1") || dataBean.getType().equals("E1")) {
                    textView.setEnabled(true);
                    baseViewHolder.addOnClickListener(R.id.tv_course_button);
                } else {
                    textView.setEnabled(false);
                }
                // The gray background applies to every row whose flag is 0. A flag other than 0 or
                // 1 leaves the button's enabled state and background as the recycled view last had
                // them.
                textView.setBackgroundResource(R.drawable.bg_next_gray);
            }

        }
    }
}
