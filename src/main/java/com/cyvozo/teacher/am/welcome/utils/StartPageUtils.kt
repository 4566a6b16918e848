/*
 * Works out the path of the cached start-page image: the welcome-page directory plus a file name
 * taken from the stored start-page URL, with a ".jp" suffix.
 */
package com.cyvozo.teacher.am.welcome.utils

import com.blankj.utilcode.util.FileUtils
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.constants.PreferenceKeys
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.FileNameUtil
import com.cyvozo.lib.common.util.SpHelper

object StartPageUtils {

    @JvmStatic
    fun deleteStartPage(){
        //删除图片
        val thread = Thread { FileUtils.deleteFile(localPath()) }
        thread.start()
    }

    @JvmStatic
    fun url(): String{
        val value  = SpHelper.getString(App.getInstance(), "start_page_url")
        // Converts the stored value with stringOrEmpty before returning it.
        return value.stringOrEmpty()
    }

    @JvmStatic
    fun localPath() =
        PreferenceKeys.welcomePageDir + FileNameUtil.getFileName(url()) + ".jp"


}
