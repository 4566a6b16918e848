/*
 * Hosts MyTestPaperListLibFragment for one test-paper folder and shows the folder name in a custom
 * toolbar title. initData reads the folder id, the name and optional select-mode extras from the
 * launching intent, and passes the id to the fragment as its "id" argument. The lesson and paper
 * ids reach the fragment only when isSelectMode is true. The screen reuses the courseware folder
 * layout and a plain DisposablePresenter.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.teacher.am.R;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.DisposablePresenter;

public class MyTestPaperFolderActivity extends BaseMvpActivity {

    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.view_divider)
    View view_divider;

    /**
     * Intent extra keys for the folder name and id; the id key is also the fragment's argument
     * key.
     */
    public static final String extraName = "name";
    public static final String extraId = "id";


    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_my_course_ware_folder;
    }

    @Override
    public void processClick(View view) {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new DisposablePresenter<>();
    }


    @Override
    public void initData() {
        boolean isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        // Missing lessonId, selectPaperId and id extras default to -1.
        long lessonId = getIntent().getLongExtra("lessonId", -1);
        int selectPaperId = getIntent().getIntExtra("selectPaperId", -1);
        String name = getIntent().getStringExtra(extraName);
        textViewTitle.setText(name);
        int id = getIntent().getIntExtra(extraId, -1);
        MyTestPaperListLibFragment fragment = new MyTestPaperListLibFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(extraId, id);
        if(isSelectMode){
            fragment.setSelectMode(lessonId, selectPaperId);
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setPageName("");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        // The toolbar's own title is blanked so only textViewTitle shows the name; the up arrow is
        // enabled when an action bar exists.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewTitle.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.title_text_color));
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        view_divider.setVisibility(View.GONE);
    }
}
