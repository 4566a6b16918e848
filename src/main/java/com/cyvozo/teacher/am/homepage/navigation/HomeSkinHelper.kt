/*
 * Applies the skin settings from the home-page data, and a null bean does nothing. A null or empty
 * skin list clears installed skins and hides the MainView progress. A non-empty list first clears
 * skins when the stored version differs. It then asks for storage write permission and passes the
 * version and list to SkinPermissionCallback.
 */
package com.cyvozo.teacher.am.homepage.navigation

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.frame.view.MainView
import com.cyvozo.teacher.am.homepage.model.HomePageModel
import com.cyvozo.teacher.common.util.SkinUtil
import com.cyvozo.teacher.common.util.removeOnDestroy

object HomeSkinHelper {

    fun processSkinBean(activity: FragmentActivity?, bean: HomePageModel.BbsDataBean?){
        bean?.apply {
            val appSkin = this.appSkin
            val appSkinVersion = this.appSkinVersion
            if (appSkin.isNullOrEmpty()) {
                SkinUtil.clearSkins(App.getInstance())
                (activity as? MainView)?.hideProgress()
            } else {
                // 皮肤变更清空缓存
                val lastSkinVersion = SpHelper.getInt(App.getInstance(), "app_skin_version", 0)
                // For example, a stored version of 3 and a bean version of 4 clear the skins
                // first; an unset preference reads 0.
                if (lastSkinVersion != appSkinVersion) {
                    SkinUtil.clearSkins(App.getInstance())
                }
                activity?.apply {
                    val disposable = RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(SkinPermissionCallback(appSkinVersion, appSkin))
                    disposable.removeOnDestroy(this)
                }
            }
        }
    }
}
