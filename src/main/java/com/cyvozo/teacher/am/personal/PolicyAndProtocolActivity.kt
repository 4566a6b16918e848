/*
 * Shows a page with two entries, each of which opens CommonWebViewActivity on a document: the
 * cooperation agreement, built from the teacher API base URL, and the privacy policy URL from
 * WebPageUrlService. initView sets up the toolbar with a custom title view and an up arrow, and
 * hides the agreement entry when ProtocolUtil reports it as not visible. initListener routes both
 * entries' clicks to this activity, and processClick picks the document by view id.
 */
package com.cyvozo.teacher.am.personal

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.constants.ApiEndpoints
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.util.ProtocolUtil
import com.cyvozo.teacher.am.webview.CommonWebViewActivity

/**
 * ClassName:PolicyAndProtocolActivity
 */
class PolicyAndProtocolActivity : SimpleActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_policy_and_protocol
    }

    override fun initData() {
        setPageName("政策与协议")
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tvProtocol).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPolicy).setOnClickListener(this)
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The built-in toolbar title is cleared so the page name appears only in the custom
        // textViewTitle view.
        toolbar.title = ""
        toolbar.findViewById<TextView>(R.id.textViewTitle).text = "政策与协议"
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        // Only the visibility changes; the click listener is still attached in initListener, but a
        // GONE view cannot be tapped.
        if (!ProtocolUtil.isProtocolVisible()) {
            findViewById<TextView>(R.id.tvProtocol).visibility = View.GONE
        }

    }

    override fun processClick(view: View?) {
        when (view?.id) {
            R.id.tvProtocol -> {
                val bundle = bundleOf("url" to ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/sys/work/contracts", "title" to "合作协议")
                val flag = TransitionType.CAN_BACK
                // The url and title reach the web page screen as extras carried by the transition
                // flag that launchActivity receives.
                flag.setExtras(bundle)
                launchActivity(CommonWebViewActivity::class.java, flag)
            }
            R.id.tvPolicy -> {
                val bundle = bundleOf("url" to WebPageUrlService.privacyPolicyUrl(), "title" to "隐私政策")
                val flag = TransitionType.CAN_BACK
                flag.setExtras(bundle)
                launchActivity(CommonWebViewActivity::class.java, flag)
            }
        }
    }

}
