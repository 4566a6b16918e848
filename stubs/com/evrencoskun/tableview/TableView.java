// Stand-in for evrencoskun TableView: a corner view, a row of column headers, a column of row headers and a scrolling
// grid of cells (one horizontal CellRecyclerView per row), fed by the table adapter.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

public class TableView extends FrameLayout {
    private final CellRecyclerView columnHeaderRecyclerView;
    private final CellRecyclerView rowHeaderRecyclerView;
    private final CellRecyclerView cellRecyclerView;
    private final LinearLayoutManager cellLayoutManager;
    private final LinearLayoutManager rowHeaderLayoutManager;
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    private View cornerView;
    private int rowHeaderWidth;
    private boolean syncing;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rowHeaderWidth = (int) (55 * getResources().getDisplayMetrics().density);
        columnHeaderRecyclerView = new CellRecyclerView(context);
        columnHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rowHeaderRecyclerView = new CellRecyclerView(context);
        rowHeaderLayoutManager = new LinearLayoutManager(context);
        rowHeaderRecyclerView.setLayoutManager(rowHeaderLayoutManager);
        cellRecyclerView = new CellRecyclerView(context);
        cellLayoutManager = new LinearLayoutManager(context);
        cellRecyclerView.setLayoutManager(cellLayoutManager);
        addView(columnHeaderRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rowHeaderParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowHeaderParams.topMargin = -1; // under the column header until a caller sets the margins
        addView(rowHeaderRecyclerView, rowHeaderParams);
        addView(cellRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only vertical scrolling is linked here, between the row headers and the rows, while the
        // library also keeps every row and the column header scrolling sideways in step.
        follow(cellRecyclerView, rowHeaderRecyclerView);
        follow(rowHeaderRecyclerView, cellRecyclerView);
    }

    /** Scrolls the other list with this one. */
    private void follow(RecyclerView from, final RecyclerView to) {
        from.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (syncing) return;
                syncing = true;
                to.scrollBy(0, dy);
                syncing = false;
            }
        });
    }

    public CellRecyclerView getCellRecyclerView() { return cellRecyclerView; }
    public CellRecyclerView getColumnHeaderRecyclerView() { return columnHeaderRecyclerView; }
    public CellRecyclerView getRowHeaderRecyclerView() { return rowHeaderRecyclerView; }
    public LinearLayoutManager getCellLayoutManager() { return cellLayoutManager; }
    public void setTableViewListener(ITableViewListener listener) { this.listener = listener; }

    public void setHasFixedWidth(boolean fixed) {
        columnHeaderRecyclerView.setHasFixedSize(fixed);
    }

    public void setRowHeaderWidth(int width) {
        rowHeaderWidth = width;
        requestLayout();
    }

    /** Brings a row into view in rows and row headers; one already in view stays put, so the two stay level. */
    public void scrollToRowPosition(int row) {
        cellLayoutManager.scrollToPosition(row);
        rowHeaderLayoutManager.scrollToPosition(row);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final AbstractTableAdapter adapter) {
        this.adapter = adapter;
        if (cornerView != null) removeView(cornerView);
        cornerView = adapter.onCreateCornerView((ViewGroup) this);
        if (cornerView != null) addView(cornerView);
        RecyclerView.Adapter<AbstractViewHolder> columnHeaders = new RecyclerView.Adapter<AbstractViewHolder>() {
            public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return adapter.onCreateColumnHeaderViewHolder(parent, viewType); }
            public void onBindViewHolder(final AbstractViewHolder holder, int position) {
                adapter.onBindColumnHeaderViewHolder(holder, adapter.columnHeaders().get(position), position);
                holder.setBackgroundColor(0);
                holder.itemView.setOnClickListener(v -> { if (listener != null) listener.a(holder, holder.getAdapterPosition()); });
                holder.itemView.setOnLongClickListener(v -> { if (listener != null) listener.b(holder, holder.getAdapterPosition()); return listener != null; });
            }
            public int getItemCount() { return adapter.columnHeaders().size(); }
            public int getItemViewType(int position) { return adapter.b(position); }
        };
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CellRecyclerView row = new CellRecyclerView(parent.getContext());
                // Each row lays out its cells at their own measured widths in this stub, while the
                // library fits every cell in a column to its column header's width.
                row.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((RecyclerView) holder.itemView).setAdapter(new RowAdapter(position));
            }
            public int getItemCount() { return adapter.cells().size(); }
        };
        adapter.observe(columnHeaders);
        adapter.observe(rows);
        columnHeaderRecyclerView.setAdapter(columnHeaders);
        rowHeaderRecyclerView.setAdapter(adapter.getRowHeaderRecyclerViewAdapter());
        cellRecyclerView.setAdapter(rows);
        requestLayout();
    }

    /** The cells of one row. */
    private class RowAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        private final int row;

        RowAdapter(int row) {
            this.row = row;
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapter.onCreateCellViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final AbstractViewHolder holder, int column) {
            adapter.onBindCellViewHolder(holder, adapter.getCellItem(column, row), column, row);
            // Every bind sets a transparent background and clicks change nothing, while the
            // library tracks the selected cell, row or column and paints selected and unselected
            // colours here.
            holder.setBackgroundColor(0);
            holder.itemView.setOnClickListener(v -> { if (listener != null) listener.onCellClicked(holder, holder.getAdapterPosition(), row); });
            holder.itemView.setOnLongClickListener(v -> { if (listener != null) listener.onCellLongPressed(holder, holder.getAdapterPosition(), row); return listener != null; });
        }

        @Override
        public int getItemCount() {
            return row < adapter.cells().size() ? ((java.util.List<?>) adapter.cells().get(row)).size() : 0;
        }

        @Override
        public int getItemViewType(int column) {
            return adapter.a(column);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        columnHeaderRecyclerView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - rowHeaderWidth), MeasureSpec.EXACTLY), unspecified);
        int header = columnHeaderRecyclerView.getMeasuredHeight();
        if (cornerView != null) {
            cornerView.measure(MeasureSpec.makeMeasureSpec(rowHeaderWidth, MeasureSpec.EXACTLY), unspecified);
            header = Math.max(header, cornerView.getMeasuredHeight());
        }
        int body = MeasureSpec.makeMeasureSpec(Math.max(0, height - header), MeasureSpec.EXACTLY);
        rowHeaderRecyclerView.measure(MeasureSpec.makeMeasureSpec(rowHeaderWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - rowHeaderTop(header)), MeasureSpec.EXACTLY));
        cellRecyclerView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - rowHeaderWidth), MeasureSpec.EXACTLY), body);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        int header = Math.max(columnHeaderRecyclerView.getMeasuredHeight(), cornerView == null ? 0 : cornerView.getMeasuredHeight());
        if (cornerView != null) cornerView.layout(0, 0, rowHeaderWidth, header);
        columnHeaderRecyclerView.layout(rowHeaderWidth, 0, width, header);
        rowHeaderRecyclerView.layout(0, rowHeaderTop(header), rowHeaderWidth, height);
        cellRecyclerView.layout(rowHeaderWidth, header, width, height);
    }

    /** The row headers' top: the caller's top margin, or under the column header while it is unset. */
    private int rowHeaderTop(int header) {
        int top = ((LayoutParams) rowHeaderRecyclerView.getLayoutParams()).topMargin;
        return top < 0 ? header : top;
    }
}
