// Stand-in for evrencoskun TableView's AbstractViewHolder: the holder of a cell, header or row-header view.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    /** Called with the selection state after each bind (0 = not selected; this table selects nothing). */
    public void a(int selectionState) {
    }
}
