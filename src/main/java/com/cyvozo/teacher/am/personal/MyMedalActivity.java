/*
 * Lists a user's medals in a three-column grid with pull-to-refresh, using the load-content-error
 * flow of BaseMvpLceActivity. The user id comes from the launching Intent. MedalListPresenter
 * loads the list, which arrives in setData and replaces the adapter's data. The RefreshLayout
 * spinner is turned off on content, on error or by showRefreshing(false), and the list reloads
 * each time the activity restarts. Tapping a medal opens its detail screen only when the Intent
 * marks the list as the user's own.
 */
package com.cyvozo.teacher.am.personal;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MedalAdapter;
import com.cyvozo.teacher.am.personal.model.MedalListModel;
import com.cyvozo.teacher.am.personal.presenter.MedalListPresenter;
import com.cyvozo.teacher.am.personal.view.MedalListView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMedalActivity extends BaseMvpLceActivity<RefreshLayout, List<MedalListModel>, MedalListView, MedalListPresenter> implements MedalListView {


    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.grid_medal)
    RecyclerView gridMedal;
    private List<MedalListModel> medals = new ArrayList<>();
    private MedalAdapter adapter;
    private int userId;

    /**
     * A null list is ignored, so the previous items stay on screen.
     */
    @Override
    public void setData(List<MedalListModel> data) {
        if (data == null) {
            return;
        }
        adapter.setNewData(data);
    }

    @Override
    public void showRefreshing(boolean show) {
        super.showRefreshing(show);
        contentView.setRefreshing(show);
    }

    /**
     * Passes the stored userId and the pull-to-refresh flag straight to the presenter.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadMedalList(userId, pullToRefresh);
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, and that value is still sent to the presenter.
        userId = getIntent().getIntExtra("userId", 0);
        loadData(false);
        setPageName("我的勋章页");
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // Load-more is switched off before each swipe refresh starts loading.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        // Only an Oneself extra of exactly 1 enables item clicks; any other value, including a
        // missing extra, leaves the items without a click listener.
        if (getIntent().getIntExtra("Oneself", 0) == 1) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // MyMedalActivity.this.adapter is used because the callback's own adapter
                    // parameter shadows the field. The tapped item's type, name and URL go into
                    // the Bundle for MedalGetDetailActivity.
                    bundle.putInt("medalType", MyMedalActivity.this.adapter.getItem(position).getMedalType());
                    bundle.putString("medalName", MyMedalActivity.this.adapter.getItem(position).getMedalName());
                    bundle.putString("medalUrl", MyMedalActivity.this.adapter.getItem(position).getMedalUrl());
                    launchActivity(MedalGetDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                }
            });
        }
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(getIntent().getStringExtra("userName") + "的勋章");
        textViewTitle.setTextColor(getResources().getColor(R.color.white));
        textViewTitle.setTextSize(18);
        toolbar.setBackgroundColor(getResources().getColor(R.color.common_color));
        viewDivider.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back_w);
        // With three columns, adapter positions 0 to 2 form the first row, which
        // ItemSpacingDecoration relies on.
        gridMedal.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is created here, and setData and the click listener in initListener both use
        // it, so this method must run before them.
        adapter = new MedalAdapter(this, null);
        gridMedal.setAdapter(adapter);
        // 45 is used as a raw pixel offset, while the first-row top gap is converted from dp.
        gridMedal.addItemDecoration(new ItemSpacingDecoration(45, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_medal;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    /**
     * Reloads without the refresh spinner each time the activity returns from the stopped state,
     * for example after the medal detail screen closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData(false);
    }

    @Override
    @NonNull
    public MedalListPresenter createPresenter() {
        return new MedalListPresenter();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    /**
     * Adds spacing around grid cells: every cell gets the same left offset, and only the first row
     * also gets a top offset.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int leftSpacing;
        private Context context;

        public ItemSpacingDecoration(int leftSpacing, Context context) {
            this.leftSpacing = leftSpacing;
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // first row gets a top margin
            if (parent.getChildAdapterPosition(view) >= 0 && parent.getChildAdapterPosition(view) <= 2) {

                // Example: position 2 gets a 62dp top gap plus the 45px left gap, while position 3
                // starts the second row and gets only the left gap. A view with no adapter
                // position reports -1, which the >= 0 check excludes.
                outRect.top = (int) ScreenUtils2.dpToPxFloat(context, 62);

            }
            outRect.left = leftSpacing; //并添加间距
        }
    }
}
