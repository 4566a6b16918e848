/*
 * Shows a full-screen, non-focusable dropdown that lists filter options from FilterLabelValueBean
 * items. The constructor and setItems both scan for the first item whose selected flag is set and
 * store its position in selectedIndex. Tapping another row clears the old row's flag, sets the new
 * one, moves selectedIndex and dismisses the popup, and callers read the choice through
 * getSelectedItem.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;

import java.util.List;

/**
 * 筛选弹窗
 */
public class CourseWareFilterPopup extends DropDownPopupWindow {
    private View root;
    private FilterAdapter adapter;
    /**
     * Stays 0 when no item is flagged, so getSelectedItem then returns the first item, or null for
     * an empty list; setItems leaves it unchanged when none of the new items is flagged.
     */
    private int selectedIndex;

    public CourseWareFilterPopup(Context context, List<FilterLabelValueBean> data) {
        root = LayoutInflater.from(context).inflate(R.layout.layout_ppw_course_ware_lib_filter, null);
        MaxHeightRecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        // Caps the list height at 53% of the screen height, e.g. 1060 px on a 2000 px screen.
        recyclerView.setMaxHeight((int) (ScreenUtils2.getScreenHeight(context) * 0.53));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FilterAdapter(R.layout.item_course_ware_lib_filter, data);
        recyclerView.setAdapter(adapter);
        // A transparent background with MATCH_PARENT width and height makes the popup cover the
        // screen, while the list keeps its capped height inside it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(root);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Not focusable and not closed by outside touches, so it closes only from a tap on the
        // root view or on an unselected item.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        bindListeners();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                FilterLabelValueBean item = data.get(i);
                if (item.isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    private void bindListeners() {
        root.setOnClickListener(view -> dismiss());
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            FilterLabelValueBean item = adapter.getItem(position);
            // Null rows and taps on the row already selected return early, so the popup stays open
            // in that case.
            if (item == null || item.isSelected()) {
                return;
            }
            // Clears the previous selection first; if selectedIndex is out of range for the
            // current data, getItem returns null and only the new row gets flagged.
            FilterLabelValueBean selectedItem = adapter.getItem(selectedIndex);
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                adapter.notifyItemChanged(selectedIndex);
            }
            item.setSelected(true);
            adapter.notifyItemChanged(position);
            selectedIndex = position;
            dismiss();
        });
    }

    public FilterLabelValueBean getSelectedItem() {
        return adapter.getItem(selectedIndex);
    }

    public void setItems(List<FilterLabelValueBean> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                FilterLabelValueBean item = items.get(i);
                if (item.isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The selected index is scanned before the adapter receives the list; a null list skips
        // the scan.
        adapter.setNewData(items);
    }

    private static class FilterAdapter extends BaseQuickAdapter<FilterLabelValueBean, BaseViewHolder> {
        FilterAdapter(int layoutResId, @Nullable List<FilterLabelValueBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterLabelValueBean item) {
            helper.setText(R.id.tvFilter, item.getName());
            // Selected rows get the highlight text color and a visible check icon, other rows the
            // default gray text with the icon hidden.
            helper.setTextColor(R.id.tvFilter, Color.parseColor(item.isSelected() ? "#F32735" : "#333333"));
            helper.setVisible(R.id.ivCheckState, item.isSelected());
        }
    }
}
