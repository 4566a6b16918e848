/*
 * Lets the user pick one tag from a list and returns it to the caller as an activity result.
 * initData reads an optional originalTag extra and asks the presenter for the tags. The tags come
 * back through setData into the adapter that initView created. Tapping a row packs the tag into a
 * result Intent, closes the screen and logs an event. The loading and error callbacks show
 * nothing.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.LabelAdapter;
import com.cyvozo.teacher.am.teacherscircle.model.LabelModel;
import com.cyvozo.teacher.am.teacherscircle.presenter.TagPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.LabelView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

public class LabelSelectActivity extends BaseMvpActivity<LabelView, TagPresenter> implements LabelView {

    /**
     * Created in initView and used by initListener and setData, so initView must run before either
     * of them.
     */
    private LabelAdapter adapter;
    /**
     * Passed back unchanged in the result so the caller gets the tag it started with; a null or
     * empty value is left out of the bundle.
     */
    private String originalTag;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.view_divider)
    View view_divider;
    @BindView(R.id.common_recycler)
    RecyclerView labelRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_select;
    }

    @Override
    public void initData() {
        originalTag = getIntent().getStringExtra("originalTag");
        loadData(false);
        setPageName("选择标签");
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadShelfTags();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds are checked against the clicked adapter's data, and a null item is
                // ignored, so an out-of-range position or missing item sets no result and leaves
                // the screen open.
                if (position >= 0 && position < adapter.getData().size()) {
                    LabelModel.ShelfTagsBean item = LabelSelectActivity.this.adapter.getItem(position);
                    if(item == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("tagId", item.getId());
                    bundle.putString("tagName", item.getName());
                    // Fixed at 2 for every result from this screen.
                    bundle.putInt("markFromTag", 2);
                    if(!TextUtils.isEmpty(originalTag))
                        bundle.putString("originalTag", originalTag);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The result is set before back2Pre closes the screen, so it is in place for
                    // the caller; the statistics event is sent afterwards.
                    setResult(RESULT_OK, intent);
                    back2Pre();
                    EventStatisticUtils.onEventWithLabel(LabelSelectActivity.this, "掌门圈-选择标签", "确定选择标签+1");
                }
            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("选择标签");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        view_divider.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The adapter starts with no data; rows appear only once setData supplies the tags.
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        adapter = new LabelAdapter(R.layout.item_label, null);
        labelRecyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public TagPresenter createPresenter() {
        return new TagPresenter();
    }

    @Override
    public void setData(LabelModel labelModel) {
        // A null model leaves the current list as it is.
        if (labelModel == null) return;
        adapter.setNewData(labelModel.getShelfTags());
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {
    }

    /**
     * Loading, content and error states are left empty, so a failed tag request leaves a blank
     * list with no message.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
    }
}
