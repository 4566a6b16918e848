// Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), not served: supplies the tag views of a TagFlowLayout. The
// project overrides the selection callbacks only by their obfuscated names, mirrored here: a(position, view) when a
// tag becomes selected, b(position, view) when it is unselected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** onSelected */
    public void a(int position, View view) {
    }

    /** unSelected */
    public void b(int position, View view) {
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
