/*
 * Lets the user edit a nickname and save it through NickNamePresenter. Each text change sets the
 * state of the Save button, the clear icon and the divider colour. Tapping Save trims the text,
 * hides the keyboard and passes the text to the presenter, which reports back through showLoading,
 * hideLoading, showSaveFailed or showSaveSuccess. On success the activity sets RESULT_SAVED as its
 * result before leaving, and on destroy it clears the presenter's disposables.
 */
package com.cyvozo.teacher.am.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.NickNamePresenter;
import com.cyvozo.teacher.am.personal.view.ProfileActionView;
import com.cyvozo.teacher.common.util.LengthLimitFilter;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

public class ModifyNickNameActivity extends BaseMvpActivity<ProfileActionView, NickNamePresenter>
        implements ProfileActionView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editTextNickName)
    EditText editTextNickName;
    /**
     * Holds the trimmed text captured when Save is tapped; only a non-empty value is sent to the
     * presenter.
     */
    private String nickName;
    @BindView(R.id.imageViewClear)
    ImageView imageViewClear;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.divider_line)
    View dividerLine;

    /**
     * Result code passed to setResult after a successful save; no other path in this class sets a
     * result.
     */
    private static final int RESULT_SAVED = 0x7FFB;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    /**
     * Receives clicks from the views registered with this activity in initListener. Emptying the
     * field through the clear icon fires afterTextChanged, which disables Save again.
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewClear:
                editTextNickName.setText("");
                break;
            case R.id.textViewRight:
                initSwipeFinishLayout();
                break;
        }
    }

    @Override
    public void initData() {
        setPageName("更改昵称页");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        imageViewClear.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so while it is visible it consumes
        // taps instead of letting them reach the form beneath.
        loadingView.setOnClickListener(null);
        editTextNickName.setFilters(new InputFilter[]{new LengthLimitFilter(16)});//限制当前输入框的长度
        editTextNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, so whitespace-only input such as three spaces
                // enables Save. The trimmed check in initSwipeFinishLayout then shows the
                // empty-name toast instead of saving.
                if (editTextNickName.length() > 0) {
                    textViewRight.setTextColor(getResources().getColor(R.color.common_color));
                    textViewRight.setEnabled(true);
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.common_color));
                    imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    textViewRight.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
                    textViewRight.setEnabled(false);
                    imageViewClear.setVisibility(View.GONE);
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.editText_divider_line_color));
                }
            }
        });
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("更改昵称");
        textViewRight.setText("保存");
        textViewRight.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
        textViewRight.setVisibility(View.VISIBLE);
        // Save starts disabled and stays so until afterTextChanged sees at least one character.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Performs the save. For example, "  Tom " is trimmed to "Tom" and sent to the presenter,
     * while "   " trims to empty and only shows a toast.
     */
    private void initSwipeFinishLayout() {
        nickName = editTextNickName.getText().toString().trim();
        if (!StringUtils.isEmpty(nickName)) {
            InputUtils.hideKeyboard(this);
            presenter.editNickName(this, nickName);
        } else {
            showToast("昵称不能为空");
        }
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
    public void showSaveFailed() {
        showToast("保存失败");
        // On failure the overlay is hidden so the user can edit and retry; success instead leaves
        // the screen through back2Pre.
        hideLoading();
    }

    @Override
    public void showSaveSuccess() {
        showToast("保存成功");
        // The empty Intent carries no extras, so the caller receives only the result code.
        setResult(RESULT_SAVED, new Intent());
        back2Pre();
    }

    @Override
    @NonNull
    public NickNamePresenter createPresenter() {
        return new NickNamePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's disposables after the base teardown; the null check covers a
        // presenter that was never created.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
