// Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), not served: a FlowLayout of tags from a TagAdapter. A click
// toggles a tag's selection (at most max_select tags, -1 for no limit, 0 for none; with 1 the new tag replaces the old)
// and is reported to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            mSelectedMax = a.getInt(0, -1);
            a.recycle();
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tag.getParent() != null) ((android.view.ViewGroup) tag.getParent()).removeView(tag);
            // The adapter's own view is added, so getChildAt and the click see that view; the
            // library wraps each tag in a TagView and checks that wrapper instead of calling
            // setSelected.
            addView(tag);
            tag.setOnClickListener(v -> {
                toggle(position, v);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, this);
            });
        }
    }

    private void toggle(int position, View view) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
            view.setSelected(false);
            mTagAdapter.unSelected(position, view);
        } else if (mSelectedMax != 0) {
            if (mSelectedMax == 1 && mSelected.size() == 1) {
                int old = mSelected.iterator().next();
                mSelected.clear();
                getChildAt(old).setSelected(false);
                mTagAdapter.unSelected(old, getChildAt(old));
            } else if (mSelectedMax > 0 && mSelected.size() >= mSelectedMax) {
                return;
            }
            mSelected.add(position);
            view.setSelected(true);
            mTagAdapter.onSelected(position, view);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
