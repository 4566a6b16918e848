/*
 * Shows the paged video list of one thematic topic under a collapsing header. initView reads the
 * thematicId extra and builds the adapter with a count header, initData reads the label and
 * optional phase, and each onResume reloads through the presenter. setData fills the header and
 * replaces the list, showDetail appends a further page, and both end load-more once the list holds
 * totalVideos items. Tapping an item opens VideoPlayActivity in single-video mode for that video.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.ThematicDetailVideoAdapter;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicDetailView;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.VideoListPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;

public class ThematicDetailActivity extends BaseMvpLceActivity<RefreshLayout, ThematicDetailModel, ThematicDetailView, VideoListPresenter<ThematicDetailView>> implements ThematicDetailView {

    @BindView(R.id.ivBack0)
    ImageView ivBack0;
    @BindView(R.id.tvTitle0)
    TextView tvTitle0;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.ivBack1)
    ImageView ivBack1;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivBeforeSprint)
    ImageView ivBeforeSprint;
    @BindView(R.id.ivBgMask)
    ImageView ivBgMask;
    @BindView(R.id.ivErrorBack)
    ImageView ivErrorBack;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.rflContent)
    RadiusFrameLayout rflContent;

    /**
     * Created in initView. initData, initListener and onResume all use it, so they need initView
     * to have run first.
     */
    ThematicDetailVideoAdapter videoAdapter;
    /**
     * A missing extra reads as -1, and initView then finishes the activity.
     */
    private int thematicId;
    /**
     * Total count from the page data, compared with the adapter size to decide when load-more
     * ends.
     */
    private int totalVideos;
    /**
     * Recomputed on every header offset change as the app bar height minus 56dp.
     */
    private float scrollRange;
    /**
     * Set only once a non-empty cover starts loading. Until then setData keeps refilling the
     * header.
     */
    private String coverUrl;
    private String videoLabel;
    /**
     * Null when the intent has no phaseId, so it is left out of the play bundle and passed as null
     * to the presenter.
     */
    private Integer phaseId;
    TextView countHeader;
    @NonNull
    @Override
    public VideoListPresenter<ThematicDetailView> createPresenter() {
        return new VideoListPresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traing_video_list;
    }

    @Override
    public void initData() {
        videoLabel = getIntent().getStringExtra("videoLabel");
        phaseId = getIntent().getIntExtra("phaseId", -1);
        // -1 is the getIntExtra default, meaning the extra was absent.
        if (phaseId == -1){
            phaseId = null;
        }
        videoAdapter.setCategory(videoLabel);
        // Each known label picks the tracked page name, and paired labels share one name; any
        // other label closes the activity.
        switch (videoLabel) {
            case "入职培训":
                setPageName("培训视频列表页");
                break;
            case "基础必学面试":
                setPageName("基础必学视频列表页");
                break;
            case "专项提升面试":
            case "专项提升笔试":
                setPageName("专项提升视频列表页");
                break;
            case "冲刺课程笔试":
            case "冲刺课程面试":
                setPageName("冲刺课程视频列表页");
                break;
            case "教学技能":
                setPageName("专题视频列表页");
                break;
            default:
                finish();break;
        }
        EventStatisticUtils.onEventWithLabel(this, "4_splb",videoLabel);
    }

    @Override
    public void initListener() {
        ivBack0.setOnClickListener(this);
        ivBack1.setOnClickListener(this);
        ivErrorBack.setOnClickListener(this);
        tvError.setOnClickListener(this);
        contentView.setOnRefreshListener(() -> {
            // The isFinishing checks skip callbacks that arrive while the activity is closing.
            if (isFinishing())
                return;
            loadData(true);
        });
        videoAdapter.setOnLoadMoreListener(() -> {
            if (isFinishing())
                return;
            // Requests the next page. It differs from loadData only in passing false for
            // pullToRefresh and true as the last argument.
            presenter.loadVideoList(thematicId, phaseId,false, true);
        }, recyclerView);

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (isFinishing())
                return;
            // The range is how far the header can collapse before a 56dp bar remains. With a 400px
            // app bar and 56dp equal to 112px, the range is 288, so an offset of -144 gives alpha
            // 0.5 and fades the top bar in.
            scrollRange = appBar.getHeight() - ScreenUtils2.dpToPxFloat(this, 56);
            float alpha = Math.abs(verticalOffset / scrollRange);
            rlTop.setAlpha(alpha);
        });
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFinishing())
                return;
            // Ignores positions outside the current data.
            if (adapter.getData().size() <= position || position < 0) return;

            Bundle bundle = new Bundle();
            bundle.putInt("thematicId", thematicId);
            bundle.putInt("videoId", videoAdapter.getData().get(position).getId());
            bundle.putString("videoLabel", videoLabel);
            if (phaseId != null){
                bundle.putInt("phase_id", phaseId);
            }
            bundle.putBoolean("is_single_video_play_mode", true);
            launchActivity(VideoPlayActivity.class, TransitionType.CAN_BACK.setExtras(
                    bundle));
            EventStatisticUtils.onEventWithLabel(this, "4_splb_xq", videoLabel);
        });
    }

    @Override
    public void initView() {
        // Checked before the adapter is built, so a missing id finishes the activity with no
        // adapter created.
        thematicId = getIntent().getIntExtra("thematicId", -1);
        if (thematicId == -1) {
            finish();
            return;
        }
        videoAdapter = new ThematicDetailVideoAdapter(R.layout.item_special_video, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(videoAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayout.LayoutParams lp_count = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_count.setMargins((int)ScreenUtils2.dpToPxFloat(this, 16), 0, 0,
                (int)ScreenUtils2.dpToPxFloat(this, 9));
        countHeader = new TextView(this);
        countHeader.setLayoutParams(lp_count);
        countHeader.setTextSize(14);
        countHeader.setTextColor(Color.parseColor("#666666"));
        // The header sits above all items and shows the total that setData writes.
        videoAdapter.addHeaderView(countHeader);
    }

    @Override
    public void setData(ThematicDetailModel data) {
        if (data != null) {
            ThematicDetailModel.ThematicInfoDtoBean thematicInfoDto = data.getThematicInfoDto();
            // Because coverUrl is set only when a non-empty cover loads, the title and description
            // are refreshed on every setData until that happens.
            if (thematicInfoDto != null && coverUrl == null) {
                tvTitle0.setText(thematicInfoDto.getName());
                tvTitle1.setText(thematicInfoDto.getName());
                tvDescription.setText(thematicInfoDto.getThematicIntroduction());
                // Posted so rflContent has been laid out and its Y is known; the background then
                // ends 16dp below the top of the content card.
                appBar.post(() -> {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
                    lp.height = (int)(rflContent.getY() + (int)ScreenUtils2.dpToPxFloat(this, 16));
                    rlBg.setLayoutParams(lp);
                    // A second post lets the new height take effect before rlBg's size is read. If
                    // the width or height is still 0, the screen width or 540px is used instead.
                    rlBg.post(() -> {
                        if (!TextUtils.isEmpty(thematicInfoDto.getCover())) {
                            coverUrl = thematicInfoDto.getCover();
                            Glide.with(this)
                                    .asBitmap()
                                    .load(thematicInfoDto.getCover())
                                    .dontAnimate()
                                    .centerCrop()
                                    .placeholder(R.mipmap.homepage_banner_default)
                                    .error(R.mipmap.homepage_banner_default)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new BlurBackgroundTarget(this, rlBg.getWidth() > 0? rlBg.getWidth() : ScreenUtils2.getDisplayMetrics(this).widthPixels,
                                            rlBg.getHeight() > 0? rlBg.getHeight(): 540));

                        }
                    });
                });
            }

            ThematicDetailModel.VideoInfoDtoPageBean videoInfoDtoPage = data.getVideoInfoDtoPage();
            if (videoInfoDtoPage != null) {
                totalVideos = videoInfoDtoPage.getTotalElements();
                // MessageFormat applies the default locale's digit grouping, so a total of 1234
                // shows as 1,234.
                countHeader.setText(MessageFormat.format("共{0}节课程", totalVideos));
                if (videoInfoDtoPage.getElements() != null) {
                    videoAdapter.setNewData(videoInfoDtoPage.getElements());
                    // If the first page already holds every video, load-more ends at once.
                    if (videoAdapter.getData().size() >= totalVideos) {
                        videoAdapter.loadMoreEnd(true);
                    }
                }
            }
        }
        // The refresh spinner stops even when data is null.
        contentView.setRefreshing(false);
    }


    @Override
    public void showNoDetail() {
        rlError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list loads with pullToRefresh false and a filled one with pullToRefresh true.
        loadData(videoAdapter.getData().size() != 0);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // Ending load-more after an error stops the adapter from asking for further pages.
        videoAdapter.loadMoreEnd();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack0:
            case R.id.ivBack1:
            case R.id.ivErrorBack:
                back2Pre();
                break;
            case R.id.tv_error:
                rlError.setVisibility(View.GONE);
                loadData(false);
                break;
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadVideoList(thematicId,phaseId, pullToRefresh, false);
    }

    @Override
    public void showDetail(ThematicDetailModel data) {
        if (data == null) return;
        ThematicDetailModel.VideoInfoDtoPageBean videoDetailModels = data.getVideoInfoDtoPage();
        videoAdapter.addData(videoDetailModels.getElements());
        // With 20 videos in total and 10 already shown, a page of 10 ends load-more, while a page
        // of 5 only marks loading complete so the next request can run.
        if (videoAdapter.getData().size() >= totalVideos) {
            videoAdapter.loadMoreEnd(true);
        } else {
            videoAdapter.loadMoreComplete();
        }
    }
}
