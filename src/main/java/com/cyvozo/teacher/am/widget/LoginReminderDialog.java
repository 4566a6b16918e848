/*
 * Agreement prompt that cannot be cancelled. Its two buttons dismiss it and report agree or
 * disagree to an optional listener, and two clickable spans in the body text report taps on the
 * privacy and agreement titles. onCreateView places the spans at fixed offsets from the first 《 in
 * the layout text. onStart sizes the window to the screen width minus a 30dp margin on each side.
 */
package com.cyvozo.teacher.am.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

/**
 * 登录提醒
 */
public class LoginReminderDialog extends DialogFragment {

    private TextView privacyText;
    private TextView disagreeButton;
    private TextView agreeButton;
    /**
     * May be null; every callback checks it first, so the dialog still works without one.
     */
    public ReminderListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touch-outside and back cancellation are both disabled, so only the two buttons close the
        // dialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        View view = inflater.inflate(R.layout.dialog_login_remimder, container, false);
        privacyText = view.findViewById(R.id.textViewPrivacy);
        disagreeButton = view.findViewById(R.id.textViewDisagree);
        agreeButton = view.findViewById(R.id.textViewAgree);
        // dismiss runs before the callback, so the dialog is already closing when the listener is
        // told.
        disagreeButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onDisagree();
            }
        });
        agreeButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        String content = privacyText.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        // The offsets assume the text holds 《, a six-character title, one separator character,
        // then a second six-character title. If 《 sits at index 10, the privacy span covers 10 to
        // 15 and the agreement span covers 17 to 22. If 《 is missing or too little text follows
        // it, setSpan throws.
        int start = content.indexOf("《");
        int end = start + 6;
        int agreementStart = end + 1;
        PrivacySpan privacySpan = new PrivacySpan();
        AgreementSpan agreementSpan = new AgreementSpan();
        spannableString.setSpan(privacySpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agreementSpan, agreementStart, agreementStart + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps on the spans to their onClick; the transparent highlight
        // color hides the pressed-span highlight.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(getResources().getColor(R.color.transparent));
        privacyText.setText(spannableString);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog() != null ? getDialog().getWindow() : null;
        if (dialogWindow == null || getContext() == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // For example, a screen 1080px wide at density 3 loses 60dp, which is 180px, leaving a
        // 900px dialog.
        lp.width = ScreenUtils2.getDisplayMetrics(getContext()).widthPixels - (int) ScreenUtils2.dpToPxFloat(getContext(), 30 * 2);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show(FragmentManager fragmentManager, String name) {
        // Any exception from showing, such as one thrown after the host's state is saved, is
        // printed and swallowed, so the dialog simply does not appear.
        try {
            super.show(fragmentManager, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    public interface ReminderListener {
        void onPrivacyClick();

        void onAgreementClick();

        void onAgree();

        void onDisagree();
    }

    /**
     * Both spans drop the underline and draw in the blue color resource; they differ only in which
     * listener callback they fire.
     */
    class PrivacySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onPrivacyClick();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //设置是否有下划线
            ds.setUnderlineText(false);
            //设置文字颜色
            ds.setColor(getResources().getColor(R.color.blue));
        }
    }

    class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onAgreementClick();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //设置是否有下划线
            ds.setUnderlineText(false);
            //设置文字颜色
            ds.setColor(getResources().getColor(R.color.blue));
        }
    }

}
