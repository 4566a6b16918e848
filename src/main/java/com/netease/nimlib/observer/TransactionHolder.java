/*
 * Keeps a current Transaction per thread: setCurrent and clearCurrent are public, while only
 * subclasses can read it through getCurrent.
 */
package com.netease.nimlib.observer;

/**
 * 为Transaction持有者提供接口
 */
public abstract class TransactionHolder {
    private static final ThreadLocal<Transaction> current = new ThreadLocal<>();

    protected static Transaction getCurrent() {
        return current.get();
    }

    public static final void setCurrent(Transaction transaction) {
        current.set(transaction);
    }

    public static final void clearCurrent() {
        current.set(null);
    }
}
