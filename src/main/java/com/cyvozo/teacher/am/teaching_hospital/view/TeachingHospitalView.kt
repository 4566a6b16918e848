/*
 * Declares the MVP view contract, which adds one duty: showing a message string.
 */
package com.cyvozo.teacher.am.teaching_hospital.view

import com.hannesdorfmann.mosby3.mvp.MvpView

interface TeachingHospitalView:MvpView {

    fun showMessage(message: String)
}
