package com.cyvozo.lib.common.base.page;

import androidx.annotation.Nullable;

/**
 * A screen: it sets up its system bar and has a name for page statistics.
 */
public interface Page extends IPage {

    void initBar();

    @Nullable
    @Override
    default String pageName() {
        return PageNames.resolvePageName(this);
    }
}
