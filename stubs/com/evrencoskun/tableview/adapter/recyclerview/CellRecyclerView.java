// Stand-in for evrencoskun TableView's CellRecyclerView: the RecyclerView of the table's rows and of each row's cells.
package com.evrencoskun.tableview.adapter.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class CellRecyclerView extends RecyclerView {
    public CellRecyclerView(Context context) {
        super(context);
    }
}
