/*
 * A full-width popup that lists strings in a height-capped list and reports the row the user taps.
 * initView inflates the layout, builds the RightFilterAdapter and sizes the window. bindListeners
 * then routes row taps to onItemClick, which marks the row selected, passes its text and position
 * to the listener, and dismisses. Tapping the shade view also dismisses, without a callback.
 */
package com.cyvozo.teacher.am.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.RightFilterAdapter;

import java.util.List;

public class CourseFilterPopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private MaxHeightRecyclerView recyclerView;
    private RightFilterAdapter adapter;
    private List<String> items;
    private int heightOffset;
    public OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(String result, int position);
    }

    /**
     * offsetHeight is in px: the height of the bars between the status bar and the popup's top.
     */
    public CourseFilterPopup(Context context, int offsetHeight, List<String> items) {
        super(context);
        this.context = context;
        heightOffset = offsetHeight;
        this.items = items;
        // The order matters: heightOffset and items are assigned first because initView reads
        // both, and bindListeners needs the adapter that initView creates.
        initView();
        bindListeners();
    }

    public void setItems(List<String> items) {
        this.items = items;
        if (adapter != null) {
            adapter.setNewData(items);
        }
    }

    /**
     * The index is not range-checked here. A full notifyDataSetChanged redraws every row, so the
     * previous highlight is cleared as well.
     */
    public void setSelectedIndex(int index) {
        adapter.setSelectedPosition(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The text is read from this popup's own adapter rather than the callback's parameter. The
        // listener runs before dismiss, so it sees the popup still open.
        String s = this.adapter.getItem(position);
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(s, position);
        }
        dismiss();
    }

    private void initView() {
        // 设置PopWin的View
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.popup_window_filter_course, null);
        recyclerView = view.findViewById(R.id.recyclerview_course);
        adapter = new RightFilterAdapter(context, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height fills the space below the status bar and the offset bars, for example 1920 -
        // 60 - 200 = 1660 px.
        setHeight(ScreenUtils2.getScreenHeight(context) - ScreenUtils2.getStatusBarHeight(context.getResources()) - heightOffset);
        view.findViewById(R.id.shade_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This caps only the list's height, so the window keeps the height set in initView.
     */
    public void setMaxListHeight(int height) {
        recyclerView.setMaxHeight(height);
    }
}
