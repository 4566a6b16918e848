package com.cyvozo.lib.common.view.center_view

/**
 * 定义中心视图的显示模式
 */
enum class CenterMode {
    //默认模式 居中于父布局
    CENTER_IN_PARENT,

    //当前视觉的中心
    CENTER_IN_VISION,

    //滚动div的中心
    CENTER_IN_SCROLL,

    //屏幕中心
    CENTER_IN_SCREEN,
    /**
     * The semicolon closes the entry list, so members can follow it.
     */
    ;
}
