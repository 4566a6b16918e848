/*
 * Bottom bar plus a slide-up panel for the coursewares picked so far: the bar shows a count
 * against a maximum and a commit button, and the panel lists the picks in a RecyclerView backed by
 * PrepareCourseWareViewAdapter, which holds the list itself. Each change goes through the adapter
 * and is followed by refreshSelectedNum and, where ILA items matter, updateIlaHint, so the count,
 * icons and hint follow the list. A host registers a SelectedViewListener to hear of commits,
 * clears, removals, item taps and the panel opening or closing.
 */
package com.cyvozo.teacher.am.course_ware.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.adapter.PrepareCourseWareViewAdapter;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

/**
 * 已挑选课件视图
 *
 */
public class PrepareCourseWareView extends FrameLayout implements View.OnClickListener {
    /**
     * Dim layer behind the open panel, shown and hidden together with rllSelectedView.
     */
    @BindView(R.id.vMask)
    View vMask;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.rvSelectedCourseWares)
    RecyclerView rvSelectedCourseWares;
    @BindView(R.id.rllSelectedView)
    RadiusLinearLayout rllSelectedView;
    
    /**
     * Public, so code outside the class can reach it directly; refreshSelectedNum switches its
     * image between an enabled and a disabled drawer icon.
     */
    @BindView(R.id.ivDrawer)
    public SVGAImageView ivDrawer;
    
    @BindView(R.id.tvCommit)
    RadiusTextView tvCommit;
    @BindView(R.id.tvSelectedNum)
    TextView tvSelectedNum;

    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.llSelectedNum)
    LinearLayout llSelectedNum;
    @BindView(R.id.rlSelected)
    RelativeLayout rlSelected;
    @BindView(R.id.tv_select_course_ware)
    TextView tvSelectCourseWare;
    /**
     * Resolved from the common library's R class, not this module's; visible only in V-screen
     * mode.
     */
    @BindView(com.cyvozo.lib.common.R.id.tv_hint)
    TextView tvHint;
    /**
     * Visible while the list holds an ILA courseware, as judged by CourseWareUtil, and forced
     * hidden whenever the panel closes.
     */
    @BindView(R.id.ila_hint)
    View ilaHint;

    //最大可选数量
    private int maxCount;
    /**
     * Holds the selected list; it is created in initView, so it stays null until then.
     */
    private PrepareCourseWareViewAdapter courseWareAdapter;
    private SelectedViewListener selectedViewListener;
    /**
     * Selects the layout variant: hides the count text, shows tvHint and the filter-arrow icon,
     * and is passed on to the adapter.
     */
    private boolean supportVScreen;
    private Context context;

    public PrepareCourseWareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareCourseWareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run first, because initListeners dereferences both the bound views and
        // courseWareAdapter, which are set up there.
        initView(context);

        initListeners();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // Returns true for every touch, so nothing beneath the mask receives it; the panel closes
        // on the first finger down, not on release.
        vMask.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                hideSelectedView();
            }
            return true;
        });
        rlSelected.setOnClickListener(this);
        llSelectedNum.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // A row tap opens that courseware through the listener. getCourseWareOrNull covers
        // positions with no courseware, and nothing is logged without a listener.
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseWareModel courseWareModel = courseWareAdapter.getCourseWareOrNull(position);
            if (selectedViewListener != null && courseWareModel != null) {
                selectedViewListener.onCourseWareClick(courseWareModel);
                EventStatisticUtils.onEventWithLabel(context, "备课页-选择课件-查看课件", "已选课件");
            }
        });

        courseWareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // The listener learns of the deselection before the adapter drops the item; after
                // that the ILA hint, panel visibility and count are updated.
                case R.id.ivDelete:
                    CourseWareModel ware = courseWareAdapter.getCourseWareOrNull(position);
                    if (ware == null) {
                        break;
                    }
                    // 未选中
                    if (selectedViewListener != null) {
                        selectedViewListener.onCourseWareSelectChanged(false, ware);
                    }
                    courseWareAdapter.removeCourseWare(ware, false, true);
                    updateIlaHint();
                    // Removing the last item closes the panel; onClick also refuses to reopen it
                    // while the list is empty.
                    if (courseWareAdapter.hasNoCourseWare()) {
                        // 隐藏删除列表
                        hideSelectedView();
                    }
                    refreshSelectedNum();
                    break;
            }
        });
    }

    private void updateFilterArrow(boolean isShow) {
        // Red while the panel is open, grey while it is closed.
        int color = isShow ? 0xFFF6503E : 0xFF999999;
        tvSelectCourseWare.setTextColor(color);
        // The arrow icon is set only in V-screen mode; otherwise the label keeps whatever compound
        // drawables it already has.
        if (supportVScreen) {
            Drawable drawableDown = context.getResources().getDrawable(isShow ? R.mipmap.icon_course_filter_arrow_up : R.mipmap.icon_course_filter_arrow_down);
            // setCompoundDrawables draws only within bounds already set on the drawable, so they
            // are sized to its minimum dimensions first.
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            tvSelectCourseWare.setCompoundDrawables(null, null, drawableDown, null);
        }
    }

    private void showClearDialog() {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitleText("");
        customDialog.setContentText("是否清空已选的课件？");
        // On confirm, the dialog is dismissed, the listener is told, the adapter is emptied, the
        // count is refreshed and the event is logged, then the panel closes.
        customDialog.setConfirmListener(v -> {
            customDialog.dismiss();
            if (selectedViewListener != null) {
                selectedViewListener.onClear();
            }
            courseWareAdapter.clearAllCourseWare(false);
            refreshSelectedNum();
            EventStatisticUtils.onEvent(context, "备课页-选择课件-清空成功");
            hideSelectedView();
        });
        customDialog.show();
    }

    /**
     * 设置已选课件列表
     *
     * @param courseWareList
     */
    public void setCourseWares(int maxCount, List<CourseWareModel> courseWareList) {
        // maxCount is kept for the count label and also given to the adapter as its limit; e.g. a
        // max of 5 with 2 items shows 2/5.
        this.maxCount = maxCount;
        courseWareAdapter.setMaxNum(maxCount);
        courseWareAdapter.setCourseWareList(courseWareList);
        refreshSelectedNum();
        updateIlaHint();
    }

    public boolean isSelectedViewShown() {
        // Also false when the panel view is null, as it is after the bindings are cleared.
        return rllSelectedView != null && rllSelectedView.getVisibility() == VISIBLE;
    }

    public void refreshSelectedNum() {
        // The size is read from the adapter on each call. MessageFormat formats numbers for the
        // default locale: 3 of 10 gives "3/10", but a value of 1000 would get a grouping
        // separator.
        int size = courseWareAdapter.getCourseWareList().size();
        tvSelectedNum.setText(MessageFormat.format("{0}/{1}", size, maxCount));
        // This is the only place the count label's visibility follows supportVScreen, so a mode
        // change shows up here only on the next call.
        tvSelectedNum.setVisibility(supportVScreen ? GONE : VISIBLE);
        // An empty list gets the disabled drawer icon and a grey commit button, otherwise the
        // normal icon and red. The commit click itself does not check for this.
        if (size == 0) {
            ivDrawer.setImageResource(R.mipmap.icon_drawer_disable);
            tvCommit.getDelegate().setBackgroundColor(0xFFDDDDDD);
        } else {
            ivDrawer.setImageResource(R.mipmap.icon_drawer);
            tvCommit.getDelegate().setBackgroundColor(0xFFF6503E);
        }
    }

    /**
     * 显示选择列表
     */
    public void showSelectedView() {
        // There is no emptiness check here; onClick makes that check before it calls this.
        rllSelectedView.setVisibility(VISIBLE);
        vMask.setVisibility(VISIBLE);
        if (selectedViewListener != null) {
            selectedViewListener.onSelectedViewShow();
        }
        // The arrow on the count label points up while the panel is open; hideSelectedView puts
        // the down arrow back.
        Drawable drawableUp = context.getResources().getDrawable(R.mipmap.icon_course_filter_arrow_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        tvSelectedNum.setCompoundDrawables(null, null, drawableUp, null);
        updateFilterArrow(true);
    }

    public void updateIlaHint() {
        int visible = CourseWareUtil.INSTANCE.containsILA(courseWareAdapter.getCourseWareList()) ? VISIBLE : GONE;
        ilaHint.setVisibility(visible);
    }

    /**
     * 隐藏选择列表
     */
    public void hideSelectedView() {
        vMask.setVisibility(GONE);
        rllSelectedView.setVisibility(GONE);
        if (selectedViewListener != null) {
            selectedViewListener.onSelectedViewHide();
        }
        Drawable drawableDown = context.getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        tvSelectedNum.setCompoundDrawables(null, null, drawableDown, null);
        updateFilterArrow(false);
        // The ILA hint is hidden on every close. showSelectedView does not restore it, so it
        // returns only when updateIlaHint next runs.
        ilaHint.setVisibility(GONE);
    }

    public RadiusTextView getCommitView() {
        return tvCommit;
    }

    public ArrayList<CourseWareModel> getSelectList() {
        // Includes ILA items; getSelectListExcludeILA returns the filtered list.
        return courseWareAdapter.getCourseWareList();
    }

    public ArrayList<CourseWareModel> getSelectListExcludeILA() {
        return courseWareAdapter.getCourseWareListExcludeILA();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vMask:
            case R.id.ivClose:
                hideSelectedView();
                break;
            // Either the bar or the count label toggles the panel. It will not open on an empty
            // list, and the open event is logged only when it actually opens.
            case R.id.rlSelected:
            case R.id.llSelectedNum:
                if (rllSelectedView.getVisibility() == VISIBLE) {
                    hideSelectedView();
                } else {
                    if (courseWareAdapter.hasNoCourseWare()) {
                        return;
                    }
                    showSelectedView();
                    EventStatisticUtils.onEvent(context, "备课页-选择课件-课件柜");
                }
                break;
            // Clearing asks for confirmation first and does nothing on an empty list.
            case R.id.tvClear:
                if (courseWareAdapter.hasNoCourseWare()) {
                    return;
                }
                showClearDialog();
                break;
            // Forwards the adapter's current list, which may be empty.
            case R.id.tvCommit:
                if (selectedViewListener != null) {
                    selectedViewListener.onCommit(courseWareAdapter.getCourseWareList());
                }
                break;
        }
    }

    public void setSelectedViewListener(SelectedViewListener selectedViewListener) {
        this.selectedViewListener = selectedViewListener;
    }

    public void setSupportVScreen(boolean supportVScreen) {
        // The adapter receives the flag before the arrow and the hint are refreshed; the count
        // label waits for the next refreshSelectedNum.
        this.supportVScreen = supportVScreen;
        courseWareAdapter.setSupportVScreen(supportVScreen);
        updateFilterArrow(isSelectedViewShown());
        tvHint.setVisibility(supportVScreen ? VISIBLE : GONE);
    }

    public boolean isSupportVScreen() {
        return supportVScreen;
    }

    /**
     * Returns the adapter's isFull answer for the given flag; no state changes here.
     */
    public boolean applySelectAll(boolean libSelect) {
        return courseWareAdapter.isFull(libSelect);
    }

    public interface SelectedViewListener {
        // 提交已选的课件列表
        void onCommit(List<CourseWareModel> selectedCourseWareList);

        //点击查看课件
        void onCourseWareClick(CourseWareModel courseWare);

        //设置单个课件
        void onCourseWareSelectChanged(boolean isSelectedFromLib, CourseWareModel courseWareModel);

        //显示挑选列表时
        void onSelectedViewShow();

        //隐藏挑选列表时回调
        void onSelectedViewHide();

        //清空
        void onClear();
    }

    /**
     * Empty implementations of every callback, so a host can subclass this and override only the
     * ones it needs.
     */
    public static abstract class SelectedViewListenerAdapter implements SelectedViewListener {
        @Override
        public void onCommit(List<CourseWareModel> selectedCourseWareList) {
        }

        @Override
        public void onCourseWareClick(CourseWareModel courseWare) {
        }

        @Override
        public void onCourseWareSelectChanged(boolean isSelectedFromLib, CourseWareModel courseWareModel) {
        }

        @Override
        public void onSelectedViewShow() {
        }

        @Override
        public void onSelectedViewHide() {
        }

        @Override
        public void onClear() {
        }
    }

    private void initView(Context context) {
        // attachToRoot set to true puts the layout inside this FrameLayout; ButterKnife.bind then
        // fills the @BindView fields through PrepareCourseWareView_ViewBinding.
        LayoutInflater.from(context).inflate(R.layout.layout_selected_course_ware, this, true);
        ButterKnife.bind(this);
        // With nested scrolling off, the list does not pass its scrolls on to a scrolling parent.
        rvSelectedCourseWares.setNestedScrollingEnabled(false);
        rvSelectedCourseWares.setItemAnimator(new SlideInRightAnimator());
        if (rvSelectedCourseWares.getItemAnimator() == null) {
            return;
        }
        // Adds and removes animate over 500 ms; change animations are turned off so rows updated
        // in place do not cross-fade.
        rvSelectedCourseWares.getItemAnimator().setAddDuration(500);
        rvSelectedCourseWares.getItemAnimator().setRemoveDuration(500);
        ((SimpleItemAnimator) rvSelectedCourseWares.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSelectedCourseWares.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        courseWareAdapter = new PrepareCourseWareViewAdapter(context);
        rvSelectedCourseWares.setAdapter(courseWareAdapter);
        rvSelectedCourseWares.addItemDecoration(PrepareCourseWareViewAdapter.createItemDecoration(context));

        // A blank footer 54dp tall, converted to pixels, leaves space after the last row.
        View view = new View(context);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils2.dpToPxFloat(context, 54f));
        view.setLayoutParams(params);
        courseWareAdapter.setFooterView(view);
    }

    /**
     * 添加单个
     *
     * @param courseWare
     */
    public boolean addCourseWare(@NonNull CourseWareModel courseWare) {
        // The adapter decides whether the item is accepted; the count refreshes either way, and
        // the adapter's answer is returned.
        boolean success = courseWareAdapter.addCourseWare(courseWare);
        refreshSelectedNum();
        return success;

    }

    /**
     * 更新课件
     *
     * @param courseWare
     * @param isSelectedFromLib
     */
    public void updateCourseWare(@NonNull CourseWareModel courseWare, Boolean isSelectedFromLib) {
        // The adapter's removeCourseWare does the update; the count is refreshed only when it
        // returns true.
        if (courseWareAdapter.removeCourseWare(courseWare, isSelectedFromLib, true)) {
            refreshSelectedNum();
        }
    }

    /**
     * 刷新全部课件
     *
     * @param courseWareModelList
     */
    public void setSelectedList(List<CourseWareModel> courseWareModelList) {
        courseWareAdapter.setCourseWareList(courseWareModelList);

        refreshSelectedNum();

        // An empty replacement list closes the panel; otherwise the drawer icon is set to its
        // enabled image.
        if (courseWareAdapter.hasNoCourseWare()) {
            hideSelectedView();
        } else {
            ivDrawer.setImageResource(R.mipmap.icon_drawer);
        }

    }

    public void setAllSelected(boolean selected) {
        // Passes the flag to the adapter's clearAllCourseWare, then updates the count and the ILA
        // hint. Unlike the clear dialog, it neither notifies the listener nor closes the panel.
        courseWareAdapter.clearAllCourseWare(selected);
        refreshSelectedNum();
        updateIlaHint();
    }
}
