// Stand-in for Blankj utilcode 1.x (served only in versions without these members).
package com.blankj.utilcode.util;

import android.icu.text.Transliterator;

public final class PinyinUtils {
    /** First letter of the surname (the first character) in pinyin, e.g. "张三" gives "z". */
    public static String getSurnameFirstLetter(CharSequence name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name.subSequence(0, 1).toString());
        return latin.isEmpty() ? "" : latin.substring(0, 1).toLowerCase();
    }
}
