/*
 * Supplies label strings and turns an arbitrary object into a string.
 */
package com.netease.nimlib.internal.label;

import java.util.List;

public interface LabelSource {

    List<String> getLabels();

    String format(Object labelSource);
}
