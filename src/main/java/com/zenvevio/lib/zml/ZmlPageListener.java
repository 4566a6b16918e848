package com.zenvevio.lib.zml;

/**
 * Callbacks from ZmlBrowseFragment; page indexes start at 0.
 */
public interface ZmlPageListener {
    /**
     * 页面数变化事件
     * @param pageCount 总页数
     */
    void onPageCountChanged(int pageCount);

    /**
     * 页面切换触发
     * @param pageIndex 当前页的index
     */
    void onPageChanged(int pageIndex);

    /**
     * 加载错误触发
     */
    void onLoadError();
}
