/*
 * A FrameLayout that inflates a panel of selected course wares, with a "selected/total" count
 * label, a list drawer that opens and closes, and clear and commit actions. Callers supply data
 * through setCourseWareList, setSelectedCourseWares, addCourseWare and removeCourseWare. Each of
 * these ends in refreshSelectedNum, so the label, drawer icon and commit colour follow the
 * adapter's list size. The adapter's data list is the shared state: item clicks, remove icons, the
 * clear dialog and commit all read or change it and report to the optional SelectedViewListener.
 * showSelectedView and hideSelectedView toggle the list and its mask together and swap the label's
 * arrow icon.
 */
package com.cyvozo.teacher.am.course_ware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.adapter.PrepareCourseWareListAdapter;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CustomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

/**
 * 已选课件列表view
 */
public class PrepareCourseWareView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.vMask)
    View vMask;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvSelectedTitle)
    TextView tvSelectedTitle;
    @BindView(R.id.rvSelectedCourseWares)
    RecyclerView rvSelectedCourseWares;
    @BindView(R.id.rllSelectedView)
    RadiusLinearLayout rllSelectedView;
    @BindView(R.id.ivDrawer)
    public SVGAImageView ivDrawer;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvSelectedNum)
    TextView tvSelectedNum;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.llSelectedNum)
    LinearLayout llSelectedNum;
    @BindView(R.id.rlSelected)
    RelativeLayout rlSelected;

    /**
     * Created in initView before any listener is attached; the size of its data list is the
     * numerator of the count label.
     */
    private PrepareCourseWareListAdapter listAdapter;
    /**
     * Denominator of the count label; only setCourseWareList assigns it, so it stays 0 until that
     * is called.
     */
    private int totalCount;
    private SelectedViewListener selectedViewListener;
    /**
     * Constructor context, reused for resources, colours, the clear dialog and event tracking.
     */
    private Context context;

    public PrepareCourseWareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareCourseWareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run first: setListeners dereferences the bound views and listAdapter,
        // which are null until inflation and binding have happened.
        initView(context);
        setListeners();
    }

    /**
     * A null list is replaced by an empty one so the adapter never receives null. The label is
     * refreshed whether or not the adapter exists; for example, totalCount 10 with 3 items shows
     * "3/10".
     */
    public void setCourseWareList(int totalCount, List<CourseWareModel> courseWareList) {
        if (courseWareList == null) {
            courseWareList = new ArrayList<>();
        }
        this.totalCount = totalCount;
        if (listAdapter != null) {
            listAdapter.setNewData(courseWareList);
        }
        refreshSelectedNum();
    }

    public TextView getCommitView() {
        return tvCommit;
    }

    public void setSelectedViewListener(SelectedViewListener selectedViewListener) {
        this.selectedViewListener = selectedViewListener;
    }

    public boolean isSelectedViewVisible() {
        // The null check covers calls after unbind, which sets the bound fields to null.
        return rllSelectedView != null && rllSelectedView.getVisibility() == VISIBLE;
    }

    public void showSelectedView() {
        rllSelectedView.setVisibility(VISIBLE);
        vMask.setVisibility(VISIBLE);
        if (selectedViewListener != null) {
            selectedViewListener.onSelectedViewShow();
        }
        final Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.icon_course_filter_arrow_up);
        // The bounds must be set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing without them.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        //setCompoundDrawables需要先设置边界，否则图片不显示
        tvSelectedNum.setCompoundDrawables(null, null, rightDrawable, null);

        // After the opened panel is laid out, its measured height is fixed into its layout params,
        // so later row removals do not make it shrink while it stays open. The listener removes
        // itself so this runs once per show.
        rllSelectedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams listLp = (RelativeLayout.LayoutParams) rllSelectedView.getLayoutParams();
                listLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                listLp.height = rllSelectedView.getHeight();
                rllSelectedView.setLayoutParams(listLp);
                rllSelectedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void hideSelectedView() {
        vMask.setVisibility(GONE);
        rllSelectedView.setVisibility(GONE);
        if (selectedViewListener != null) {
            selectedViewListener.onSelectedViewHide();
        }
        final Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvSelectedNum.setCompoundDrawables(null, null, rightDrawable, null);

        // Restores WRAP_CONTENT so the next showSelectedView measures the panel afresh from the
        // current list.
        RelativeLayout.LayoutParams listLp = (RelativeLayout.LayoutParams) rllSelectedView.getLayoutParams();
        listLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rllSelectedView.setLayoutParams(listLp);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_selected_course_ware, this, true);
        ButterKnife.bind(this);

        rvSelectedCourseWares.setNestedScrollingEnabled(false);
        // Rows slide in from the right and animate adds and removes over 500 ms; notifyItemRemoved
        // in the remove handler relies on this animator.
        rvSelectedCourseWares.setItemAnimator(new SlideInRightAnimator());
        rvSelectedCourseWares.getItemAnimator().setAddDuration(500);
        rvSelectedCourseWares.getItemAnimator().setRemoveDuration(500);
        ((SimpleItemAnimator) rvSelectedCourseWares.getItemAnimator()).setSupportsChangeAnimations(false);

        rvSelectedCourseWares.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listAdapter = new PrepareCourseWareListAdapter(R.layout.item_common_select_course_ware_list);
        rvSelectedCourseWares.setAdapter(listAdapter);

        // A blank 75dp footer leaves empty space below the last row.
        View footerView = new View(context);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 75.0f)));
        listAdapter.setFooterView(footerView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // The mask hides the panel on ACTION_DOWN and returns true for every event, so touches on
        // it never reach the views beneath.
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
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the data list, or a missing listener, end the click before any
            // lookup.
            if (selectedViewListener == null || position < 0 || position >= listAdapter.getData().size()) {
                return;
            }
            selectedViewListener.onCourseWareClick(listAdapter.getData().get(position));
            EventTracker.onEvent(context, "\u5907\u8bfe\u9875-\u9009\u62e9\u8bfe\u4ef6-\u67e5\u770b\u8bfe\u4ef6", "\u5df2\u9009\u8bfe\u4ef6");
        });
        // The remove icon reads the item first so the listener receives the model being removed,
        // with showLoading false. Only then is the row deleted and animated out. If that empties
        // the list the drawer closes, and the count is refreshed last.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivSelect:
                    CourseWareModel cw = listAdapter.getItem(position);
                    if (cw == null) {
                        return;
                    }
                    if (selectedViewListener != null) {
                        selectedViewListener.onCourseWareRemoved(false, cw);
                    }
                    listAdapter.getData().remove(position);
                    listAdapter.notifyItemRemoved(position);
                    if (listAdapter.getData().size() == 0) {
                        hideSelectedView();
                    }
                    refreshSelectedNum();
                    break;
                default:
                    break;
            }
        });
        tvSelectedTitle.setOnClickListener(this);
    }

    /**
     * Recomputes the label from the adapter's current size; for example, 0 items with totalCount 5
     * gives "0/5" and takes the disabled branch below.
     */
    public void refreshSelectedNum() {
        int selectedNum = listAdapter.getData().size();
        tvSelectedNum.setText(MessageFormat.format("{0}/{1}", selectedNum, totalCount));
        // With nothing chosen, the drawer shows the disabled icon and commit turns grey. A
        // non-empty list gets the normal drawer icon and the highlight colour.
        if (selectedNum == 0) {
            ivDrawer.setImageResource(R.mipmap.icon_drawer_disable);
            tvCommit.setBackgroundColor(ContextCompat.getColor(context, R.color.color_D6D7DA));
        } else {
            ivDrawer.setImageResource(R.mipmap.icon_drawer);
            tvCommit.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectedNum:
            case R.id.rlSelected:
                // The count area and drawer toggle the panel; opening is refused while the list is
                // empty, and the tracking event fires only on a successful open.
                if (rllSelectedView.getVisibility() == VISIBLE) {
                    hideSelectedView();
                } else {
                    if (listAdapter.getData().size() == 0) {
                        return;
                    }
                    showSelectedView();
                    EventTracker.onEvent(context, "\u5907\u8bfe\u9875-\u9009\u62e9\u8bfe\u4ef6-\u8bfe\u4ef6\u67dc");
                }
                break;
            case R.id.ivClose:
            case R.id.vMask:
                hideSelectedView();
                break;
            case R.id.tvClear:
                // The confirmation dialog is shown only when something is selected.
                if (listAdapter.getData().size() == 0) {
                    return;
                }
                showClearDialog();
                break;
            case R.id.tvCommit:
                // Commit is sent even when the list is empty; only the listener decides what to do
                // with it.
                if (selectedViewListener != null) {
                    selectedViewListener.onCommit(listAdapter.getData());
                }
                break;
            default:
                break;
        }
    }


    private void showClearDialog() {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText("");
        dialog.setContentText("\u662f\u5426\u6e05\u7a7a\u5df2\u9009\u7684\u8bfe\u4ef6\uff1f");
        // The listener hears onClearAll before the list is emptied, so getSelectList still returns
        // the old items during that call. The list is then cleared, the whole adapter is redrawn,
        // the count is reset and the panel is hidden.
        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            if (selectedViewListener != null) {
                selectedViewListener.onClearAll();
            }
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
            refreshSelectedNum();
            EventTracker.onEvent(context, "\u5907\u8bfe\u9875-\u9009\u62e9\u8bfe\u4ef6-\u6e05\u7a7a\u6210\u529f");
            hideSelectedView();
        });
        dialog.show();
    }

    /**
     * 获取已选课件列表
     */
    public ArrayList<CourseWareModel> getSelectList() {
        // The cast requires the adapter's data to be an ArrayList.
        return (ArrayList<CourseWareModel>) listAdapter.getData();
    }

    /**
     * 添加选中的课件
     */
    public void addCourseWare(@NonNull CourseWareModel cw) {
        if (context == null) {
            return;
        }
        // The model is marked selected before it is appended, and the count is refreshed
        // afterwards.
        cw.setSelected(true);
        listAdapter.addData(cw);
        refreshSelectedNum();
    }

    /**
     * 移除选中的课件
     */
    public void removeCourseWare(@NonNull CourseWareModel cw) {
        // Only the first item that isSameCourseWare matches is removed, and the listener is not
        // called. With no match, the list and the label are left unchanged.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (cw.isSameCourseWare(listAdapter.getItem(i))) {
                listAdapter.remove(i);
                refreshSelectedNum();
                break;
            }
        }
    }

    /**
     * 设置已选课件
     */
    public void setSelectedCourseWares(List<CourseWareModel> selectedCourseWares) {
        // The list is replaced in place, and null just empties it. An empty result closes the
        // panel; otherwise the normal drawer icon is set again after refreshSelectedNum.
        listAdapter.getData().clear();
        if (selectedCourseWares != null) {
            listAdapter.getData().addAll(selectedCourseWares);
        }
        listAdapter.notifyDataSetChanged();
        refreshSelectedNum();
        if (listAdapter.getData().size() == 0) {
            hideSelectedView();
        } else {
            ivDrawer.setImageResource(R.mipmap.icon_drawer);
        }
    }

    /**
     * Callbacks to the host, made only once a listener is set. Those from the remove icon and the
     * clear dialog fire before the list is changed.
     */
    public interface SelectedViewListener {

        /**
         * 点击查看课件
         */
        void onCourseWareClick(CourseWareModel courseWareModel);

        /**
         * 取消选中课件
         */
        void onCourseWareRemoved(boolean showLoading, CourseWareModel courseWare);

        /**
         * 显示选择课件列表
         */
        void onSelectedViewShow();

        /**
         * 隐藏选择课件列表
         */
        void onSelectedViewHide();


        /**
         * 清空已选课件
         */
        void onClearAll();

        /**
         * 提交已选课件
         */
        void onCommit(List<CourseWareModel> courseWareModelList);
    }
}
