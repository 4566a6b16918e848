/*
 * Shows one course-ware folder screen: it reads the folder name and numeric id from the launching
 * intent, shows the name as a bold title next to an up arrow, and places a MyCourseWareLibFragment
 * into R.id.container. The fragment receives the id under the same EXTRA_ID key, so that key is
 * shared by the intent and the fragment arguments.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyvozo.teacher.am.R;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.DisposablePresenter;

/**
 * 我的课件文件夹
 *
 */

public class MyCourseWareFolderActivity extends BaseMvpActivity {

    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.view_divider)
    View view_divider;

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID = "id";

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new DisposablePresenter<>();
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        textViewTitle.setText(name);

        // A missing id falls back to -1, which is passed on to the fragment unchanged.
        int id = getIntent().getIntExtra(EXTRA_ID, -1);

        Fragment newFragment = new MyCourseWareLibFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ID, id);
        newFragment.setArguments(args);

        // replace swaps out any fragment already in the container, and commit only schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newFragment).commit();


        setPageName("");
    }

    @Override
    public void initView() {
        // Clearing the toolbar's own title leaves textViewTitle as the only visible title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        textViewTitle.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.title_text_color));
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);

        view_divider.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_my_course_ware_folder;
    }

}
