/*
 * Converts between text and emoji images. Face codes written as [name] or :name: are looked up in
 * Emoji's map of codes to drawable resource ids. Each known code is then either drawn as a
 * FaceDrawableSpan over its text range or removed from the string. A code counts as known when
 * getFaceResId returns an id above zero. The class also inserts a panel face at the cursor, sends
 * a delete key press and converts dp to pixels, with face images defaulting to 20 dp.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceUtils {

    /**
     * Matches a bracket code such as [smile] or a colon code such as :smile:. The inner text may
     * contain no brackets, colons or whitespace, so a code never spans spaces or lines.
     */
    public static final String FACE_PATTERN = "(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)";

    /**
     * Returns -1 when the key is absent, which is why callers test for a value above zero.
     */
    public static int getFaceResId(String key) {
        Integer faceResId = Emoji.getEmojiMap().get(key);
        if (faceResId != null) {
            return faceResId;
        } else {
            return -1;
        }
    }

    /**
     * True when two digits stand side by side anywhere, for example in :a12: but not in :a1b2:.
     * The leading and trailing .* are needed because matches tests the whole string.
     */
    public static boolean hasDigitRun(String text) {
        String pattern = ".*\\d{2,}.*"; // 匹配相邻两个以上的数字
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);

        return matcher.matches();
    }

    public static Spannable toFaceSpannable(Resources resources, CharSequence text) {
        return toFaceSpannable(resources, text, (int) FaceUtils.dpToPx(resources, 20));
    }

    public static String removeUnknownFaces(Resources resources, CharSequence text) {

        if (text == null || text.length() == 0) {
            return "";
        }

        String originStr = text.toString();

        if (!originStr.contains(":")) {

            return originStr;
        }

        // Only colon codes are checked here, and bracket codes are left as they are. A code is
        // kept if it has a digit run or is a known key; otherwise every occurrence of it is
        // removed. For example, "hi :foo: :12:" becomes "hi  :12:" when :foo: is unknown.
        Matcher matcher = Pattern.compile("(:[^:\\[\\]\\s\\n]+:)").matcher(originStr);

        // The matcher keeps scanning the original string while originStr is reassigned, so
        // removals do not shift the positions it reads.
        while (matcher.find()) {

            String group = matcher.group();

            if (TextUtils.isEmpty(group)) {
                continue;
            }

            if (hasDigitRun(group)){ //含连续数字时不去除
                continue;
            }

            int resId = FaceUtils.getFaceResId(group);

            if (resId > 0) {
                continue;
            }

            originStr = originStr.replace(group, "");
        }

        return originStr;
    }

    public static Spannable toFaceSpannable(Resources resources, CharSequence text, int imgSize) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        return applyFaceSpans(resources, spannable, imgSize);
    }

    public static Spannable applyFaceSpans(Resources resources, Spannable spannable) {
        return applyFaceSpans(resources, spannable, (int) FaceUtils.dpToPx(resources, 20));
    }

    public static Spannable applyFaceSpans(Resources resources, Spannable spannable, int imgSize) {
        String originStr = spannable.toString();

        // Text that has neither marker cannot contain a code, so the spannable is returned
        // unchanged.
        if (!originStr.contains(":") && !originStr.contains("[")) {
            return spannable;
        }

        // A size of 0 falls back to the 20 dp default.
        if (imgSize == 0) {
            imgSize = (int) FaceUtils.dpToPx(resources, 20);
        }

        Matcher matcher = Pattern.compile(FACE_PATTERN).matcher(originStr);

        while (matcher.find()) {
            String group = matcher.group();

            if (TextUtils.isEmpty(group)) {
                continue;
            }

            int resId = FaceUtils.getFaceResId(group);

            if (resId <= 0) {
                continue;
            }

            Drawable dr = resources.getDrawable(resId);

            if (dr == null) {
                continue;
            }

            // The bounds start at 0,0 because FaceDrawableSpan uses the right edge as its width.
            dr.setBounds(0, 0, imgSize, imgSize);

            FaceDrawableSpan imageSpan = new FaceDrawableSpan(dr);

            if (matcher.start() < 0 || matcher.end() < 0) {
                break;
            }

            // The span is set on the caller's spannable, so the argument itself is changed. The
            // offsets fit because originStr is the same text; for "ok [smile]" the span covers 3
            // to 10.
            spannable.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public static boolean isFaceCode(@Nullable String text, Resources resources) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // The whole text must be a single known code, so a code inside longer text returns false.
        int resId = FaceUtils.getFaceResId(text);

        if (resId <= 0) {
            return false;
        }

        Drawable dr = resources.getDrawable(resId);

        if (dr == null) {

            return false;
        }

        return true;
    }

    /**
     * Removes every known code and leaves unknown ones, the reverse of removeUnknownFaces. text
     * must not be null, because contains is called on it first.
     */
    public static String removeFaceCodes(String text) {

        if (!text.contains(":") && !text.contains("[")) {
            return text;
        }

        Matcher matcher = Pattern.compile(FACE_PATTERN).matcher(text);

        while (matcher.find()) {
            String group = matcher.group();

            if (TextUtils.isEmpty(group)) {
                continue;
            }

            int resId = FaceUtils.getFaceResId(group);

            if (resId <= 0) {
                continue;
            }

            text = text.replace(group, "");
        }

        return text;
    }

    public static void insertFace(EditText editText, Face face) {

        if (editText == null || face == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        // With no selection the text is appended at the end; otherwise the selection is replaced.
        // min and max allow for a selection made backwards, so a selection from 5 to 2 replaces 2
        // to 5.
        if (start < 0) {
            editText.append(face.getText());
        } else { // 根据光标位置,插入表情
            CharSequence text = face.getText();
            Spannable spannable = new SpannableString(text);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), spannable, 0, spannable.length());
        }
    }

    public static void deleteBackward(EditText editText) {
        if (editText == null) {
            return;
        }
        // Sends only a key-down event for the delete key, flagged as coming from the soft
        // keyboard, for the EditText to handle as a delete press.
        editText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    public static float dpToPx(Resources resources, float dp) {
        // For example, 20 dp at a display density of 3 is 60 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
