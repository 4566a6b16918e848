package com.netease.nimlib.v;

/** SDK options. */
public class l_2 {
    /** Root folder of the SDK's files (voice records go under it). */
    public String f;
}
