/*
 * Exercises the customer service page, the complaint write screen and the respondent search under
 * Robolectric, each against canned backend answers keyed by API path. Each test logs in, queues
 * the answers it needs, builds the activity, acts on its views and then waits or asserts on what
 * was shown, sent or started. Started activities are read from the shadow rather than launched.
 * Tests that follow a flow build the next activity from that captured intent.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.PicturePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The customer service screen lists the FAQ page; a tap opens a question's answer. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceAndFeedbackTest {
    @Test
    fun showsFaqListAndExpandsAnswer() {
        AppTest.login()
        // Two FAQ records, so the list counts as loaded once llFaq holds exactly two children.
        AppTest.backend.put("v1/teacherApp/app/help/faq/page", """{"code":"0","message":"ok","data":{"records":[
            {"question":"How to sign in?","answer":"Use your phone."},{"question":"Q2","answer":"A2"}]}}""")
        val page = Robolectric.buildActivity(CustomerServiceAndFeedbackActivity::class.java).setup().get()
        val faq = page.findViewById<LinearLayout>(R.id.llFaq)
        AppTest.await { faq.childCount == 2 }
        val first = faq.getChildAt(0) as TextView
        // A tap expands the row in place, so the same TextView then holds the question and the
        // answer joined by a newline.
        first.performClick()
        assertEquals("How to sign in?\nUse your phone.", first.text.toString())
    }

    @Test
    fun sendsFeedback() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/help/feedBack/create", """{"code":"0","message":"ok"}""")
        val page = Robolectric.buildActivity(CustomerServiceAndFeedbackActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.etFeedback).setText("Slow video")
        page.findViewById<TextView>(R.id.tvSubmit).performClick()
        // Waits until the request has gone out before its body is read.
        AppTest.await { AppTest.sent("help/feedBack/create").isNotEmpty() }
        assertTrue(AppTest.sent("help/feedBack/create")[0].contains("Slow video"))
    }

    /** A send that fails (an answer that does not parse) takes the loading overlay away again. */
    @Test
    fun failedFeedbackHidesLoading() {
        AppTest.login()
        // A body that is not JSON makes the send fail while parsing, which is the failure path
        // this test needs.
        AppTest.backend.put("v1/teacherApp/app/help/feedBack/create", "not json")
        val page = Robolectric.buildActivity(CustomerServiceAndFeedbackActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.etFeedback).setText("Slow video")
        page.findViewById<TextView>(R.id.tvSubmit).performClick()
        AppTest.await { ShadowToast.showedToast("提交失败") }
        // The overlay is read with !!, so the page must have created it during the send; GONE
        // shows it was taken down after the failure.
        assertEquals(View.GONE, page.mActionLoadingView!!.visibility)
    }

    /** A complaint whose picture fails to upload says so: nothing was sent, and the failure was only printed. */
    @Test
    fun complaintPictureUploadFailureIsToasted() {
        AppTest.login()
        val write = Intent(RuntimeEnvironment.getApplication(), AppInternalComplainWriteActivity::class.java).putExtra("seller_position", "other")
        val ticket = Robolectric.buildActivity(AppInternalComplainWriteActivity::class.java, write).setup().get()
        // The picture path names no file, so the upload has nothing to read.
        ticket.findViewById<PicturePicker>(R.id.picturePicker).setPictures(listOf("/no/such.jpg"))
        ticket.findViewById<TextView>(R.id.tvSubmit).performClick()
        AppTest.await { ShadowToast.showedToast("图片上传失败") }
    }

    /** The "other" entry opens a ticket whose respondent is found by the search screen. */
    @Test
    fun complaintEntryOpensTicketWithSearchedRespondent() {
        AppTest.login()
        val page = Robolectric.buildActivity(CustomerServiceAndFeedbackActivity::class.java).setup().get()
        val enters = page.findViewById<RecyclerView>(R.id.rvEnter)
        // Laid out by hand with room for its children so that getChildAt(5), the sixth entry,
        // exists. The next lines expect that entry to start the write screen with seller_position
        // other.
        enters.measure(0, 0); enters.layout(0, 0, 1000, 1000)
        enters.getChildAt(5).performClick()
        val write = shadowOf(page).nextStartedActivity
        assertEquals("other", write.getStringExtra("seller_position"))
        val ticket = Robolectric.buildActivity(AppInternalComplainWriteActivity::class.java, write).setup().get()
        ticket.findViewById<TextView>(R.id.tvRespondent).performClick()
        // The respondent tap starts the search for a result, so the request is read from
        // nextStartedActivityForResult.
        val search = shadowOf(ticket).nextStartedActivityForResult
        assertEquals(BeComplainedSearchActivity::class.java.name, search.intent.component!!.className)
        // The search's answer comes back as RESULT_OK with a ComplainPeopleModel under the model
        // key. Only its name is set, and the respondent field then shows that name.
        shadowOf(ticket).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("model", ComplainPeopleModel().apply { name = "Wang" }))
        assertEquals("Wang", ticket.findViewById<TextView>(R.id.tvRespondent).text.toString())
    }

    /** The respondent search opens with nothing over it: a tap on a found name picks it (a spinner that never went took every tap). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun respondentSearchPicksTappedName() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/commonTicket/respondent/getOthers", """{"code":"0","message":"ok","data":[{"name":"Wang"}]}""")
        val search = Robolectric.buildActivity(BeComplainedSearchActivity::class.java).setup().get()
        // Typing Wa sets off the getOthers query, whose answer holds one name.
        search.findViewById<EditText>(R.id.editTextSearch).setText("Wa")
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.childCount > 0 && list.getChildAt(0).height > 0 }
        // The row's window position is taken so the taps below land 5 pixels inside its top-left
        // corner.
        val at = IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A real down and up pair goes through the decor view, so any view drawn over the list
            // would take the tap instead of the row.
            search.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5f, at[1] + 5f, 0))
        // Runs the posted click handling before the result code is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
    }
}
