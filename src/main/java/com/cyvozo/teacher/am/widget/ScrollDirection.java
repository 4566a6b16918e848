/*
 * Names three scroll states: stopped, moving up and moving down.
 */
package com.cyvozo.teacher.am.widget;

public enum ScrollDirection {
    STOP, UP, DOWN
}
