/*
 * Carries one proxied call through the observer machinery: method, arguments and key, result code
 * and value, retry count, and the calling thread's Looper. Each instance takes the next id from a
 * shared counter. Setters return this for chaining. The key and name getters need setMethod first,
 * and the result code stays 0 until setSuccess, setError or setResultCode fills it.
 */
package com.netease.nimlib.observer;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 交易类，包含方法、参数、执行结果信息
 */
public final class Transaction {
    private static final class IdGenerator {
        private static AtomicInteger counter = new AtomicInteger(0);

        public static int next() {
            // The first id is 1; the counter wraps to negative values after Integer.MAX_VALUE.
            return counter.incrementAndGet();
        }
    }

    private transient boolean deferred; // 方法是否有返回值
    private boolean async;
    private transient Looper looper; // 回调线程
    private transient int retryCount = 0; // 重试次数
    private int id; // 交易ID
    private transient MethodInfo methodInfo; // 执行方法、参数信息
    private transient ResultInfo resultInfo; // 执行结果信息

    public Transaction() {
        id = IdGenerator.next();
        methodInfo = new MethodInfo();
        resultInfo = new ResultInfo();
    }

    public final Transaction setMethod(Method method) {
        methodInfo.method = method;
        // Builds a key such as AuthObserver/observeOnlineStatus from the declaring type's simple
        // name and the method name; a later setKey overrides it.
        methodInfo.key = getClassName() + "/" + getMethodName(); // 必须放在这！！！
        return this;
    }

    public final Transaction setArgs(Object[] args) {
        methodInfo.args = args;
        return this;
    }

    public final Transaction setKey(String key) {
        methodInfo.key = key;
        return this;
    }

    public final Transaction setDeferred(boolean deferred) {
        this.deferred = deferred;
        return this;
    }

    public final Transaction setAsync(boolean async) {
        this.async = async;
        return this;
    }

    final Transaction captureLooper() {
        if (!async) {
            // Async calls keep no Looper, so takeHandler gives null for them; myLooper is also
            // null on a thread without a Looper.
            this.looper = Looper.myLooper();
        }
        return this;
    }

    public final void dispatch() {
        TransactionExecutor.dispatch(this);
    }

    public final Method getMethod() {
        return methodInfo.method;
    }

    public final String getKey() {
        return methodInfo.key;
    }

    public final String getClassName() {
        return methodInfo.method.getDeclaringClass().getSimpleName();
    }

    public final String getMethodName() {
        return methodInfo.method.getName();
    }

    public final Object[] getArgs() {
        return methodInfo.args;
    }

    public final int getId() {
        return id;
    }

    public final int getResultCode() {
        return resultInfo.code;
    }

    public final Object getResultValue() {
        return resultInfo.value;
    }

    public final Transaction setResultCode(int code) {
        resultInfo.code = code;
        return this;
    }

    public final Transaction setResultValue(Object value) {
        resultInfo.value = value;
        return this;
    }

    public final Transaction setSuccess(Object result) {
        // Code 200 is the value TransactionRequest.notifyResult treats as success.
        resultInfo.code = 200;
        resultInfo.value = result;
        return this;
    }

    public final Transaction setError(Throwable error) {
        // Code 1000 stores the Throwable as the value, which notifyResult routes to onException.
        resultInfo.code = 1000;
        resultInfo.value = error;
        return this;
    }

    public final boolean isAsync() {
        return async;
    }

    final Handler takeHandler() {
        Handler handler = null;
        // A Handler is built only while the captured thread is alive. The Looper is cleared either
        // way, so a second call returns null.
        if (this.looper != null && this.looper.getThread().isAlive()) {
            handler = new Handler(this.looper);
        }
        this.looper = null;
        return handler;
    }

    /**
     * 每次调用后重试计数减一，若返回用完，也返回0
     */
    public final int consumeRetry() {
        // Returns the count before decrementing and never drops below zero: with retryCount 1,
        // successive calls give 1, then 0, then 0.
        int retry = retryCount;
        retryCount--;
        if (retryCount < 0) {
            retryCount = 0;
        }
        return retry;
    }

    public final Transaction setRetryCount(int retry) {
        this.retryCount = retry;
        return this;
    }

    @Override
    public final String toString() {
        // ResultInfo adds text only for a nonzero code, e.g. "Transaction: [id: 5,  method: X/y,
        // result: 200]".
        return "Transaction: [id: " + id + ", " + methodInfo + resultInfo + "]";
    }

    static final class MethodInfo {
        String key;
        Method method;
        Object[] args;

        @Override
        public final String toString() {
            return " method: " + key;
        }
    }

    static final class ResultInfo {
        int code;
        Object value;

        @Override
        public final String toString() {
            return code == 0 ? "" : ", result: " + code;
        }
    }
}
