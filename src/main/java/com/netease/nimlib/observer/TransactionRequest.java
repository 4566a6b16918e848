/*
 * Wraps a Transaction as the Request handed to callers, stores one RequestCallback and reports the
 * transaction's result to it. abort is passed on to TransactionExecutor.
 */
package com.netease.nimlib.observer;

import com.netease.nimlib.callback.Request;
import com.netease.nimlib.callback.RequestCallback;

/**
 * Request代理类，屏蔽实现细节
 */
class TransactionRequest implements Request {
    private RequestCallback callback;
    private Transaction transaction;

    TransactionRequest(Transaction transaction) {
        this.transaction = transaction;
    }

    public final void notifyResult() {
        // Without a callback the result is dropped, so setCallback must come before notifyResult.
        if (callback == null) {
            return;
        }

        int code = transaction.getResultCode();
        Object result = transaction.getResultValue();
        // Code 200 calls onSuccess; otherwise a Throwable value goes to onException, and any other
        // value calls onFailed with the code.
        if (code == 200) {
            callback.onSuccess(result);
        } else if (result instanceof Throwable) {
            callback.onException((Throwable) result);
        } else {
            callback.onFailed(code);
        }
    }

    public final void setResult(int code, Object result) {
        transaction.setResultCode(code);
        transaction.setResultValue(result);
    }

    @Override
    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean abort() {
        return TransactionExecutor.abort(transaction);
    }

}
