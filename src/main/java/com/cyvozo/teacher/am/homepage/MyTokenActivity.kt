/*
 * Builds the coins page on the LCE list base. The header is inflated once as a fixed header, and
 * the rows come from loadHolderData. The expiring coins arrive separately, through the presenter,
 * into setExpirePoints. The coin total is written into the header first from the "points" extra
 * and then again from each loaded response.
 */
package com.cyvozo.teacher.am.homepage

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.BaseLceActivity
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.ExpirePoint
import io.reactivex.Observable

/**
 * 我的彩虹币 (Me tab, token-expiry push): the teacher's coins, the coins about to expire and the
 * explanations of how coins work. The "points" extra is shown until the page has loaded.
 */
class MyTokenActivity : BaseLceActivity<IMyToken, MyTokenPresenter>(), IMyToken {
    @FieldOption
    private var points: Int? = null

    /**
     * Null until onCreateFixedHeader runs; the header setters do nothing while it is null.
     */
    private var header: View? = null

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("我的彩虹币")

    override fun onCreateFixedHeader(): View? {
        header = LayoutInflater.from(this).inflate(R.layout.layout_my_token_header, null)
        points?.let { showPoints(it) }
        return header
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<RainbowExplainHolder>()
    }

    override fun initData() {
        // Runs IMyToken's own initData explicitly before the expiry request starts.
        super<IMyToken>.initData()
        setPageName("我的彩虹币页")
        presenter.getExpirePoints()
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
        apiClient.myToken.map<List<HolderData>> { res ->
            res.data?.let { showPoints(it.points) }
            // A response without data gives no rows and leaves the header's earlier total in
            // place.
            res.data?.explainList.orEmpty()
        }

    private fun showPoints(value: Int) {
        header?.findViewById<TextView>(R.id.tv_points)?.text = value.toString()
    }

    override fun setExpirePoints(expirePoint: ExpirePoint) {
        // Fills the format string with the expiring count and time; a null time is shown as empty.
        header?.findViewById<TextView>(R.id.tv_expire_points)?.text =
            getString(R.string.my_token_expire_points, expirePoint.expirePoints, expirePoint.expireTime.orEmpty())
    }
}
