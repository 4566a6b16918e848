package com.cyvozo.lib.common.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BaseView {

    /**
     * Base implementations inflate getLayoutId without attaching the view to the parent. The
     * activity passes a null parent.
     */
    View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup fatherView);

    int getLayoutId();

    /**
     * Called in the order initView, initListener, initData, after the views are bound.
     */
    void initView();

    void initListener();

    void initData();

    void processClick(View view);

    /**
     * 不带返回
     */
    void navigateTo(@NonNull Class<? extends Activity> activityClazz);

    void launchActivity(@NonNull Class<? extends Activity> activityClazz, @NonNull TransitionType transitionType);
}
