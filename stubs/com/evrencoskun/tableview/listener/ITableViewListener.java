// Stand-in for evrencoskun TableView's ITableViewListener: cell long press, click and double tap with (holder, column,
// row); the six header callbacks with (holder, position) keep the obfuscated names the project implements (all empty
// there, so use does not pair them): column-header click/long press/double tap (a, b, c) and row-header click/long
// press/double tap (d, e, f) as this stand-in calls them.
package com.evrencoskun.tableview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ITableViewListener {
    void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row);

    void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row);

    void onCellDoubleClicked(RecyclerView.ViewHolder cellView, int column, int row);

    void a(RecyclerView.ViewHolder holder, int position);

    void b(RecyclerView.ViewHolder holder, int position);

    void c(RecyclerView.ViewHolder holder, int position);

    void d(RecyclerView.ViewHolder holder, int position);

    void e(RecyclerView.ViewHolder holder, int position);

    void f(RecyclerView.ViewHolder holder, int position);
}
