/*
 * Limits an EditText's content by weight, where a char below code 128 counts 1 and any other char
 * counts 2. filter weighs the existing text minus the range being replaced, and returns an empty
 * result if that already exceeds maxLength. Otherwise it keeps the longest prefix of source that
 * still fits.
 */
package com.cyvozo.teacher.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * EditText input filter
 */
public class LengthLimitFilter implements InputFilter {
    private int maxLength;

    public LengthLimitFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int dstart, int dend) {
        //根据ASCII判断，超过127（即0x7f，一个字节数）数字，认为是双字节
        //calculate length of contained characters
        int dValue = 0;
        int sValue = 0;
        int dIndex = 0;
        // The loop stops as soon as the weight passes maxLength, since the exact excess does not
        // matter.
        for (dIndex = 0; dValue <= maxLength && dIndex < dest.length(); dIndex++) {
            if (dIndex >= dstart && dIndex < dend) {
                continue;
            }
            if ((int) dest.charAt(dIndex) < 128) {
                dValue++;
            } else {
                dValue += 2;
            }
        }
        if (dValue > maxLength) {
            return "";
        }
        //calculate length of inputting characters
        int sIndex = 0;
        for (sIndex = 0; dValue + sValue <= maxLength && sIndex < source.length(); sIndex++) {
            if ((int) source.charAt(sIndex) < 128) {
                sValue++;
            } else {
                sValue += 2;
            }
        }
        // Example: with maxLength 5, existing "abc" weighs 3 and "字字" is typed. The first char
        // brings the total to 5 and the second to 7, so the loop exits with sIndex 2, ends becomes
        // 1 and only "字" is kept.
        int ends = sValue + dValue > maxLength ? sIndex - 1 : sIndex;
        return source.subSequence(0, ends);
    }
}
