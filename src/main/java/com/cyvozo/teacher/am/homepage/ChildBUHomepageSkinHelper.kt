/*
 * Applies downloaded homepage skins to the child business-unit homepage fragment, or puts back its
 * bundled defaults. processSkinBean is the entry point. An empty skin list wipes stored skins and
 * calls clearSkin. A non-empty list may wipe stale skins, asks for storage permission to fetch the
 * new set, and calls renderingSkin. Both renderingSkin and clearSkin handle the four button icons
 * and the shared chrome (header image, nav bar, sign, task, gift, message badge, start button,
 * status bar) in separate helpers, buttons first.
 */
package com.cyvozo.teacher.am.homepage

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Color
import android.text.TextUtils
import com.google.android.material.appbar.AppBarLayout
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.loadSVGA
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.parseColorOrDefault
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.homepage.model.HomePageModel
import com.cyvozo.teacher.common.util.SkinUtil
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

object ChildBUHomepageSkinHelper {

    /**
     * A resource id of 0 makes setImageResource show no drawable, so by default the header and bar
     * carry no image and the bar is plain white.
     */
    private const val DEFAULT_BAR_RES = 0
    private const val DEFAULT_MAIN_RES = 0

    /**
     * An asset name handed to loadSVGA, unlike the other defaults, which are mipmap ids.
     */
    private const val DEFAULT_SIGN_RES = "icon_homepage_unsign.svga"
    private val DEFAULT_TASK_RES = R.mipmap.icon_home_task
    private val DEFAULT_GIFT_RES = R.mipmap.icon_home_gift
    private val DEFAULT_MSG_RES = R.mipmap.icon_home_message
    private const val DEFAULT_MSG_TEXT_COLOR = Color.WHITE
    private const val DEFAULT_MSG_BG_COLOR = 0xffEF4C4F.toInt()
    private val DEFAULT_START_COURSE_RES = R.mipmap.icon_add_lesson

    private val DEFAULT_ICON_MY_CLASS_CHILDREN_RES = R.mipmap.icon_child_bu_homepage_my_class
    private val DEFAULT_ICON_COURSE_WARE_CHILDREN_RES = R.mipmap.icon_child_bu_homepage_teaching_data
    private val DEFAULT_ICON_KIDS_VIDEO_CHILDREN_RES = R.mipmap.icon_child_bu_homepage_small_teacher
    private val DEFAULT_ICON_MY_SALARY_CHILDREN_RES = R.mipmap.icon_child_bu_homepage_salary

    /**
     * Being a data class, two instances wrapping the same fragment are equal, which lets
     * renderingCommonSkin remove an earlier copy with a fresh instance before adding one.
     */
    private data class SkinOffsetListener(private val fragment: ChildBUChildBUHomepageFragment) : AppBarLayout.OnOffsetChangedListener {

        /**
         * Moves the header image by the same offset the bar scrolls, e.g. -120 shifts it up 120
         * px. The bar skin is hidden only at offset 0, when the bar is fully expanded, and shown
         * once it starts to collapse.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            fragment.ivMainSkin.translationY = verticalOffset.toFloat()
            fragment.ivBarSkin.setVisible(verticalOffset != 0)
        }
    }

    /**
     * 清除按钮背景
     */
    private fun clearChildrenBUButtonsSkins(fragment: ChildBUChildBUHomepageFragment) {
        fragment.ivMyClassChildren.setImageResource(DEFAULT_ICON_MY_CLASS_CHILDREN_RES)
        fragment.ivTeachDataChildren.setImageResource(DEFAULT_ICON_COURSE_WARE_CHILDREN_RES)
        fragment.ivZmChildrenTeacher.setImageResource(DEFAULT_ICON_KIDS_VIDEO_CHILDREN_RES)
        fragment.ivSalary.setImageResource(DEFAULT_ICON_MY_SALARY_CHILDREN_RES)
    }

    /**
     * 清除公共皮肤
     */
    private fun clearCommonSkin(fragment: ChildBUChildBUHomepageFragment) {
        fragment.ivMainSkin.setImageResource(DEFAULT_MAIN_RES)
        fragment.ivBarSkin.setBackgroundColor(Color.WHITE)
        fragment.ivBarSkin.setImageResource(DEFAULT_BAR_RES)
        // Restores the animated sign-in default, since rendering may have replaced it with a
        // static image.
        fragment.ivSign.loadSVGA(DEFAULT_SIGN_RES)

        fragment.ivTask.setImageResource(DEFAULT_TASK_RES)
        fragment.ivGift.setImageResource(DEFAULT_GIFT_RES)
        fragment.ivMsg.setImageResource(DEFAULT_MSG_RES)
        fragment.rtvMsgNum.setTextColor(DEFAULT_MSG_TEXT_COLOR)
        fragment.rtvMsgNum.delegate.setBackgroundColor(DEFAULT_MSG_BG_COLOR)

        fragment.ivStartCourse.setImageResource(DEFAULT_START_COURSE_RES)
        fragment.restoreStatusBar()
    }

    /**
     * 应用默认皮肤
     */
    @JvmStatic
    fun ChildBUChildBUHomepageFragment.clearSkin() {
        logD("clearSkin")
        // Buttons reset before the shared chrome, mirroring the order in renderingSkin.
        clearChildrenBUButtonsSkins(this)
        clearCommonSkin(this)
    }

    /**
     * 渲染公共皮肤
     */
    private fun renderingCommonSkin(fragment: ChildBUChildBUHomepageFragment) {

        SkinUtil.getSkinPath("home_img_top_bg.png")?.let {
            fragment.logD("home_img_top_bg = $it")
            fragment.ivMainSkin.loadUrl(it, DEFAULT_MAIN_RES, null, null)
        }

        val navBgColor = SkinUtil.getSkinPath("home_nav_bg_color")
        fragment.logD("home_nav_bg_color = $navBgColor")
        // A nav colour takes priority over a nav image. The image key is only consulted when the
        // colour is null or empty. An unparseable colour becomes 0, which is transparent.
        if (!TextUtils.isEmpty(navBgColor)) {
            fragment.ivBarSkin.setBackgroundColor(navBgColor.parseColorOrDefault(0))
        } else {
            SkinUtil.getSkinPath("home_nav_bg.png")?.let { s ->
                fragment.logD("home_nav_bg = $s")
                fragment.ivBarSkin.loadUrl(s, DEFAULT_BAR_RES, null, null)
            }
        }

        // bar 偏移量更改
        fragment.appBar.removeOnOffsetChangedListener(SkinOffsetListener(fragment))
        // Removal first keeps repeated renderings from stacking duplicate listeners on the same
        // app bar, because the new instance equals the old one.
        fragment.appBar.addOnOffsetChangedListener(SkinOffsetListener(fragment))

        // Uses the raw URL only to check for an .svga extension, case-insensitively, and then
        // plays it as an animation. A null URL or any other extension falls through to the local
        // skin path loaded as a plain image.
        SkinUtil.getUrl("home_btn_sign.png")?.takeIf { it.endsWith("svga", ignoreCase = true) }?.let {
            fragment.logD("home_btn_sign = $it")
            fragment.ivSign.loadSVGA(it)
        } ?: run {
            SkinUtil.getSkinPath("home_btn_sign.png")?.let {
                fragment.logD("home_btn_sign = $it")
                fragment.ivSign.loadUrl(it, DEFAULT_MAIN_RES, null, null)
            }
        }

        SkinUtil.getSkinPath("home_img_task.png")?.let {
            fragment.logD("home_img_task = $it")
            // The default task icon is passed in the last two arguments, whereas the header and
            // bar loads pass null there.
            fragment.ivTask.loadUrl(it, 0, DEFAULT_TASK_RES, DEFAULT_TASK_RES)
        }

        SkinUtil.getSkinPath("home_img_recommend.png")?.let {
            fragment.logD("home_img_recommend = $it")
            fragment.ivGift.loadUrl(it, 0, DEFAULT_GIFT_RES, DEFAULT_GIFT_RES)
        }

        SkinUtil.getSkinPath("home_img_message.png")?.let {
            fragment.logD("home_img_message = $it")
            fragment.ivMsg.loadUrl(it, 0, DEFAULT_MSG_RES, DEFAULT_MSG_RES)
        }

        // A value that fails to parse keeps the default white text rather than failing.
        SkinUtil.getSkinPath("home_message_text_color")?.let {
            fragment.logD("home_message_text_color = $it")
            fragment.rtvMsgNum.setTextColor(it.parseColorOrDefault(DEFAULT_MSG_TEXT_COLOR))
        }

        SkinUtil.getSkinPath("home_message_text_bg_color")?.let {
            fragment.logD("home_message_text_bg_color = $it")
            fragment.rtvMsgNum.delegate.setBackgroundColor(it.parseColorOrDefault(DEFAULT_MSG_BG_COLOR))
        }

        SkinUtil.getSkinPath("home_icon_start.png")?.let {
            fragment.logD("home_icon_start = $it")
            fragment.ivStartCourse.loadUrl(it, 0, DEFAULT_START_COURSE_RES, DEFAULT_START_COURSE_RES)
        }

        SkinUtil.getSkinPath("home_status_bar_text_color")?.let {
            fragment.logD("home_status_bar_text_color = $it")
            // Only the exact lowercase string "white" selects light status bar text. Anything
            // else, including "White", makes it dark.
            fragment.setStatusBarDark(it != "white")
        }
    }

    /**
     * 渲染
     */
    @JvmStatic
    fun ChildBUChildBUHomepageFragment.renderingSkin() {
        logD("renderingSkin")
        setChildrenBUButtonsSkins(this)
        renderingCommonSkin(this)
    }

    /**
     * 设置按钮皮肤
     */
    private fun setChildrenBUButtonsSkins(fragment: ChildBUChildBUHomepageFragment) {

        // These keys use the context overload and carry no ".png" suffix. Each path goes straight
        // to loadSmart, even if null, with the bundled icon given twice as fallback.
        GlideImageLoader.loadSmart(
                fragment.appContext, SkinUtil.getSkinPath(fragment.appContext, "home_icon_myclass"), fragment.ivMyClassChildren,
                DEFAULT_ICON_MY_CLASS_CHILDREN_RES, DEFAULT_ICON_MY_CLASS_CHILDREN_RES
        )

        GlideImageLoader.loadSmart(
                fragment.appContext, SkinUtil.getSkinPath(fragment.appContext, "home_icon_courseware"), fragment.ivTeachDataChildren,
                DEFAULT_ICON_COURSE_WARE_CHILDREN_RES, DEFAULT_ICON_COURSE_WARE_CHILDREN_RES
        )


        GlideImageLoader.loadSmart(
                fragment.appContext, SkinUtil.getSkinPath(fragment.appContext, "home_icon_kids_video"), fragment.ivZmChildrenTeacher,
                DEFAULT_ICON_KIDS_VIDEO_CHILDREN_RES, DEFAULT_ICON_KIDS_VIDEO_CHILDREN_RES
        )


        GlideImageLoader.loadSmart(
                fragment.appContext, SkinUtil.getSkinPath(fragment.appContext, "home_icon_salary"), fragment.ivSalary,
                DEFAULT_ICON_MY_SALARY_CHILDREN_RES, DEFAULT_ICON_MY_SALARY_CHILDREN_RES
        )
    }

    /**
     * 加载皮肤
     */
    @JvmStatic
    fun ChildBUChildBUHomepageFragment.processSkinBean(skinBean: List<HomePageModel.BbsDataBean.AppSkinBean>?, skinVersion: Int) {
        // Null and empty lists are treated alike: stored skins are removed, defaults applied and
        // the progress indicator hidden.
        if (skinBean.isNullOrEmpty()) {
            SkinUtil.clearSkins(App.instance)
            clearSkin()
            (hostActivity as? FrameActivity)?.hideProgress()
        } else {
            // A stored version missing from preferences reads as 0. For example, stored 3 against
            // server 4 wipes the cached skins before the update.
            if (SpHelper.getInt(App.instance, "app_skin_version", 0) != skinVersion) {
                SkinUtil.clearSkins(App.instance)
            }
            activity?.let {
                // Skins are only written through updateSkins when storage permission is granted. A
                // refusal leaves whatever SkinUtil already holds.
                RxPermissions(it).request(WRITE_EXTERNAL_STORAGE).subscribe(Consumer<Boolean> { granted ->
                    if (granted) {
                        SkinUtil.updateSkins(App.instance, skinVersion, skinBean)
                    }
                }).removeOnDestroy(it)
            }
            // Runs right after the permission request is issued, without waiting for its result,
            // so this pass renders whatever skin files SkinUtil can supply at that moment.
            renderingSkin()
        }
    }
}
