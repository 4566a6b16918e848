/*
 * Loads the local teaching modules for one city and phase code and shows them in a
 * loading/content/error list, with each item bound by LocalTeachingKnowledgeHolder. initData reads
 * cityId and phaseCode from the arguments before the first load. loadHolderData fetches the
 * modules through apiClient, and LocalTeachingModuleMapper turns the response into holder data.
 * Tapping an item opens a web page built from the city, phase, module id and a finished flag. The
 * list reloads once when the fragment resumes after that page, or when setCityId is called after
 * the view exists.
 */
package com.cyvozo.teacher.am.teaching_hospital

import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.LocalTeachingModuleData
import com.cyvozo.teacher.am.model.LocalTeachingModuleParams
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.webview.LocalQuestionWebViewActivity
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 本地化题库
 */
class LocalTeachingKnowledgeFragment : SimpleLceFragment() {

    /**
     * loadHolderData only sends a request when both cityId and phaseCode are non-null.
     */
    private var cityId: Int? = null
    private var phaseCode: String? = null
    /**
     * Set by an item click and cleared in onResume, so coming back from the web page causes
     * exactly one reload.
     */
    private var isToWebView = false
    override fun initData() {
        // Bundle.getInt returns 0, not null, when the bundle exists but has no "cityId" key.
        cityId = arguments?.getInt("cityId")
        phaseCode = arguments?.getString("phaseCode")
        // This runs after the arguments are read, so the first load sees cityId and phaseCode.
        getLceDelegate().initData()
    }

    override fun onResume() {
        super.onResume()
        if (isToWebView) {
            refreshData();
            isToWebView = false
        }
    }

    fun setCityId(cityId: Int) {
        this.cityId = cityId
        // Before the view exists, the new id is only stored, and the first load uses it later.
        if (view != null) {
            refreshData()
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return if (cityId != null && phaseCode != null) {
            apiClient.getLocalTeachingModuleList(LocalTeachingModuleParams(cityId!!, phaseCode!!))
                    .map(LocalTeachingModuleMapper)
        } else {
            // Emits one empty list, so the list shows no items instead of waiting forever.
            Observable.fromArray(ArrayList())
        }

    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.holderManager.also {
            // Finds the HolderData type argument of LocalTeachingKnowledgeHolder and registers the
            // holder under the hash of that class's name, so the adapter can match items to this
            // holder.
            var clazz = SuperTypeResolver
                    .resolveTypeArgument(LocalTeachingKnowledgeHolder::class.java, HolderData::class.java)
            if (clazz != null) {
                it.holderClasses.put(clazz.name.hashCode(), LocalTeachingKnowledgeHolder::class.java)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position >= adapter.data.size) return@setOnItemClickListener
            val data = adapter.data[position] as LocalTeachingModuleData
            // For example, 5 practised of 5 gives 1, and 3 of 5 gives 0.
            val hasFinishAll = if (data.practisedCount == data.total) 1 else 0
            // Items only exist after a load, and a load only runs when cityId was non-null.
            val tempCityId = cityId!!
            val arguments = bundleOf(
                    "pageName" to "本地化教学宝典",
                    "url" to WebPageUrlService.getLocalTeachingQuestionUrl(tempCityId, phaseCode, data.id, hasFinishAll)
            )
            // Extras ride on the shared TransitionType constant, so they must be set before
            // launchActivity reads it.
            TransitionType.CAN_BACK.extras = arguments
            //跳转webview
            launchActivity(LocalQuestionWebViewActivity::class.java, TransitionType.CAN_BACK)
            EventReporter.track("local_clickpoint", pageName = LocalTeachingKnowledgeActivity::class.java.name)
            EventReporter.trackEnd("wrz_localization_clickknowledgepoints", pageName = LocalTeachingKnowledgeActivity::class.java.name)
            isToWebView = true;
        }
    }

    override fun enableLoadMore(): Boolean = true;

    override fun goneLoadMoreView(): Boolean = false


    companion object {
        /**
         * A null phaseCode makes loadHolderData return an empty list.
         */
        fun newInstance(cityId: Int, phaseCode: String?): LocalTeachingKnowledgeFragment {
            val f = LocalTeachingKnowledgeFragment()
            return FragmentArgs.putArgs(f, "cityId" to cityId, "phaseCode" to phaseCode)
        }
    }

    internal object LocalTeachingModuleMapper : Function<BaseResponse<List<LocalTeachingModuleData>>, MutableList<HolderData>> {

        override fun apply(it: BaseResponse<List<LocalTeachingModuleData>>): MutableList<HolderData> {
            val adapterData = ArrayList<HolderData>()
            // A response with null data becomes an empty list instead of failing.
            if (it.data != null) {
                adapterData.addAll(it.data!!)
            }
            return adapterData
        }
    }
}
