/*
 * Binds an interview sprint-course section: a title, a horizontal row of up to five courses drawn
 * by SprintCourseAdapter, and a "view more" link to the section's thematic list, passed a null
 * phase id. The item decoration is added once in onContextSet, while each bind builds a new
 * adapter and layout manager. Tapping a course opens video playback by course id and then logs an
 * event. In an IZmCollege host the title is drawn at 16sp without compound drawables.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.adapter.BaseHolder;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.extension.ViewExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewSpecialPromotionModel;
import com.cyvozo.teacher.am.teaching_hospital.model.SpecialPromotionModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InterviewSprintCourseHolder extends BaseHolder<InterviewSpecialPromotionModel> {

    public InterviewSprintCourseHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.layout_common_sprint_course);
    }

    @Override
    public void onContextSet() {
        super.onContextSet();
        RecyclerView mRv = getView(R.id.rv_sprint_course);
        // Added once per holder so rebinding does not stack spacing.
        mRv.addItemDecoration(SprintCourseAdapter.createItemDecoration());
    }

    @Override
    public void convert(@NotNull InterviewSpecialPromotionModel item) {

        Context context = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        String sectionTitle = "";

        if (!TextUtils.isEmpty(item.getName())) {
            sectionTitle = item.getName();
        }

        setText(R.id.tv_section_title, sectionTitle);

        // The title and "more" views are shown only when the course list has entries.
        boolean isVisible = item.getSpecialPromotionList() != null &&
                item.getSpecialPromotionList().size() > 0;

        if (isVisible) {
            ViewExtensionsKt.makeVisible(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        } else {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        }

        setText(R.id.tv_section_more, "查看更多");
        // The link appears only above five courses, matching the cap applied below.
        setVisible(R.id.tv_section_more,
                item.getSpecialPromotionList() != null &&
                        item.getSpecialPromotionList().size() > 5);


        RecyclerView mRv = getView(R.id.rv_sprint_course);
        List<SpecialPromotionModel.SpecialPromotionBeanList> data = new ArrayList<>(item.getSpecialPromotionList());
        // Built with no data; the capped list arrives through setNewData after the adapter is
        // attached.
        SprintCourseAdapter adapter = new SprintCourseAdapter(context, null);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        // For example, 8 courses leave the first 5 in the row; the rest are reached through the
        // link.
        if (data.size() > 5) {
            data = data.subList(0, 5);
        }
        adapter.setNewData(data);

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            if (position < 0 || position >= clickedAdapter.getData().size()) {
                return;
            }
            SpecialPromotionModel.SpecialPromotionBeanList info = adapter.getItem(position);
            if (info == null) {
                return;
            }

            // The second argument is null, so playback is chosen by the course id alone; the event
            // is logged only after a valid tap has navigated.
            AppNavigator.openVideoPlayByVideoId(getMBaseV(), info.getId(), null, "冲刺课程面试", true);
            EventStatisticUtils.onEvent(context, "面试-冲刺课程-进专题详情");
        });
        String finalSectionTitle = sectionTitle;
            getView(R.id.tv_section_more).setOnClickListener(v -> {
                // The cast to Integer fixes the type of the null phase-id argument for the call.
                AppNavigator.openThematicList((BaseView) getMBaseV(), item.getSectionId(), "冲刺课程面试", finalSectionTitle, (Integer) null);
                EventStatisticUtils.onEvent(context, "面试-冲刺课程-进专题列表");
            });
        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            TextView tvTitle = getView(R.id.tv_section_title);
            // College-host styling: 16sp title text, and the next line clears any side drawables.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            tvTitle.setCompoundDrawables(null, null, null, null);

        }
    }
}
