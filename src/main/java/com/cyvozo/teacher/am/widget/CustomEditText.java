/*
 * Text input that treats a leading "#tagName#" prefix as a tag: when the text starts with it, that
 * prefix is colored #2385EE, the cursor is kept out of it, and hasTag and removeTag let callers
 * detect or strip it. Every check pairs the first TAG_PATTERN match with a startsWith test on "#"
 * + tagName + "#", so setTagName has to be called before the text that should be tagged arrives.
 * Text set through setText is colored by highlightTag, and each later edit is recolored by
 * colorizeText through the watcher that every constructor installs. Pasted text is turned into an
 * emoji spannable before insertion, and single-character deletes from the soft keyboard are turned
 * into DEL key events.
 */
package com.cyvozo.teacher.am.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomEditText extends AppCompatEditText {
    /**
     * When the text begins with "#tag#" and the tag holds no '#', the first match is exactly that
     * prefix, e.g. "#math#hi" matches 0..6.
     */
    private static final String TAG_PATTERN = "#[^#]*#"; // 匹配被 # 包裹的内容
    /**
     * Read by every tag check; it stays null until setTagName is called.
     */
    private String tagName; // 需要判断的 tag

    public CustomEditText(Context context) {
        super(context);
        addTextWatcher();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextWatcher();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard's connection so that deletes go through DeleteKeyConnection below.
        return new DeleteKeyConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public class DeleteKeyConnection extends InputConnectionWrapper {

        public DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backspace is sent as a DEL down/up pair so the view's key handling
            // runs. The && means the up event is skipped if the down event is refused, and true is
            // returned only when both are accepted.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

            }
            // Any other delete request, such as removing a selection or text after the cursor,
            // goes straight to the wrapped connection.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        String text = getText().toString();
        Pattern tagPattern = Pattern.compile(TAG_PATTERN);
        Matcher matcher = tagPattern.matcher(text);
        // Moves the cursor only when the text starts with the tag.
        if (matcher.find() && text.startsWith("#" + tagName + "#")) {
            int tagStart = matcher.start();
            int tagEnd = matcher.end();
            // Example: "#math#hi" with the cursor at 3 jumps to 6; a cursor at 0 is allowed
            // because it sits before the tag.
            if (tagStart != -1 && selStart > tagStart && selStart <= tagEnd) {
                setSelection(tagEnd);
            }
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted; other menu items use the default handling.
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager)
                    getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                if (clipboard.getPrimaryClip() != null) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item != null) {
                        // Only the first clip item is used, coerced to text and trimmed.
                        String contents = item.coerceToText(getContext()).toString().trim();
                        // Emoji codes are turned into image spans at the view's current text size.
                        Spannable spannable = EmojiUtils.toSpannable(getResources(), contents, (int) getTextSize());
                        // min and max are used because the selection start can lie after its end
                        // when the user selects backwards.
                        getText().replace(Math.min(getSelectionStart(), getSelectionEnd()),
                                Math.max(getSelectionStart(), getSelectionEnd()), spannable);
                        // Returning true stops the default paste from inserting the plain text a
                        // second time.
                        return true;
                    }
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setTagName(String tag) {
        tagName = tag;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty text, and the text is wrapped in a SpannableString so the tag color
        // can be attached before the base class stores it.
        Spannable spanned = highlightTag(new SpannableString(text == null ? "" : text));
        super.setText(spanned, type);
    }

    private Spannable highlightTag(Spannable text) {
        String textString = text.toString();
        Pattern tagPattern = Pattern.compile(TAG_PATTERN);
        Matcher matcher = tagPattern.matcher(textString);

        // Uses the same tag test as colorizeText, so text set in code is colored the same way as
        // typed text.
        if (matcher.find() && textString.startsWith("#" + tagName + "#")) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2385EE"));
            text.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    // 判断是否存在 tag
    public boolean hasTag(String text) {
        if (TextUtils.isEmpty(text)) return false;
        Pattern tagPattern = Pattern.compile(TAG_PATTERN);
        Matcher matcher = tagPattern.matcher(text);
        // True only when the text begins with "#" + tagName + "#"; an empty or null string gives
        // false.
        return matcher.find() && text.startsWith("#" + tagName + "#");
    }

    private void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors the whole content after every edit, including edits made by setText and
                // paste.
                colorizeText(s.toString());
            }
        });
    }

    /**
     * Each call adds a new span to the live Editable and leaves earlier spans in place. Empty text
     * returns early.
     */
    private void colorizeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 使用 PATTERN 来匹配被 # 包裹的子字符串
        Pattern pattern = Pattern.compile(TAG_PATTERN);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find() && text.startsWith("#" + tagName + "#")) {
            String matchedString = matcher.group(); // 包括 # 的全部内容
            // 创建 ForegroundColorSpan，设置颜色并应用于特定区域
            int start = matcher.start();
            int end = matcher.end();
            // 应用字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2385EE"));
            // Only the tag prefix is colored here; the text after it is not changed by this
            // branch.
            getText().setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 应用字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            // Without a tag, the whole current text gets #333333; EXCLUSIVE_EXCLUSIVE means
            // characters typed later at either end are not covered by this span.
            getText().setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns "" for null or empty input and the text unchanged when it does not start with the
     * tag.
     */
    public String removeTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(TAG_PATTERN);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find() && text.startsWith("#" + tagName + "#")) {
            String matchedString = "";
            if (!TextUtils.isEmpty(matcher.group())) {
                matchedString = matcher.group(); // 包括 # 的全部内容
            }
            // String.replace removes every occurrence of the matched "#tag#", not only the prefix:
            // "#a#x#a#" becomes "x".
            return text.replace(matchedString, "");
        }
        return text;
    }
}
