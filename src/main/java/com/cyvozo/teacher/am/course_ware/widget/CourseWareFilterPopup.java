/*
 * Drop-down filter panel for the courseware list, with rows for lesson type, courseware layout,
 * grade, version and term, each a three-column grid of selectable labels. Each showAsDropDown
 * overload copies every adapter's beans into snapshots once the window is shown. Confirming sets a
 * flag so the next dismiss keeps the current picks. Any other dismissal puts the snapshots back
 * into the adapters, reports the first selected bean of each row to the listener, and re-applies
 * row visibility. The lesson-type and layout rows are filled here, while the grade, version and
 * term adapters start with no data.
 */
package com.cyvozo.teacher.am.course_ware.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.adapter.CourseWareSearchFilterAdapter;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.am.widget.MaxHeightScrollView;
import com.cyvozo.teacher.am.widget.DropDownPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CourseWareFilterPopup extends DropDownPopupWindow {

    /**
     * Null-checked in dismiss and applySelections; a null context skips the restore entirely.
     */
    private Context context;

    /**
     * Called on both the confirm path and the restore path without a null check, so it must be
     * non-null.
     */
    private FilterSelectListener listener;

    /**
     * Row titles; updateVisibility hides or shows the version, term and layout titles together
     * with their grids.
     */
    public TextView gradeText;

    public TextView versionText;

    public TextView termText;

    public TextView cwTypeText;

    /**
     * Grids for each filter row; setupRecycler gives each a three-column layout with 12dp spacing.
     */
    public RecyclerView lessonTypeRecycler;
    public RecyclerView cwTypeRecycler;

    public RecyclerView gradeRecycler;

    public RecyclerView versionRecycler;

    public RecyclerView termRecycler;

    /**
     * The beans' selected flags in these adapters are the live picks; grade, version and term
     * start with null data and stay empty until data is set through these public fields.
     */
    public CourseWareSearchFilterAdapter lessonTypeAdapter;

    public CourseWareSearchFilterAdapter cwTypeAdapter;

    public CourseWareSearchFilterAdapter gradeAdapter;

    public CourseWareSearchFilterAdapter versionAdapter;

    public CourseWareSearchFilterAdapter termAdapter;

    /**
     * Set by the confirm button just before its dismiss so that call skips restoring; dismiss
     * resets it to false, so it affects only that one dismissal.
     */
    private boolean confirmed;
    /**
     * Copies of each row's beans taken at show time; a restore hands the adapters new lists built
     * from them and then clears them, so a second unconfirmed dismiss without a new show restores
     * nothing.
     */
    private ArrayList<FilterLabelValueBean> lessonTypeSnapshot;
    private List<FilterLabelValueBean> gradeSnapshot;
    private List<FilterLabelValueBean> versionSnapshot;
    private List<FilterLabelValueBean> termSnapshot;
    private List<FilterLabelValueBean> cwTypeSnapshot;


    /**
     * isPreClass decides whether both lesson types are offered; isCheck decides which lesson type
     * starts selected and which rows are visible.
     */
    public CourseWareFilterPopup(Context context,boolean isPreClass,boolean isCheck,FilterSelectListener listener) {
        this.context = context;
        this.listener = listener;
        View view = View.inflate(context, R.layout.dialog_course_ware_filter, null);
        RadiusTextView tvConfirm = view.findViewById(R.id.rtvConfirm);
        View bottomView = view.findViewById(R.id.bottomView);
        MaxHeightScrollView nestScrollView = view.findViewById(R.id.nestScrollView);
        // Caps the scrolling area at half the screen height, e.g. 1200px on a 2400px-tall display;
        // taller content scrolls inside it.
        nestScrollView.setMaxHeight(ScreenUtils2.getDisplayMetrics(context).heightPixels / 2);
        // The window fills the screen with a transparent background, so the inflated layout is its
        // own backdrop and its tap handlers below decide when it closes.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);

        gradeText = view.findViewById(R.id.tvGrade);
        versionText = view.findViewById(R.id.tvVersion);
        termText = view.findViewById(R.id.tvTerm);
        cwTypeText = view.findViewById(R.id.tvCWType);

        lessonTypeRecycler = view.findViewById(R.id.lessonTypeRecyclerView);
        cwTypeRecycler = view.findViewById(R.id.cwTypeRecyclerView);

        gradeRecycler = view.findViewById(R.id.gradeRecyclerView);
        versionRecycler = view.findViewById(R.id.versionRecyclerView);
        termRecycler = view.findViewById(R.id.termRecyclerView);

        // The two lesson-type beans get opposite selected flags, so exactly one starts selected:
        // regular (id 1) when isCheck is false, test (id 2) when it is true.
        FilterLabelValueBean regularLessonBean = new FilterLabelValueBean(1,"正式课",null,!isCheck);
        FilterLabelValueBean testLessonBean = new FilterLabelValueBean(2,"测评课",null,isCheck);

        List<FilterLabelValueBean> lessonTypeData = new ArrayList<>();
        List<FilterLabelValueBean> cwTypeData = new ArrayList<>();
        // Pre-class mode lists both types; otherwise only the one matching isCheck is listed, e.g.
        // isCheck=true leaves just the test bean with id 2.
        if(isPreClass) {
            lessonTypeData.add(regularLessonBean);
            lessonTypeData.add(testLessonBean);
        }else {
            if(!isCheck) {
                lessonTypeData.add(regularLessonBean);
            }else {
                lessonTypeData.add(testLessonBean);
            }
        }

        lessonTypeAdapter = new CourseWareSearchFilterAdapter(context,lessonTypeData);
        lessonTypeRecycler.setAdapter(lessonTypeAdapter);//课件类型

        // The layout row starts with vertical (id 2) selected and horizontal (id 1) unselected.
        FilterLabelValueBean verticalTypeBean = new FilterLabelValueBean(2,"竖版",null,true);
        FilterLabelValueBean horizontalTypeBean = new FilterLabelValueBean(1,"横版",null,false);
        cwTypeData.add(verticalTypeBean);
        cwTypeData.add(horizontalTypeBean);
        cwTypeAdapter = new CourseWareSearchFilterAdapter(context,cwTypeData);
        cwTypeRecycler.setAdapter(cwTypeAdapter);

        setupRecycler(lessonTypeRecycler);

        setupRecycler(gradeRecycler);
        setupRecycler(versionRecycler);
        setupRecycler(termRecycler);
        setupRecycler(cwTypeRecycler);

        gradeAdapter = new CourseWareSearchFilterAdapter(context,null);
        versionAdapter = new CourseWareSearchFilterAdapter(context,null);
        termAdapter = new CourseWareSearchFilterAdapter(context,null);

        gradeRecycler.setAdapter(gradeAdapter);
        versionRecycler.setAdapter(versionAdapter);
        termRecycler.setAdapter(termAdapter);

        // Confirm calls onCancel, then marks the popup confirmed so the following dismiss keeps
        // the current selections instead of rolling back.
        tvConfirm.setOnClickListener(v -> {
            listener.onCancel();
            confirmed = true;
            dismiss();
        });
        // Tapping the bottom strip or the backdrop closes without confirming, which restores the
        // snapshots.
        bottomView.setOnClickListener(v -> {
            dismiss();
        });
        view.setOnClickListener(v -> {
            dismiss();
        });
        updateVisibility(isCheck);
    }

    @Override
    public void dismiss() {
        // Restore only on an unconfirmed dismissal; the flag is reset either way so each later
        // dismissal starts out unconfirmed.
        if (context != null && !confirmed) {
            applySelections();
        }
        confirmed = false;
        super.dismiss();
    }

    /**
     * Builds new beans field by field so later changes to the adapters' bean objects do not reach
     * the snapshot; each call replaces all five lists.
     */
    private void  saveSelections() {
        lessonTypeSnapshot = new ArrayList<>();
        for (FilterLabelValueBean bean : lessonTypeAdapter.getData()) {
            FilterLabelValueBean copyBean = new FilterLabelValueBean(bean.getId(), bean.getName(), bean.getCode(), bean.isSelected());
            lessonTypeSnapshot.add(copyBean);
        }
        gradeSnapshot = new ArrayList<>();
        for(FilterLabelValueBean bean:gradeAdapter.getData()) {
            FilterLabelValueBean copyBean = new FilterLabelValueBean(bean.getId(),bean.getName(),bean.getCode(),bean.isSelected());
            gradeSnapshot.add(copyBean);
        }
        versionSnapshot = new ArrayList<>();
        for(FilterLabelValueBean bean:versionAdapter.getData()) {
            FilterLabelValueBean copyBean = new FilterLabelValueBean(bean.getId(),bean.getName(),bean.getCode(),bean.isSelected());
            versionSnapshot.add(copyBean);
        }
        termSnapshot = new ArrayList<>();
        for(FilterLabelValueBean bean:termAdapter.getData()) {
            FilterLabelValueBean copyBean = new FilterLabelValueBean(bean.getId(),bean.getName(),bean.getCode(),bean.isSelected());
            termSnapshot.add(copyBean);
        }
        cwTypeSnapshot = new ArrayList<>();
        for(FilterLabelValueBean bean:cwTypeAdapter.getData()) {
            FilterLabelValueBean copyBean = new FilterLabelValueBean(bean.getId(),bean.getName(),bean.getCode(),bean.isSelected());
            cwTypeSnapshot.add(copyBean);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Snapshotting after the window appears records the state an unconfirmed dismissal rolls
        // back to; the other two overloads do the same.
        saveSelections();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        saveSelections();
    }

    /**
     * Each item gets 12dp bottom spacing; every item except adapter position 0 also gets 12dp
     * right spacing.
     */
    private void setupRecycler(RecyclerView recyclerView) {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view without an adapter position reports NO_POSITION (-1), which is not 0 and
                // so also gets the right offset.
                int position = parent.getChildAdapterPosition(view);
                if(position != 0) {
                    outRect.right = (int)ScreenUtils2.dpToPxFloat(context,12.0f);
                }
                outRect.bottom = (int)ScreenUtils2.dpToPxFloat(context,12.0f);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so scrolling is handled by the outer max-height scroll
        // view rather than by each grid.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        saveSelections();
    }

    /**
     * 未确认就关闭时，把各 adapter 恢复为弹出时保存的选择，并回调当前选中项
     */
    private void applySelections() {
        // Nothing is restored or reported when the lesson-type snapshot is missing or empty, e.g.
        // a dismiss before any show, or a second dismiss after an earlier restore cleared it.
        if (context == null || lessonTypeAdapter == null || lessonTypeSnapshot == null || lessonTypeSnapshot.isEmpty()) return;
        // Each adapter gets its own new list, so clearing the snapshots below leaves the adapters'
        // data intact.
        lessonTypeAdapter.setNewData(new ArrayList<>(lessonTypeSnapshot));
        gradeAdapter.setNewData(new ArrayList<>(gradeSnapshot));
        versionAdapter.setNewData(new ArrayList<>(versionSnapshot));
        termAdapter.setNewData(new ArrayList<>(termSnapshot));
        cwTypeAdapter.setNewData(new ArrayList<>(cwTypeSnapshot));

        // Takes the first selected bean of each row; a row with no selected bean passes null to
        // the listener.
        FilterLabelValueBean lessonTypeBean = null;
        FilterLabelValueBean gradeBean = null;
        FilterLabelValueBean versionBean = null;
        FilterLabelValueBean termBean = null;
        FilterLabelValueBean cwTypeBean = null;
        if (lessonTypeSnapshot != null) {
            for (FilterLabelValueBean bean : lessonTypeSnapshot) {
                if (bean.isSelected()) {
                    lessonTypeBean = bean;
                    break;
                }
            }
        }
        if (gradeSnapshot != null) {
            for (FilterLabelValueBean bean : gradeSnapshot) {
                if (bean.isSelected()) {
                    gradeBean = bean;
                    break;
                }
            }
        }
        if (versionSnapshot != null) {
            for (FilterLabelValueBean bean : versionSnapshot) {
                if (bean.isSelected()) {
                    versionBean = bean;
                    break;
                }
            }
        }
        if (termSnapshot != null) {
            for (FilterLabelValueBean bean : termSnapshot) {
                if (bean.isSelected()) {
                    termBean = bean;
                    break;
                }
            }
        }
        if(cwTypeSnapshot != null) {
            for (FilterLabelValueBean bean : cwTypeSnapshot) {
                if (bean.isSelected()) {
                    cwTypeBean = bean;
                    break;
                }
            }
        }
        listener.onFilterSelected(lessonTypeBean,gradeBean,versionBean,termBean,cwTypeBean);

        // Any lesson type other than id 1 counts as test mode, e.g. id 2 hides the version and
        // term rows; no selection is treated as regular mode.
        boolean isTestLesson = lessonTypeBean != null&& lessonTypeBean.getId()!= 1;
        updateVisibility(isTestLesson);
        if(lessonTypeSnapshot != null&&lessonTypeSnapshot.size() > 0) {
            lessonTypeSnapshot.clear();
        }
        if(gradeSnapshot!= null&&gradeSnapshot.size() > 0) {
            gradeSnapshot.clear();
        }
        if(versionSnapshot!= null&&versionSnapshot.size() > 0) {
            versionSnapshot.clear();
        }
        if(termSnapshot!= null&&termSnapshot.size() > 0) {
            termSnapshot.clear();
        }
        if(cwTypeSnapshot!= null&&cwTypeSnapshot.size() > 0) {
            cwTypeSnapshot.clear();
        }
    }

    /**
     * With true, the version and term rows are hidden and the layout row keeps its current
     * visibility. With false, the layout row is hidden, version is shown, and term is shown only
     * when UserRoleUtils.isChildrenBuTeacher() returns false.
     */
    public void updateVisibility(boolean isCheck) {

        if (isCheck) {
            versionText.setVisibility(View.GONE);
            termText.setVisibility(View.GONE);
            versionRecycler.setVisibility(View.GONE);
            termRecycler.setVisibility(View.GONE);
        } else {
            cwTypeText.setVisibility(View.GONE);
            cwTypeRecycler.setVisibility(View.GONE);
            versionText.setVisibility(View.VISIBLE);
            versionRecycler.setVisibility(View.VISIBLE);
            if (!UserRoleUtils.isChildrenBuTeacher()) {
                termText.setVisibility(View.VISIBLE);
                termRecycler.setVisibility(View.VISIBLE);
            }else {
                termText.setVisibility(View.GONE);
                termRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onFilterSelected receives the first selected bean of each row, and any of the five may be
     * null.
     */
    public interface FilterSelectListener {
        void onCancel();

        void onFilterSelected(FilterLabelValueBean lessonType, FilterLabelValueBean grade, FilterLabelValueBean version, FilterLabelValueBean term,FilterLabelValueBean cwType);
    }
}
