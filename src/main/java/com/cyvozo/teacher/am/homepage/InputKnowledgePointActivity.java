/*
 * A screen for typing one knowledge point, limited to 60 by LengthLimitFilter and prefilled from
 * the "selectKnowledgePoint" extra when one is passed. The confirm button and the keyboard's Done
 * action both run isFastClick. isFastClick hides the keyboard, wraps the trimmed text in a
 * CourseSystemLevelTwo, and returns it as a one-element ArrayList under "inputKnowledgePoints"
 * with RESULT_OK. A text watcher keeps the clear icon visible only while the field holds non-blank
 * text.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.presenter.EvaluationPresenter;
import com.cyvozo.teacher.am.homepage.view.BaseHomepageView;
import com.cyvozo.teacher.common.util.LengthLimitFilter;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.util.ArrayList;

/**
 * 手动输入知识点
 */
public class InputKnowledgePointActivity extends BaseMvpActivity<BaseHomepageView, EvaluationPresenter> {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etKnowledge)
    EditText etKnowledge;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    /**
     * Starts as the point passed in, if any, and is replaced by one built from the typed text on
     * submit.
     */
    private CourseSystemLevelTwo selectedPoint;

    /**
     * Only acts on non-empty trimmed text. It rebuilds selectedPoint and writes the trimmed value
     * back, so "  fractions " becomes "fractions". Empty text leaves both unchanged.
     */
    private void initSwipeFinishLayout() {
        String knowledgePoint = etKnowledge.getText().toString().trim();
        if (!StringUtils.isEmpty(knowledgePoint)) {
            selectedPoint = new CourseSystemLevelTwo(true, knowledgePoint);
            etKnowledge.setText("");
            etKnowledge.setText(knowledgePoint);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_knowldge_point;
    }

    @NonNull
    @Override
    public EvaluationPresenter createPresenter() {
        return new EvaluationPresenter();
    }

    @Override
    public void initData() {
        // Null when the extra is absent, in which case the field stays empty and the clear icon is
        // hidden.
        selectedPoint = (CourseSystemLevelTwo) getIntent().getSerializableExtra("selectKnowledgePoint");
        if (selectedPoint != null) {
            etKnowledge.setText(selectedPoint.getKnowledgePointName());
            // A blank name keeps the clear icon hidden.
            ivClear.setVisibility(StringUtils.isBlank(selectedPoint.getKnowledgePointName()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }

        setPageName("手动输入知识点页");
    }

    @Override
    public void initListener() {
        // Done submits and is consumed by returning true. Other actions fall through to default
        // handling.
        etKnowledge.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                isFastClick();
                return true;
            } else {
                return false;
            }
        });
        etKnowledge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. Both hold the same text at this point, so the
                // icon tracks every edit, including programmatic setText calls.
                ivClear.setVisibility(StringUtils.isBlank(etKnowledge.getText().toString()) ? View.INVISIBLE : View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setFilters replaces the whole filter array, so this 60 limit is the only filter on the
        // field.
        InputFilter[] filters = {new LengthLimitFilter(60)};
        etKnowledge.setFilters(filters);
        textViewRight.setOnClickListener(this);
        ivClear.setOnClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("手动输入课程内容");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewRight.setVisibility(View.VISIBLE);
        // This right-hand toolbar text is the confirm button handled in processClick.
        textViewRight.setText("确定");
    }

    /**
     * The submit path, shared by the confirm button and the Done key.
     */
    private void isFastClick() {
        //隐藏键盘
        InputUtils.hideKeyboardFromView(etKnowledge, InputKnowledgePointActivity.this);
        initSwipeFinishLayout();
        String knowledgePoint = etKnowledge.getText().toString().trim();
        // Empty input after trimming only shows a toast, and no result is set.
        if (TextUtils.isEmpty(knowledgePoint)) {
            showToast("您还未输入课程内容");
        } else {
            selectedPoint = new CourseSystemLevelTwo(true, knowledgePoint);
            //带入值
            Bundle bundle = new Bundle();
            ArrayList<CourseSystemLevelTwo> knowledgeList = new ArrayList<>();
            knowledgeList.add(selectedPoint);
            // The caller reads this key and receives a list holding exactly one point.
            bundle.putSerializable("inputKnowledgePoints", knowledgeList);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            // The result is set before back2Pre, so it is already in place when the screen leaves.
            back2Pre();
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pending presenter work is cleared only when a presenter exists.
        if (this.presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRight:
                isFastClick();
                break;
            case R.id.ivClear:
                // Clearing the text fires the watcher as well. The icon is also hidden directly
                // here.
                etKnowledge.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            default:
                break;
        }
    }
}
