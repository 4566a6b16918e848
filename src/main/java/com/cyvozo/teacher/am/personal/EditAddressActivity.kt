/*
 * Lets the user edit a residence address made of a province, city and county picked through the
 * view model, plus a free-text detail. The fields marked with FieldOption prefill both. The
 * toolbar's save action checks that there is a three-part address and a non-blank detail, opens
 * the picker if the address is missing, and then passes both to the view model's save. The view
 * model's address observable refreshes the label and overrides the prefilled parts. Its
 * editSuccess signal posts an event, sets RESULT_OK and leaves the page.
 */
package com.cyvozo.teacher.am.personal

import android.app.Activity
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.event.postEventExt
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.view_model.base.BaseVMActivity
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.personal.model.EditAddressSuccessEvent
import com.cyvozo.teacher.am.personal.model.EditAddressViewModel
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.activity_edit_address.*

class EditAddressActivity : BaseVMActivity<EditAddressViewModel>() {

    override fun pageName(): String = "常住地"

    @FieldOption("addressDetail")
    private var defaultAddressDetail: String? = null
    @FieldOption("province")
    private var province: String? = null
    @FieldOption("city")
    private var city: String? = null
    @FieldOption("county")
    private var county: String? = null

    override fun getLayoutId(): Int = R.layout.activity_edit_address

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "常住地"
        it.title.paint.isFakeBoldText = true
        it.tvRight.text = "保存"
        it.tvRight.textSize = 14f
        it.tvRight.setTextColor(0xFFF32735.toInt())
        it.tvRight.delayClick {
            prepareSave()
        }
    }

    override fun initView() {
        super.initView()
        tv_address.text = listOf(province, city, county).joinNotEmpty(" ")
        tv_address.delayClick {
            showAddressPicker()
        }
        et_detail.setText(defaultAddressDetail)
    }

    private fun getDetail() = et_detail.text.toString()

    private fun prepareSave() {
        EventReporter.track("zmq_submitresidence")
        val data = getAddress()
        val detail = getDetail()
        // A picked address gives one entry per picked item, so a pick with any count other than
        // three sends the user back to the picker. The prefilled default always has three entries.
        if (data == null || data.size != 3) {
            showAddressPicker()
            return
        } else if (detail.isBlank()) {
            "请填写详细地址".toast()
            et_detail.isFocusable = true
            return
        } else {
            getViewModel().save(data, detail)
        }
    }

    private fun showAddressPicker() {
        getViewModel().pick(this, this)
    }

    private fun getAddress(): List<String>? {
        // Once the view model holds a picked address, it replaces the prefilled one. Null names
        // become empty strings here.
        getViewModel().address.value?.let {
            return it.map { it.name.stringOrEmpty() }
        }
        return getDefaultAddress()
    }

    // Address passed in to the page, used while nothing has been picked yet
    private fun getDefaultAddress(): List<String>? {
        // Only province and city are required. With a province and city but no county, this still
        // returns three entries, the last one empty, so the size check in prepareSave passes.
        if (province.isNullOrBlank() || city.isNullOrBlank()) {
            return null
        }
        return listOf(province.stringOrEmpty(), city.stringOrEmpty(), county.stringOrEmpty())
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each new pick replaces the label text, which initView first set from the prefilled
        // fields.
        getViewModel().address.observe { list ->
            tv_address.text = list
                    .map { it.name }
                    .joinNotEmpty(" ")
        }
        getViewModel().editSuccess.observe {
            "编辑成功".toast()
            EditAddressSuccessEvent().postEventExt()
            // The result is set before back2Pre so that the calling screen receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            back2Pre()
        }
    }
}
