// Stand-in for evrencoskun TableView's table listener (names as the project implements them): cell long press (a), cell
// click (b), cell double tap (c) with (holder, column, row); column-header click/long press/double tap (a, b, c) and
// row-header click/long press/double tap (d, e, f) with (holder, position).
package com.evrencoskun.tableview.e;

import androidx.recyclerview.widget.RecyclerView;

public interface a {
    void a(RecyclerView.ViewHolder cellView, int column, int row);

    void b(RecyclerView.ViewHolder cellView, int column, int row);

    void c(RecyclerView.ViewHolder cellView, int column, int row);

    void a(RecyclerView.ViewHolder holder, int position);

    void b(RecyclerView.ViewHolder holder, int position);

    void c(RecyclerView.ViewHolder holder, int position);

    void d(RecyclerView.ViewHolder holder, int position);

    void e(RecyclerView.ViewHolder holder, int position);

    void f(RecyclerView.ViewHolder holder, int position);
}
