/*
 * Shows a full-width popup with one string list for picking a single filter value. The chosen row
 * is highlighted by matching its text against the adapter's stored selection. A tap reports the
 * value through ItemSelectListener, moves the highlight and closes the popup; tapping the
 * background view also closes it. Callers fill the list with setItems and may preset the highlight
 * with setSelected.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.util.List;

/**
 * @ClassName TestPaperPopupWindow
 */
public class TestPaperPopupWindow extends PopupWindow {

    private PopupAdapter adapter;

    public ItemSelectListener listener;

    private Context context;

    public TestPaperPopupWindow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_test_paper_filter, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        View backgroundView = contentView.findViewById(R.id.view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopupAdapter(context, R.layout.item_test_paper_filter, null);
        recyclerView.setAdapter(adapter);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        backgroundView.setOnClickListener(v -> dismiss());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Here adapter is the field, not the lambda's adapter1; the size check ignores
            // positions past the data. The listener runs before the highlight moves, and every row
            // is then redrawn so both the old and the new highlight update.
            if (adapter != null && adapter.getData().size() > position) {
                String data = adapter.getItem(position);
                if (listener != null) {
                    listener.onItemSelected(data);
                }
                adapter.setSelectedItem(data);
                adapter.notifyItemRangeChanged(0, adapter.getData().size());
                dismiss();
            }
        });
    }

    public void setItems(List<String> items){
        adapter.setNewData(items);
    }

    /**
     * Only stores the value; rows show it when next bound, so call it before setItems or the
     * change waits for a redraw.
     */
    public void setSelected(String selected){
        adapter.setSelectedItem(selected);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener{
        void onItemSelected(String item);
    }

    static class PopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        private String selectedItem;

        /**
         * The text gets the accent colour when it equals selectedItem and the title colour
         * otherwise; items must be non-null or equals throws.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.textViewDoc, item);
            helper.setTextColor(R.id.textViewDoc, item.equals(selectedItem) ? context.getResources().getColor(R.color.common_color) : context.getResources().getColor(R.color.title_text_color));
            helper.setGone(2131296913, item.equals(selectedItem));
        }

        public void setSelectedItem(String item){
            selectedItem = item;
        }

        private PopupAdapter(Context context, int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.context = context;
        }
    }
}
