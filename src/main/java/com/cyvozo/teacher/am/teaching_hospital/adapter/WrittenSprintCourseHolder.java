/*
 * Binds a SpecialPromotionModel into a section with a title, a "more" link and a horizontal row of
 * up to five sprint courses. onContextSet adds the row's item decoration once. convert runs on
 * each bind and copies the model's list. It attaches a new SprintCourseAdapter with a horizontal
 * LinearLayoutManager and wires the click handlers. A course click opens a video and logs an
 * event, and "more" opens the thematic list for the section. The title and "more" are hidden for
 * an empty or null list, and "more" appears only when the list is longer than the row shows.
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
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.extension.ViewExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.model.SpecialPromotionModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 冲刺课程
 **/
public class WrittenSprintCourseHolder extends BaseHolder<SpecialPromotionModel> {

    public WrittenSprintCourseHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.layout_common_sprint_course);
    }

    @Override
    public void onContextSet() {
        super.onContextSet();
        //冲刺课程
        RecyclerView sprintCourse = getView(R.id.rv_sprint_course);
        // Added once per holder here, because convert runs on every bind and would pile up
        // duplicate decorations.
        sprintCourse.addItemDecoration(SprintCourseAdapter.createItemDecoration());
    }

    @Override
    public void convert(final @NotNull SpecialPromotionModel model) {
        final Context mContext = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        // An empty or null name becomes the empty string, so the title text is never null.
        String sectionTitle = "";
        if (!TextUtils.isEmpty(model.getName())) {
            sectionTitle = model.getName();
        }

        //标题
        final String finalSectionTitle = sectionTitle;
        setText(R.id.tv_section_title, sectionTitle);
        // Title and "more" toggle together on whether the list has any entries; the next
        // setVisible narrows "more" again.
        if (model.getSpecialPromotionList() != null && model.getSpecialPromotionList().size() > 0) {
            ViewExtensionsKt.makeVisible(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        } else {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        }


        //查看更多
        setText(R.id.tv_section_more, "查看更多");
        // "More" shows only beyond five entries: 5 courses show the title without "more", and 6
        // show both.
        setVisible(R.id.tv_section_more, model.getSpecialPromotionList() != null && model.getSpecialPromotionList().size() > 5);


        RecyclerView sprintCourse = getView(R.id.rv_sprint_course);
        // Copying first keeps the subList below a view of this copy rather than of the model's
        // list.
        List<SpecialPromotionModel.SpecialPromotionBeanList> specialList = new ArrayList<>();
        if (model.getSpecialPromotionList() != null) {
            specialList.addAll(model.getSpecialPromotionList());
        }
        SprintCourseAdapter adapter = new SprintCourseAdapter(mContext, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sprintCourse.setLayoutManager(layoutManager);
        sprintCourse.setAdapter(adapter);
        // Caps the row at five items: 8 courses show the first five, and 3 show all three.
        adapter.setNewData(specialList.size() > 5 ? specialList.subList(0, 5) : specialList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The entry is read from the model's full list rather than the adapter's data; the
            // adapter holds that list's first five items in order, so the click position matches.
            AppNavigator.openVideoPlayByThematic(getMBaseV(), null, model
                    .getSpecialPromotionList().get(position).getId(), "冲刺课程笔试", true);

            EventStatisticUtils.onEvent(mContext, "教资笔试-冲刺课程-点击专题");
        });

        getView(R.id.tv_section_more).setOnClickListener(v -> {
            // "More" passes the model's section id together with the current phase id from
            // PhaseUtils.
            AppNavigator.openThematicList(getMBaseV(), model.getSectionId(), "冲刺课程笔试", finalSectionTitle, PhaseUtils.getPhaseId());

            EventStatisticUtils.onEvent(mContext, "教资笔试-冲刺课程-点击查看更多");
        });

        //教博的标题右边有个图片
        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            TextView sectionTitleView = getView(R.id.tv_section_title);
            sectionTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            sectionTitleView.setCompoundDrawables(null, null, null, null);
        }
    }


}
