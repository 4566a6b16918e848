/*
 * Shows a two-column grid of images whose URLs arrive as a string list extra under
 * EXTRA_ERROR_SUBJECT, and opens an image browser at the tapped position. initView creates the
 * adapter and grid, initData feeds in the URL list, and initListener attaches the click handler,
 * so initView has to run first. On each tap, initSwipeFinishLayout turns the URL list into
 * ImageInfo objects, which are passed with the position to ImageBrowseActivity.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.WrongTopicAdapter;
import com.cyvozo.teacher.am.homepage.presenter.ReportPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageEmptyView;
import com.cyvozo.teacher.am.widget.CommonEmptyView;

import java.util.ArrayList;

public class WrongTopicShowActivity extends BaseMvpActivity<HomepageEmptyView, ReportPresenter> implements HomepageEmptyView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent key for the ArrayList<String> of image URLs this screen displays.
     */
    public static final String EXTRA_ERROR_SUBJECT = "errorSubject";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    private WrongTopicAdapter topicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_topic_show;
    }

    /**
     * Kept from initData so each click can rebuild the browser list from the same URLs.
     */
    private ArrayList<String> topicUrls;
    private ArrayList<ImageInfo> imageInfos;
    private ImageInfo currentImage;

    /**
     * Returns null for a missing or empty URL list. Otherwise it returns a new list with one
     * ImageInfo per URL, using the same URL for thumbnail and full image. imageInfos and
     * currentImage are overwritten on every call.
     */
    private ArrayList<ImageInfo> initSwipeFinishLayout() {
        if (topicUrls == null || topicUrls.size() == 0) {
            return null;
        }
        imageInfos = new ArrayList<>();
        for (int i = 0; i < topicUrls.size(); i++) {
            currentImage = new ImageInfo();
            currentImage.setThumbnailUrl(topicUrls.get(i));
            currentImage.setBigImageUrl(topicUrls.get(i));
            imageInfos.add(currentImage);
        }
        return imageInfos;
    }

    @Override
    public void initData() {
        topicUrls = getIntent().getStringArrayListExtra(EXTRA_ERROR_SUBJECT);
        // A null extra leaves the adapter with no data, so its empty view is shown.
        topicAdapter.setNewData(topicUrls);
        setPageName("错题展示");
    }

    @Override
    public void initListener() {
        topicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewTitle.setText("错题展示");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        viewDivider.setVisibility(View.GONE);

        // Created with no data; initData supplies the URLs later.
        topicAdapter = new WrongTopicAdapter(this, null);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 and 1 form the first row and get 16dp above them; later rows get
                // 12dp.
                if (parent.getChildLayoutPosition(view) <= 1) {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(WrongTopicShowActivity.this, 16);
                } else {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(WrongTopicShowActivity.this, 12);
                }
                // Even positions are the left column, with 16dp at the outer edge and 5.5dp
                // inside. Odd positions are mirrored, so the two columns sit 11dp apart.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = (int) ScreenUtils2.dpToPxFloat(WrongTopicShowActivity.this, 16);
                    outRect.right = (int) ScreenUtils2.dpToPxFloat(WrongTopicShowActivity.this, 5.5f);
                } else {
                    outRect.left = (int) ScreenUtils2.dpToPxFloat(WrongTopicShowActivity.this, 5.5f);
                    outRect.right = (int) ScreenUtils2.dpToPxFloat(WrongTopicShowActivity.this, 16);
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topicAdapter);
        CommonEmptyView view = new CommonEmptyView(this);
        view.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        topicAdapter.setEmptyView(view);
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    @NonNull
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is passed as CURRENT_ITEM so the browser opens on the same image;
        // the ImageInfo list is rebuilt on every tap.
        if (position >= 0 && position < adapter.getData().size()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", initSwipeFinishLayout());
            bundle.putInt("CURRENT_ITEM", position);

            launchActivity(ImageBrowseActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }
}
