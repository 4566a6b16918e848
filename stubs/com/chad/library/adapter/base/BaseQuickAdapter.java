// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served: a RecyclerView adapter
// that binds items through convert(), with a header and a footer row, an empty view, item and child clicks, a
// load-more row that asks its listener for the next page, and expandable items.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    static final int FOOTER_VIEW = Integer.MIN_VALUE + 2;
    static final int EMPTY_VIEW = Integer.MIN_VALUE + 3;
    static final int LOADING_VIEW = Integer.MIN_VALUE + 4;
    private static final int LOAD_READY = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadEndGone;
    private int mLoadStatus = LOAD_READY;
    private RecyclerView mRecyclerView;
    private MultiTypeDelegate<T> mMultiTypeDelegate;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    public void setNewData(List<? extends T> data) {
        mData = data == null ? new ArrayList<T>() : (List<T>) data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadEndGone = false;
            mLoadStatus = LOAD_READY;
        }
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public final void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void addData(T data) {
        mData.add(data);
        changed(mData.size() - 1, 1, true);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        changed(position, 1, true);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        changed(mData.size() - newData.size(), newData.size(), true);
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        changed(position, newData.size(), true);
    }

    public void remove(int position) {
        mData.remove(position);
        changed(position, 1, false);
    }

    /** Inserted or removed rows; a change from or to an empty list redraws everything (the empty view). */
    private void changed(int position, int count, boolean inserted) {
        int size = mData.size();
        // The library redraws everything whenever the list grows from empty or shrinks to empty,
        // with or without an empty view. Here that happens only when the empty view has a child;
        // otherwise only the changed range is notified.
        if (getEmptyLayoutChildCount() > 0 && (size == 0 || (inserted && size == count))) {
            notifyDataSetChanged();
        } else if (inserted) {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        } else {
            notifyItemRangeRemoved(position + getHeaderLayoutCount(), count);
        }
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) mHeaderLayout = newRowLayout(header.getContext(), orientation);
        index = addToRow(mHeaderLayout, header, index);
        notifyDataSetChanged();
        return index;
    }

    public int setHeaderView(View header) {
        return setHeaderView(header, 0, LinearLayout.VERTICAL);
    }

    public int setHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(header, index, orientation);
        }
        mHeaderLayout.removeViewAt(index);
        mHeaderLayout.addView(header, index);
        return index;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) mFooterLayout = newRowLayout(footer.getContext(), LinearLayout.VERTICAL);
        index = addToRow(mFooterLayout, footer, index);
        notifyDataSetChanged();
        return index;
    }

    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) return addFooterView(footer, 0);
        mFooterLayout.removeViewAt(0);
        mFooterLayout.addView(footer, 0);
        return 0;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    private static LinearLayout newRowLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        boolean vertical = orientation == LinearLayout.VERTICAL;
        layout.setLayoutParams(new RecyclerView.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static int addToRow(LinearLayout row, View view, int index) {
        if (index < 0 || index > row.getChildCount()) index = row.getChildCount();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        row.addView(view, index);
        return index;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams own = emptyView.getLayoutParams();
            if (own != null) {
                lp.width = own.width;
                lp.height = own.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private int getEmptyLayoutChildCount() {
        return mEmptyLayout == null ? 0 : mEmptyLayout.getChildCount();
    }

    public int getEmptyViewCount() {
        return getEmptyLayoutChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadEndGone = false;
        mLoadStatus = LOAD_READY;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        return mLoadStatus == LOAD_END && mLoadEndGone ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (before == 0 && after == 1) {
            mLoadStatus = LOAD_READY;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_READY, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No further page; with gone the load-more row disappears, otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        setLoadStatus(LOAD_END, gone);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL, false);
    }

    private void setLoadStatus(int status, boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoadStatus = status;
        mLoadEndGone = gone;
        if (getLoadMoreViewCount() == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** Turns load-more off when the list does not fill the RecyclerView (it cannot be scrolled either way). */
    public void disableLoadMoreIfNotFullPage() {
        if (mRecyclerView == null) return;
        final RecyclerView recyclerView = mRecyclerView;
        recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) setEnableLoadMore(false);
        });
    }

    private void requestLoadMore() {
        if (mLoadStatus != LOAD_READY || mRequestLoadMoreListener == null) return;
        mLoadStatus = LOAD_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            mRecyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    private void bindLoadMoreView(BaseViewHolder holder) {
        TextView view = (TextView) holder.itemView;
        switch (mLoadStatus) {
            case LOAD_FAIL:
                view.setText("加载失败，点击重试");
                view.setOnClickListener(v -> {
                    mLoadStatus = LOAD_READY;
                    notifyItemChanged(getLoadMoreViewPosition());
                });
                return;
            case LOAD_END:
                view.setText("没有更多了");
                break;
            default:
                view.setText("加载中…");
                requestLoadMore();
        }
        view.setOnClickListener(null);
        view.setClickable(false);
    }

    // ---- RecyclerView ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public View getViewByPosition(int position, int viewId) {
        return mRecyclerView == null ? null : getViewByPosition(mRecyclerView, position, viewId);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            // Only the header can share the screen with the empty view in this stub. In the
            // library, setHeaderFooterEmpty can also keep the footer below it, but this stub never
            // counts the footer here.
            return mHeadAndEmptyEnable && getHeaderLayoutCount() != 0 ? 2 : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return position == 0 && mHeadAndEmptyEnable && getHeaderLayoutCount() != 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        int index = position - header;
        if (index < mData.size()) return getDefItemViewType(index);
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return mMultiTypeDelegate != null ? mMultiTypeDelegate.getDefItemViewType(mData, position) : 0;
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                // In this stub the load-more row is a bare, padded TextView with fixed texts. The
                // library instead inflates the layout of its LoadMoreView, which is a
                // SimpleLoadMoreView with a progress indicator by default.
                TextView loading = new TextView(mContext);
                loading.setGravity(Gravity.CENTER);
                int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
                loading.setPadding(padding, padding, padding, padding);
                loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = createBaseViewHolder(loading);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    private void bindViewClickListener(final K holder) {
        // This stub attaches the click listener at bind time, and only while the row view has no
        // click listener yet. The library attaches it once, when the row is created. So a listener
        // set later misses existing rows in the library, but reaches them here when they rebind.
        if (mOnItemClickListener == null || holder.itemView.hasOnClickListeners()) return;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) return;
            mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
        });
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    /** A type without a layout gets an empty view. */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // The library inflates the id as given, so a layout id of 0 fails there with a
        // resource-not-found exception instead.
        if (layoutResId == 0) return new View(parent.getContext());
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This stub always creates a plain BaseViewHolder, even when K is declared as a
        // BaseViewHolder subclass. Such an adapter fails with a ClassCastException where the
        // holder is used as that subclass. The library builds the subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMoreView(holder);
        } else if (!isFixedViewType(type)) {
            bindViewClickListener(holder);
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every data row takes one span in this stub, and any lookup set on the
                    // GridLayoutManager beforehand is replaced. The library can hand data rows to
                    // a span-size lookup given to the adapter.
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFixedViewType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    // ---- expandable items ----

    public int expand(int position) {
        return expand(position, true, true);
    }

    /** Inserts the sub items of the expandable item at this adapter position (header included) below it. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate, boolean shouldNotify) {
        T item = getItem(position - getHeaderLayoutCount());
        // Only AbstractExpandableItem subclasses expand or collapse in this stub. The library
        // accepts any item that implements IExpandable.
        if (!(item instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        int count = 0;
        if (!expandable.isExpanded()) {
            if (expandable.hasSubItem()) {
                List<T> subItems = (List<T>) expandable.getSubItems();
                mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
                count = subItems.size();
            }
            expandable.setExpanded(true);
        }
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeInserted(position + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    /** Removes the shown sub items of the expandable item at this adapter position, collapsing expanded ones too. */
    public int collapse(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof AbstractExpandableItem)) return 0;
        int count = collapsedCount((AbstractExpandableItem<?>) item);
        int index = position - getHeaderLayoutCount() + 1;
        mData.subList(index, Math.min(index + count, mData.size())).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private static int collapsedCount(AbstractExpandableItem<?> item) {
        if (!item.isExpanded()) return 0;
        item.setExpanded(false);
        int count = 0;
        if (item.getSubItems() != null) {
            for (Object sub : item.getSubItems()) {
                count++;
                if (sub instanceof AbstractExpandableItem) count += collapsedCount((AbstractExpandableItem<?>) sub);
            }
        }
        return count;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
