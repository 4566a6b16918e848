/*
 * Declares the MVP view contract that homework feedback screens use to display a message.
 */
package com.cyvozo.teacher.am.homework.view

import com.hannesdorfmann.mosby3.mvp.MvpView

interface HomeworkFeedbackView : MvpView {
    fun showMessage(message: String)
}
