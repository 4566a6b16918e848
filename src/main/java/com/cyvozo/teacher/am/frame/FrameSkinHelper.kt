/*
 * Switches the bottom tabs of FrameActivity between a downloaded skin and the built-in resources.
 * It does this with extension functions on that activity. refreshSkin picks the path:
 * renderingSkin when SkinUtil reports skins, otherwise clearSkin. renderingSkin sets the skin
 * background and the tab text colours, and clears the tabs' svga names, all straight away. Each
 * tab image then arrives later, through Glide and DrawableTarget, whose callback assigns it to the
 * tab. clearSkin puts back the constants declared at the top for colours, icons and svga asset
 * names.
 */
package com.cyvozo.teacher.am.frame

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.SkinUtil

/**
 * 描述： 首页换肤辅助类，描述首页不同皮肤的资源
 */
object FrameSkinHelper {
    // 默认tab颜色
    const val DEFAULT_TEXT_COLOR_N = -0x666667
    const val DEFAULT_TEXT_COLOR_S = -0x10b3b1

    // tab默认的图标们
    const val DEFAULT_HOME_N = R.mipmap.bar_icon_home_n
    const val DEFAULT_HOME_I = R.mipmap.icon_tab_homepage
    const val DEFAULT_HOME_S = R.mipmap.icon_homepage_return_top

    const val DEFAULT_COLLEGE_N = R.mipmap.bar_icon_teaching_hospital_n
    const val DEFAULT_COLLEGE_S = R.mipmap.bar_icon_teaching_hospital_s
    /**
     * These svga asset names are restored by clearSkin on the college, circle and personal tabs.
     * The course table tab has no such constant.
     */
    const val SVGA_COLLEGE = "bar_icon_jiaoxue.svga"

    const val DEFAULT_CIRCLE_N = R.mipmap.bar_icon_quanzi_n
    const val DEFAULT_CIRCLE_S = R.mipmap.bar_icon_social_s
    const val SVGA_CIRCLE = "bar_icon_quanzi.svga"

    const val DEFAULT_PERSONAL_N = R.mipmap.bar_icon_me_n
    const val DEFAULT_PERSONAL_S = R.mipmap.bar_icon_personal_s
    const val SVGA_PERSONAL = "bar_icon_me.svga"

    const val DEFAULT_COURSE_N = R.mipmap.bar_course_table_n
    const val DEFAULT_COURSE_S = R.mipmap.bar_course_table_s

    /**
     * 清空皮肤到默认状态
     */
    @JvmStatic
    fun FrameActivity.clearSkin() {
        // 干掉皮肤图
        ivSkin.setImageResource(0)

        // 字体颜色恢复
        for (tab in tabs) {
            tab.textColorN = DEFAULT_TEXT_COLOR_N
            tab.textColorS = DEFAULT_TEXT_COLOR_S
        }

        // 首页资源恢复
        tabHomepage.drawableN = ContextCompat.getDrawable(App.getInstance(), DEFAULT_HOME_N)
        tabHomepage.drawableS = getHomeTabSelectedDrawable()

        // 教学联盟资源恢复
        tabCollege.run {
            drawableN = ContextCompat.getDrawable(App.getInstance(), DEFAULT_COLLEGE_N)
            drawableS = ContextCompat.getDrawable(App.getInstance(), DEFAULT_COLLEGE_S)
            svgaResource = SVGA_COLLEGE
        }

        // 圈子资源恢复
        tabCircle.run {
            drawableN = ContextCompat.getDrawable(App.getInstance(), DEFAULT_CIRCLE_N)
            drawableS = ContextCompat.getDrawable(App.getInstance(), DEFAULT_CIRCLE_S)
            svgaResource = SVGA_CIRCLE
        }

        // 我的资源恢复
        tabPersonal.run {
            drawableN = ContextCompat.getDrawable(App.getInstance(), DEFAULT_PERSONAL_N)
            drawableS = ContextCompat.getDrawable(App.getInstance(), DEFAULT_PERSONAL_S)
            svgaResource = SVGA_PERSONAL
        }

        // 课程表的资源恢复
        tabCourseTable.run {
            drawableN = ContextCompat.getDrawable(App.getInstance(), DEFAULT_COURSE_N)
            drawableS = ContextCompat.getDrawable(App.getInstance(), DEFAULT_COURSE_S)
        }
    }

    /**
     * 重新加载皮肤
     */
    @JvmStatic
    fun FrameActivity.refreshSkin() {
        // The choice is made on each call, so the same method serves both applying a newly present
        // skin and dropping a removed one.
        if (SkinUtil.hasSkins(App.getInstance()))
            renderingSkin()
        else
            clearSkin()
    }

    /**
     * 渲染皮肤
     * 当资源在本地存在的时候调用
     */
    @JvmStatic
    fun FrameActivity.renderingSkin() {
        // 设置皮肤
        ivSkin.loadUrl(SkinUtil.getSkinPath(this, "Rectangle.png"), 0, null)

        // 统一设置字体颜色
        val colorN = SkinUtil.getSkinPath(this, "tab_bar_text_color_nornal")
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing colour
        // entry also keeps the current colours.
        if (!TextUtils.isEmpty(colorN)) {
            try {
                val parseToColor = Color.parseColor(colorN)
                for (tab in tabs) {
                    tab.textColorN = parseToColor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // The selected colour is parsed on its own, so one bad value does not stop the other
        // colour from being applied.
        val colorS = SkinUtil.getSkinPath(this, "tab_bar_text_color_selected")
        if (!TextUtils.isEmpty(colorS)) {
            try {
                val parseToColor = Color.parseColor(colorS)
                for (tab in tabs) {
                    tab.textColorS = parseToColor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // 首页设置
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_home_n.png")) {
            tabHomepage.drawableN = it
        }
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_home_s.png")) {
            tabHomepage.drawableS = it
        }

        // 教育联盟
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_teaching_n.png")) {
            tabCollege.drawableN = it
        }
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_teaching_s.png")) {
            tabCollege.drawableS = it
        }
        // svgaResource is nulled for each skinned tab, and clearSkin sets the defaults back.
        tabCollege.svgaResource = null

        // 圈子
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_social_n.png")) {
            tabCircle.drawableN = it
        }
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_social_s.png")) {
            tabCircle.drawableS = it
        }
        tabCircle.svgaResource = null

        // 我的
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_personal_n.png")) {
            tabPersonal.drawableN = it
        }
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_personal_s.png")) {
            tabPersonal.drawableS = it
        }
        tabPersonal.svgaResource = null

        // 课程表
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_course_n.png")) {
            tabCourseTable.drawableN = it
        }
        this.loadDrawableAsync(SkinUtil.getSkinPath(this, "nav_course_s.png")) {
            tabCourseTable.drawableS = it
        }
        tabCourseTable.svgaResource = null
    }

    /**
     * 异步加载drawable回调
     */
    private fun FrameActivity.loadDrawableAsync(path: String?, callback: (Drawable) -> Unit) {
        // A null path skips the load through the safe call, and an empty path returns early. In
        // both cases the tab keeps the drawable it already had.
        path?.let {
            if (TextUtils.isEmpty(it)) {
                return
            }
            // Glide.with(this) ties the request to the activity lifecycle, so a pending load is
            // dropped when the activity is destroyed.
            Glide.with(this)
                    .asDrawable()
                    .load(path)
                    .into(DrawableTarget(callback))
        }
    }

    /**
     * 首页皮肤加载的target
     */
    private class DrawableTarget(private val callback: (Drawable) -> Unit)
        : CustomTarget<Drawable>() {
        /**
         * Only a successful load reaches the callback, so a failed load changes nothing on the
         * tab.
         */
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            callback(drawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
