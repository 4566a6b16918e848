/*
 * Shows a test-paper library screen: a ZmTestPaperFragment fills flContent, and a search bar can
 * slide in over it. initData turns the intent extras into fragment arguments, and stores select
 * mode, paper id and lesson id for later use. Clicks go through processClick. Opening search saves
 * the fragment's tab state and cancelling restores it, while the IME search action hands the
 * keyword to the fragment. Two paths close the screen with an OK result: selectPaper, and an OK
 * result coming back from PersonalInfoLibActivity. processClick, onEditorAction and onRestart all
 * use testPaperFragment, so initData must run before any of them.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.am.homepage.personal_info_lib.PersonalInfoLibActivity;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.HomeworkEvent;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZmTestPaperActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> implements TextView.OnEditorActionListener {

    /**
     * These extra keys are also used as the fragment's argument keys, so the fragment reads each
     * value under the same name it arrived with.
     */
    public static final String EXTRA_SELECT_PAPER_ID = "selectPaperId";
    public static final String EXTRA_IS_SELECT_MODE = "isSelectMode";
    public static final String EXTRA_SUBJECT_DICT_CODE = "subjectDictCode";
    public static final String EXTRA_GRADE_DICT_CODE = "gradeDictCode";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewRight)
    ImageView imageViewRight;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    @BindView(R.id.view_divider)
    View view_divider;
    @BindView(R.id.searchResultView)
    View searchResultView;
    @BindView(R.id.imageViewPersonalInfoLib)
    ImageView imageViewPersonalInfoLib;
    /**
     * Set only in initData. The click, editor-action and restart handlers dereference it without a
     * null check.
     */
    private ZmTestPaperFragment testPaperFragment;
    /**
     * False when the extra is absent. selectPaperId and lessonId are filled in only when this is
     * true; otherwise they keep 0.
     */
    private boolean isSelectMode;
    private int selectPaperId;
    /**
     * onActivityResult matches this code, and an OK result closes this screen as well.
     */
    public static final int REQUEST_CODE_PERSONAL_INFO = 200;
    /**
     * Each search or cancel click replaces it with a new animation, so onDestroy only ever cancels
     * the most recent slide.
     */
    private TranslateAnimation searchAnimation;
    private long lessonId;//课次id

    @Override
    public int getLayoutId() {
        return R.layout.activity_zmtest_paper;
    }

    /**
     * Returns the x coordinate of the personal-library icon in its window, as captured by
     * onWindowFocusChanged; it is 0 until the first focus change.
     */
    public int initSwipeFinishLayout() {
        return searchIconLocation[0];
    }
    /**
     * getLocationInWindow fills this two-element buffer: index 0 holds x and index 1 holds y.
     */
    int[] searchIconLocation=new int[2];

    /**
     * Returns the y coordinate from the same buffer.
     */
    public int isFastClick() {
        return searchIconLocation[1];
    }

    @Override
    public void initData() {
        Bundle bundle = new Bundle();
        String subjectDictCode = getIntent().getStringExtra(EXTRA_SUBJECT_DICT_CODE);
        // A missing subject extra falls back to the session's first subject code, so the fragment
        // always receives a subject key.
        bundle.putString(EXTRA_SUBJECT_DICT_CODE, subjectDictCode == null ? UserSession.getInstance().getFirstSubjectCode() : subjectDictCode);

        isSelectMode = getIntent().getBooleanExtra(EXTRA_IS_SELECT_MODE, false);
        // The fragment receives 2 in select mode and 1 otherwise.
        bundle.putInt("from_page", isSelectMode ? 2 : 1);
        if (isSelectMode) {
            bundle.putString(EXTRA_GRADE_DICT_CODE, getIntent().getStringExtra(EXTRA_GRADE_DICT_CODE));
            // The assignment inside put keeps the id on the activity as well, so processClick can
            // forward it to the personal library. It is -1 when the extra is missing.
            bundle.putInt(EXTRA_SELECT_PAPER_ID, selectPaperId = getIntent().getIntExtra(EXTRA_SELECT_PAPER_ID, -1));
            // Defaults to -1 when the extra is missing; it is kept for forwarding just like
            // selectPaperId.
            bundle.putLong("lessonId",lessonId=getIntent().getLongExtra("lessonId",-1));
        }

        setPageName("试卷库");
        testPaperFragment = new ZmTestPaperFragment();
        testPaperFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after instance state has been
        // saved, but that transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, testPaperFragment).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        imageViewRight.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);
        imageViewPersonalInfoLib.setOnClickListener(this);
        editTextSearch.setOnEditorActionListener(this);
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewTitle.setText("星河试卷");
        textViewTitle.setTextColor(getResources().getColor(R.color.title_text_color));
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setImageResource(R.mipmap.icon_search_student);
        view_divider.setVisibility(View.GONE);
    }

    /**
     * Builds the JSON {compositionMode: 5, repoId, name}, posts it on the default EventBus as a
     * HomeworkEvent, then closes with RESULT_OK. If a put throws JSONException, nothing is posted
     * and the screen stays open.
     */
    public void selectPaper(TestPaperModel.ListBean listBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("compositionMode", 5);
            jsonObject.put("repoId", listBean.getId());
            jsonObject.put("name", listBean.getName());
            EventBus.getDefault().post(new HomeworkEvent(jsonObject.toString()));
            // The result is set before back2Pre, so the caller sees OK rather than the default
            // cancelled result.
            setResult(RESULT_OK);
            back2Pre();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result from the personal library closes this screen. Every other request or
        // result code goes to super.
        if (requestCode == REQUEST_CODE_PERSONAL_INFO && resultCode == RESULT_OK) {
            back2Pre();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (searchAnimation != null) {
            searchAnimation.cancel();
        }
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Slides the bar in from one full width of itself to the right, ending at its resting
            // x, over 400 ms. The tab state is saved before searching so that cancel can restore
            // it.
            case R.id.imageViewRight:
                //点击搜索
                searchAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                searchAnimation.setDuration(400);
                llSearch.startAnimation(searchAnimation);
                llSearch.setVisibility(View.VISIBLE);
                searchResultView.setVisibility(View.VISIBLE);//出现搜索框后，冲动窗口，用来遮挡
                editTextSearch.setText("");
                testPaperFragment.saveTabState();
                // The keyboard opens only once the slide has ended, not while the bar is still
                // moving.
                searchAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }


                    @Override
                    public void onAnimationEnd(Animation animation) {
                        testPaperFragment.getDelegate();
                        InputUtils.showKeyboard(editTextSearch, ZmTestPaperActivity.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                EventStatisticUtils.onEvent(this, "试卷库-点击搜索");
                break;
            case R.id.textViewCancel:
                // The reverse slide goes from the resting x to one width to the right. It also
                // restores the tab state saved when search opened and hides the keyboard.
                searchAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                searchAnimation.setDuration(400);
                llSearch.startAnimation(searchAnimation);
                llSearch.setVisibility(View.GONE);
                searchResultView.setVisibility(View.GONE);
                //恢复初始状态
                testPaperFragment.restoreTabState();
                InputUtils.hideKeyboard(this);
                break;
            case R.id.imageViewPersonalInfoLib:
                // Select-mode values are forwarded only in select mode. The result is delivered
                // under REQUEST_CODE_PERSONAL_INFO.
                Bundle bundle = new Bundle();
                bundle.putBoolean("zm_test_paper", true);
                bundle.putBoolean("isSelectMode", isSelectMode);
                if (isSelectMode) {
                    bundle.putInt("selectPaperId", selectPaperId);
                    bundle.putLong("lessonId",lessonId);
                }
                launchActivity(PersonalInfoLibActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_PERSONAL_INFO));
                EventStatisticUtils.onEvent(this, "试卷库-点击个人资料库");
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the IME search action, or on any non-null key event whose key code is Enter.
        // Returning true consumes the event; other actions return false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = editTextSearch.getText().toString();
            // Hides the cover view so that the fragment's results show through once the search
            // runs.
            searchResultView.setVisibility(View.GONE);//出现搜索框后，冲动窗口，用来遮挡
            InputUtils.hideKeyboard(this);
            // The keyword is passed as typed, including an empty string.
            testPaperFragment.search(keyword);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        testPaperFragment.isFastClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, so the icon coordinates are
        // refreshed after layout has placed the icon.
        imageViewPersonalInfoLib.getLocationInWindow(searchIconLocation);
    }
}
