/*
 * Lets a user pick a province, city and county with a picker and then save that choice plus a
 * detail line through the teacher API. The picking and saving blocks run inside the base class
 * update helpers, with address and editSuccess as their LiveData targets.
 */
package com.cyvozo.teacher.am.personal.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.view_model.base.BaseViewModel
import com.cyvozo.teacher.am.apiservices.apiTeacherImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.am.widget.picker.AddressBean
import com.cyvozo.teacher.am.widget.picker.ProvinceCityCountyPicker

class EditAddressViewModel : BaseViewModel() {

    val address by lazy { MutableLiveData<List<AddressBean>>() }

    val editSuccess by lazy { MutableLiveData<Boolean>() }

    private val picker by lazy { ProvinceCityCountyPicker() }

    /**
     * The picker runs inside update, with address as its target. If it fails, the loading
     * indicator is hidden and the stack trace is printed.
     */
    fun pick(ac: Activity, iActionLoading: IActionLoading) {
        update(address, {
            picker.pickAddress(ac, iActionLoading)
        }, {
            iActionLoading.hideActionLoading()
            it.printStackTrace()
        })
    }

    /**
     * city needs at least three entries, or city[2] throws. The block yields true for editSuccess
     * only once preHandle returns.
     */
    fun save(city: List<String>, detail: String) {
        updateWithActionLoading(editSuccess) {
            val param = EditAddressParam(city[0], city[1], city[2], detail)
            preHandle { apiTeacherImpl.editAddress(param) }
            true
        }
    }
}
