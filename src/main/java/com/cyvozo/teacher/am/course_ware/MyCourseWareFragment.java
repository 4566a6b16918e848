/*
 * Lists the teacher's private courseware inside a folder hierarchy and runs in one of two modes,
 * read from the isSelectMode argument. In normal mode a file opens in the viewer, and the item
 * buttons remove or rename it through the presenter, whose success and error callbacks then update
 * the row at pendingPosition. In select mode, used for lesson preparation, a spacer header, a
 * horizontal folder breadcrumb and a search box are shown, and picks go to the
 * PrepareLessonCallback set through setSelectCallback. filterStack holds the path from the root
 * entry (id 0) to the open folder, and every push or pop reloads the list for the id at its top.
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
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MyCourseWareAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.MyCourseWarePresenter;
import com.cyvozo.teacher.am.course_ware.adapter.DirectoryAdapter;
import com.cyvozo.teacher.am.course_ware.view.MyCourseWareView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonCallback;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonSelectView;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;
import com.cyvozo.teacher.am.util.CourseNavigator;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.InputDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;

public class MyCourseWareFragment
        extends BaseMvpLceFragment<RefreshLayout, List<PrivateCourseWareModel>, MyCourseWareView, MyCourseWarePresenter>
        implements MyCourseWareView, PrepareLessonSelectView {

    /**
     * Request code for the courseware viewer; onActivityResult acts on a result only when it
     * carries this code.
     */
    private static final int REQUEST_CODE_WATCH = 101;

    @BindView(R.id.loadingActionView)
    View loadingActionView;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;

    @BindView(R.id.rtvSearchMyCourseWare)
    RadiusTextView rtvSearchMyCourseWare;

    @BindView(R.id.rvDirectory)
    RecyclerView rvDirectory;


    @BindView(R.id.vLine)
    View vLine;

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    private MyCourseWareAdapter adapter;
    private DirectoryAdapter directoryAdapter;
    /**
     * Index of the last tapped row, used after the viewer returns to drop that row.
     */
    private int currentPosition;
    /**
     * Row waiting for a remove or rename reply; it is set back to -1 once the presenter reports
     * success or failure.
     */
    private int pendingPosition = -1;
    String newName;
    PrivateCourseWareModel selectedItem;
    private boolean selectMode;
    private CustomDialog deleteDialog;
    InputDialog renameDialog;

    /**
     * Folder path; the bottom entry is the root with id 0, and loadData always requests the id at
     * the top.
     */
    private Stack<FilterLabelValueBean> filterStack;
    private PrepareLessonCallback selectCallback;


    @Override
    public void onRemoveSuccess() {
        EventTracker.onEvent(this.context, "课件库-我的课件-移出成功", "列表移出");
        showToast("移出成功");
        // Uses the index saved when the delete button was tapped, then clears it so a stale index
        // is not reused.
        adapter.getData().remove(pendingPosition);
        adapter.notifyItemRemoved(pendingPosition);
        pendingPosition = -1;
    }

    @Override
    public void onRenameSuccess() {
        EventTracker.onEvent(this.context, "课件库-我的课件-重命名成功", "列表修改");
        showToast("重命名成功");
        recyclerView.reset();
        // Only the local model takes the name the user entered; the list is not reloaded.
        adapter.getData().get(pendingPosition).setName(newName);
        adapter.notifyItemChanged(pendingPosition);
        pendingPosition = -1;
        newName = null;
    }

    /**
     * 返回上级文件夹。
     */
    public boolean tryPopDirectory() {
        // Pops only while more than the root entry is left. For example, [root, A, B] becomes
        // [root, A] and A is reloaded; with just the root nothing changes and true tells the
        // activity to close.
        if (filterStack.size() > 1) {
            //加载上级文件夹信息。
            filterStack.pop();
            if (directoryAdapter != null) {
                directoryAdapter.notifyDataSetChanged();
            }
            loadData(false);
            //还有上级文件夹，不退出fragment
            return false;
        } else {
            //没有上级文件夹了，退出fragment.
            return true;
        }
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        if (!selectMode) {
            recyclerView.reset();
        }

        // Falls back to id 0 when the stack is missing or empty; pullToRefresh is passed on to the
        // presenter unchanged.
        presenter.loadCourseWares(filterStack != null && filterStack.size() > 0 ? filterStack.peek().getId() : 0, pullToRefresh);
    }

    @Override
    public void onRenameError(boolean netError) {
        showToast(netError ? "网络错误，请重试" : "重命名失败");
        pendingPosition = -1;
        newName = null;
    }

    @Override
    public void initData() {
        // The root entry is created only once, so if initData runs again the current folder path
        // is kept and not reset to the root.
        if (filterStack == null) {
            filterStack = new Stack<>();
            FilterLabelValueBean filter = new FilterLabelValueBean();
            filter.setName("我的课件");
            filter.setId(0);
            filterStack.push(filter);
        }

        // directoryAdapter exists only in select mode, where initView creates it; when it is null
        // the breadcrumb step is skipped.
        if (directoryAdapter != null) {
            directoryAdapter.setNewData(filterStack);
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        loadingActionView.setOnClickListener(null);
        // Folder rows are pushed onto the path and loaded. File rows are previewed through the
        // callback in select mode and opened in the viewer otherwise.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PrivateCourseWareModel model = this.adapter.getItem(position);
            if (model == null) {
                return;
            }

            currentPosition = position;
            if (model.getFileType() != null && model.getFileType() == FileType.DIRECTORY) {
                //进入文件夹
                FilterLabelValueBean filter = new FilterLabelValueBean();
                filter.setId(model.getId());
                filter.setName(model.getName());
                pushDirectory(filter);
            } else {
                //点击课件。
                CourseWareModel convert = CourseWareModel.convert(model);

                if (selectMode && selectCallback != null) {
                    //备课页，埋点。
                    EventTracker.onEvent(context, "备课页-选择课件-查看课件", "我的课件");
                    selectCallback.previewCourseWare(convert);
                } else {
                    //普通模式下，直接打开课件。
                    openCourseWare(convert);
                }

            }


        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PrivateCourseWareModel model = this.adapter.getItem(position);
            if (model == null) {
                return;
            }
            // Both the item and its index are stored because the delete dialog and the rename
            // listener act later, after the user confirms.
            selectedItem = model;
            pendingPosition = position;

            CourseWareModel convert = CourseWareModel.convert(model);
            int id = view.getId();
            if (id == R.id.ivSelect) {
                //选中课件。
                if (selectCallback != null) {
                    if (model.isSelected()) {
                        //取消选中
                        selectCallback.unselectCourseWare(convert);
                        model.setSelected(false);
                        // notifyItemChanged needs the adapter position, so the header count is
                        // added to the data index; with the select-mode spacer this is the index
                        // plus 1.
                        adapter.notifyItemChanged(pendingPosition + adapter.getHeaderLayoutCount());
                    } else {
                        //选中
                        boolean ret = selectCallback.selectCourseWare(convert, view);
                        if (ret) {
                            model.setSelected(true);
                            adapter.notifyItemChanged(pendingPosition + adapter.getHeaderLayoutCount());
                            //备课页埋点。
                            HashMap<String, String> paramsMap = new HashMap<>();
                            paramsMap.put("coursewaretype", "我的课件");
                            EventTracker.onEvent(context, "prepareclass_clickcourseware", paramsMap);
                        }

                    }

                }

            } else if (id == R.id.tvDel) {
                // The dialog is built once and reused. Its listener reads selectedItem when the
                // user confirms, so it removes the item tapped most recently.
                if (deleteDialog == null) {
                    deleteDialog = new CustomDialog(context);
                    deleteDialog.setTitleText("");
                    deleteDialog.setContentText("是否移出该课件？");
                    deleteDialog.setPositiveListener(view1 -> {
                        presenter.removeCourseWare(selectedItem.getId());
                        deleteDialog.dismiss();
                    });
                }
                deleteDialog.show();
            } else if (id == R.id.tvRename) {
                String oldName = model.getName();
                // Cuts the name at its last dot so only the base name is edited: "lesson.v2.ppt"
                // shows "lesson.v2", and a name without a dot is shown whole.
                int suffixIndex = oldName.contains(".") ? oldName.lastIndexOf(".") : oldName.length();
                if (renameDialog == null) {
                    renameDialog = new InputDialog(context, true);
                    renameDialog.setInputListener(new RenameListener(this));
                }
                renameDialog.setInputText(oldName.substring(0, suffixIndex));
                renameDialog.show();
            }


        });

        contentView.setOnRefreshListener(() -> {
            //下拉刷新
            loadData(true);
        });

        rtvSearchMyCourseWare.setOnClickListener(this);

        if (directoryAdapter != null) {
            directoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                FilterLabelValueBean model = directoryAdapter.getItem(position);
                if (model == null) {
                    return;
                }
                // Tapping the breadcrumb entry of the folder already open does nothing, which
                // avoids a needless reload.
                if (model.getId() == filterStack.peek().getId()) {
                    //点的当前目录，不响应。
                    return;
                }
                popDirectoriesTo(model);

            });

        }
        //监听rvDirectory布局变化，打印其高度。
        rvDirectory.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> System.out.println(rvDirectory.getHeight()));
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The mode must be known before the adapter is built below, since it picks the row
            // layout as well as the header and breadcrumb setup.
            selectMode = getArguments().getBoolean("isSelectMode", false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        //关闭item变化动画。
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new MyCourseWareAdapter(selectMode, selectMode ? R.layout.item_common_select_course_ware_list : R.layout.item_mycourse_ware_list, null);
        recyclerView.setAdapter(adapter);

        CommonEmptyView commonEmptyView = new CommonEmptyView(context);
        commonEmptyView.setEmptyViewContent(R.string.empty_course_ware);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(commonEmptyView);
        if (selectMode) {
            //选择模式下，列表有个间隔要加上
            View headerView = new View(context);
            // This 11dp spacer counts as a header, so each adapter position is one more than its
            // data index.
            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 11f)));
            headerView.setBackgroundResource(R.color.application_background);
            adapter.addHeaderView(headerView);

            rvDirectory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            //关闭item变化动画。
            ((SimpleItemAnimator) rvDirectory.getItemAnimator()).setSupportsChangeAnimations(false);
            directoryAdapter = new DirectoryAdapter(R.layout.item_my_course_ware_directory, null);
            rvDirectory.setAdapter(directoryAdapter);
        }

        rvDirectory.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        rtvSearchMyCourseWare.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        vLine.setVisibility(selectMode ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course_ware;
    }

    @NonNull
    @Override
    public MyCourseWarePresenter createPresenter() {
        return new MyCourseWarePresenter();
    }

    @Override
    public void showLoading() {
        loadingActionView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<PrivateCourseWareModel> data) {
        // In select mode the callback receives each loaded list before the adapter shows it.
        if (selectMode) {
            if (selectCallback != null) {
                selectCallback.onMyCourseWareListLoaded(data);
            }
        }

        adapter.setNewData(data);
    }

    @Override
    public void onMoveError(boolean netError) {
        showToast(netError ? "网络错误，请重试" : "移出失败");
        pendingPosition = -1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK return early and never reach the superclass.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_WATCH && data != null) {
            WatchCourseWareActivity.CourseWareStatus collectStatus = (WatchCourseWareActivity.CourseWareStatus) data.getSerializableExtra("status");
            // The list may have shrunk since the viewer opened, for example after a reload, so
            // currentPosition may no longer point at a row.
            if (adapter.getData().size() <= currentPosition) {
                return;
            }
            // When the viewer reports the item's collection as cancelled, the row is dropped
            // locally and the superclass is skipped; other statuses fall through to it.
            if (collectStatus == WatchCourseWareActivity.CourseWareStatus.CANCEL_COLLECTED) {
                adapter.remove(currentPosition);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideLoading() {
        loadingActionView.setVisibility(View.GONE);
    }


    @Override
    public void showRefreshing(boolean pullToRefresh) {
        super.showRefreshing(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        if (id == R.id.rtvSearchMyCourseWare) {
            //我的课件。
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            if (selectMode) {
                // In select mode the search goes to the callback, which must already have been set
                // through setSelectCallback.
                selectCallback.openSearch(bundle);
            } else {
                CourseNavigator.openSearch(this, bundle, null);
                EventTracker.onEvent(this.context, "课件库-我的课件-搜索-打开");
            }


        }
    }

    @Override
    public void onItemCountChanged(int itemCoun) {
    }

    @Override
    public void markSelected(@NotNull List<? extends CourseWareModel> coursewares) {
        if (adapter == null) {
            return;
        }
        List<PrivateCourseWareModel> data = adapter.getData();
        for (PrivateCourseWareModel privateCourseWareModel : data) {
            privateCourseWareModel.setSelected(false);
            for (CourseWareModel courseWareModel : coursewares) {
                if (courseWareModel.isSamePrivateCourseWare(privateCourseWareModel)) {
                    privateCourseWareModel.setSelected(true);
                    break;
                }
            }

        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Opening a folder adds it to the path, refreshes the breadcrumb if one is shown, and loads
     * the folder.
     */
    private void pushDirectory(FilterLabelValueBean model) {
        filterStack.push(model);
        if (directoryAdapter != null) {
            directoryAdapter.notifyDataSetChanged();
        }
        loadData(false);
    }


    /**
     * Must be called before select-mode search is used; item selection and preview are skipped
     * while it is null.
     */
    public void setSelectCallback(PrepareLessonCallback callback) {
        this.selectCallback = callback;
    }

    /**
     * 打开课件，传递课件参数。本类中直接打开用的。
     *
     * @param courseWare 课件的模型。
     */
    private void openCourseWare(CourseWareModel courseWare) {

        if (courseWare == null) {
            return;
        }

        // ZMG courseware is turned away with a toast before any tracking or navigation.
        int fileType = CourseWareModel.getFileType(courseWare.getCoursewareType(), courseWare.getName());
        if (fileType == CourseWareModel.ZMG) {
            showToast("暂不支持zmg课件预览");
            return;
        }
        EventTracker.onEvent(context, "mycourseware_click");
        EventTracker.onCustomEvent(context, "少儿-功能-查看课件", (String) null);
        // Started with REQUEST_CODE_WATCH so that onActivityResult gets the outcome and can drop
        // the row.
        AppNavigator.openCourseWareWatch(this,
                courseWare,
                WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE,
                WatchCourseWareActivity.CourseWareStatus.COLLECTION,
                REQUEST_CODE_WATCH);
    }

    /**
     * 点击目录条目，跳转到相应的页面
     *
     * @param directory 点击条目的信息。
     */
    private void popDirectoriesTo(FilterLabelValueBean directory) {
        // Pops until the tapped folder is on top but never removes the root. For example, with
        // [root, A, B, C] and A tapped, C and B are popped; if the id is not found, the stack
        // stops at the root alone.
        while (true) {
            if (filterStack.size() > 1) {
                if (filterStack.peek().getId() != directory.getId()) {
                    filterStack.pop();
                } else break;
            } else {
                break;
            }
        }
        if (directoryAdapter != null) {
            directoryAdapter.notifyDataSetChanged();
        }

        loadData(false);

    }


}
