/*
 * Shows a screen where the user either rates a class adviser or views an earlier rating; the
 * eva_flag intent extra picks the mode. initData reads the intent extras, fills the three header
 * lines and asks the presenter for either the tag lists or the saved result, which come back
 * through showEvaluateTags or showEvaluateResult. Choosing the bad or good option in processClick
 * swaps the tag list shown and enables submit. Submitting turns the selected tag positions back
 * into tag values through the cached tagModel. A global-layout listener is attached in onResume
 * and removed in onStop; it detects the soft keyboard by comparing the visible window frame with
 * the screen height and scrolls the content so the input stays in view.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.EvaluationTagAdapter;
import com.cyvozo.teacher.am.homepage.presenter.EvaluateCRPresenter;
import com.cyvozo.teacher.am.homepage.view.EvaluateCommentView;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRResultModel;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRTagModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class EvaluateClassAdviserActivity extends BaseMvpActivity<EvaluateCommentView, EvaluateCRPresenter>
        implements EvaluateCommentView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Full display height in pixels, read at the end of initData; only the keyboard-shown callback
     * uses it, to work out the scroll distance.
     */
    private int screenHeight;
    /**
     * Last tag model delivered by the presenter, kept so submit can map selected positions to tag
     * values.
     */
    private EvaluateCRTagModel tagModel;
    /**
     * Labels of the non-null "not overall" tags; stays null until a non-empty list arrives in
     * showEvaluateTags.
     */
    private List<String> notOverallLabels;
    private List<String> overallLabels;
    /**
     * Whichever label list was bound to flowLayoutTag by the most recent bad or good click.
     */
    private List<String> currentLabels;
    /**
     * Labels shown read-only in result mode, rebuilt on each showEvaluateResult call.
     */
    List<String> resultTags;
    /**
     * Set by the bad and good clicks, and read at submit both for the overall value and to choose
     * which tag list the selected positions index into.
     */
    private boolean isBad;

    //上课时间 接收参数
    public static final String EXTRA_TIME = "time";

    //上课学生 接收参数
    public static final String EXTRA_STUDENT = "student";

    //班主任 接收参数
    public static final String EXTRA_ADVISER = "adviser";

    //评价状态 0:进行评价，1:查看评价  接收参数
    public static final String EXTRA_EVA_FLAG = "eva_flag";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewEvaluationTip)
    TextView textViewEvaluationTip;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.textViewCourseTime)
    TextView textViewCourseTime;

    @BindView(R.id.textViewStudent)
    TextView textViewStudent;

    @BindView(R.id.textViewClassAdviser)
    TextView textViewClassAdviser;

    @BindView(R.id.llEvaluationStart)
    LinearLayout llEvaluationStart;

    @BindView(R.id.rlEvaluationBad)
    RelativeLayout rlEvaluationBad;

    @BindView(R.id.rlEvaluationGood)
    RelativeLayout rlEvaluationGood;

    @BindView(R.id.textViewBad)
    RadiusTextView textViewBad;

    @BindView(R.id.textViewGood)
    RadiusTextView textViewGood;

    @BindView(R.id.flowLayoutTag)
    TagFlowLayout flowLayoutTag;

    @BindView(R.id.rlEditTextContainer)
    RelativeLayout rlEditTextContainer;

    @BindView(R.id.editTextEvaluation)
    RadiusEditText editTextEvaluation;

    @BindView(R.id.llEvaluationResult)
    LinearLayout llEvaluationResult;

    @BindView(R.id.textViewEvaluationOverAll)
    TextView textViewEvaluationOverAll;

    @BindView(R.id.textViewEvaluationDesc)
    TextView textViewEvaluationDesc;

    @BindView(R.id.flowLayoutTagResult)
    TagFlowLayout flowLayoutTagResult;

    @BindView(R.id.textViewNumShow)
    TextView textViewNumShow;

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;

    /**
     * Rebuilt on every bad or good click, with the label list for that choice.
     */
    private EvaluationTagAdapter tagAdapter;

    /**
     * Defaults to 0 when the extra is missing; submit sends null instead of 0.
     */
    private Long lessonId;
    private String courseTime;
    private String studentName;
    private String adviserName;
    private Integer evaFlag;//评价状态，0进行评价，1查看评价

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_class_adviser;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // The key here is a literal string rather than one of the EXTRA_ constants, so callers
        // must use exactly "lessonId".
        lessonId = intent.getLongExtra("lessonId", 0L);
        courseTime = intent.getStringExtra(EXTRA_TIME);
        studentName = intent.getStringExtra(EXTRA_STUDENT);
        adviserName = intent.getStringExtra(EXTRA_ADVISER);
        evaFlag = intent.getIntExtra(EXTRA_EVA_FLAG, 0);

        // One span is reused for all three header lines, and in each it colors only the label
        // part.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text_dark_gray_color));

        //课程时间
        String timeLabel = "上课时间: ";
        String time = MessageFormat.format(timeLabel + "{0}", courseTime);
        SpannableString spannableStringTime = new SpannableString(time);
        // The end index is the trimmed label length, so the trailing space is left out: "上课时间: "
        // trims to 5 characters, so indices 0 to 5 (label and colon) take the dark gray and the
        // value keeps the default color.
        spannableStringTime.setSpan(colorSpan, 0, timeLabel.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewCourseTime.setText(spannableStringTime);

        //学生姓名
        String studentLabel = "上课学生: ";
        String student = MessageFormat.format(studentLabel + "{0}", studentName);
        SpannableString spannableStringStu = new SpannableString(student);
        spannableStringStu.setSpan(colorSpan, 0, studentLabel.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewStudent.setText(spannableStringStu);

        //班主任，姓名为空时显示暂无
        String adviserLabel = "班主任: ";
        // An empty or null adviser name is replaced with placeholder text.
        String adviser = MessageFormat.format(adviserLabel + "{0}",
                TextUtils.isEmpty(adviserName) ? "暂无班主任" : adviserName);
        SpannableString spannableStringAdviser = new SpannableString(adviser);
        spannableStringAdviser.setSpan(colorSpan, 0, adviserLabel.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewClassAdviser.setText(spannableStringAdviser);

        // 0, which is also the default when the extra is absent, selects rating mode; any other
        // value selects result mode.
        if (evaFlag == 0) {
            textViewTitle.setText("评价班主任");
            textViewEvaluationTip.setText("此部分为匿名评价, 请放心填写哦~");
            llEvaluationStart.setVisibility(View.VISIBLE);
            llEvaluationResult.setVisibility(View.GONE);
            textViewSubmit.setVisibility(View.VISIBLE);

            //加载评价标签
            presenter.loadEvaluationTags();
            setPageName("评价详情");
        } else {
            textViewTitle.setText("评价详情");
            textViewEvaluationTip.setText("此部分为匿名评价, 请放心哦~");
            llEvaluationStart.setVisibility(View.GONE);
            llEvaluationResult.setVisibility(View.VISIBLE);
            textViewSubmit.setVisibility(View.GONE);

            // The saved rating comes back through showEvaluateResult, and failures come back
            // through showResultError.
            presenter.loadEvaluationResult(lessonId);//加载已评价结果
            setPageName("评价班主任");
        }
        screenHeight = ScreenUtils2.getDisplayMetrics(getApplicationContext()).heightPixels;
    }

    @Override
    public void initListener() {

        // processClick switches on these view ids.
        rlEvaluationBad.setOnClickListener(this);
        rlEvaluationGood.setOnClickListener(this);

        //监听输入框文字个数
        editTextEvaluation.addTextChangedListener(new WordCountWatcher());
        textViewSubmit.setOnClickListener(this);
        // Both callbacks are fired from onGlobalLayout, which is registered only while this
        // listener is set.
        setKeyboardListener(new KeyboardListener() {
            @Override
            public void onKeyboardShown(Rect visibleRect) {
                // 将llContainer向上移动
                if (llContainer != null && toolbar != null) {
                    // Example: with a screen of 2000 px, a visible bottom of 1200 px while the
                    // keyboard is up and a toolbar of 150 px, the distance is 2000 − 1200 − 150 =
                    // 650. A positive y in scrollTo shifts the content up by that many pixels.
                    int distance = screenHeight - visibleRect.bottom - toolbar.getHeight();

                    llContainer.scrollTo(0, distance);
                }

            }

            @Override
            public void onKeyboardHidden() {
                // 还原llContainer的位置
                if (llContainer != null) {
                    // Scrolls back to the original offset.
                    llContainer.scrollTo(0, 0);
                }
            }

        });
    }


    @Override
    public void initView() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Bold 18sp title; the text is set again per mode in initData and showEvaluateResult.
        textViewTitle.setText("评价班主任");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);

        viewDivider.setVisibility(View.GONE);//工具栏分割线

        // Submit starts disabled and gray until a bad or good option is picked in processClick.
        textViewSubmit.setEnabled(false);
        textViewSubmit.setBackgroundColor(getResources().getColor(R.color.color_D6D7DA));

        // Caps the comment at 150 characters, the same limit the "/150" counter in
        // WordCountWatcher shows.
        editTextEvaluation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
    }

    @NonNull
    @Override
    public EvaluateCRPresenter createPresenter() {
        return new EvaluateCRPresenter();
    }

    @Override
    public void showEvaluateTags(EvaluateCRTagModel tagModel) {
        // Cached for submit. A label list is rebuilt only when its incoming list is non-empty;
        // otherwise the earlier list, or null, is kept.
        this.tagModel = tagModel;

        //服务不到位标签
        if (tagModel != null && tagModel.getNotOverallTags() != null
                && tagModel.getNotOverallTags().size() > 0) {
            notOverallLabels = new ArrayList<>();
            for (int i = 0; i < tagModel.getNotOverallTags().size(); i++) {
                if (tagModel.getNotOverallTags().get(i) != null) {
                    notOverallLabels.add(tagModel.getNotOverallTags().get(i).getLabel());
                }
            }
        }

        //服务到位标签
        if (tagModel != null && tagModel.getOverallTags() != null
                && tagModel.getOverallTags().size() > 0) {
            overallLabels = new ArrayList<>();
            for (int i = 0; i < tagModel.getOverallTags().size(); i++) {
                if (tagModel.getOverallTags().get(i) != null) {
                    overallLabels.add(tagModel.getOverallTags().get(i).getLabel());
                }
            }
        }
    }

    @Override
    public void showEvaluateResult(EvaluateCRResultModel resultModel) {
        // The layout switches to result mode before the null check, so a null model still leaves
        // the empty result section showing.
        textViewTitle.setText("评价详情");
        llEvaluationStart.setVisibility(View.GONE);
        llEvaluationResult.setVisibility(View.VISIBLE);

        if (resultModel == null) {
            return;
        }

        // "yes" shows the satisfied text and any other value the unsatisfied text; a null or empty
        // value hides the view.
        textViewEvaluationOverAll.setText("yes".equals(resultModel.getOverall()) ? "服务到位" : "服务不到位");
        textViewEvaluationOverAll.setVisibility(TextUtils.isEmpty(resultModel.getOverall()) ? View.GONE : View.VISIBLE);

        textViewEvaluationDesc.setText(resultModel.getSuggest());
        textViewEvaluationDesc.setVisibility(TextUtils.isEmpty(resultModel.getSuggest()) ? View.GONE : View.VISIBLE);

        textViewSubmit.setVisibility(View.GONE);

        // Returns early when there are no tags, leaving flowLayoutTagResult at its earlier
        // visibility.
        resultTags = new ArrayList<>();

        if (resultModel.getTags() == null || resultModel.getTags().size() == 0) {
            return;
        }

        for (int i = 0; i < resultModel.getTags().size(); i++) {
            if (resultModel.getTags().get(i) != null) {
                resultTags.add(resultModel.getTags().get(i).getLabel());
            }
        }
        flowLayoutTagResult.setVisibility(View.VISIBLE);

        // Each label becomes an outlined RadiusTextView chip inflated without a parent, so the
        // margins are set in code.
        flowLayoutTagResult.setAdapter(new TagAdapter<String>(resultTags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RadiusTextView textView = (RadiusTextView) LayoutInflater.from(EvaluateClassAdviserActivity.this)
                        .inflate(R.layout.item_tag_evaluation_student, null, false);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 8dp top and 6dp right margins separate the chips; padding is 4dp on the left and
                // right only.
                params.setMargins(0, (int) ScreenUtils2.dpToPxFloat(EvaluateClassAdviserActivity.this, 8f),
                        (int) ScreenUtils2.dpToPxFloat(EvaluateClassAdviserActivity.this, 6f), 0);
                textView.setLayoutParams(params);

                int paddingInt = (int) ScreenUtils2.dpToPxFloat(EvaluateClassAdviserActivity.this, 4);
                textView.setPadding(paddingInt, 0, paddingInt, 0);
                textView.getDelegate().setStrokeWidth(1);
                textView.getDelegate().setStrokeColor(getResources().getColor(R.color.half_common_color));
                textView.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                textView.setTextColor(getResources().getColor(R.color.common_color));
                textView.setText(s);
                return textView;
            }
        });
    }

    @Override
    public void showResultError(Throwable e, boolean netException) {
        // Network failures show the shared string resource; any other failure shows the
        // exception's message.
        showToast(netException ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.rlEvaluationBad:
            case R.id.rlEvaluationGood:
                // The two branches differ only in the flag value, which button is highlighted and
                // which label list is bound.
                if (v.getId() == R.id.rlEvaluationBad) {
                    isBad = true;
                    flowLayoutTag.setVisibility(View.VISIBLE);
                    rlEditTextContainer.setVisibility(View.VISIBLE);
                    textViewBad.setTextColor(getResources().getColor(R.color.common_color));
                    textViewBad.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color_one_a));
                    textViewGood.setTextColor(getResources().getColor(R.color.title_text_color));
                    textViewGood.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_F7F7F7));

                    // This is null when no "not overall" tags were delivered.
                    currentLabels = notOverallLabels;
                    tagAdapter = new EvaluationTagAdapter(this, currentLabels);
                    // At most three tags can be selected; a new adapter is set on every click.
                    flowLayoutTag.setMaxSelectCount(3);
                    flowLayoutTag.setAdapter(tagAdapter);

                    textViewSubmit.setEnabled(true);
                    textViewSubmit.setBackgroundColor(getResources().getColor(R.color.common_color));
                } else {
                    isBad = false;
                    flowLayoutTag.setVisibility(View.VISIBLE);
                    rlEditTextContainer.setVisibility(View.VISIBLE);

                    textViewBad.setTextColor(getResources().getColor(R.color.title_text_color));
                    textViewBad.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_F7F7F7));
                    textViewGood.setTextColor(getResources().getColor(R.color.common_color));
                    textViewGood.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color_one_a));

                    currentLabels = overallLabels;
                    tagAdapter = new EvaluationTagAdapter(this, currentLabels);
                    flowLayoutTag.setMaxSelectCount(3);
                    flowLayoutTag.setAdapter(tagAdapter);

                    textViewSubmit.setEnabled(true);
                    textViewSubmit.setBackgroundColor(getResources().getColor(R.color.common_color));
                }
                break;
            case R.id.textViewSubmit:
                // The overall value is "no" after choosing bad and "yes" otherwise, which matches
                // the result screen, where "yes" shows the satisfied text.
                String bad = "no";
                if (!isBad) {
                    bad = "yes";
                }
                String desc = editTextEvaluation.getText().toString();
                List<Integer> selectId = new ArrayList<>();
                String[] tags = null;

                // Selected positions index into the list for the current side. Example: selecting
                // positions {0, 2} in bad mode gives tags = [notOverall[0].value,
                // notOverall[2].value]. A slot stays null when tagModel or its list is null or the
                // tag at that position is null, and tags stays null when nothing is selected.
                if (flowLayoutTag.getSelectedList() != null && flowLayoutTag.getSelectedList().size() > 0) {
                    tags = new String[flowLayoutTag.getSelectedList().size()];
                    selectId.addAll(flowLayoutTag.getSelectedList());
                    for (int index = 0; index < selectId.size(); index++) {
                        if (isBad) {
                            if (tagModel != null && tagModel.getNotOverallTags() != null && tagModel.getNotOverallTags().get(selectId.get(index)) != null) {
                                tags[index] = tagModel.getNotOverallTags().get(selectId.get(index)).getValue();
                            }
                        } else {
                            if (tagModel != null && tagModel.getOverallTags() != null && tagModel.getOverallTags().get(selectId.get(index)) != null) {
                                tags[index] = tagModel.getOverallTags().get(selectId.get(index)).getValue();
                            }
                        }
                    }
                }

                // A lessonId of 0 is sent as null.
                presenter.submitEvaluation(lessonId == 0 ? null : lessonId, bad, desc, tags);
                break;
        }
    }

    @Override
    public void showTagError(Throwable e, boolean netException) {
        showToast(netException ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void showEmptyTags() {
        showToast("提交成功");
        back2Pre();
    }

    @Override
    public void showSubmitError(Throwable e, boolean netException) {
        showToast(netException ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter disposables are cleared after super.onDestroy.
        if (presenter != null) {
            presenter.clearDisposables();
        }

    }

    @Override
    public void onGlobalLayout() {
        // Fills r with the part of the window that is still visible, whose bottom rises when the
        // soft keyboard covers the screen.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //屏幕高度
        int heightHideRate = ScreenUtils2.getDisplayMetrics(getApplicationContext()).heightPixels;

        // A visible bottom below the screen height counts as keyboard shown. For example, 1200 <
        // 2000 counts as shown, and a bottom of 2000 counts as hidden.
        if (r.bottom < heightHideRate) {
            //软键盘显示
            isFastClick();
            if (keyboardListener != null) {
                keyboardListener.onKeyboardShown(r);
            }
            // The no-argument Handler posts to the current thread's looper, which here is the UI
            // thread running the layout callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSwipeFinishLayout();
                }
            }, 100);

        } else {
            isFastClick();
            if (keyboardListener != null) {
                keyboardListener.onKeyboardHidden();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSwipeFinishLayout();
                }
            }, 100);
        }
    }

    /**
     * Keeps the "n/150" counter in step with the comment box; only onTextChanged does any work.
     */
    class WordCountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (textViewNumShow != null) {
                // For example, 42 characters of text gives "42/150".
                textViewNumShow.setText(MessageFormat.format("{0}/150", s.length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Adds this activity as a global-layout listener, but only once a keyboard listener has been
     * set in initListener.
     */
    private void initSwipeFinishLayout() {
        if (keyboardListener != null) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(EvaluateClassAdviserActivity.this);
        }
    }

    /**
     * Detaches this activity as a global-layout listener. It pairs with initSwipeFinishLayout and
     * is called around each keyboard callback and in onStop.
     */
    private void isFastClick() {
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(EvaluateClassAdviserActivity.this);
    }

    /**
     * 设置键盘可见性监听器
     */
    public void setKeyboardListener(KeyboardListener listener) {
        // onGlobalLayout and initSwipeFinishLayout both read this field.
        this.keyboardListener = listener;
    }

    /**
     * Null until initListener runs; while it is null, no layout listener is registered.
     */
    private KeyboardListener keyboardListener;

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added again on each resume and removed in onStop, so keyboard checks run
        // only while the screen is visible.
        initSwipeFinishLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isFastClick();
    }

    /**
     * 键盘显示监听器，软键盘显示或隐藏时回调
     */
    private interface KeyboardListener {

        /**
         * Receives the visible window frame; its bottom marks where the keyboard starts.
         */
        void onKeyboardShown(Rect visibleRect);

        /**
         * Called when the visible frame reaches the full screen height.
         */
        void onKeyboardHidden();
    }
}
