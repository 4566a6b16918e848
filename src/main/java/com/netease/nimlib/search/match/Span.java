/*
 * Mutable pair of positions marking one highlighted region, copied from SearchMatcher ranges.
 */
package com.netease.nimlib.search.match;

public class Span {

    public int start;
    public int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
