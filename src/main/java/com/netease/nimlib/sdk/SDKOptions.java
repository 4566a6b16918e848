package com.netease.nimlib.sdk;

/** SDK options. */
public class SDKOptions {
    /** Root folder of the SDK's files (voice records go under it). */
    public String sdkStorageRootPath;
}
