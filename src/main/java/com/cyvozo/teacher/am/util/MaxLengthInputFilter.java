package com.cyvozo.teacher.am.util;

import android.text.InputFilter;

/** Keeps a text field to at most max characters. */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {

    public MaxLengthInputFilter(int max) {
        super(max);
    }
}
