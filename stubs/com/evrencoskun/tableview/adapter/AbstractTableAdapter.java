// Stand-in for evrencoskun TableView's AbstractTableAdapter: column headers CH, row headers RH and cells C (a list of
// rows, each a list of cells by column). The three view-type getters a(int), b(int), c(int) keep the obfuscated names
// the project overrides: each override returns 0, so use does not tell which getter is which.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> columnHeaders = new ArrayList<>();
    private List<RH> rowHeaders = new ArrayList<>();
    private List<List<C>> cells = new ArrayList<>();
    private final List<RecyclerView.Adapter<?>> observers = new ArrayList<>();
    private final RecyclerView.Adapter<AbstractViewHolder> rowHeaderAdapter = new RecyclerView.Adapter<AbstractViewHolder>() {
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return onCreateRowHeaderViewHolder(parent, viewType); }
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            onBindRowHeaderViewHolder(holder, rowHeaders.get(position), position);
            holder.setBackgroundColor(0);
        }
        public int getItemCount() { return rowHeaders.size(); }
        public int getItemViewType(int position) { return c(position); }
    };

    /** View type of the cell in a column. */
    public abstract int a(int column);

    /** View type of a column header. */
    public abstract int b(int position);

    /** View type of a row header. */
    public abstract int c(int position);

    /** Creates a cell holder; the parent is the row's CellRecyclerView. */
    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    /** Creates a column-header holder. */
    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    /** Creates a row-header holder. */
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cell, int column, int row);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeader, int column);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeader, int row);

    /** Creates the corner view above the row headers. */
    public abstract View onCreateCornerView(ViewGroup parent);

    /** The adapter of the row headers. */
    public RecyclerView.Adapter<AbstractViewHolder> getRowHeaderRecyclerViewAdapter() {
        return rowHeaderAdapter;
    }

    public List<CH> columnHeaders() { return columnHeaders; }
    public List<List<C>> cells() { return cells; }

    /** Lets the table know when the data changes. */
    public void observe(RecyclerView.Adapter<?> adapter) {
        observers.add(adapter);
    }

    private void changed() {
        rowHeaderAdapter.notifyDataSetChanged();
        for (RecyclerView.Adapter<?> adapter : observers) adapter.notifyDataSetChanged();
    }

    /** Sets the column headers. */
    public void setColumnHeaderItems(List<CH> columnHeaders) {
        this.columnHeaders = columnHeaders == null ? new ArrayList<>() : columnHeaders;
        changed();
    }

    /** Sets the row headers. */
    public void setRowHeaderItems(List<RH> rowHeaders) {
        this.rowHeaders = rowHeaders == null ? new ArrayList<>() : rowHeaders;
        changed();
    }

    /** Sets headers and cells. */
    public void setAllItems(List<CH> columnHeaders, List<RH> rowHeaders, List<List<C>> cells) {
        this.columnHeaders = columnHeaders == null ? new ArrayList<>() : columnHeaders;
        this.rowHeaders = rowHeaders == null ? new ArrayList<>() : rowHeaders;
        this.cells = cells == null ? new ArrayList<>() : cells;
        changed();
    }

    /** The cell at a column and row, or null. */
    public C getCellItem(int column, int row) {
        if (row < 0 || row >= cells.size() || column < 0 || column >= cells.get(row).size()) return null;
        return cells.get(row).get(column);
    }

    /** Replaces the cell at a column and row and redraws it. */
    public void changeCellItem(int column, int row, C cell) {
        if (row < 0 || row >= cells.size() || column < 0 || column >= cells.get(row).size()) return;
        cells.get(row).set(column, cell);
        changed();
    }
}
