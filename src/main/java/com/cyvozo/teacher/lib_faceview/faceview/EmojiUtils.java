/*
 * Turns emoji codes in text into inline drawables and edits text around them, looking each code up
 * in the map from Emoji. Spans are attached to a SpannableString made from the input, while the
 * remove and strip helpers return new strings with codes deleted. insertEmoji ties these together
 * for an EditText by replacing its selection with the spanned alias of a chosen face.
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

public class EmojiUtils {

    /**
     * Alternatives are tried left to right at each position: a bracketed code such as "[微笑]" is
     * taken by the first group, and a colon code such as ":smile:" by the third.
     */
    public static final String EMOJI_REGEX = "(\\[(.*?)\\])|(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)";

    public static void sendDeleteKey(EditText editText) {
        if (editText == null) {
            return;
        }
        // Action 0 is ACTION_DOWN, and only this key-down event is sent; the soft-keyboard flag
        // makes the field handle it like a backspace.
        KeyEvent event = new KeyEvent(
                0L,
                0L,
                0,
                KeyEvent.KEYCODE_DEL,
                0,
                0,
                0,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);

        editText.dispatchKeyEvent(event);
    }

    /**
     * Returns -1 for an unknown code, so callers treat any id of zero or less as not found.
     */
    public static int getEmojiResId(String em) {
        Integer id = Emoji.getEmojiMap().get(em);
        if (id != null) {
            return id;
        }
        return -1;
    }

    /**
     * True when the string holds a run of two or more digits: ":ab12:" is true, ":a1b2:" is false.
     */
    public static boolean hasMultipleDigits(String s) {
        Pattern p = Pattern.compile(".*\\d{2,}.*");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static Spannable toSpannable(Resources r, CharSequence sequence) {
        return toSpannable(r, sequence, (int) spToPx(r, 20));
    }

    /**
     * Removes colon codes absent from the map but keeps those with a digit run. For "a:b:c", ":b:"
     * matches and is unknown, giving "ac". Matching runs over the original text, and replace
     * removes every copy of a code.
     */
    public static String stripUnknownEmoji(Resources r, CharSequence sequence) {
        if (sequence == null || sequence.length() == 0) return "";
        String v = sequence.toString();
        if (!v.contains(":")) return v;

        Pattern p = Pattern.compile("(:[^:\\[\\]\\s\\n]+:)");
        Matcher m = p.matcher(v);
        while (m.find()) {
            String em = m.group();
            if (TextUtils.isEmpty(em)) continue;
            if (EmojiUtils.hasMultipleDigits(em)) continue;
            int resId = getEmojiResId(em);
            if (resId <= 0) {
                v = v.replace(em, "");
            }
        }
        return v;
    }

    public static Spannable toSpannable(Resources r, CharSequence sequence, int height) {
        return addEmojiSpans(r, new SpannableString(sequence == null ? "" : sequence), height);
    }

    public static Spannable addEmojiSpans(Resources r, Spannable spannable) {
        return addEmojiSpans(r, spannable, (int) spToPx(r, 20));
    }

    /**
     * Mutates and returns the given spannable. Text without ':' or '[' comes back untouched, and
     * unknown codes stay as plain text.
     */
    public static Spannable addEmojiSpans(Resources r, Spannable spannable, int height) {
        String v = spannable.toString();
        if (!v.contains(":") && !v.contains("[")) return spannable;
        if (height == 0) height = (int) spToPx(r, 20);
        Pattern p = Pattern.compile(EMOJI_REGEX);
        Matcher m = p.matcher(v);
        while (m.find()) {
            String em = m.group();
            if (TextUtils.isEmpty(em)) continue;
            int resId = getEmojiResId(em);
            if (resId <= 0) continue;
            Drawable d = r.getDrawable(resId);
            if (d == null) continue;
            // Each drawable is a square 25 px larger than the height: a height of 40 gives 65 by
            // 65.
            int h = height + 25;
            d.setBounds(0, 0, h, h);
            FaceDrawableSpan span = new FaceDrawableSpan(d);
            if (m.start() < 0 || m.end() < 0) break;
            spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Deletes every copy of each known code, the opposite of stripUnknownEmoji: "hi[微笑]" becomes
     * "hi", while an unknown "[abc]" stays.
     */
    public static String removeEmojiCodes(String v) {
        if (!v.contains(":") && !v.contains("[")) return v;
        Pattern p = Pattern.compile(EMOJI_REGEX);
        Matcher m = p.matcher(v);
        while (m.find()) {
            String em = m.group();
            if (TextUtils.isEmpty(em)) continue;
            int resId = getEmojiResId(em);
            if (resId <= 0) continue;
            v = v.replace(em, "");
        }
        return v;
    }

    public static void insertEmoji(EditText editText, FaceInfo face) {
        if (editText == null || face == null) return;

        // With no cursor the index is negative and the face is appended. Otherwise min and max
        // order a backward selection, so start 5 and end 2 replace characters 2 to 5.
        int index = editText.getSelectionStart();
        int selectEnd = editText.getSelectionEnd();
        if (index < 0) {
            editText.append(toSpannable(editText.getResources(), face.getAlias(), (int) editText.getTextSize()));
        } else {
            Spannable emojiSpan = toSpannable(editText.getResources(), face.getAlias(), (int) editText.getTextSize());
            editText.getText().replace(Math.min(index, selectEnd), Math.max(index, selectEnd), emojiSpan, 0, emojiSpan.length());
        }
    }

    /**
     * Sp units scale with the user's font size setting, so the default 20 sp height follows it.
     */
    public static float spToPx(Resources r, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    public static boolean hasEmojiDrawable(@Nullable String s, Resources r) {
        if (TextUtils.isEmpty(s)) return false;
        int id = getEmojiResId(s);
        if (id <= 0) return false;
        Drawable drawable = r.getDrawable(id);
        return drawable != null;
    }
}
