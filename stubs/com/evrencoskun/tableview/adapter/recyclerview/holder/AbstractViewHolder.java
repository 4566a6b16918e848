// Stand-in for evrencoskun TableView's AbstractViewHolder: the holder of a cell, header or row-header view.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    /** The table calls it with 0 after each bind (this table selects nothing); the project's holders set their own colour. */
    public void setBackgroundColor(int color) {
    }
}
