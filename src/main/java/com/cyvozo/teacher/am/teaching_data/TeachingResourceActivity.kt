/*
 * Shows the teaching resource list with a toolbar reward button that stays hidden until the data
 * says to show it. loadHolderData fetches the rows from TeachingResourceRepo, and its callback
 * stores the reward data and toggles the button. onAdapterCreate maps each row's view type to a
 * holder class. The divider decoration reads that same view type to choose its size and colour.
 */
package com.cyvozo.teacher.am.teaching_data

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.holder.DailyPracticeEntranceHolder
import com.cyvozo.teacher.am.teaching_data.holder.PersonalDatabaseEntranceHolder
import com.cyvozo.teacher.am.teaching_data.holder.TeachingResourceCourseWareListHolder
import com.cyvozo.teacher.am.teaching_data.holder.TeachingResourcePaperListHolder
import com.cyvozo.teacher.am.teaching_data.holder.TeachingResourceRewardHolder
import com.cyvozo.teacher.am.teaching_data.holder.TeachingResourceTestBankPageHolder
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeEntranceData
import com.cyvozo.teacher.am.teaching_data.model.PersonalDatabaseEntranceData
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourcePaperListData
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceRepo
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceReward
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceTestBankPageData
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.webview.CompanyLinkWebViewActivity
import io.reactivex.Observable

class TeachingResourceActivity : SimpleLceActivity() {

    private var tvRewardEnter: TextView? = null
    /**
     * Set by the repository callback in loadHolderData and read when the reward button is clicked;
     * the click does nothing while it is null or its url is null.
     */
    private var rewardData:TeachingResourceReward ?= null

    override fun pageName()= "教学资源"

    override fun getLayoutId() = R.layout.nest_lce

    override fun configToolbar() = createToolbarConfig(1) {
        it.title.text = "教学资源"
        it.title.paint.isFakeBoldText = true
        it.tvRight.setBackgroundResource(R.mipmap.btn_reward)
        it.tvRight.visibility = View.GONE

        // The toolbar's right view is kept so that loadHolderData can change its visibility after
        // the data arrives.
        tvRewardEnter = it.tvRight

        tvRewardEnter?.setOnClickListener {
            rewardData?.let {
                it.url?.let { url ->
                    launchActivity(CompanyLinkWebViewActivity::class.java,
                            TransitionType.CAN_BACK.also {
                                // The page URL gets the short token and a fixed device tag
                                // appended: a url u becomes u?token=<shortToken>&device=apptea.
                                // The title flag is passed to the web page as well.
                                it.extras = bundleOf(Pair("url","$url?token=${rewardData?.shortToken}&device=apptea"),Pair("title_from_url",true))
                            })
                    EventReporter.track("teachresource_clickrewardbutton", pageName = TeachingResourceActivity::class.java.name)
                }
            }
        }
    }

    /**
     * View types are the hashCode of the row data class name, the same keys that onAdapterCreate
     * registers. This lets the decoration pick a divider for each row by its data type.
     */
    private fun createTeachingResourceItemDecoration(): RecyclerView.ItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .sizeProvider { position, parent ->
                val itemType = parent.adapter?.getItemViewType(position)
                // A 10dp divider follows personal database, paper list and test bank rows. Every
                // other row, including course ware rows, gets 0. A null adapter also falls to 0.
                when (itemType) {
                    PersonalDatabaseEntranceData::class.java.name.hashCode(),
                    TeachingResourcePaperListData::class.java.name.hashCode(),
                    TeachingResourceTestBankPageData::class.java.name.hashCode() -> {
                        10.dpToPx()
                    }
                    else -> 0
                }
            }
            .colorProvider { position, parent ->
                val itemType = parent.adapter?.getItemViewType(position)
                when (itemType) {
                    DailyPracticeEntranceData::class.java.name.hashCode() -> Color.WHITE
                    else -> 0XFFF4F7F7.toInt()
                }
            }
            .build()

    override fun initView() {
        getLceDelegate().initView()
        setGestureEnabled(false)
        getLceDelegate().getRecyclerView().apply {
            // With nested scrolling off, the list does not send nested scroll events to a
            // scrolling parent.
            isNestedScrollingEnabled = false
            addItemDecoration(createTeachingResourceItemDecoration())
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // pageNo and pageSize are ignored, so every load requests the whole resource set.
        return TeachingResourceRepo.getTeachingResource {
            rewardData = it
            // The button is shown only when isShow is exactly true; a null reward or a null flag
            // hides it.
            tvRewardEnter?.visibility = if (it?.isShow == true) View.VISIBLE else View.GONE
        }

    }

    /**
     * For each of the six holders, resolveTypeArgument finds its HolderData type argument, and
     * that class name's hashCode becomes the key for the holder. If the argument cannot be
     * resolved, that holder is not registered. Two holders with the same data type would overwrite
     * each other's entry.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.holderManager.run {
            SuperTypeResolver.resolveTypeArgument(
                    TeachingResourceRewardHolder::class.java,
                    HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = TeachingResourceRewardHolder::class.java
            }

            SuperTypeResolver.resolveTypeArgument(
                    PersonalDatabaseEntranceHolder::class.java,
                    HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = PersonalDatabaseEntranceHolder::class.java
            }

            SuperTypeResolver.resolveTypeArgument(
                    DailyPracticeEntranceHolder::class.java,
                    HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = DailyPracticeEntranceHolder::class.java
            }

            SuperTypeResolver.resolveTypeArgument(
                    TeachingResourcePaperListHolder::class.java,
                    HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = TeachingResourcePaperListHolder::class.java
            }

            SuperTypeResolver.resolveTypeArgument(
                    TeachingResourceTestBankPageHolder::class.java,
                    HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = TeachingResourceTestBankPageHolder::class.java
            }

            SuperTypeResolver.resolveTypeArgument(
                    TeachingResourceCourseWareListHolder::class.java,
                    HolderData::class.java)?.let {
                holderClasses[it.name.hashCode()] = TeachingResourceCourseWareListHolder::class.java
            }
        }
    }

}
