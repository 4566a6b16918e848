/*
 * Shows a list of ExpandableGroup sections, each with a header and, when expanded, its child rows;
 * no group has a footer. The expanded flag stored on each group drives getChildrenCount, so
 * expandGroup and collapseGroup change the flag first and then notify the view. Binding a child
 * row near the end of a group's list asks the registered listener for more data. The group's load
 * state keeps a second request from starting while one is pending.
 */
package com.cyvozo.teacher.am.teaching_data.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankChildModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankExpandableAdapter extends GroupedRecyclerViewAdapter {
    private List<ExpandableGroup> groups;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the adapter.
     */
    private Handler handler = new Handler();

    /**
     * -1 means no custom layout was given, and the getters below use the default layouts.
     */
    private int headerLayoutRes = -1;
    private int itemLayoutRes = -1;
    private boolean showCount;


    public QuestionBankExpandableAdapter(Context context, ArrayList<ExpandableGroup> groups, int headerLayoutRes, int itemLayoutRes, boolean showCount) {
        super(context);
        this.groups = groups;
        this.headerLayoutRes = headerLayoutRes;
        this.itemLayoutRes = itemLayoutRes;
        this.showCount = showCount;
    }

    @Override
    public int getHeaderLayout(int i) {
        return headerLayoutRes == -1 ? R.layout.adapter_expandable_header : headerLayoutRes;
    }

    @Override
    public int getChildLayout(int i) {
        return itemLayoutRes == -1 ? R.layout.item_data_base_list : itemLayoutRes;
    }

    @Override
    public int getFooterLayout(int i) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A collapsed group reports zero children, so none of its rows are laid out or bound.
        if (!this.isGroupExpanded(i)) {
            return 0;
        }
        return groups.get(i).getChildren() == null ? 0 : groups.get(i).getChildren().size();
    }

    @Override
    public boolean hasFooter(int i) {
        return false;
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    @Override
    public void  onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ExpandableGroup group = groups.get(groupPosition);
        holder.setText(R.id.tvName, group.getTitle());

        ImageView arrowImg = holder.get(R.id.ivArrow);
        if (group.isExpanded()) {
            arrowImg.setRotation(180);
        } else {
            arrowImg.setRotation(0);
        }
        // The count is written only when showCount is true; otherwise the layout's own text for
        // tvRightTip is left as it is.
        if (showCount) holder.setText(R.id.tvRightTip, groups.get(groupPosition).getQuestionCount() + "题");
    }

    @Override
    public void  onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        QuestionBankChildModel item = groups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tvTitle, item.getName());
        if (showCount)holder.setText(R.id.tvQuestionBankNum, item.getQuestionNum() + "题");

        // Runs on every child bind, so the load-more check happens as rows scroll into view.
        loadMoreIfNeeded(groupPosition, childPosition);
    }

    @Override
    public void  onBindFooterViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    public List<ExpandableGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<ExpandableGroup> groups) {
        this.groups = groups;
        // Replaces the whole list and redraws everything, with no item animations.
        notifyDataChanged();
    }

    private void loadMoreIfNeeded(final int groupPosition, final int childPosition) {
        final ExpandableGroup group = groups.get(groupPosition);
        // 空闲状态下滑到距末尾15项时请求加载更多，并标记为加载中
        if (group.getLoadState() == 0 && childPosition == group.getChildren().size() - 15 && loadMoreListener != null) {
            // Posting runs the callback after the current bind pass. The state is set to 1 only
            // after onLoadMore returns. Nothing in this class sets it back to 0, so the listener
            // side must do that before the group can ask for more again.
            handler.post(() -> {
                loadMoreListener.onLoadMore(groupPosition);
                group.setLoadState(1);
            });
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpanded();
    }

    public void expandGroup(int groupPosition, boolean animate) {
        ExpandableGroup group = groups.get(groupPosition);
        // The flag is set before the call below because getChildrenCount() reads it to count this group's
        // children.
        group.setExpanded(true);

        if (animate) {
            // The animated path relies on getChildrenCount already returning this group's full
            // child count.
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        ExpandableGroup group = groups.get(groupPosition);
        // Cleared before notifying, so getChildrenCount returns 0 for this group when the view
        // asks.
        group.setExpanded(false);

        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Receives the position of the group whose child list is running low.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int groupPosition);
    }
}
