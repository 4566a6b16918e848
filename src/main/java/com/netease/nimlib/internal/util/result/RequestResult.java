/*
 * Bundles a response code with optional result data and a throwable; the code-only constructor
 * leaves data and exception null, and toString prints all three.
 */
package com.netease.nimlib.internal.util.result;

/**
 * 请求结果
 */

public class RequestResult<T> {
    // 响应码
    public int code;
    // 异常
    public Throwable exception;
    // 结果数据
    public T data;

    public RequestResult(int code) {
        this.code = code;
    }

    public RequestResult(int code, T data, Throwable exception) {
        this.code = code;
        this.data = data;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "RequestResult{" +
                "code=" + code +
                ", exception=" + exception +
                ", data=" + data +
                '}';
    }
}
