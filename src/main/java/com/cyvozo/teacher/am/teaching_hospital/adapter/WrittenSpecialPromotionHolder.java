/*
 * Binds an ExamSprintModel into a section with a title, a "more" link and a two-column grid of up
 * to six elements. onContextSet adds the grid's item decoration once. convert runs on each bind:
 * it copies the page's elements into a new list, attaches a fresh SpecialPromotionAdapter and grid
 * layout, and wires the click handlers. An element click logs an event and opens a video, while
 * "more" opens the thematic detail screen. The title and "more" are hidden when there are no
 * elements, and "more" appears only when there are more elements than the grid shows.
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
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 专项提升holder
 **/
public class WrittenSpecialPromotionHolder extends BaseHolder<ExamSprintModel> {
    public WrittenSpecialPromotionHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.layout_special_promotion);
    }

    @Override
    public void onContextSet() {
        super.onContextSet();
        //专项提升
        RecyclerView specialPro = getView(R.id.rv_special_promotion);
        // The decoration is added here rather than in convert, because convert runs on every bind
        // and would stack another decoration each time.
        specialPro.addItemDecoration(SpecialPromotionAdapter.createItemDecoration());
    }

    @Override
    public void convert(final @NotNull ExamSprintModel model) {
        final Context mContext = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        // A null or empty name falls back to the empty string, so the title is always set to a
        // non-null value.
        String sprintTitle = "";
        if (!TextUtils.isEmpty(model.getName())) {
            sprintTitle = model.getName();
        }

        //标题
        final String finalSprintTitle = sprintTitle;
        setText(R.id.tv_section_title, sprintTitle);
        // Title and "more" are shown together when at least one element exists and hidden together
        // otherwise; the setVisible call that follows then narrows "more" further.
        if (model.getExamSprintPage() != null && model.getExamSprintPage().getElements() != null && model.getExamSprintPage().getElements().size() > 0) {
            ViewExtensionsKt.makeVisible(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        } else {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        }


        //查看更多
        setText(R.id.tv_section_more, "查看更多");
        // This overrides the visibility just set, so "more" appears only with seven or more
        // elements: 6 elements show the title but hide "more", and 8 show both.
        setVisible(R.id.tv_section_more, model.getExamSprintPage() != null &&
                model.getExamSprintPage().getElements() != null && model.getExamSprintPage().getElements().size() > 6);

        RecyclerView specialPro = getView(R.id.rv_special_promotion);
        // A separate list is built so that the subList taken below is a view of this copy and not
        // of the model's own list.
        List<ExamSprintModel.ExamSprintPageBean.ElementsBean> specialPromotionList = new ArrayList<>();
        if (model.getExamSprintPage() != null && model.getExamSprintPage().getElements() != null) {
            specialPromotionList.addAll(model.getExamSprintPage().getElements());
        }
        // A new adapter and layout manager are attached on every bind, replacing whatever an
        // earlier bind set on this RecyclerView.
        final SpecialPromotionAdapter adapter = new SpecialPromotionAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        specialPro.setLayoutManager(layoutManager);
        specialPro.setAdapter(adapter);
        // Caps the grid at six items: with 9 elements subList(0, 6) shows the first six, and with
        // 4 elements all four are shown.
        adapter.setNewData(specialPromotionList.size() > 6 ? specialPromotionList.subList(0, 6) : specialPromotionList);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // The event is logged before the bounds and null checks, so a click that opens nothing
            // is still counted.
            EventStatisticUtils.onEvent(mContext, "教资笔试-专项提升-点击视频");
            if (position < 0 || position >= clickedAdapter.getData().size()) {
                return;
            }
            ExamSprintModel.ExamSprintPageBean.ElementsBean item =
                    adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Opens the player with the clicked element's id under the model's thematic id.
            AppNavigator.openVideoPlayByThematic(getMBaseV(), item.getId(), model.getThematicId(),
                    "专项提升笔试", true);
        });

        // The listener is replaced on each bind, so it always refers to the current model and
        // title.
        getView(R.id.tv_section_more).setOnClickListener(v -> {
            AppNavigator.openThematicDetail(getMBaseV(), model.getThematicId(), "专项提升笔试",
                    finalSprintTitle);

            EventStatisticUtils.onEvent(mContext, "教资笔试-专项提升-点击查看更多");
        });

        //教博的标题右边有个图片
        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            TextView sectionTitle = getView(R.id.tv_section_title);
            sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            sectionTitle.setCompoundDrawables(null, null, null, null);
        }
    }


}
