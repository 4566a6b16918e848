// Stand-in for PageIndicatorView's AnimationType: how the selected dot moves (drawn as a plain jump here).
package com.rd.animation.type;

public enum AnimationType {
    NONE, WORM
}
