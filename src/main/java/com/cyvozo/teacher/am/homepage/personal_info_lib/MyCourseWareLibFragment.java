/*
 * Shows a folder's personal courseware as a swipeable list and lets the user open, rename or
 * uncollect items. loadData passes the folder id from the arguments to the presenter, and its
 * results arrive in setData. Row taps open either a subfolder screen or the courseware viewer, and
 * taps on a row's swipe buttons start rename or uncollect requests. Before such a request the row
 * index is kept in pendingPosition; the presenter's callbacks (enableActions, setEditable,
 * showDeleteConfirm, setSelectionMode) apply or drop the change for that row and reset the index
 * to -1. A viewer result reporting CANCEL_COLLECTED removes the row that was opened.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity;
import com.cyvozo.teacher.am.course_ware.presenter.PrivateCoursewarePresenter;
import com.cyvozo.teacher.am.course_ware.view.PrivateCourseWareView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.InputDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

public class MyCourseWareLibFragment extends
        BaseMvpLceFragment<RefreshLayout, List<PrivateCourseWareModel>, PrivateCourseWareView, PrivateCoursewarePresenter>
        implements PrivateCourseWareView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        MyCourseWareLibAdapter.OnRemoveCollectListener {
    /**
     * Request code for the viewer opened in openCourseWare; onActivityResult only handles results
     * that carry this code.
     */
    private static final int watchRequestCode = 101;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.loadingActionView)
    View loadingActionView;

    private MyCourseWareLibAdapter adapter;
    // 点击位置
    private int clickedPosition;
    /**
     * Created on the first rename tap and then reused; its listener reads selectedItem and
     * renameSuffix when confirm is pressed, so it acts on the most recently tapped row.
     */
    private InputDialog renameDialog;
    /**
     * Row model from the latest child tap; its id is sent with rename and uncollect requests.
     */
    private PrivateCourseWareModel selectedItem;
    /**
     * Adapter index of the row a rename or uncollect request acts on, or -1 when none is pending;
     * set in onItemChildClick and read by the presenter callbacks.
     */
    private int pendingPosition = -1;
    /**
     * Full new name, the user's text plus the kept extension, written into the row only after the
     * rename succeeds.
     */
    private String pendingName;
    // 重命名时保留的文件扩展名
    private String renameSuffix;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course_ware_lib;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void onRemoveCollect(int position) {
        // Only redraws the row at position; the list data is not changed.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setEditable(boolean error) {
        // Failure path for the uncollect request: error true shows the network toast, otherwise
        // the uncollect-failed toast. The row stays and the pending index is cleared.
        if (error) {
            showToast("网络错误，请重试");
        } else {
            showToast("取消收藏失败");
        }
        pendingPosition = -1;
    }

    @Override
    public void enableActions() {
        showToast("取消收藏成功");
        // Removes the row at pendingPosition from the backing list and animates its removal, so
        // pendingPosition must still hold the index set by the child click.
        adapter.getData().remove(pendingPosition);
        adapter.notifyItemRemoved(pendingPosition);
        pendingPosition = -1;
    }

    @Override
    public void selectCourseWareAt(int position) {

    }

    @Override
    public void setSelectionMode(boolean error) {
        // Rename failure: same toast choice as setEditable, then both pending values are dropped,
        // so the row keeps its old name.
        if (error) {
            showToast("网络错误，请重试");
        } else {
            showToast("重命名失败");
        }
        pendingPosition = -1;
        pendingName = null;
    }

    @Override
    public void showDeleteConfirm() {
        showToast("重命名成功");
        // Rename success: resets the swipe list, writes pendingName into the model at
        // pendingPosition and redraws only that row.
        recyclerView.reset();
        adapter.getData().get(pendingPosition).setName(pendingName);
        adapter.notifyItemChanged(pendingPosition);
        pendingPosition = -1;
        pendingName = null;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Without arguments the folder id stays 0; the "id" key is the same one onItemClick puts
        // in a subfolder's bundle.
        int folderId = 0;
        if (getArguments() != null) {
            folderId = getArguments().getInt("id");
        }

        presenter.loadCourseList(true, folderId, 2, pullToRefresh);
    }

    @Override
    public void showProgress() {
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingActionView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Keeps the refresh spinner in step with the load: it spins only for a pull-triggered
        // load, and showContent and showError stop it.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void initData() {
        loadData(false);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            loadData(true);
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setRemoveCollectListener(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(appContext);
        recyclerView.setLayoutManager(manager);
        // Starts with no data; setData fills it after the first load.
        adapter = new MyCourseWareLibAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(appContext.getResources().getColor(R.color.white));

        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewContent(R.string.empty_course_ware);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        // The adapter shows this view while its list is empty.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the rename dialog, then asks the presenter to clear its disposables;
        // the null checks cover a fragment destroyed before either was created.
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void setData(List<PrivateCourseWareModel> courseWareList) {
        // A null list is ignored and the current rows stay as they are.
        if (courseWareList == null) {
            return;
        }

        adapter.setNewData(courseWareList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops stale positions, such as a click delivered after the list shrank.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        PrivateCourseWareModel model = this.adapter.getItem(position);
        if (model == null) {
            return;
        }

        // A folder opens another screen with its name and id in the extras; a file is converted to
        // CourseWareModel and opened in the viewer. Both paths log the same statistics events.
        if (model.getFileType() != null && model.getFileType() == FileType.DIRECTORY) {
            Bundle bundle = new Bundle();
            bundle.putString("name", model.getName());
            bundle.putInt("id", model.getId());
            launchActivity(MyCourseWareFolderActivity.class, TransitionType.CAN_BACK.
                    setExtras(bundle));
        } else {
            CourseWareModel courseWareModel = CourseWareModel.convert(model);
            // Remembered so onActivityResult knows which row the viewer result refers to.
            clickedPosition = position;
            openCourseWare(courseWareModel);
        }
        EventStatisticUtils.onEvent(appContext, "个人资料库-点击课件");
        EventStatisticUtils.onEvent(appContext, "mycourseware_click");

        EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "se_teachresource_personaldatabase_clickcourceware", (String) null);
    }

    private void openCourseWare(CourseWareModel model) {
        // A null conversion result is skipped with no logging and no navigation.
        if (model == null) {
            return;
        }
        // 打开课件预览
        EventStatisticUtils.onEvent(appContext, "1_jxzl_wdkj_djkj");
        EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "少儿-功能-查看课件", (String) null);
        // Opens the viewer in SAVE_OR_REMOVE mode starting from COLLECTION status; its result
        // comes back under watchRequestCode.
        AppNavigator.openCourseWareWatch(this, model, WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE,
                WatchCourseWareActivity.CourseWareStatus.COLLECTION, watchRequestCode);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        selectedItem = this.adapter.getItem(position);
        if (selectedItem == null) {
            return;
        }
        // Set before the switch so a later presenter callback can find this row.
        pendingPosition = position;
        switch (view.getId()) {
            // Uncollect takes two taps on the same button, told apart by its current label. The
            // first tap hides rename, slides the label in and changes it to the confirm text; the
            // second tap sees the confirm text and sends the request.
            case R.id.textViewRemoveCollect: {
                TextView tvRename = (TextView) this.adapter.getViewByPosition(recyclerView, position,
                        R.id.textViewRename);
                TextView tvRemoveCollect = (TextView) this.adapter.getViewByPosition(recyclerView, position,
                        R.id.textViewRemoveCollect);
                if (tvRemoveCollect != null && "确认取消收藏".
                        equals(tvRemoveCollect.getText().toString())) {
                    // The row is removed later, in enableActions, once the request succeeds.
                    presenter.setListMode(selectedItem.getId());
                    return;
                }
                if (tvRename != null) {
                    tvRename.setVisibility(View.GONE);
                }
                if (tvRemoveCollect != null && "取消收藏".
                        equals(tvRemoveCollect.getText().toString())) {
                    // Slides the label in from one full width to the right of its place, back to
                    // its place, over 400 ms.
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 1f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    animation.setDuration(400);
                    tvRemoveCollect.startAnimation(animation);
                    tvRemoveCollect.setText("确认取消收藏");
                }
            }
            break;
            case R.id.textViewRename: {
                // Keeps the extension out of the editable text. For "report.pdf" the last dot is
                // at 6, so the dialog shows "report" and renameSuffix is ".pdf"; for "notes", with
                // no dot, dotIndex is 5 and the suffix is empty.
                String name = selectedItem.getName();
                int dotIndex;
                if (name.contains(".")) {
                    dotIndex = name.lastIndexOf(".");
                } else {
                    dotIndex = name.length();
                }
                renameSuffix = selectedItem.getName().substring(dotIndex);
                // The listener is attached only here, when the dialog is first created.
                if (renameDialog == null) {
                    renameDialog = new InputDialog(appContext, true);
                    renameDialog.setInputListener(new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(String text) {
                            // Appends the extension back, so typing "week1" for "report.pdf"
                            // requests "week1.pdf"; the dialog closes without waiting for the
                            // result.
                            pendingName = text + renameSuffix;
                            presenter.setListModeWithKeyword(selectedItem.getId(), pendingName);
                            renameDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            renameDialog.dismiss();
                        }
                    });
                }
                renameDialog.setInputText(name.substring(0, dotIndex));
                renameDialog.show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @NonNull
    @Override
    public PrivateCoursewarePresenter createPresenter() {
        return new PrivateCoursewarePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early and never reach super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == watchRequestCode && data != null) {
            WatchCourseWareActivity.CourseWareStatus status = (WatchCourseWareActivity.
                    CourseWareStatus) data.getSerializableExtra("status");
            // Skips when the opened row no longer exists, for example after a refresh shortened
            // the list.
            if (adapter.getData().size() <= clickedPosition) {
                return;
            }
            // Only CANCEL_COLLECTED removes the row and stops here; any other status, and any
            // other request code, falls through to super.
            if (status == WatchCourseWareActivity.CourseWareStatus.CANCEL_COLLECTED) {
                adapter.remove(clickedPosition);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
