/*
 * Null-tolerant string helpers: emptiness and equality checks, Chinese numerals for small counts,
 * URL encoding, and finding web addresses in text. Several public methods are plain aliases of one
 * another.
 */
package com.cyvozo.lib.common.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers; every check treats null as empty.
 */
public class StringUtils {
    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final Pattern URL_PATTERN = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Empty or only whitespace.
     */
    public static boolean isBlank(CharSequence str) {
        // trim() drops leading and trailing characters up to the space character, so tabs and
        // newlines alone also count as blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String numberToString(int number) {
        return String.valueOf(number);
    }

    public static String formatNumber(int number) {
        return String.valueOf(number);
    }

    /**
     * 0..99 in Chinese numerals, e.g. 3 -> 三, 12 -> 十二, 25 -> 二十五.
     */
    public static String toChinese(int number) {
        // Negative numbers are clamped to index 0 and give 零.
        if (number < 10) {
            return CHINESE_DIGITS[Math.max(number, 0)];
        }
        // A tens digit of 1 is left out, so 10 gives 十; 20 gives 二十 because a zero units digit
        // adds nothing.
        String tens = number / 10 == 1 ? "" : CHINESE_DIGITS[number / 10 % 10];
        return tens + "十" + (number % 10 == 0 ? "" : CHINESE_DIGITS[number % 10]);
    }

    public static String toChineseNumber(int number) {
        return toChinese(number);
    }

    /**
     * Null gives an empty string. Otherwise the text is form-encoded as UTF-8, which Java always
     * supports, so the catch that returns the input unchanged does not run in practice.
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * The web addresses in the text, in order of appearance.
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
