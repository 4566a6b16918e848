/*
 * Shows a paged list of topics for one section, using sectionId, an optional phaseId, videoLabel
 * and title read from the launching intent. initData picks the title and toast from the label,
 * then asks the presenter for the first page. Pull-to-refresh and load-more call the presenter
 * with the same ids. Data comes back through setData, which replaces the list, or showThematics,
 * which appends to it, and any page shorter than PAGE_SIZE ends load-more. Tapping an item opens
 * either a lesson video through AppNavigator or VideoPlayActivity. initListener dereferences the
 * adapter, so initView must run before it.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.ThematicListAdapter;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicListView;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.ThematicListPresenter;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

public class ThematicListActivity extends BaseMvpLceActivity<RefreshLayout, List<ThematicModel>, ThematicListView, ThematicListPresenter>
        implements ThematicListView {

    @BindView(com.cyvozo.teacher.am.R.id.textView_title)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentView)
    RefreshLayout contentView;


    /**
     * Created in initView and null until then. The listeners and data callbacks all use it.
     */
    private ThematicListAdapter adapter;
    public static final String SECTION_ID_KEY = "sectionId";
    /**
     * Stays -1 when the intent lacks the extra. The value 1 sends item taps through AppNavigator
     * instead of VideoPlayActivity.
     */
    private int sectionId;
    /**
     * Boxed so that an absent phase is null. It goes to the presenter as-is and goes into the
     * click bundle only when non-null.
     */
    private Integer phaseId;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_thematic_list;
    }


    @Override
    public void processClick(View view) {

    }

    @NonNull
    @Override
    public ThematicListPresenter createPresenter() {
        return new ThematicListPresenter();
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing sectionId makes the activity finish and return before it loads data or logs
        // the event.
        sectionId = intent.getIntExtra(SECTION_ID_KEY, -1);
        if (sectionId == -1) {
            finish();
            return;
        }
        // The value -1 counts as absent. An extra of 3 makes phaseId 3, and no extra leaves it
        // null.
        int phase = getIntent().getIntExtra("phaseId", -1);
        if (phase != -1) {
            phaseId = phase;
        }

        videoLabel = getIntent().getStringExtra("videoLabel");
        // 根据视频标签确定页面类型
        int type = -1;
        switch (videoLabel) {
            case "基础必学面试":
                type = 0;
                break;
            case "教学技能":
                type = 1;
                break;
            case "入职培训":
                type = 2;
                break;
            case "专项提升面试":
                type = 3;
                break;
            case "专项提升笔试":
                type = 4;
                break;
            case "冲刺课程笔试":
                type = 5;
                break;
            case "冲刺课程面试":
                type = 6;
                break;
        }

        // Cases 3 and 4 share a title. Cases 5 and 6 only show a toast and leave the title
        // unchanged.
        switch (type) {
            case 0:
                textViewTitle.setText("基础必学");
                showToast("面试基础必学专题列表页");
                break;
            case 1:
                textViewTitle.setText(com.cyvozo.teacher.am.R.string.teaching_hospital_special);
                showToast("教学院专题列表页");
                break;
            case 2:
                textViewTitle.setText(com.cyvozo.teacher.am.R.string.teaching_hospital_entry);
                showToast("入职培训专题列表页");
                break;
            case 3:
            case 4:
                textViewTitle.setText("专项提升");
                showToast("专项提升专题列表页");
                break;
            case 5:
            case 6:
                showToast("考前冲刺列表页");
                break;
        }
        // 如果有自定义标题
        String title = getIntent().getStringExtra("title");
        // This runs after the switch, so a non-empty custom title overrides whatever the switch
        // set.
        if (!TextUtils.isEmpty(title)) {
            textViewTitle.setText(title);
        }
        // false marks this first load as not a pull-to-refresh.
        loadData(false);
        EventStatisticUtils.onEvent(this, "4_ztpxxzy");
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The third argument is true here and in refresh. Load-more passes false.
        this.presenter.loadThematicList(phaseId, sectionId, true, pullToRefresh);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // This guard stops new requests once the activity is finishing, for example after
            // initData called finish for a missing sectionId.
            if (this.isFinishing()) {
                return;
            }
            ThematicListActivity.this.presenter.loadThematicList(phaseId, sectionId, true, true);
        });
        adapter.setOnLoadMoreListener(() -> {
            if (this.isFinishing()) {
                return;
            }
            // Load-more passes false for both flags, unlike the initial load and refresh.
            ThematicListActivity.this.presenter.loadThematicList(phaseId, sectionId, false, false);
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.isFinishing()) {
                return;
            }
            // getItem runs only when the position is within the adapter's current data, so a
            // negative or stale position is ignored.
            if (adapter.getData().size() > position && position >= 0) {
                ThematicModel item = this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Section 1 passes the item's id and name with a constant 1. Every other section
                // builds a bundle for VideoPlayActivity.
                if(sectionId==1){//goodLesson
                    AppNavigator.openGoodLessonVideo(this, item.getId(), item.getName(), 1);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("thematicId", item.getId());
                    bundle.putString("videoLabel", videoLabel);
                    // The key is left out when there is no phase, so the receiver sees it as
                    // absent.
                    if (phaseId != null) {
                        bundle.putInt("phase_id", phaseId);
                    }
                    launchActivity(VideoPlayActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                }

                // The event is logged on both branches, but only for an in-range, non-null item.
                EventStatisticUtils.onEventWithLabel(ThematicListActivity.this, "4_ztpxxzy_xzzt", videoLabel);
            }
        });
    }

    @Override
    public void initView() {
        // The toolbar title is cleared so that only textViewTitle shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 添加线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before initListener attaches its load-more and click listeners.
        adapter = new ThematicListAdapter(this, com.cyvozo.teacher.am.R.layout.item_thematic);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the refresh indicator once content is shown, whether the load came from a pull or
        // not.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Also stops the indicator on failure, so a failed refresh does not spin forever.
        contentView.setRefreshing(false);
    }

    private String videoLabel;


    @Override
    public void setData(List<ThematicModel> data) {
        // Replaces the whole list and is used for the first page or a refresh.
        adapter.setNewData(data);
        // A null page, or one holding even PAGE_SIZE - 1 items, means no further page exists. A
        // full page leaves load-more armed.
        if (data == null || data.size() < ThematicListPresenter.PAGE_SIZE) {
            // 加载全部
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showThematics(List<ThematicModel> data) {
        // A null page also counts as the end of the list.
        if (data == null) {
            // 加载全部
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(data);
            if (data.size() < ThematicListPresenter.PAGE_SIZE) {
                // 加载全部
                adapter.loadMoreEnd(true);
            } else {
                // Only a full page re-arms load-more for the next page.
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showEmpty() {
        showToast("加载异常，点击重试");
        // Pull-to-refresh is re-enabled and load-more is put in its failed state, so the user has
        // a way to retry.
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null here, so clearDisposables is called only when it exists.
        if (null != this.presenter) {
            this.presenter.clearDisposables();
        }
    }
}
