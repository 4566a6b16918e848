/*
 * Dialog base class that stores an int level and collects Rx subscriptions in a
 * CompositeDisposable, which dismiss disposes. setType is only a second name for setLevel.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseOrderDialog extends Dialog {
    private CompositeDisposable disposables;
    private int level;


    public BaseOrderDialog(@NonNull Context context) {
        super(context);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(int type) {
        setLevel(type);
    }

    public int getLevel() {
        return level;
    }



    public BaseOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once. Making a new one
        // after dismiss lets the same dialog be shown again and still keep working subscriptions.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void dismiss() {
        clearDisposables();
        super.dismiss();
    }
}
