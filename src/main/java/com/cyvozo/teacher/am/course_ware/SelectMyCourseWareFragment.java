/*
 * Shows the user's private coursewares as a pull-to-refresh list, with a horizontal breadcrumb row
 * driven by filterStack. Each load asks the presenter for the directory on top of the stack.
 * Entering a folder pushes it, tapping a crumb pops back to it, and both then reload. Tapping a
 * file either hands it to courseWareListener or, when there is none, opens the watch screen for a
 * result; a CANCEL_COLLECTED result removes that row. The select icon toggles selection through
 * the listener. Rename and remove outcomes arrive as presenter callbacks that read and reset
 * selectedPosition and newName.
 */
package com.cyvozo.teacher.am.course_ware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.SelectMyCourseWareAdapter;
import com.cyvozo.teacher.am.course_ware.adapter.DirectoryAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.PrivateCoursewarePresenter;
import com.cyvozo.teacher.am.course_ware.view.PrivateCourseWareView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonCourseWareCallback;
import com.cyvozo.teacher.am.prepare_lesson.CourseWareListCallback;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;

/**
 * 备课页课件Fragment - 我的课件
 */
public class SelectMyCourseWareFragment extends BaseMvpLceFragment<RefreshLayout, List<PrivateCourseWareModel>, PrivateCourseWareView, PrivateCoursewarePresenter> implements PrivateCourseWareView, CourseWareListCallback {

    @BindView(com.cyvozo.teacher.am.R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.contentView)
    RefreshLayout contentView;
    @BindView(com.cyvozo.teacher.am.R.id.loadingActionView)
    View loadingActionView;
    @BindView(com.cyvozo.teacher.am.R.id.rtvSearchMyCourseWare)
    RadiusTextView rtvSearchMyCourseWare;
    @BindView(com.cyvozo.teacher.am.R.id.rvDirectory)
    RecyclerView rvDirectory;
    @BindView(com.cyvozo.teacher.am.R.id.vLine)
    View vLine;

    private static final int REQUEST_WATCH_COURSE_WARE = 101;

    private SelectMyCourseWareAdapter courseWareAdapter;
    private DirectoryAdapter directoryAdapter;

    /**
     * position is the data index of the last tapped row, which onActivityResult uses.
     * selectedPosition is the row that rename and remove results apply to, and -1 means none.
     */
    private int position, selectedPosition = -1;

    /**
     * Directory path from the root, which has id 0, down to the folder being shown. The top
     * element decides what loadData requests.
     */
    private Stack<FilterLabelValueBean> filterStack;
    private boolean vScreenLesson;

    /**
     * Boxed so that null can mean "not set yet". While it is null, initView may take the value
     * from the arguments, and loadData treats null as false.
     */
    private Boolean isChildFlag;
    private String newName;
    private PrepareLessonCourseWareCallback courseWareListener;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.fragment_my_course_ware;
    }

    @NonNull
    @Override
    public PrivateCoursewarePresenter createPresenter() {
        return new PrivateCoursewarePresenter();
    }

    @Override
    public void initData() {
        // Seeds the root only once, so a second initData keeps the current directory path.
        if (filterStack == null) {
            filterStack = new Stack<>();
            FilterLabelValueBean value = new FilterLabelValueBean();
            value.setName("我的课件");
            value.setId(0);
            filterStack.push(value);
        }
        // The adapter may not exist yet if this runs before initView, hence the null check.
        if (directoryAdapter != null) {
            directoryAdapter.setNewData(filterStack);
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        // Setting even a null listener makes the overlay clickable, so taps on it are consumed and
        // do not reach the list beneath.
        loadingActionView.setOnClickListener(null);
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrivateCourseWareModel courseWareModel = courseWareAdapter.getItem(position);
            if (courseWareModel == null) {
                return;
            }
            // Recorded before the branch so that onActivityResult can find the row after the watch
            // screen returns.
            this.position = position;
            if (courseWareModel.getFileType() != null && courseWareModel.getFileType() == FileType.DIRECTORY) {
                FilterLabelValueBean value = new FilterLabelValueBean();
                value.setId(courseWareModel.getId());
                value.setName(courseWareModel.getName());
                enterDirectory(value);
            } else {
                CourseWareModel courseWare = CourseWareModel.convert(courseWareModel);
                if (courseWare == null) {
                    return;
                }
                // When a listener is present, file taps become selection requests for the host
                // instead of opening the viewer here.
                if (courseWareListener != null) {
                    EventStatisticUtils.onEventWithLabel(appContext, "备课页-选择课件-查看课件", "我的课件");
                    courseWareListener.setCourseWareSelected(courseWare, false);
                } else {
                    openCourseWare(courseWare);
                }
            }
        });
        courseWareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PrivateCourseWareModel courseWareModel = courseWareAdapter.getItem(position);
            if (courseWareModel == null) {
                return;
            }
            selectedPosition = position;
            CourseWareModel courseWare = CourseWareModel.convert(courseWareModel);
            // Only the select icon is handled, and only while a listener exists; other child views
            // and the no-listener case do nothing beyond updating selectedPosition.
            if (view.getId() == com.cyvozo.teacher.am.R.id.ivSelect) {
                if (courseWareListener != null) {
                    if (courseWareModel.isSelected()) {
                        courseWareListener.selectCourseWare(courseWare);
                        courseWareModel.setSelected(false);
                        // Adapter positions are shifted by the header views; with the single
                        // spacer added in initView, data index 0 is adapter position 1.
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    } else {
                        // The row is marked selected only if the listener accepts the click by
                        // returning true.
                        if (courseWareListener.onCourseWareClick(courseWare, view)) {
                            courseWareModel.setSelected(true);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                            HashMap<String, String> eventParam = new HashMap<>();
                            eventParam.put("coursewaretype", "我的课件");
                            EventStatisticUtils.onEventWithMap(appContext, "prepareclass_clickcourseware", eventParam);
                        }
                    }
                }
            }
        });
        contentView.setOnRefreshListener(() -> loadData(true));
        rtvSearchMyCourseWare.setOnClickListener(this);
        if (directoryAdapter != null) {
            directoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                FilterLabelValueBean item = directoryAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Tapping the crumb that is already current is ignored, so no reload happens.
                if (item.getId() == filterStack.peek().getId()) {
                    return;
                }
                backToDirectory(item);
            });
        }
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            vScreenLesson = getArguments().getBoolean("isVScreenLesson", false);
            // A flag already set through setChildFlag or onKnowledgeChanged takes priority over
            // the argument.
            if (getArguments().containsKey("isChildFlag") && isChildFlag == null) {
                isChildFlag = getArguments().getBoolean("isChildFlag", false);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        courseWareAdapter = new SelectMyCourseWareAdapter(com.cyvozo.teacher.am.R.layout.item_common_select_course_ware_list, null);

        recyclerView.setAdapter(courseWareAdapter);

        CommonEmptyView commonEmptyView = new CommonEmptyView(appContext);
        commonEmptyView.setEmptyViewContent(com.cyvozo.teacher.am.R.string.empty_course_ware);
        commonEmptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        courseWareAdapter.setEmptyView(commonEmptyView);

        // An 11dp spacer header sits above the rows. This is why the item notifications add
        // getHeaderLayoutCount.
        View header = new View(appContext);
        header.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ScreenUtils2.dpToPxFloat(appContext, 11f)));
        header.setBackgroundResource(com.cyvozo.teacher.am.R.color.application_background);
        courseWareAdapter.addHeaderView(header);

        rvDirectory.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        ((SimpleItemAnimator) rvDirectory.getItemAnimator()).setSupportsChangeAnimations(false);
        directoryAdapter = new DirectoryAdapter(com.cyvozo.teacher.am.R.layout.item_my_course_ware_directory, null);

        rvDirectory.setAdapter(directoryAdapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Requests the folder on top of the stack, or 0 when the stack is missing or empty, so at
        // the root the id is 0. The third argument is 2 for a vertical-screen lesson and 1
        // otherwise.
        presenter.loadCourseList(Boolean.TRUE.equals(isChildFlag), (filterStack != null && filterStack.size() > 0) ? filterStack.peek().getId() : 0, vScreenLesson ? 2 : 1, pullToRefresh);
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == com.cyvozo.teacher.am.R.id.rtvSearchMyCourseWare && courseWareListener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            // The search request is handed to courseWareListener rather than handled here; without
            // one the tap does nothing.
            courseWareListener.restoreState(bundle);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Keeps the swipe-refresh spinner in step with the base class's content, loading and error
        // states.
        contentView.setRefreshing(false);
    }

    @Override
    public void showLoading(boolean active) {
        super.showLoading(active);
        contentView.setRefreshing(active);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        // loadingActionView is a separate overlay from the pull-to-refresh spinner, driven by
        // these two methods.
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingActionView.setVisibility(View.GONE);
    }

    @Override
    public void setData(List<PrivateCourseWareModel> courseWareModels) {
        // The listener sees each loaded list before the adapter replaces its rows.
        if (courseWareListener != null) {
            courseWareListener.onCourseWaresLoaded(courseWareModels);
        }
        courseWareAdapter.setNewData(courseWareModels);
    }

    @Override
    public void showDeleteConfirm() {
        EventStatisticUtils.onEventWithLabel(appContext, "课件库-我的课件-重命名成功", "列表修改");
        showToast("重命名成功");
        recyclerView.reset();
        // Requires selectedPosition to be a valid data index. The rename is applied locally with
        // newName instead of reloading the list.
        PrivateCourseWareModel model = courseWareAdapter.getData().get(selectedPosition);
        model.setName(newName);
        courseWareAdapter.notifyItemChanged(selectedPosition + courseWareAdapter.getHeaderLayoutCount());

        selectedPosition = -1;
        newName = null;
    }

    @Override
    public void setSelectionMode(boolean success) {
        // Shows the network message when the flag is true and the rename-failure message
        // otherwise, then clears the pending state.
        showToast(success ? "网络错误，请重试" : "重命名失败");
        selectedPosition = -1;
        newName = null;
    }

    @Override
    public void setEditable(boolean success) {
        showToast(success ? "网络错误，请重试" : "移出失败");
        selectedPosition = -1;
    }

    @Override
    public void enableActions() {
        EventStatisticUtils.onEventWithLabel(appContext, "课件库-我的课件-移出成功", "列表移出");
        showToast("移出成功");
        // Removes the data row at selectedPosition without a reload.
        courseWareAdapter.remove(selectedPosition);
        selectedPosition = -1;
    }

    @Override
    public void onCourseWaresChanged(@NotNull List<? extends CourseWareModel> courseWares) {
        if (courseWareAdapter == null) {
            return;
        }
        // Each row is cleared first and then set if any given courseware matches it, so rows that
        // were dropped from the outside selection become unselected.
        for (PrivateCourseWareModel cware : courseWareAdapter.getData()) {
            cware.setSelected(false);
            for (CourseWareModel selectedCware : courseWares) {
                if (selectedCware.isSamePrivateCourseWare(cware)) {
                    cware.setSelected(true);
                    break;
                }
            }
        }
        courseWareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; all others return before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_WATCH_COURSE_WARE && data != null) {
            WatchCourseWareActivity.CourseWareStatus status = (WatchCourseWareActivity.CourseWareStatus) data.getSerializableExtra("status");
            // Guards against the list having shrunk, for example after a reload, since position
            // was recorded. In that case the method returns without calling super.
            if (courseWareAdapter.getData().size() <= position) {
                return;
            }
            if (status == WatchCourseWareActivity.CourseWareStatus.CANCEL_COLLECTED) {
                courseWareAdapter.remove(position);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setChildFlag(boolean childFlag) {
        isChildFlag = childFlag;
        if (courseWareAdapter != null) {
            //清空数据
            courseWareAdapter.setNewData(null);
            loadData(false);
        }
    }

    @Override
    public void selectCourseWareAt(int position) {

    }

    /**
     * 打开课件
     */
    private void openCourseWare(CourseWareModel courseWareModel) {
        if (courseWareModel == null) {
            return;
        }
        EventStatisticUtils.onEvent(appContext, "mycourseware_click");
        EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "少儿-功能-查看课件", null);
        // Opened for a result with REQUEST_WATCH_COURSE_WARE, and that result is handled in
        // onActivityResult.
        AppNavigator.openCourseWareWatch(this, courseWareModel, WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE,
                WatchCourseWareActivity.CourseWareStatus.COLLECTION, REQUEST_WATCH_COURSE_WARE);
    }

    public void onKnowledgeChanged(PrepareChangeKnowledgeEvent event) {
        // Events without a positive knowledge id are ignored.
        if (event != null && event.getSelectKnowledgeId() > 0) {
            // Reloads only when the flag actually changes. A stored null always counts as a
            // change, because Boolean.valueOf never equals null.
            boolean isRefresh = !Boolean.valueOf(event.isChildFlag()).equals(isChildFlag);
            isChildFlag = event.isChildFlag();
            if (isRefresh && courseWareAdapter != null) {
                loadData(false);
            }
        }
    }

    private void enterDirectory(FilterLabelValueBean directory) {
        filterStack.push(directory);
        if (directoryAdapter != null) {
            // The breadcrumb adapter is only notified here and is not handed new data.
            directoryAdapter.notifyDataSetChanged();
        }
        loadData(false);
    }

    private void backToDirectory(FilterLabelValueBean directory) {
        // Pops until the tapped folder is on top, but never pops the root. For example, [0, 5, 9]
        // with crumb 5 becomes [0, 5]; an id that is not in the stack leaves only the root.
        while (filterStack.size() > 1 && filterStack.peek().getId() != directory.getId()) {
            filterStack.pop();
        }
        if (directoryAdapter != null) {
            directoryAdapter.notifyDataSetChanged();
        }
        loadData(false);
    }

    /**
     * A non-null listener makes file taps select rather than open, and it enables the select icon
     * and the search button.
     */
    public void setCourseWareListener(PrepareLessonCourseWareCallback courseWareListener) {
        this.courseWareListener = courseWareListener;
    }
}
