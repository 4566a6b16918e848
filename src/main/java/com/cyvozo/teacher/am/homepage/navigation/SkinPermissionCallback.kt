/*
 * Installs the given skin list and version through SkinUtil only when the permission request
 * reports it granted; a denial does nothing.
 */
package com.cyvozo.teacher.am.homepage.navigation

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.SkinUtil
import io.reactivex.functions.Consumer

// 皮肤下载闭包
internal class SkinPermissionCallback(private val appSkinVersion: Int, private val appSkin: List<Any>) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if (t) {
            SkinUtil.updateSkins(App.getInstance(), appSkinVersion, appSkin)
        }
    }
}
