package com.cyvozo.teacher.am.customer_service_and_feedback

import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.personal.model.MyInfoModel

/**
 * 客服与反馈（个人中心进入，带 bbsUserInfo）
 */
class CustomerServiceAndFeedbackActivity : SimpleActivity() {
    var bbsUserInfo: MyInfoModel.BbsUserInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_service_and_feedback

    override fun pageName(): String? = "客服与反馈"

    override fun initData() {
        bbsUserInfo = intent.getSerializableExtra("bbsUserInfo") as? MyInfoModel.BbsUserInfo
    }

    override fun initView() {
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "客服与反馈"
    }
}
