package com.cyvozo.teacher.common.util;

/** A dialog queue owned by one screen (the home page's dialog manager). */
public class DialogOrderManager extends DialogQueue {
}
