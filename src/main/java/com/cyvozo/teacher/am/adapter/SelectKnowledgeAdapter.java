/*
 * Renders a three-level expandable knowledge-point tree. Level-one and level-two rows expand and
 * collapse their children through the base adapter's expand and collapse. Level-three rows show
 * whether they match selectedId. Level-one rows behave as an accordion: expandedPosition remembers
 * the one open level-one row, and opening another row collapses it first. Callers set selectedId
 * and refresh the list themselves, and this code does not handle taps on level-three rows.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelOne;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelThree;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;

import java.util.List;

/**
 * @Description 描述:
 * 选择知识点列表适配器
 */
public class SelectKnowledgeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match what each entity's getItemType returns, because they choose the
     * layout registered in the constructor.
     */
    public static final int TYPE_LEVEL_ONE   = 0;
    public static final int TYPE_LEVEL_TWO   = 1;
    public static final int TYPE_LEVEL_THREE = 2;
    /**
     * -1 means no level-one row is open. setExpandedPosition lets callers keep this value in step
     * when they expand a row outside the click handler.
     */
    private int expandedPosition = -1;
    /** 选中的知识点Id */
    private int selectedId;

    public SelectKnowledgeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_ONE, R.layout.item_expandable_course_system_one);
        addItemType(TYPE_LEVEL_TWO, R.layout.item_expandable_course_system_two);
        addItemType(TYPE_LEVEL_THREE, R.layout.item_expandable_course_system_three);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setExpandedPosition(int expandedPosition) {
        this.expandedPosition = expandedPosition;
    }

    public int getSelectedId() {
        return selectedId;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_ONE:
                CourseSystemLevelOne courseSystemLevelOneData = (CourseSystemLevelOne) multiItemEntity;
                // setGone shows the recommend tag only when the flag is true and hides it with
                // GONE otherwise. Names are passed through Html.fromHtml, so any HTML markup in
                // them is rendered.
                holder.setGone(R.id.rtvRecommend, courseSystemLevelOneData.isIlaRecommendFlag())
                        .setText(R.id.tvOneName, Html.fromHtml(courseSystemLevelOneData.getName()))
                        .setImageResource(R.id.ivCaret, courseSystemLevelOneData.isExpanded() ? R.mipmap.icon_tiku_zhankai : R.mipmap.icon_tiku_shouqi);

                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (courseSystemLevelOneData.isExpanded()) {
                        collapse(pos);
                        expandedPosition = -1;
                    } else {
                        // Collapsing the open group can remove rows above this one, so the
                        // holder's position is read again after the collapse instead of reusing
                        // pos. Example: the group at 0 has 4 children open and this group is at 5.
                        // After the collapse this group moves to 1, so row 1 is expanded and
                        // stored.
                        if (expandedPosition != -1) {
                            collapse(expandedPosition);
                        }
                        expand(holder.getAdapterPosition());
                        expandedPosition = holder.getAdapterPosition();
                    }
                });
                break;
            case TYPE_LEVEL_TWO:
                CourseSystemLevelTwo courseSystemLevelTwoData = (CourseSystemLevelTwo) multiItemEntity;
                holder.setText(R.id.tvTwoName, Html.fromHtml(courseSystemLevelTwoData.getKnowledgePointName()))
                        .setImageResource(R.id.ivCaret, courseSystemLevelTwoData.isExpanded() ? R.mipmap.icon_tiku_zhankai : R.mipmap.icon_tiku_shouqi);

                // Level-two rows toggle on their own. Several can be open at once, and
                // expandedPosition is not changed.
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (courseSystemLevelTwoData.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_THREE:
                CourseSystemLevelThree courseSystemLevelThreeData = (CourseSystemLevelThree) multiItemEntity;
                // Selection is matched by knowledge-point id rather than position, so it survives
                // the row shifts caused by expand and collapse.
                holder.setText(R.id.tvKnowledgeName, courseSystemLevelThreeData.getKnowledgePointName())
                        .setImageResource(R.id.ivSelect, selectedId == courseSystemLevelThreeData.getKnowledgePointId() ? R.drawable.icon_prepare_select_knowledge : R.drawable.icon_prepare_unselect_knowledge);
                // setVisible uses INVISIBLE rather than GONE, so the last-point label keeps its
                // space when hidden.
                holder.setVisible(R.id.tvLastKnowledge, courseSystemLevelThreeData.isLastKnowledgePoint());
                break;
            default:
        }
    }
}
