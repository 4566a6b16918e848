/*
 * Shows a reward banner whose click dismisses it, opens the reward link in a web view and reports
 * the click. The dismissal edits the shared adapter before navigation. The server call runs last
 * and only when the reward has an id. Its subscription is tied to the hosting activity's
 * destruction, and both results are handled by stateless singleton consumers.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.teaching_data.TeachingResourceActivity
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceReward
import com.cyvozo.teacher.am.webview.CompanyLinkWebViewActivity
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.functions.Consumer

class TeachingResourceRewardHolder(parent: ViewGroup) : BaseHolder<TeachingResourceReward>(parent, R.layout.item_teaching_resource_reward) {
    override fun convert(data: TeachingResourceReward) {
        itemView.findViewById<TextView>(R.id.tvReward).apply {
            text = data.title
        }

        itemView.delayClick {
            // Removes the adapter's item at index 0 rather than this holder's own position, so it
            // dismisses the banner only while the banner sits first.
            mBaseAdapter?.remove(0)
            refresh()
            // For url "p" and shortToken "t" this yields "p?token=t&device=apptea".
            val url = "${data.url}?token=${data.shortToken}&device=apptea"
            mBaseV?.launchActivity(CompanyLinkWebViewActivity::class.java,
                    TransitionType.CAN_BACK.apply {
                        // title_from_url is passed as true alongside the built url.
                        setExtras(bundleOf("url" to url, "title_from_url" to true))
                    })
            EventReporter.track("teachresource_clickrewardmodular", pageName = TeachingResourceActivity::class.java.name)

            // Without an id the server is not notified, though the banner is still removed and the
            // page opened.
            data.id?.let {
                val map = HashMap<String, Int>()
                map["id"] = it.toInt()
                apiClient.clickReward(map)
                        .subscribe(ClickRewardSuccessConsumer, ClickRewardErrorConsumer)
                        .removeOnDestroy(mBaseV?.activity)
            }

        }
    }

    /**
     * The response is accepted and ignored; nothing on screen depends on it.
     */
    private object ClickRewardSuccessConsumer : Consumer<BaseResponse<Int>> {
        override fun accept(t: BaseResponse<Int>) {
        }

    }

    /**
     * Failures are only printed, so a failed call leaves the already-removed banner gone.
     */
    private object ClickRewardErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }

    }

}
