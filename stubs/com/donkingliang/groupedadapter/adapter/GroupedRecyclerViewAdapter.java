// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), not served: a RecyclerView adapter of
// groups, each an optional header, its children and an optional footer. The project overrides and calls its members
// only by their obfuscated names, mirrored here (two obfuscations of the same members occur):
// d() group count, g(group) child count, q(group)/p(group) has header/footer, k/h/f(viewType) header/footer/child
// layout, b(holder, group)/a(holder, group) bind header/footer, a(holder, group, child) bind child;
// c() and f() redraw everything, r(group) and y(group) show a group's children, J(group) and z(group) remove them;
// field d is the context.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1, TYPE_CHILD = 2, TYPE_FOOTER = 3;

    protected Context d;
    private OnHeaderClickListener headerClickListener;
    private OnChildClickListener childClickListener;
    /** Child counts as the RecyclerView last saw them. */
    private int[] childCounts = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        d = context;
    }

    public abstract int d();

    public abstract int g(int groupPosition);

    public abstract boolean q(int groupPosition);

    public abstract boolean p(int groupPosition);

    public abstract int k(int viewType);

    public abstract int h(int viewType);

    public abstract int f(int viewType);

    public abstract void b(BaseViewHolder holder, int groupPosition);

    public abstract void a(BaseViewHolder holder, int groupPosition);

    public abstract void a(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    public void c() {
        notifyDataSetChanged();
    }

    public void f() {
        c();
    }

    public void r(int groupPosition) {
        if (groupPosition >= childCounts.length) {
            c();
            return;
        }
        int start = childStart(groupPosition);
        int count = g(groupPosition);
        childCounts[groupPosition] = count;
        if (q(groupPosition)) notifyItemChanged(start - 1);
        notifyItemRangeInserted(start, count);
    }

    public void y(int groupPosition) {
        r(groupPosition);
    }

    public void J(int groupPosition) {
        if (groupPosition >= childCounts.length) {
            c();
            return;
        }
        int start = childStart(groupPosition);
        int count = childCounts[groupPosition];
        childCounts[groupPosition] = 0;
        if (q(groupPosition)) notifyItemChanged(start - 1);
        notifyItemRangeRemoved(start, count);
    }

    public void z(int groupPosition) {
        J(groupPosition);
    }

    private int groupSize(int group, int children) {
        return (q(group) ? 1 : 0) + children + (p(group) ? 1 : 0);
    }

    private int childStart(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) position += groupSize(i, childCounts[i]);
        return position + (q(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int groups = d();
        childCounts = new int[groups];
        int count = 0;
        for (int i = 0; i < groups; i++) {
            childCounts[i] = g(i);
            count += groupSize(i, childCounts[i]);
        }
        return count;
    }

    /** {type, group, child} of an adapter position, or null. */
    private int[] locate(int position) {
        if (position < 0) return null;
        for (int group = 0; group < d(); group++) {
            if (q(group)) {
                if (position == 0) return new int[]{TYPE_HEADER, group, -1};
                position--;
            }
            int children = g(group);
            if (position < children) return new int[]{TYPE_CHILD, group, position};
            position -= children;
            if (p(group)) {
                if (position == 0) return new int[]{TYPE_FOOTER, group, -1};
                position--;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? k(viewType) : viewType == TYPE_FOOTER ? h(viewType) : f(viewType);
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
            b(holder, place[1]);
        } else if (place[0] == TYPE_CHILD) {
            holder.itemView.setOnClickListener(v -> {
                int[] now = locate(holder.getAdapterPosition());
                if (childClickListener != null && now != null) childClickListener.onChildClick(this, holder, now[1], now[2]);
            });
            a(holder, place[1], place[2]);
        } else {
            a(holder, place[1]);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
