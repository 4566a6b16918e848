// Stand-in for PageIndicatorView's RtlMode: whether dots run right to left (On), not (Off), or as the layout does (Auto).
package com.rd.draw.data;

public enum RtlMode {
    On, Off, Auto
}
