package com.cyvozo.teacher.am.widget.picker

import android.app.Activity
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.teacher.am.citypicker.CityPickerDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks for province, city and county and gives them in that order (the app holds no region list). */
class ProvinceCityCountyPicker {

    suspend fun pickAddress(ac: Activity, iActionLoading: IActionLoading): List<AddressBean> = suspendCancellableCoroutine { cont ->
        CityPickerDialog(ac, null).setOnCitySelectedListener { province, city, county ->
            cont.resume(listOf(AddressBean(province), AddressBean(city), AddressBean(county)))
        }.show()
    }
}
