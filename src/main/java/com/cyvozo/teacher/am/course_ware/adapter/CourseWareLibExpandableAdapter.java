/*
 * Shows courseware in collapsible groups. Every group has a header with its title and an expand
 * icon and no footer, and its children appear only while its entity is marked expanded. The list
 * given to setGroups is kept by reference, and the adapter writes the expand and load-more states
 * back into those entities. When the child 15 places from a group's end binds, checkLoadMore asks
 * the registered LoadMoreListener for more data for that group.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareLibExpandableGroupEntity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;

import java.util.List;

public class CourseWareLibExpandableAdapter extends GroupedRecyclerViewAdapter {

    private List<CourseWareLibExpandableGroupEntity> groups;
    /**
     * Bound to the looper of the thread that constructs the adapter. Load-more callbacks run there
     * after the current bind pass, not inside it.
     */
    private Handler handler = new Handler();

    public CourseWareLibExpandableAdapter(Context context) {
        super(context);
    }

    /**
     * Fires only when the bound child is exactly 15 from the end and the group's state is 0. With
     * 40 children the trigger is child 25, and a group with fewer than 15 children never triggers.
     * The state becomes 1 only inside the posted task, and this class never sets it back to 0.
     * With no listener registered, nothing is posted.
     */
    private void checkLoadMore(int groupPosition, int childPosition) {
        CourseWareLibExpandableGroupEntity entity = groups.get(groupPosition);
        if (entity.getLoadMoreState() == 0
                && childPosition == entity.getChildren().size() - 15) {
            if (listener != null) {
                handler.post(() -> {
                    listener.onLoadMore(groupPosition);
                    entity.setLoadMoreState(1);
                });
            }
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * groups must already be set. The expand state is read from the entity; the adapter keeps no
     * copy of it.
     */
    public boolean isGroupExpanded(int groupPosition) {
        CourseWareLibExpandableGroupEntity entity = groups.get(groupPosition);
        return entity.isExpand();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, which is what hides its rows. A null child list
        // also counts as zero.
        if (isGroupExpanded(groupPosition)) {
            return groups.get(groupPosition).getChildren() != null ? groups.get(groupPosition).getChildren().size() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    /**
     * Every group uses this one header layout and every child one child layout, whatever type is
     * passed.
     */
    @Override
    public int getHeaderLayout(int groupType) {
        return R.layout.item_course_ware_lib_header;
    }

    @Override
    public int getChildLayout(int childrenType) {
        return R.layout.item_course_ware_lib;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        CourseWareLibExpandableGroupEntity entity = groups.get(groupPosition);
        holder.setText(R.id.tvName, entity.getHeader());

        ImageView ivState = holder.get(R.id.ivExpandable);
        if (entity.isExpand()) {
            ivState.setBackgroundResource(R.mipmap.icon_tiku_zhankai);
        } else {
            ivState.setBackgroundResource(R.mipmap.icon_tiku_shouqi);
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Children are read as PublicCourseWareModel, so every child in a group must be of that
        // type.
        PublicCourseWareModel model = groups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tvName, model.getName());

        holder.setText(R.id.tvSubTitle, model.getCourseSystemThirdName());
        // The subtitle shows only on the first child of a run with the same
        // getCourseSystemThirdName value: names A, A, B give visible, hidden, visible. A null name
        // is never shown.
        boolean isVisible = false;
        String subTitle = model.getCourseSystemThirdName();
        if (subTitle != null) {
            if (childPosition == 0) {
                isVisible = true;
            } else {
                PublicCourseWareModel lastModel = groups.get(groupPosition).getChildren().get(childPosition - 1);
                isVisible = !StringUtils.isEqual(model.getCourseSystemThirdName(), lastModel.getCourseSystemThirdName());
            }
        }

        holder.setVisible(R.id.tvSubTitle, isVisible);

        ImageView ivType = holder.get(R.id.ivType);
        switch (CourseWareModel.getFileType(model.getCoursewareType(), model.getName())) {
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

        holder.setVisible(R.id.rtvPortraitFlag, model.getTemplateStyle() == 2);
        // 名称最大宽度为屏幕宽度减去122dp
        TextView tvName = holder.get(R.id.tvName);
        // On a 1080-pixel-wide screen at density 3, 122dp is 366 pixels, so names are capped at
        // 714 pixels.
        tvName.setMaxWidth(ScreenUtils2.getDisplayMetrics(mContext).widthPixels
                - ScreenUtils2.dpToPx(mContext, 122.0F));
        // Called on every child bind, so the load-more check sees each child as it scrolls into
        // view.
        checkLoadMore(groupPosition, childPosition);
    }

    /**
     * The entity is updated before the notify, so getChildrenCount already returns the new count
     * when the adapter is told. With animate, only the group's children are announced as inserted;
     * otherwise the whole list is refreshed.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        CourseWareLibExpandableGroupEntity entity = groups.get(groupPosition);
        entity.setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Same order as expandGroup: the flag is cleared first so that getChildrenCount already
     * returns 0 when the removal is announced.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        CourseWareLibExpandableGroupEntity entity = groups.get(groupPosition);
        entity.setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public List<CourseWareLibExpandableGroupEntity> getGroups() {
        return groups;
    }

    /**
     * Keeps the caller's list itself and refreshes everything. Later edits to that list need
     * another notify before they show.
     */
    public void setGroups(List<CourseWareLibExpandableGroupEntity> groups) {
        this.groups = groups;
        notifyDataChanged();
    }

    /**
     * Only one listener is kept. Setting another replaces it, and null turns load-more off,
     * because checkLoadMore then posts nothing.
     */
    private LoadMoreListener listener;

    public interface LoadMoreListener {
        void onLoadMore(int groupPosition);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }
}
