/*
 * Lists second-level course system entries, each with a nested two-column grid of its third-level
 * options. One selectedId is shared by every nested grid, and options matching it are highlighted.
 * Tapping a different option stores its id and passes the option to the OnThirdSelectedListener.
 * The listener must be set before rows first bind, because the click handler is attached only when
 * a row's nested adapter is created.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoSecond;
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoThird;

import java.util.List;

/**
 * 备课，课件列表 课程的筛选内容
 */
public class PrepareLessonCourseSystemAdapter extends BaseQuickAdapter<CourseSystemInfoSecond, BaseViewHolder> {

    /**
     * Starts at 0, so until setSelectedId is called, an option whose id is 0 shows as selected.
     */
    private int selectedId;

    public PrepareLessonCourseSystemAdapter(int layoutResId, @Nullable List<CourseSystemInfoSecond> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the id. Rows show the new highlight once they are rebound.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSystemInfoSecond item) {
        helper.setText(R.id.tvName, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        recyclerView.setNestedScrollingEnabled(false);

        // A new GridLayoutManager is set on every bind. The decoration and the nested adapter are
        // created once per RecyclerView and reused when the row is recycled.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The count check keeps the 12dp decoration from stacking up on rebinds.
        // CourseSystemFilterItemDecoration puts half of it, about 6dp, on each side of the column
        // gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new CourseSystemFilterItemDecoration((int) ScreenUtils2.dpToPxFloat(mContext, 12.0F)));
        }

        if (recyclerView.getAdapter() == null) {
            ThirdAdapter objAdapter = new ThirdAdapter(R.layout.item_textbook_edition_ppw, null);
            recyclerView.setAdapter(objAdapter);

            if (listener != null) {
                // The lambda reads the listener field at tap time, so a later replacement is used.
                // If the listener was null when the grid was created, that grid never gets a click
                // handler.
                objAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Taps past the end of the data are ignored. Tapping the option that is
                    // already selected does nothing, so an option cannot be deselected here.
                    if (position >= objAdapter.getData().size()) {
                        return;
                    }

                    CourseSystemInfoThird infoThird = objAdapter.getData().get(position);
                    if (infoThird.getId() == selectedId) {
                        return;
                    }

                    // The nested grids are not refreshed here; the highlight moves once they
                    // rebind.
                    selectedId = infoThird.getId();
                    listener.onSelected(infoThird);
                });
            }
        }

        ((ThirdAdapter) recyclerView.getAdapter()).setNewData(item.getCourseSystemInfoThirds());
    }

    /**
     * An inner class so that convert can read the outer selectedId. Only the id decides the
     * highlight; no flag on the option does.
     */
    private class ThirdAdapter extends BaseQuickAdapter<CourseSystemInfoThird, BaseViewHolder> {
        public ThirdAdapter(int layoutResId, @Nullable List<CourseSystemInfoThird> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseSystemInfoThird item) {
            RadiusTextView textView = helper.getView(R.id.textView);

            textView.setText(item.getName());
            if (item.getId() == selectedId) {
                textView.setTextColor(Color.parseColor("#EF4C4F"));
                textView.getDelegate().setBackgroundColor(Color.parseColor("#FFECED"));
                textView.getDelegate().setStrokeColor(Color.parseColor("#EF4C4F"));
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.getDelegate().setBackgroundColor(Color.parseColor("#F9F9F9"));
                textView.getDelegate().setStrokeColor(Color.parseColor("#F9F9F9"));
            }
        }
    }

    public interface OnThirdSelectedListener {
        void onSelected(CourseSystemInfoThird courseSystemInfoThird);
    }

    private OnThirdSelectedListener listener;

    public void setOnThirdSelectedListener(OnThirdSelectedListener listener) {
        this.listener = listener;
    }
}
