/*
 * A form for claiming a make-up subsidy with a date, an amount, a remark and photos. The amount is
 * labelled as hours for full-time users and as money for others. The date starts as today and is
 * replaced by SalaryMakeUpEvent posts arriving through EventBus on the main thread. The apply
 * button is enabled only when all four inputs are filled: a text watcher on the three text fields
 * and the picture picker's update listener each call updateApplyButton. submitApply rounds the
 * amount to two decimals and sends everything to the presenter; success sets RESULT_OK and goes
 * back.
 */
package com.cyvozo.teacher.am.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.extension.ValueExtensionsKt;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.SalaryMakeUpEvent;
import com.cyvozo.teacher.am.personal.presenter.MakeupSubsidyPresenter;
import com.cyvozo.teacher.am.personal.view.IMakeupSubsidyView;
import com.cyvozo.teacher.common.util.LengthLimitFilter;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.MakeUpSalaryTimeSelectDialog;
import com.cyvozo.teacher.am.widget.PicturePicker;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeupSubsidyActivity extends BaseMvpActivity<IMakeupSubsidyView, MakeupSubsidyPresenter> implements IMakeupSubsidyView {

    /**
     * Limit passed to LengthLimitFilter for the remark field.
     */
    private static final int MAX_REMARK_LENGTH = 100;
    /**
     * Digits allowed after the decimal point; used both by the input filter and by the rounding in
     * submitApply.
     */
    private static final int DECIMAL_DIGITS = 2;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.editTextAmount)
    EditText editTextAmount;
    @BindView(R.id.editTextRemarks)
    EditText editTextRemarks;
    @BindView(R.id.textViewApply)
    TextView textViewApply;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.textViewForm)
    TextView textViewForm;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.picture_picker)
    PicturePicker picturePicker;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * If parsing fails, the catch only logs, so amount keeps its previous value, 0.0 at first.
     */
    private double amount;
    private String amountText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_makeup_subsid;
    }

    private void submitApply() {
        InputUtils.hideKeyboard(MakeupSubsidyActivity.this);
        String selectedData = textViewDate.getText().toString().trim();
        amountText = editTextAmount.getText().toString().trim();
        try {
            // BigDecimal.valueOf works from the double's string form, so "12.345" rounds half up
            // to 12.35.
            amount = BigDecimal.valueOf(Double.valueOf(amountText)).setScale(DECIMAL_DIGITS, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String remark = editTextRemarks.getText().toString().trim();
        List<String> filePaths = picturePicker.getSelectPhotos();
        presenter.applySubsidy(selectedData, amount, remark, filePaths);
    }


    /**
     * Limits amount input to two decimals and rewrites leading zeros.
     */
    private InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Typing "." into an empty field inserts "0." instead.
            if (dest.length() == 0 && source.toString().contentEquals(".")) {
                return "0.";
            }

            String destStr = dest.toString();
            // The pattern escapes the dot because split takes a regex; "12." yields one part, so
            // the dot alone does not enter the fraction branch.
            String[] split = destStr.split("\\.");
            if (split.length > 1) {
                String digit = split[1];
                if (digit.length() == DECIMAL_DIGITS) {
                    // Once two fraction digits exist, the insertion is replaced by nothing,
                    // wherever the cursor is.
                    return "";
                }
            } else {
                if (destStr.toString().length() >= 1) {
                    String substring = destStr.substring(0, 1);
                    if (substring.contentEquals("0") && !destStr.contains(".")) {
                        // Rewrites the field as the current text without its leading zeros
                        // followed by the typed text, e.g. "0" plus "5" gives "5", and then moves
                        // the cursor to the end.
                        editTextAmount.setText(destStr.replaceFirst("^0*", "") + source.toString());
                        editTextAmount.setSelection(editTextAmount.getText().length());
                    }
                }
            }
            // Null keeps the typed text unchanged.
            return null;
        }
    };

    private void showRuleText() {
        String appConfig = UserSession.getAppConfig().getBackTrackingSalaryTime();
        // The configured day is parsed as an int, falling back to 3, and shown plus one, e.g. "5"
        // displays day 6.
        String format = MessageFormat.format("每月{0}日0点前可补录上月及当月奖励；过期后仅可补录当月奖励", (ValueExtensionsKt.parseIntOrDefault(appConfig, 3) + 1));
        tvRule.setText(format);
    }

    private void updateApplyButton() {
        // Any empty text field or an empty photo selection makes the button gray and disabled.
        if (textViewDate.length() <= 0 || editTextAmount.length() <= 0 ||
                editTextRemarks.length() <= 0 || picturePicker.getSelectPhotos().size() <= 0) {
            textViewApply.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            textViewApply.setEnabled(false);
        } else {
            textViewApply.setBackgroundColor(getResources().getColor(R.color.common_color));
            textViewApply.setEnabled(true);
        }
    }

    @Override
    public void onApplySuccess() {
        showToast("申请奖励补贴成功");
        setResult(RESULT_OK);
        back2Pre();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onApplyError(Throwable e, boolean pullToRefresh) {
        // pullToRefresh selects the network error string; otherwise a fixed failure text is shown.
        String message = pullToRefresh ? getString(R.string.net_exception) : "申请奖励补贴失败";
        showToast(message);
    }

    @NonNull
    @Override
    public MakeupSubsidyPresenter createPresenter() {
        return new MakeupSubsidyPresenter();
    }

    /**
     * Runs on the main thread, so the view can be updated directly; setText also triggers the date
     * watcher and rechecks the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectedDate(SalaryMakeUpEvent event) {
        textViewDate.setText(event.getSelectedDate());
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        // Starting with today's date means the date condition in updateApplyButton is met from the
        // start.
        textViewDate.setText(DateUtils.formatDate(calendar.getTime()));

        setPageName("补录奖励补贴页");
    }

    @Override
    public void initListener() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // setOnClickListener makes the overlay clickable even with a null listener, so while it is
        // visible it consumes taps meant for the form beneath.
        loadingView.setOnClickListener(null);

        textViewApply.setOnClickListener(this);
        textViewDate.setOnClickListener(this);

        // setFilters replaces the field's filter array, so amountFilter is the only filter on the
        // amount field.
        editTextAmount.setFilters(new InputFilter[]{amountFilter});

        ApplyButtonWatcher applyButtonWatcher = new ApplyButtonWatcher();
        //添加文本变化监听器
        editTextAmount.addTextChangedListener(applyButtonWatcher);
        editTextRemarks.addTextChangedListener(applyButtonWatcher);
        textViewDate.addTextChangedListener(applyButtonWatcher);
        //限制输入字数为100
        editTextRemarks.setFilters(new InputFilter[]{new LengthLimitFilter(MAX_REMARK_LENGTH)});


        // Adding or removing a photo rechecks the button; the null return satisfies the listener's
        // return type.
        picturePicker.setOnUpdateListener(imgArray -> {
            updateApplyButton();
            return null;
        });
    }

    @Override
    public void initView() {

        toolbar.setTitle("");
        textViewTitle.setText("补录奖励补贴");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stays disabled until updateApplyButton sees every input filled.
        textViewApply.setEnabled(false);

        // Full-time users enter hours, others enter money; only the label and hint change.
        if (UserSession.getCurrentUser().getFullTime()) {
            textViewForm.setText("课时");
            editTextAmount.setHint("请输入课时");

        } else {
            textViewForm.setText("金额");
            editTextAmount.setHint("请输入金额");
        }
        int subsidyPhotoCount = getResources().getInteger(R.integer.subsidy_photo_count);
        tvPhotoCount.setText(getString(R.string.subsidy_photo_count, subsidyPhotoCount));
        showRuleText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the picker can take in the photos it requested.
        picturePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }

        // Unregisters only if registered, matching the check in initListener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textViewDate:
                MakeUpSalaryTimeSelectDialog.newInstance()
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.textViewApply:
                submitApply();
                break;
            default:
                break;
        }
    }

    /**
     * Only afterTextChanged acts, calling updateApplyButton after every edit to a watched field.
     */
    class ApplyButtonWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateApplyButton();
        }
    }
}
