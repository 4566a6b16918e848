package com.netease.nimlib;

public final class R {

    private R() {

    }

    public final static class string {
        public static final int app_name = 0x7f110020;

        private string() {
        }
    }
}
