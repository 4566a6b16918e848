// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), not served: a RecyclerView adapter of
// groups, each an optional header, its children and an optional footer.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1, TYPE_CHILD = 2, TYPE_FOOTER = 3;

    protected Context mContext;
    private OnHeaderClickListener headerClickListener;
    private OnChildClickListener childClickListener;
    /** Child counts as the RecyclerView last saw them. */
    private int[] childCounts = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildrenInserted(int groupPosition) {
        if (groupPosition >= childCounts.length) {
            notifyDataChanged();
            return;
        }
        int start = childStart(groupPosition);
        int count = getChildrenCount(groupPosition);
        childCounts[groupPosition] = count;
        if (hasHeader(groupPosition)) notifyItemChanged(start - 1);
        notifyItemRangeInserted(start, count);
    }

    public void notifyChildrenRemoved(int groupPosition) {
        if (groupPosition >= childCounts.length) {
            notifyDataChanged();
            return;
        }
        int start = childStart(groupPosition);
        int count = childCounts[groupPosition];
        childCounts[groupPosition] = 0;
        if (hasHeader(groupPosition)) notifyItemChanged(start - 1);
        notifyItemRangeRemoved(start, count);
    }

    private int groupSize(int group, int children) {
        return (hasHeader(group) ? 1 : 0) + children + (hasFooter(group) ? 1 : 0);
    }

    private int childStart(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) position += groupSize(i, childCounts[i]);
        return position + (hasHeader(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        childCounts = new int[groups];
        int count = 0;
        for (int i = 0; i < groups; i++) {
            childCounts[i] = getChildrenCount(i);
            count += groupSize(i, childCounts[i]);
        }
        return count;
    }

    /** {type, group, child} of an adapter position, or null. */
    private int[] locate(int position) {
        if (position < 0) return null;
        for (int group = 0; group < getGroupCount(); group++) {
            if (hasHeader(group)) {
                if (position == 0) return new int[]{TYPE_HEADER, group, -1};
                position--;
            }
            int children = getChildrenCount(group);
            if (position < children) return new int[]{TYPE_CHILD, group, position};
            position -= children;
            if (hasFooter(group)) {
                if (position == 0) return new int[]{TYPE_FOOTER, group, -1};
                position--;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // This stub has one fixed view type each for headers, children and footers, while the
        // library asks overridable per-group hooks for those types, so subclasses here cannot give
        // groups different layouts.
        return locate(position)[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType) : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> {
                int[] now = locate(holder.getAdapterPosition());
                if (headerClickListener != null && now != null) headerClickListener.onHeaderClick(this, holder, now[1]);
            });
            onBindHeaderViewHolder(holder, place[1]);
        } else if (place[0] == TYPE_CHILD) {
            holder.itemView.setOnClickListener(v -> {
                int[] now = locate(holder.getAdapterPosition());
                if (childClickListener != null && now != null) childClickListener.onChildClick(this, holder, now[1], now[2]);
            });
            onBindChildViewHolder(holder, place[1], place[2]);
        } else {
            // Footers get no click listener in this stub, while the library also reports footer
            // clicks through its own footer click listener.
            onBindFooterViewHolder(holder, place[1]);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
