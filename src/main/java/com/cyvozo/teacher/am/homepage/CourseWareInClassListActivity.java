/*
 * Shows a read-only list of courseware items passed in the intent under course_ware_list, and
 * opens a tapped item in watch-only mode. initView sets up the toolbar, a content layout that
 * cannot be refreshed, and the adapter with its empty view. initData then fills that adapter, so
 * initView has to run first. Each row shows the item name and a portrait flag tied to
 * templateStyle 2. It also shows an icon chosen from the file type that CourseWareModel works out
 * from the courseware type and the name.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

public class CourseWareInClassListActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView textViewTitle;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;

    private CourseWareAdapter adapter;

    @Override
    public void initData() {
        // The cast expects the extra to be a List of CourseWareModel; adapter must already exist
        // from initView.
        List<CourseWareModel> msg = (List<CourseWareModel>) getIntent().getSerializableExtra("course_ware_list");
        adapter.setNewData(msg);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseWareModel item = (CourseWareModel) adapter.getItem(position);
            // A tap with no item at that position is ignored.
            if (null == item) {
                return;
            }
            // Opens the item in ONLY_WATCH mode, with both trailing arguments null.
            AppNavigator.openCourseWareWatch(this, item, WatchCourseWareActivity.WatchMode.ONLY_WATCH, null, null);
        });
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        // Refresh is turned off because the whole list arrives at once in the intent.
        contentView.setEnableRefresh(false);
        contentView.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        textViewTitle.setText("上课课件");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewDivider.setVisibility(View.GONE);

        adapter = new CourseWareAdapter(R.layout.item_course_ware_in_classs);
        // Load-more is off for the same reason: there is no further page to fetch.
        adapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        // This text is shown when the list has no items.
        emptyView.setEmptyViewContent("本节课未使用课件");
        adapter.setEmptyView(emptyView);

        setPageName("上课课件");
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_in_class_list;
    }

    private class CourseWareAdapter extends BaseQuickAdapter<CourseWareModel, BaseViewHolder> {

        CourseWareAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseWareModel item) {
            helper.setText(R.id.textView, item.getName());
            // The portrait flag's visibility depends only on whether templateStyle equals 2.
            helper.setGone(R.id.rtvPortraitFlag, item.getTemplateStyle() == 2);

            ImageView view = helper.getView(R.id.ivType);
            // The file type picks the icon: 4 gives ppt, 3 pdf, 2 zmg and 1 zml. Any other value,
            // for example 0, falls to the word icon.
            int fileType = CourseWareModel.getFileType(item.getCoursewareType(), item.getName());
            switch (fileType) {
                case 4:
                    view.setImageResource(R.mipmap.icon_course_ware_ppt);
                    break;
                case 3:
                    view.setImageResource(R.mipmap.icon_course_ware_pdf);
                    break;
                case 2:
                    view.setImageResource(R.mipmap.icon_course_ware_zmg);
                    break;
                case 1:
                    view.setImageResource(R.mipmap.icon_course_ware_zml);
                    break;
                default:
                    view.setImageResource(R.mipmap.icon_course_ware_word);
                    break;
            }
        }
    }

}
