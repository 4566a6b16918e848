/*
 * Contract for pages that add their own developer menu entries.
 */
package com.cyvozo.lib.common.devtools;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 菜单提供者接口
 */
public interface MenuProvider {
    void addMenuItems(@NonNull Map<String, Object> items);
}
