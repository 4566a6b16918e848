/*
 * Checks that an explicit intent built from the package name plus .wxapi.WXEntryActivity resolves
 * to an exported activity, which an outside app needs in order to call back in. It also checks
 * that this activity builds and sets up without error.
 */
package com.cyvozo.teacher.am.wxapi

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** WeChat calls back into the exported WXEntryActivity of this package. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Test
    fun weChatCallbackReachesEntryActivity() {
        val app = RuntimeEnvironment.getApplication()
        val callback = Intent().setClassName(app.packageName, app.packageName + ".wxapi.WXEntryActivity")
        assertTrue(app.packageManager.resolveActivity(callback, 0)!!.activityInfo.exported)
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, callback).setup().get() is WXEntryActivity)
    }
}
