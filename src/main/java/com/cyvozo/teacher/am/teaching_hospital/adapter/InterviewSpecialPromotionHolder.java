/*
 * Binds an interview special-promotion section: a title, a two-column vertical grid of up to six
 * video elements from the item's exam-sprint page, and a "view more" link to the thematic detail
 * page. Each bind makes a new SpecialPromotionAdapter and grid layout manager, while the item
 * decoration is added once in onContextSet. Tapping a video logs an event and opens playback by
 * video id and thematic id. In an IZmCollege host the title is drawn at 16sp with its compound
 * drawables removed.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.adapter.BaseHolder;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.extension.ViewExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.teaching_hospital.model.ExamSprintModel;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewExamSprintModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InterviewSpecialPromotionHolder extends BaseHolder<InterviewExamSprintModel> {

    public InterviewSpecialPromotionHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.layout_special_promotion);
    }

    @Override
    public void onContextSet() {
        super.onContextSet();
        RecyclerView mRv = getView(R.id.rv_special_promotion);
        // Added once per holder, so repeated binds do not pile up decorations.
        mRv.addItemDecoration(SpecialPromotionAdapter.createItemDecoration());
    }

    @Override
    public void convert(@NotNull InterviewExamSprintModel item) {

        Context context = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        String sectionTitle = "";

        if (!TextUtils.isEmpty(item.getName())) {
            sectionTitle = item.getName();
        }

        setText(R.id.tv_section_title, sectionTitle);

        // The title and "more" views are shown only when the sprint page has at least one element.
        boolean isVisible = item.getExamSprintPage() != null && item.getExamSprintPage().getElements() != null &&
                item.getExamSprintPage().getElements().size() > 0;
        if (isVisible) {
            ViewExtensionsKt.makeVisible(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        } else {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        }
        setText(R.id.tv_section_more, "查看更多");
        // The link appears only above six elements; for example, 7 elements fill the grid with 6
        // and show the link.
        setVisible(R.id.tv_section_more,
                item.getExamSprintPage() != null &&
                        item.getExamSprintPage().getElements() != null &&
                        item.getExamSprintPage().getElements().size() > 6);


        RecyclerView mRv = getView(R.id.rv_special_promotion);
        List<ExamSprintModel.ExamSprintPageBean.ElementsBean> data =
                new ArrayList<>(item.getExamSprintPage().getElements());
        // Created with no data; the capped list is supplied through setNewData once the layout
        // manager and adapter are attached.
        SpecialPromotionAdapter adapter = new SpecialPromotionAdapter(null);

        RecyclerView.LayoutManager layoutManager;

        layoutManager = new GridLayoutManager(context, 2);

        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        // The cap matches the visibility rule above: the grid never holds more than 6 elements.
        if (data.size() > 6) {
            data = data.subList(0, 6);
        }
        adapter.setNewData(data);

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // The event is logged before the position check, so taps that are then ignored are
            // still counted.
            EventStatisticUtils.onEvent(context, "面试-专项提升-点击视频");
            if (position < 0 || position >= clickedAdapter.getData().size()) {
                return;
            }
            ExamSprintModel.ExamSprintPageBean.ElementsBean info = adapter.getItem(position);
            if (info == null) {
                return;
            }
            // The clicked element's own id and thematic id pick the video and its topic.
            AppNavigator.openVideoPlayByThematic(getMBaseV(), info.getId(), info.getThematicId(), "专项提升面试", true);
        });
        String finalSectionTitle = sectionTitle;
        getView(R.id.tv_section_more).setOnClickListener(v -> {
            // The link uses the section item's thematic id, not one from a grid element.
            AppNavigator.openThematicDetail(getMBaseV(), item.getThematicId(),
                    "专项提升面试", finalSectionTitle);
            EventStatisticUtils.onEvent(context, "面试-专项提升-进专题详情");
        });


        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            TextView tvTitle = getView(R.id.tv_section_title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            // Passing null for all four sides removes any drawables the layout set beside the
            // title.
            tvTitle.setCompoundDrawables(null, null, null, null);

        }
    }
}
