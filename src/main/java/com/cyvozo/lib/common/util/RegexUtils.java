/*
 * Checks form input against fixed patterns, each anchored to the whole text. Several public checks
 * are aliases sharing one pattern, so changing a pattern changes every check built on it.
 */
package com.cyvozo.lib.common.util;

import java.util.regex.Pattern;

/**
 * Input checks of the account and payment forms. Null never matches.
 */
public class RegexUtils {
    /**
     * Eleven digits with 1 first; a twelve-digit input or one starting with another digit fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Either eighteen characters ending in a digit or X/x, or exactly fifteen digits.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");
    /**
     * Either 2 to 20 CJK characters or middle dots, or a Latin letter followed by 1 to 39 letters,
     * spaces or dots, which is 2 to 40 characters in all.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$|^[A-Za-z][A-Za-z .]{1,39}$");
    /**
     * Shared by the verification-code and withdrawal-password checks below.
     */
    private static final Pattern SIX_DIGITS = Pattern.compile("^\\d{6}$");
    // 登录密码：至少8位，不含空白
    private static final Pattern PASSWORD = Pattern.compile("^\\S{8,20}$");

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }

    public static boolean isMobile(CharSequence input) {
        return matches(MOBILE, input);
    }

    public static boolean isValidPhone(CharSequence input) {
        return isMobile(input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    public static boolean isIdCard(CharSequence input) {
        return matches(ID_CARD, input);
    }

    public static boolean isName(CharSequence input) {
        return matches(NAME, input);
    }

    public static boolean isSixDigits(CharSequence input) {
        return matches(SIX_DIGITS, input);
    }

    /**
     * 验证码是6位数字
     */
    public static boolean isVerifyCode(CharSequence input) {
        return isSixDigits(input);
    }

    public static boolean isVerificationCode(CharSequence input) {
        return isSixDigits(input);
    }

    /**
     * 提现密码是6位数字
     */
    public static boolean isWithdrawalsPwd(CharSequence input) {
        return isSixDigits(input);
    }

    public static boolean isValidPassword(CharSequence input) {
        return matches(PASSWORD, input);
    }
}
