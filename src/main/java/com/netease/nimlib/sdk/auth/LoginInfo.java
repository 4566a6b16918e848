package com.netease.nimlib.sdk.auth;

/** The IM account the SDK logs in with: account, token and the app key it belongs to. */
public class LoginInfo {
    private final String account;
    private final String token;
    private final String appKey;

    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }
}
