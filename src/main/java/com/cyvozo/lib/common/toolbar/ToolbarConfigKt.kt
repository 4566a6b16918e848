package com.cyvozo.lib.common.toolbar

// ToolbarConfig 的构造方法
fun createToolbarConfig(
    flag:Int,
    onLifecycleCallback: ((TitleBar) -> Unit)? = null
): ToolbarConfig = ToolbarConfig(flag, onLifecycleCallback)
