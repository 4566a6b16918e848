/*
 * Drives the personal library screen under Robolectric against canned backend replies. Each test
 * logs in, registers JSON for the paths the screen calls, builds PersonalInfoLibActivity, waits
 * for the adapter of the fragment's RecyclerView to fill, lays the list out by hand and acts on
 * its first row. The outcome is read from the next started activity, the latest dialog, or the
 * request bodies the backend recorded. Replies are registered before the activity is built, and
 * the awaits poll until the asynchronous load has reached the adapter.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The personal library lists my coursewares; a folder opens its folder screen; a collected paper is renamed. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoLibTest {
    /**
     * Without extras the activity shows MyCourseWareLibFragment, and the row with id 3 and
     * fileType 1000300 must open MyCourseWareFolderActivity with that id.
     */
    @Test
    fun listsMyCoursewaresAndOpensFolder() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/personCourseware/list", """{"code":"0","data":[{"id":3,"name":"备课","fileType":1000300}]}""")
        val activity = Robolectric.buildActivity(PersonalInfoLibActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyCourseWareLibFragment>().first()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // RecyclerView creates no view holders until it has been measured and laid out, so a 1000
        // by 2000 layout is forced before findViewHolderForAdapterPosition is asked for row 0.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val item = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("备课", item.findViewById<TextView>(R.id.textViewName).text.toString())
        item.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyCourseWareFolderActivity::class.java.name, next.component!!.className)
        // getIntExtra falls back to 0, so reading 3 shows that the row's id was passed as the int
        // extra "id".
        assertEquals(3, next.getIntExtra("id", 0))
    }

    /**
     * With EXTRA_ZM_TEST_PAPER set to true, the activity shows MyTestPaperListLibFragment, which
     * is fed by queryCollectedResource, and renameResourceNew answers the rename.
     */
    @Test
    fun collectedPaperIsRenamedKeepingItsSuffix() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/examPaperPractice/queryCollectedResource",
            """{"code":"0","data":{"pageNum":1,"pages":1,"list":[{"id":8,"name":"期中卷.pdf"}]}}""")
            .put("v1/teacherApp/app/examPaperPractice/renameResourceNew", """{"code":"0","data":1}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalInfoLibActivity::class.java)
            .putExtra(PersonalInfoLibActivity.EXTRA_ZM_TEST_PAPER, true)
        val activity = Robolectric.buildActivity(PersonalInfoLibActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyTestPaperListLibFragment>().first()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.textViewRename).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("重命名", AppTest.texts(dialog.window!!.decorView).first()) // the dialog says what it is for
        // The edit box offers the name without its suffix, so "期中卷.pdf" appears as "期中卷".
        assertEquals("期中卷", dialog.findViewById<EditText>(R.id.retName).text.toString())
        dialog.findViewById<EditText>(R.id.retName).setText("期末卷")
        assertEquals("确定", dialog.findViewById<TextView>(R.id.tvPositive).text.toString())
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        AppTest.await { AppTest.sent("renameResourceNew").isNotEmpty() }
        // The stored ".pdf" is put back on the new name, so "期末卷" goes out as "期末卷.pdf" with id 8.
        // The body is compared as an exact string, so its key order matters as well.
        assertEquals("""{"name":"期末卷.pdf","id":8}""", AppTest.sent("renameResourceNew")[0])
    }

    @Test
    fun swipedCoursewareMenuStaysOpenForRemoveCollect() { // the swipe menu stayed closed
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/personCourseware/list", """{"code":"0","data":[{"id":4,"name":"分数.pdf","fileType":1}]}""")
            .put("v1/teacherApp/app/personCourseware/remove", """{"code":"0","data":1}""")
        val activity = Robolectric.buildActivity(PersonalInfoLibActivity::class.java).setup().get()
        val rv = activity.supportFragmentManager.fragments.filterIsInstance<MyCourseWareLibFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.shml)
        // A drag of 800 px to the left at one height, from x 900 to x 100, made of four events
        // dispatched straight to the row's swipe layout.
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 850f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, x) -> row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0)) }
        // Idling the main looper lets any scroll posted after ACTION_UP run to its end before the
        // offset is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The list is laid out again and the holder looked up afresh, rather than reusing the
        // earlier row view.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val open = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.shml)
        // Open means scrolled left by exactly the right menu's width, not just partway.
        assertTrue(open.scrollX > 0 && open.scrollX == open.findViewById<View>(R.id.smMenuViewRight).width)
        val remove = open.findViewById<TextView>(R.id.textViewRemoveCollect)
        // The first tap only turns the button into its confirm text; the second tap sends the
        // remove request, whose body lists the row's id 4 under docIds.
        remove.performClick()
        assertEquals("确认取消收藏", remove.text.toString())
        remove.performClick()
        AppTest.await { AppTest.sent("personCourseware/remove").isNotEmpty() }
        assertEquals("""{"docIds":[4]}""", AppTest.sent("personCourseware/remove")[0])
    }
}
