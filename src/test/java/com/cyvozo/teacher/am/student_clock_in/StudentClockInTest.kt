/*
 * Robolectric tests cover the student clock-in screens: the home page with either its empty view
 * or its task list, the new-task form, the task detail and the calendar. The form tests share one
 * setup that signs in, stubs a single student and waits until the form's rows are bound. They then
 * fill the rows by adapter position: text goes straight into EditTexts, pickers are confirmed, and
 * list choices are made in ListSelectDialogFragment. Each RecyclerView is measured and laid out by
 * hand before findViewHolderForAdapterPosition is called, since the test drives no layout pass
 * itself and rows that were never laid out return no holder. Requests are checked afterwards
 * through AppTest.sent.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.StudyClockInTaskDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The clock-in home lists the tasks; a check-in is commented on; a task opens its detail; an empty task form is held back. */
@RunWith(RobolectricTestRunner::class)
class StudentClockInTest {
    /** As HomeActionHolder opens it: the flag says whether the teacher has set clock-ins before. */
    private fun home(isSet: Boolean) = Robolectric.buildActivity(StudentClockInHomePageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StudentClockInHomePageActivity::class.java).putExtra("isSetStudyClockIn", isSet)).setup().get()

    @Test
    fun firstVisitShowsEmptyViewThatCreatesTask() {
        AppTest.login()
        val activity = home(false)
        // With the flag false, the home page shows its empty view, and that view's add button
        // opens the new-task form.
        assertTrue(activity.findViewById<View>(R.id.emptyView).isShown)
        activity.findViewById<View>(R.id.rtvAdd).performClick()
        assertEquals(CreateQuestionsClockInTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The new-task form a signed-in teacher with one student opens, once its rows are in. */
    private fun createForm(): ActivityController<CreateQuestionsClockInTaskActivity> {
        // The student list is stubbed before the form is built, because the form asks for it as it
        // starts.
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/getClockInStudents", """{"code":"0","data":[{"name":"Wang","stuUserId":3}]}""")
        val controller = Robolectric.buildActivity(CreateQuestionsClockInTaskActivity::class.java).setup()
        // More than one item means the rows have been bound, so a test can address them by
        // position.
        AppTest.await { controller.get().findViewById<RecyclerView>(R.id.rvContent).adapter!!.itemCount > 1 }
        return controller
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun emptyFormIsNotPublished() {
        val create = createForm().get()
        val form = create.findViewById<RecyclerView>(R.id.rvContent)
        // The first row's input is measured only once it has a width; at() returns the view's [x,
        // y] in the window.
        AppTest.await { (form.getChildAt(0)?.findViewById<View>(R.id.etInput)?.width ?: 0) > 0 }
        val at = { id: Int -> IntArray(2).also { form.getChildAt(0).findViewById<View>(id).getLocationInWindow(it) } }
        assertTrue(at(R.id.tvTitle)[0] < at(R.id.etInput)[0] && at(R.id.tvTitle)[1] <= at(R.id.etInput)[1]) // the field's name 任务名 stands before its input, not under it
        // Committing with no task name shows a toast and sends no publish request.
        create.findViewById<View>(R.id.rtvCommit).performClick()
        AppTest.await { ShadowToast.getLatestToast() != null }
        assertEquals("请输入任务名", ShadowToast.getTextOfLatestToast())
        assertTrue(AppTest.sent("publishStudentClockInTask").isEmpty())
    }

    /** A task filled in on the form, its questions picked on their page, is published with them. */
    @Test
    fun taskWithQuestionsIsPublished() = publishTask(reopenQuestions = false)

    /** The questions' page opened again and left with back: the questions picked before are published. */
    @Test
    fun questionsPageLeftUnpickedKeepsQuestions() = publishTask(reopenQuestions = true)

    private fun publishTask(reopenQuestions: Boolean) {
        val create = createForm().get()
        // The publish request is answered with the new task's id, 15.
        AppTest.backend.put("v1/teacherApp/publishStudentClockInTask", """{"code":"0","data":15}""")
        val form = create.findViewById<RecyclerView>(R.id.rvContent)
        // Each call measures the list and lays it out at 1000×4000 so that row i has a holder; the
        // !! fails the test if the row is still not laid out.
        fun row(i: Int): View { form.measure(0, 0); form.layout(0, 0, 1000, 4000); return form.findViewHolderForAdapterPosition(i)!!.itemView }
        fun pick(vararg rows: Int) {
            lateinit var dialog: Fragment
            // The dialog is found by its class-name tag, and the wait goes on until the fragment
            // has created its view.
            AppTest.await { create.supportFragmentManager.findFragmentByTag(ListSelectDialogFragment::class.java.name)!!.also { dialog = it }.view != null }
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvItems).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            rows.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            // The dialog's commit button is clicked only when it is visible, and then it must have
            // a background; when it is hidden, the row clicks alone are left to make the choice.
            dialog.requireView().findViewById<View>(R.id.rtvCommit).takeIf { it.visibility == View.VISIBLE }?.also { assertTrue(it.background != null) }?.performClick() // 提交 drawn as a button
        }
        // Idling first runs the posted work from the previous step, for example a dialog closing
        // or the adapter updating, before the next row is clicked.
        fun tap(i: Int) { shadowOf(Looper.getMainLooper()).idle(); row(i).findViewById<View>(R.id.tvContent).performClick() }
        // The picker is taken to be the last child added under the content view, and its positive
        // button confirms the shown value.
        fun confirmPicker() = create.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }.findViewById<View>(R.id.tvPositive).performClick()
        row(0).findViewById<EditText>(R.id.etInput).setText("Read")
        row(4).findViewById<EditText>(R.id.etInput).setText("Every day")
        tap(1); pick(0)
        tap(2)
        // The questions page is not run; its result is handed back with the intent it was started
        // with, and "1,2,3" gives the row's count of 3.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("questions", "1,2,3"))
        assertTrue(AppTest.texts(row(2)).contains("共3道"))
        tap(3); pick(0)
        // All seven rows 0 to 6 are ticked in the row-5 list before the dialog is committed.
        tap(5); pick(0, 1, 2, 3, 4, 5, 6)
        tap(6); confirmPicker()
        tap(8); confirmPicker()
        // When reopened, the questions page returns RESULT_CANCELED with no data, and the
        // published target must still be "1,2,3".
        if (reopenQuestions) { tap(2); shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        AppTest.click(create.findViewById(R.id.rtvCommit))
        AppTest.await { AppTest.sent("publishStudentClockInTask").isNotEmpty() }
        // The picked question ids are sent as checkInTarget, exactly as returned from the
        // questions page.
        assertTrue(AppTest.sent("publishStudentClockInTask").last().contains("\"checkInTarget\":\"1,2,3\""))
    }

    /** The per-day amount list is open when the form is recreated (a rotation): the form comes back, the list closed. */
    @Test
    fun listDialogClosesOnRecreation() {
        val controller = createForm()
        val form = controller.get().findViewById<RecyclerView>(R.id.rvContent)
        form.measure(0, 0); form.layout(0, 0, 1000, 4000)
        // Row 3 opens the per-day amount list, which is then waited for by its tag.
        form.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.tvContent).performClick()
        AppTest.await { controller.get().supportFragmentManager.findFragmentByTag(ListSelectDialogFragment::class.java.name)?.view != null }
        // recreate() rebuilds the activity as a rotation would, and after idling no list dialog is
        // left in the new fragment manager.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag(ListSelectDialogFragment::class.java.name))
    }

    /** Weekdays confirmed with none ticked, questions, amount and start already set: the form answers on (no end date to work out). */
    @Test
    fun frequencyWithNoDayKeepsFormAnswering() {
        val create = createForm().get()
        val form = create.findViewById<RecyclerView>(R.id.rvContent)
        fun tap(i: Int) { shadowOf(Looper.getMainLooper()).idle(); form.measure(0, 0); form.layout(0, 0, 1000, 4000); form.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.tvContent).performClick() }
        fun dialog() = create.supportFragmentManager.findFragmentByTag(ListSelectDialogFragment::class.java.name)!!.requireView()
        tap(2)
        // The questions row is filled first, then the amount and start rows, so that the weekday
        // row is the only one left unset.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("questions", "1,2,3"))
        tap(3); shadowOf(Looper.getMainLooper()).idle()
        dialog().findViewById<RecyclerView>(R.id.rvItems).apply { measure(0, 0); layout(0, 0, 1000, 2000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tap(6); create.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }.findViewById<View>(R.id.tvPositive).performClick()
        tap(5); shadowOf(Looper.getMainLooper()).idle()
        // Committing the weekday list with no row ticked must leave the form working.
        dialog().findViewById<View>(R.id.rtvCommit).performClick()
        shadowOf(Looper.getMainLooper()).idle(); form.measure(0, 0); form.layout(0, 0, 1000, 4000)
        // Row 7 holds the end date; with no day chosen none can be worked out, so it stays empty.
        assertEquals("", form.findViewHolderForAdapterPosition(7)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString()) // no end date
    }

    /** The home opened on its task list, with one task whose latest check-in waits for a like or comment. */
    private fun taskRow(): Pair<StudentClockInHomePageActivity, View> {
        AppTest.login()
        // Both the student list and the task list are stubbed before the home page starts, because
        // it asks for both.
        AppTest.backend.put("v1/teacherApp/getClockInStudents", """{"code":"0","data":[{"name":"Wang","stuUserId":3}]}""")
        AppTest.backend.put("v1/teacherApp/getStudentClockInTaskList", """{"code":"0","data":[{"taskId":11,"stuName":"Wang","taskName":"Read",
            "progressState":1,"totalDay":10,"finishDay":3,"recentlyCheckInRecord":{"recordId":21,"checkInState":1,"liked":"0",
            "checkInTime":"2026-12-16 07:30:00"}}]}""")
        val activity = home(true)
        lateinit var list: StudyClockInListFragment
        // The list fragment is added after the activity is set up, so the test first waits for it
        // and then for its adapter to hold data.
        AppTest.await { activity.supportFragmentManager.fragments.filterIsInstance<StudyClockInListFragment>().firstOrNull()?.let { list = it } != null }
        AppTest.await { list.getLceDelegate().getAdapter().data.size > 0 }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out at 1000×2000 so that position 0 has a view holder.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return activity to rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listsTasksCommentsAndOpensDetail() {
        val (activity, item) = taskRow()
        AppTest.backend.put("v1/teacherApp/sendStudentClockInTaskComment", """{"code":"0","data":1}""")
        // The row title joins the student name and the task name with a hyphen.
        assertEquals("Wang-Read", item.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The home's first list request asks for tasks in progressState 1.
        assertTrue(AppTest.sent("getStudentClockInTaskList")[0].contains("\"progressState\":1"))
        item.findViewById<View>(R.id.ivComment).performClick()
        assertEquals("评论", activity.findViewById<EditText>(R.id.etComment).hint?.toString()) // the comment field says what it takes
        activity.findViewById<EditText>(R.id.etComment).setText("Well done")
        activity.findViewById<View>(R.id.ivSend).performClick()
        AppTest.await { !item.findViewById<View>(R.id.rtlDaily).isShown }
        assertEquals(false, item.findViewById<View>(R.id.ivLike).isShown)
        // The comment is sent with the recordId 21 of the row's latest check-in, and the exact
        // body is compared.
        assertEquals("""{"comment":"Well done","recordId":21}""", AppTest.sent("sendStudentClockInTaskComment")[0])
        // Tapping the row opens the detail with taskId 11 as an Int extra.
        item.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StudyClockInTaskDetailActivity::class.java.name, next.component!!.className)
        assertEquals(11, next.extras!!.get("taskId"))
    }

    @Test
    fun alreadyLikedAnswerCountsAsLiked() {
        val (_, item) = taskRow()
        // The like request fails with code 4002; the row still hides its like-and-comment area,
        // and a toast says the answer was already liked.
        AppTest.backend.put("v1/teacherApp/studentCheckInLike", """{"code":"4002","message":"liked","data":null}""")
        item.findViewById<View>(R.id.ivLike).performClick()
        AppTest.await { !item.findViewById<View>(R.id.rtlDaily).isShown }
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast())
    }

    /** The detail of a task in progress, answered with today's check-in: the page shows it, no 重新加载 over it, no comment bar until the row's comment icon is tapped. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun taskDetailShowsTodaysRecord() {
        AppTest.login()
        // Today's date in the same yyyy-MM-dd form the page uses makes the task both start and end
        // today, with its record keyed by that date.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        AppTest.backend.put("v1/teacherApp/app/studyCheckIn/taskDetail", """{"code":"0","data":{"stuName":"Wang","taskName":"Read",
            "progressState":1,"startDate":"$today","endDate":"$today","records":{"$today":{"recordId":21,"checkInState":1}}}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), StudyClockInTaskDetailActivity::class.java)
            .putExtra("taskId", 11).putExtra("progressState", 1).putExtra("startDate", today).putExtra("endDate", today)
        val detail = Robolectric.buildActivity(StudyClockInTaskDetailActivity::class.java, intent).setup().get()
        val title = detail.findViewById<TextView>(R.id.tv_task_title)
        AppTest.await { title.text.toString() == "Wang-Read" }
        assertFalse(detail.findViewById<View>(R.id.errorView).isShown)
        assertTrue(title.isShown)
        // The title has to end above the top of the calendar.
        assertTrue(title.bottom > 0 && title.bottom <= detail.findViewById<View>(R.id.calendarView).top) // the task above its calendar
        assertFalse(detail.findViewById<View>(R.id.editTextComment).isShown)
        val rv = detail.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Only the row's comment icon brings up the comment field, which was hidden until then.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_comment).performClick() // the row's comment icon
        assertTrue(detail.findViewById<View>(R.id.editTextComment).isShown)
    }

    /** The calendar of a task that starts next month opens on that month: its label and the first month asked for are the start's. */
    @Test
    fun calendarOfTaskNotStartedOpensOnStartMonth() {
        AppTest.login()
        // The month is moved forward first and the day set to 3 afterwards, so a move from a 31st
        // that gets clamped to a shorter month's end still lands on the 3rd.
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, 1); set(java.util.Calendar.DAY_OF_MONTH, 3) }
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        val start = format.format(day.time)
        // apply changes day itself, so start has to be formatted before this line; end comes out
        // 10 days after start.
        val end = format.format(day.apply { add(java.util.Calendar.DATE, 10) }.time)
        AppTest.backend.put("v1/teacherApp/app/studyCheckIn/taskDetail", """{"code":"0","data":{"stuName":"Wang","taskName":"Read",
            "progressState":0,"startDate":"$start","endDate":"$end","records":{}}}""")
        // The count of earlier taskDetail requests gives the index n of the request this calendar
        // makes.
        val n = AppTest.sent("studyCheckIn/taskDetail").size
        val intent = Intent(RuntimeEnvironment.getApplication(), com.cyvozo.teacher.am.homepage.StudyClockInCalendarActivity::class.java)
            .putExtra("taskId", 11).putExtra("progressState", 0).putExtra("startDate", start).putExtra("endDate", end)
        val calendar = Robolectric.buildActivity(com.cyvozo.teacher.am.homepage.StudyClockInCalendarActivity::class.java, intent).setup().get()
        AppTest.await { AppTest.sent("studyCheckIn/taskDetail").size > n }
        // The first eight characters keep "yyyy-MM-", and "01" is added, so a start of yyyy-MM-03
        // must be asked for as yyyy-MM-01.
        assertTrue(AppTest.sent("studyCheckIn/taskDetail")[n].contains("\"startDate\":\"${start.substring(0, 8)}01"))
        // Characters 5 to 7 are the month; toInt drops a leading zero, so "07" gives the label
        // "7月".
        assertEquals("${start.substring(5, 7).toInt()}月", calendar.findViewById<TextView>(R.id.tv_month).text.toString())
    }
}
