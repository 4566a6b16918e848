package com.cyvozo.teacher.am.customer_service_and_feedback

import android.widget.LinearLayout
import android.widget.TextView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** I.83: the customer service screen lists the FAQ page; a tap opens a question's answer. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceAndFeedbackTest {
    @Test
    fun showsFaqListAndExpandsAnswer() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/help/faq/page", """{"code":"0","message":"ok","data":{"records":[
            {"question":"How to sign in?","answer":"Use your phone."},{"question":"Q2","answer":"A2"}]}}""")
        val page = Robolectric.buildActivity(CustomerServiceAndFeedbackActivity::class.java).setup().get()
        val faq = page.findViewById<LinearLayout>(R.id.llFaq)
        AppTest.await { faq.childCount == 2 }
        val first = faq.getChildAt(0) as TextView
        first.performClick()
        assertEquals("How to sign in?\nUse your phone.", first.text.toString())
    }
}
