package com.cyvozo.lib.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * A page's view side: its layout, how its content view is built, and navigation (BaseView).
 */
public interface UIInterface extends BaseView {

    /**
     * The page's layout, which each page overrides.
     */
    @Override
    default int getLayoutId() {
        return 0;
    }

    /**
     * The view set as the page content; stateful and LCE pages wrap their layout here.
     */
    default View createContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        return createView(layoutInflater, container);
    }

    /**
     * The activity the page lives in (null while a fragment is detached).
     */
    FragmentActivity getActivity();
}
