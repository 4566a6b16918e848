/*
 * Shows the teacher's own question bank screen: a toolbar with a back arrow and a fixed title
 * above a QuestionBankFragment in the R.id.fragment container. initView either picks up a fragment
 * already in that container or creates one whose arguments set MY_QUESTION_BANK_KEY to true, which
 * switches the fragment into its own-bank mode. Loading and clicks are left to the fragment, so
 * this activity's click and listener hooks do nothing.
 */
package com.cyvozo.teacher.am.teaching_data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_data.questionbank.QuestionBankListPresenter;
import com.cyvozo.teacher.am.teaching_data.view.TeachingDataBaseView;

/**
 * 我的题库
 */

public class MyQuestionBankActivity extends BaseMvpActivity<TeachingDataBaseView, QuestionBankListPresenter> {
    @BindView(R.id.tvTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    QuestionBankFragment questionBankFragment;
    @Override
    @NonNull
    public QuestionBankListPresenter createPresenter() {
        return new QuestionBankListPresenter();
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initData() {
        setPageName("我的题库首页");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        textViewTitle.setText("我的题库");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 显示返回键
        }

        // When the activity is recreated, the fragment manager has already restored the fragment
        // into the container. The existing instance is reused and the method returns early,
        // because adding a new one here would stack a second copy over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof QuestionBankFragment) {
            questionBankFragment = (QuestionBankFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            return;
        }
        questionBankFragment = new QuestionBankFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(QuestionBankFragment.MY_QUESTION_BANK_KEY, true);
        questionBankFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.add(R.id.fragment, questionBankFragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question_bank;
    }
}
