/*
 * Shows a localized teaching guide for one city: a header with the city's cover image, name and
 * tip, and above a pager a tab strip of fragments supplied by the repo. The selected city lives in
 * curCity, and initData needs it to be non-null. initView fills it from the intent's city list
 * unless it is already set. A tap on the city label opens a bottom sheet of cities. Picking a
 * different city refreshes the header and sends the new id to every existing fragment, so tabs and
 * fragments are built only once, in initData.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseFpAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.getScreenHeight
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData
import com.cyvozo.teacher.am.teaching_hospital.model.LocalTeachingKnowledgeRepo
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.MaxHeightRecyclerView
import com.cyvozo.teacher.am.widget.MyBottomSheetDialog
import kotlinx.android.synthetic.main.activity_local_teaching_bank.*

class LocalTeachingKnowledgeActivity : SimpleActivity() {

    val repo by lazy { LocalTeachingKnowledgeRepo() }

    var cityList: List<LocalTeachingBankCityData>? = null

    // When curCity is already non-null by the time initView runs, that city is kept and the first
    // entry of cityList is not used.
    @field:FieldOption
    var curCity: LocalTeachingBankCityData? = null

    private val fragments = arrayListOf<Fragment>()

    private val titles = arrayListOf<String>()

    override fun initBar() {
        immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    override fun pageName(): String? {
        return "本地化教学宝典页"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local_teaching_bank
    }

    override fun initData() {
        // The phases arrive through a callback. The phase list here only decides which tab opens
        // first; the tab titles and fragments come from the repo.
        repo.getPhases(curCity!!.id, this, this) { phaseList ->
            // the last phase flagged as default becomes the initial tab
            var activeIndex = 0
            // Each phase with a flag of 1 overwrites the index. For flags [0,1,1] the pager opens
            // on index 2. When no phase is flagged, it opens on index 0.
            phaseList.forEachIndexed { index, phase ->
                if (phase.isDefault() == 1) {
                    activeIndex = index
                }
            }
            // titles and fragments have to line up index for index, because the adapter and the
            // tab strip pair them by position.
            titles.addAll(repo.getTabs())
            fragments.addAll(repo.createFragments(curCity!!.id))
            vp.setAdapter(
                BaseFpAdapter(
                    titles.toTypedArray(),
                    fragments,
                    supportFragmentManager
                )
            )
            tab.setViewPager(
                vp,
                titles.toTypedArray(),
                this,
                fragments
            )

            vp.onPageSelected {
                // The gesture is on only while page 0 is selected. Page 0 gives true and page 2
                // gives false.
                setGestureEnabled(it == 0)
                val pageId = LocalTeachingKnowledgeActivity::class.java.name
                // The title of the selected page is sent as the same grade payload to both
                // reporters.
                EventReporter.track(
                    "local_switchgrade",
                    mapOf("grade" to titles[it], "page_id" to pageId)
                )
                EventReporter.report(
                    "wrz_localization_switchlearningsection",
                    mapOf("grade" to titles[it], "page_id" to pageId)
                )
            }
            vp.currentItem = activeIndex
        }
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener(this)
        tvCity.setOnClickListener(this)
    }


    override fun initView() {
        // The extra is cast directly to a list of city data, so a missing extra of another type
        // makes this line throw.
        cityList = intent.getSerializableExtra("cityList") as ArrayList<LocalTeachingBankCityData>
        if (curCity == null) {
            curCity = cityList?.get(0)
        }
        setHeadView()
    }


    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.ivBack  -> {
                back2Pre()
            }
            R.id.tvCity  -> {
                selectCity()
            }
        }
    }

    private fun selectCity() {
        val dialog = MyBottomSheetDialog(this)
        val rootView =
            View.inflate(this, R.layout.dialog_select_local_teaching_city, null)
        val rvCity = rootView.findViewById<MaxHeightRecyclerView>(R.id.rvCity)
        val rtvCancel = rootView.findViewById<TextView>(R.id.rtvCancel)
        rtvCancel.setOnClickListener {
            dialog.dismiss()
        }
        val adapter = BaseAdapter(this)
        adapter.register<CityHolder>()
        rvCity.layoutManager = LinearLayoutManager(this)
        // The list is capped at half the screen height. On a 2000 px screen that is 1000 px, and
        // longer lists scroll inside the sheet.
        rvCity.setMaxHeight(getScreenHeight() / 2)
        rvCity.adapter = adapter
        // The city items are bound by CityHolder, which is registered above.
        adapter.setNewData(cityList as List<HolderData>?)
        dialog.setContentView(rootView)
        // The city-switch events are reported even when the tapped city is already the current
        // one.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position) as LocalTeachingBankCityData?
            data?.let {
                it.name?.let {
                    val pageId = LocalTeachingKnowledgeActivity::class.java.name
                    EventReporter.track(
                        "local_switchcity",
                        mapOf("city" to it, "page_id" to pageId)
                    )
                    EventReporter.report(
                        "wrz_localization_switchcity",
                        mapOf("city" to it, "page_id" to pageId)
                    )
                }
            }
            // Picking the current city returns early and leaves the dialog open, so nothing is
            // refreshed.
            if (data?.id == curCity?.id) {
                return@setOnItemClickListener
            }
            curCity = data
            setHeadView()

            // Each fragment is cast to LocalTeachingKnowledgeFragment and given the new city id.
            // Titles and pager pages stay as they were.
            fragments.forEach { fragment ->
                curCity?.let {
                    (fragment as LocalTeachingKnowledgeFragment).setCityId(it.id)
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    // If curCity is null, Glide loads a null model and shows the error drawable, which here is the
    // default banner, while the text views are cleared.
    private fun setHeadView() {
        Glide.with(this)
            .asBitmap()
            .load(curCity?.bigImage)
            .dontAnimate()
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.homepage_banner_default)
            .error(R.mipmap.homepage_banner_default)
            .into(ivCover)
        tvCity.text = curCity?.name
        tvTips.text = curCity?.tip
    }
}
