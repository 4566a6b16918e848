// Stand-in for PageIndicatorView's Orientation: dots in a row or a column.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
