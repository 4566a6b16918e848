/*
 * Single-line text input dialog with a clear icon, a live "n/50" character counter, and confirm
 * and cancel actions reported through InputListener. The layout is inflated and bound with
 * ButterKnife in the constructor, so setInputText works before show. A text watcher keeps the
 * confirm button, clear icon and counter in step with the content. The limitLength constructor
 * also caps input at 50 characters and rejects emoji; without it the counter still reads "/50" but
 * no cap applies. On each show, the window is made 50 dp narrower than the screen.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusEditText;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

import java.text.MessageFormat;

public class InputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private InputListener listener;

    @BindView(R.id.retName)
    RadiusEditText retName;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvTextLen)
    TextView tvTextLen;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    /**
     * false from the one-argument constructor; it must be set before setupView reads it.
     */
    private boolean limitLength;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        setupView();
        bindListeners();
    }

    public InputDialog(@NonNull Context context, boolean limitLength) {
        super(context, R.style.customDialog);
        this.context = context;
        this.limitLength = limitLength;
        setupView();
        bindListeners();
    }

    private void setupView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null, false);
        setContentView(contentView);
        // Has to follow setContentView, because the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        if (limitLength) {
            // Filters run in order: the length cap first, then the emoji check on what is left.
            retName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new EmojiInputFilter()});
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ivClear:
                // Clearing fires the watcher, which disables confirm and hides the clear icon and
                // counter.
                retName.setText("");
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tvPositive:
                if (listener != null) {
                    // The raw text is passed untrimmed; the listener runs before the dialog is
                    // dismissed.
                    listener.onConfirm(retName.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void onConfirm(String inputText);
        void onCancel();
    }

    @Override
    public void show() {
        applyDialogWidth(this);
        super.show();
    }

    private void applyDialogWidth(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        int widthPixels = ScreenUtils2.getDisplayMetrics(context).widthPixels;
        // 50 dp is taken off the total width: at a density of 2 that is 100 px, so a screen 1080
        // px wide gives a dialog 980 px wide.
        float dimen = ScreenUtils2.dpToPxFloat(window.getContext(), 50);
        window.getAttributes().width = (int) (widthPixels - dimen);
    }

    public void setInputText(String text) {
        retName.setText(text);
    }

    private void bindListeners() {
        tvPositive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        retName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text, which is the same content as s.
                String name = retName.getText().toString();
                // Empty text disables confirm and hides the clear icon and counter.
                if (TextUtils.isEmpty(name)) {
                    tvPositive.setEnabled(false);
                    tvPositive.setTextColor(ContextCompat.getColor(context, R.color.editText_hint_text_color));
                    ivClear.setVisibility(View.GONE);
                    tvTextLen.setVisibility(View.GONE);
                } else {
                    tvPositive.setEnabled(true);
                    tvPositive.setTextColor(ContextCompat.getColor(context, R.color.common_color));
                    ivClear.setVisibility(View.VISIBLE);
                    tvTextLen.setVisibility(View.VISIBLE);
                    // Without the limit the count can pass 50, e.g. "63/50".
                    tvTextLen.setText(MessageFormat.format("{0}/50", name.length()));
                    // Below 50 the counter is dark gray; at 50 or more it switches to the common
                    // color.
                    if (name.length() < 50) {
                        tvTextLen.setTextColor(ContextCompat.getColor(context, R.color.common_text_dark_gray_color));
                    } else {
                        tvTextLen.setTextColor(ContextCompat.getColor(context, R.color.common_color));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Inner class, so each instance holds a reference to its dialog.
     */
    public class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; ++index) {
                int type = Character.getType(source.charAt(index));
                // One surrogate or OTHER_SYMBOL character rejects the whole inserted chunk:
                // pasting "hi😀" drops "hi" as well, because 😀 lies outside the basic plane and
                // arrives as a surrogate pair.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            // null keeps the input unchanged.
            return null;
        }
    }
}
