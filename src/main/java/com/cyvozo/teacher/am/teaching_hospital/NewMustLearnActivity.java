/*
 * Shows a page with a header (section name, introduction, completion count) above a list of
 * thematic items. initData asks the presenter to load, and the presenter calls setData to fill the
 * header and list. Pull-to-refresh reloads with the refresh flag. Tapping an item opens
 * VideoPlayActivity with that item's id. The loading, content and error callbacks keep the refresh
 * spinner in step with the request.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.NewMustLearnAdapter;
import com.cyvozo.teacher.am.teaching_hospital.view.NewMustLearnView;
import com.cyvozo.teacher.am.teaching_hospital.model.NewMustLearnModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.NewMustLearnPresenter;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;

public class NewMustLearnActivity extends BaseMvpLceActivity<RefreshLayout, NewMustLearnModel, NewMustLearnView, NewMustLearnPresenter> implements NewMustLearnView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.textViewSectionName)
    TextView textViewSectionName;
    @BindView(R.id.textViewIntroduce)
    TextView textViewIntroduce;
    @BindView(R.id.textViewFinishCount)
    TextView textViewFinishCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView. initListener attaches the item click listener to it.
     */
    private NewMustLearnAdapter adapter;

    @Override
    public void showLoading(boolean b) {
        super.showLoading(b);
        // Keeps the pull-to-refresh spinner matching the loading state.
        contentView.setRefreshing(b);
    }

    @Override
    public void loadData(boolean b) {
        presenter.loadNewMustLearn(b);
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("新人必学");
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back_w);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewDivider.setVisibility(View.GONE);
        // A fully transparent background, so content behind the toolbar shows through.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts with no data. setData supplies the list later.
        adapter = new NewMustLearnAdapter(this, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("暂无数据哦");
        // Shown when the list set by setData is empty.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the clicked adapter's data, then ignores a null item, so
        // nothing launches for stale taps.
        if (position < 0 || position >= adapter.getData().size()) return;
        NewMustLearnModel.ThematicInfoListBean item = this.adapter.getItem(position);
        if (item == null) return;
        Bundle bundle = new Bundle();
        // The player receives the item's id under the key "thematicId".
        bundle.putInt("thematicId", item.getId());
        launchActivity(VideoPlayActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_must_learn;
    }

    @NonNull
    @Override
    public NewMustLearnPresenter createPresenter() {
        return new NewMustLearnPresenter();
    }

    @Override
    public void setData(NewMustLearnModel newMustLearnModel) {
        // A null model leaves the header and list unchanged.
        if (newMustLearnModel == null) return;
        // An empty or null name or introduction falls back to the string resources.
        textViewSectionName.setText(!TextUtils.isEmpty(newMustLearnModel.getName()) ? newMustLearnModel.getName() : getString(R.string.new_study_name));
        textViewIntroduce.setText(!TextUtils.isEmpty(newMustLearnModel.getIntroduce()) ? newMustLearnModel.getIntroduce() : getString(R.string.new_study_introduce));
        // Completion shows as finished/total. For example, 3 finished of 10 gives "已完成 3/10".
        textViewFinishCount.setText(MessageFormat.format("已完成 {0}/{1}", newMustLearnModel.getFinishedThematicNum(), newMustLearnModel.getTotalThematicNum()));
        // A null list keeps the previous items, though the header above has already been updated.
        if (newMustLearnModel.getThematicInfoList() == null) return;
        adapter.setNewData(newMustLearnModel.getThematicInfoList());
    }

    @Override
    public void showError(Throwable e, boolean b) {
        super.showError(e, b);
        contentView.setRefreshing(false);
    }
}
