/*
 * Drives the complaint detail screen under Robolectric against canned backend answers. It loads
 * ticket 5 and checks its content, respondent, toolbar order and result rows, then withdraws the
 * ticket through the confirm dialog and checks that the reloaded screen shows the withdrawn state.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A complaint ticket opened as a ticketDetail push opens it, then withdrawn. */
@RunWith(RobolectricTestRunner::class)
class ComplainTicketTest {
    @Test
    fun ticketDetailShowsAndIsWithdrawn() {
        AppTest.login()
        // Both answers are queued before the screen starts. The getOne answer carries one result
        // so the result list has a row to check, and the cancel answer echoes id 5.
        AppTest.backend.put("v1/teacherApp/app/commonTicket/getOne", """{"code":"0","message":"ok","data":{"id":5,
            "respondent":"Zhao","detail":"late again","categoryName":"cc","results":[{"grade":"A"}]}}""")
            .put("v1/teacherApp/app/commonTicket/cancel", """{"code":"0","message":"ok","data":{"id":5}}""")
        // The extras give the ticket id 5 and status 1 with its name 已提交. With that status the
        // right button is expected to read 撤销投诉.
        val intent = Intent(RuntimeEnvironment.getApplication(), AppInternalComplainDetailActivity::class.java)
            .putExtra("id", 5).putExtra("status", 1).putExtra("status_name", "已提交")
        val detail = Robolectric.buildActivity(AppInternalComplainDetailActivity::class.java, intent).setup().get()
        val content = detail.findViewById<TextView>(R.id.tv_complain_content)
        // The detail arrives asynchronously, so the fields stay empty until the getOne answer has
        // landed.
        AppTest.await { content.text.toString() == "late again" }
        assertEquals("被投诉人: Zhao", detail.findViewById<TextView>(R.id.tv_complain_people).text.toString())
        val y = { id: Int -> AppTest.windowY(detail.findViewById<View>(id)) }
        assertTrue(AppTest.shows(detail, "投诉") && y(R.id.toolbar) < y(R.id.resultRecyclerView)) // the toolbar on top
        // The RecyclerView is measured and laid out by hand so it creates its first child;
        // getChildAt(0) reads that row.
        val result = detail.findViewById<RecyclerView>(R.id.resultRecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(0)
        assertTrue(result.findViewById<View>(R.id.tv_grade).isShown && !result.findViewById<View>(R.id.tv_penalty).isShown) // only the result's own rows
        assertEquals(false, detail.findViewById<View>(R.id.picturePicker).isShown)
        val right = detail.findViewById<TextView>(R.id.textViewRight)
        assertEquals("撤销投诉", right.text.toString())
        // The getOne answer is swapped before the click, so any reload after the cancel sees
        // ticket 5 with no detail and no results.
        AppTest.backend.put("v1/teacherApp/app/commonTicket/getOne", """{"code":"0","message":"ok","data":{"id":5}}""")
        right.performClick()
        // The withdraw asks for confirmation first; the positive button of the latest dialog is
        // what sends the cancel.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        // Either outcome is accepted: the right button turns into 重新投诉 or is hidden.
        AppTest.await { right.text.toString() == "重新投诉" || right.visibility == View.GONE }
        // The first cancel request must carry the ticket id, checked as a substring match on 5.
        assertTrue(AppTest.sent("app/commonTicket/cancel")[0].contains("5"))
        assertEquals("已撤销", detail.findViewById<TextView>(R.id.tv_complain_state).text.toString())
        assertFalse(detail.findViewById<View>(R.id.resultRecyclerView).isShown) // hidden with its section, the reload having no result
    }
}
