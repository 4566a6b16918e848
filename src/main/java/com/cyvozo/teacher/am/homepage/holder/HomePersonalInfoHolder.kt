/*
 * Binds the home-page header, which shows the avatar, greeting, unread-message text and a sign-in
 * or task icon from a HomePersonalInfo. The constructor attaches the click listeners once, and
 * they read mData at click time, so they act on whatever data was bound last. Tapping the sign
 * icon runs daySign, which calls the sign-in API and, on success, stores a signed copy of the data
 * and opens the task center. The task and message icons navigate directly.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.HomePageCallback
import com.cyvozo.teacher.am.homepage.model.HomePersonalInfo
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry
import com.cyvozo.teacher.am.homepage.navigation.navigate
import com.cyvozo.teacher.am.homepage.navigation.putArg
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.observe
import de.hdodenhof.circleimageview.CircleImageView

class HomePersonalInfoHolder : BaseHolder<HomePersonalInfo> {
    constructor(parent: ViewGroup) : super(parent, R.layout.item_home_personal_info) {
        containerView.findViewById<ImageView>(R.id.iv_sign).delayClick {
            daySign()
            EventReporter.track("homepage_clicksignin")
        }
        containerView.findViewById<ImageView>(R.id.iv_task).delayClick {
            // is_signed comes from the last bound data, and booleanOrDefault supplies the value
            // when nothing has been bound yet.
            navigate(HomeEntry.TASK_CENTER.putArg(
                "is_signed" to mData?.isSigned.booleanOrDefault()), mBaseV)
        }
        containerView.findViewById<ImageView>(R.id.iv_msg).delayClick {
            navigate(HomeEntry.MESSAGE_CENTER, mBaseV)
            EventReporter.track("homepage_clicknews")
            EventReporter.trackEnd("wrz_homepage_clicknews")
        }
    }

    // Signs in for today if not yet signed, then opens the task center.
    private fun daySign() {
        val activity = mBaseV?.activity ?: return
        val info = mData ?: return
        if (info.isSigned) return
        apiClient
            .daySign()
            .withActionLoading(mBaseV as? ActionLoading)
            .observe(activity) {
                (mBaseV as? HomePageCallback)?.onLoadingChanged(true)
                // Storing the signed copy makes a repeat tap return early at the isSigned check
                // instead of calling the API again.
                mData = info.copy(isSigned = true)
                navigate(
                    HomeEntry.TASK_CENTER.putArg(
                        "is_signed" to true
                    ), mBaseV
                )
            }
    }

    override fun convert(data: HomePersonalInfo) {
        // The default head image serves as both the loading and the error image.
        containerView.findViewById<CircleImageView>(R.id.iv_avatar)
            .loadUrl(
                data.avatar,
                0,
                loadingImage = R.mipmap.default_head_image,
                errorImage = R.mipmap.default_head_image
            )

        containerView.findViewById<TextView>(R.id.tv_greeting)
            .text = data.greeting

        containerView.findViewById<RadiusTextView>(R.id.tv_msg).apply {
            text = data.msg
            setGone(data.hasUnReadMsg)
        }

        // The sign and task flags are never both true: unsigned in entry state three gives sign
        // true and task false, signed gives sign false and task true, and unsigned in any other
        // state gives both false.
        containerView.findViewById<ImageView>(R.id.iv_sign)
            .setGone(!data.isSigned && UserRoleUtils.isEntryStateThree())

        containerView.findViewById<ImageView>(R.id.iv_task)
            .setGone(data.isSigned)
    }

    fun showDivide(visible: Boolean) {
        containerView.findViewById<View>(R.id.home_info_divider).setGone(visible)
    }
}
