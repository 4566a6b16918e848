package com.cyvozo.teacher.am.util;

import android.text.InputFilter;

/** Keeps a text field to at most max characters. */
public class LengthInputFilter extends InputFilter.LengthFilter {

    public LengthInputFilter(int max) {
        super(max);
    }
}
