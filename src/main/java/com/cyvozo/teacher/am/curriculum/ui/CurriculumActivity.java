/*
 * Hosts the course calendar screen: it adds a CurriculumFragment with its back button turned on
 * into the parent container and asks it to show the date passed in the intent.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.curriculum.callback.LessonSwitchView;
import com.cyvozo.teacher.am.curriculum.presenter.LessonSwitchPresenter;

public class CurriculumActivity extends BaseMvpActivity<LessonSwitchView, LessonSwitchPresenter> {
    androidx.appcompat.widget.Toolbar toolbar;
    com.aries.ui.view.radius.RadiusTextView weekButton;
    com.aries.ui.view.radius.RadiusTextView monthButton;
    android.widget.ImageView imageViewRight;

    @Override
    public void initData() {
        setPageName("课程日历");
        // Missing extras default to -1 and are passed on to selectDate unchanged.
        int year = getIntent().getIntExtra("year", -1);
        int month = getIntent().getIntExtra("month", -1);
        int day = getIntent().getIntExtra("day", -1);
        CurriculumFragment curriculumFragment = new CurriculumFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_show_back_btn", true);
        curriculumFragment.setArguments(args);
        // commit() runs the transaction later, so selectDate below is called before the fragment
        // is attached and must work without its view.
        getSupportFragmentManager().beginTransaction().add(R.id.parent, curriculumFragment).commit();
        curriculumFragment.selectDate(year, month, day);
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
    }

    @Override
    public void processClick(View view) {
    }

    @NonNull
    @Override
    public LessonSwitchPresenter createPresenter() {
        return new LessonSwitchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_curriculum;
    }

    @Override
    public void initListener() {
    }

}
