/*
 * Holds two shared string keys, "action" and "data", as constants.
 */
package com.zenvevio.lib.zml.util;

@Deprecated
public class ExtraKeys {
    public static final String ACTION       = "action";
    public static final String  DATA        = "data";
}
