package com.cyvozo.teacher.am.homepage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import android.widget.TextView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.AppTest.click
import com.cyvozo.teacher.am.AppTest.find
import com.cyvozo.teacher.am.AppTest.shows
import com.cyvozo.teacher.am.AppTest.texts
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.photopicker.PhotoPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.webview.StudentAnalysisWebViewActivity
import com.cyvozo.teacher.am.widget.ZmCustomDialog
import com.cyvozo.teacher.common.util.CustomDialogManager
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import androidx.recyclerview.widget.RecyclerView

/** Student screens of the home page: my students, detail, test papers, ending a relationship, history. */
@RunWith(RobolectricTestRunner::class)
class StudentScreensTest {
    private val ok = """{"code":"0","message":"ok","data":"""

    @Before
    fun setUp() {
        AppTest.login()
    }

    private fun <T : Activity> open(c: Class<T>, fill: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(c, Intent(RuntimeEnvironment.getApplication(), c).apply(fill)).setup().get()

    /** My students lists getMyStudents' students and the average intimacy in the header. */
    @Test
    fun myStudentsListed() {
        AppTest.backend.put("v1/teacherApp/app/student/getMyStudents", ok + """{"studntList":[{"id":3,"name":"Wang","remainClassHour":9}],"intimacyAverageScore":88}}""")
        val a = open(MyStuAndStuEvaluateActivity::class.java)
        AppTest.await { shows(a, "Wang") }
        assertEquals("88", a.findViewById<TextView>(R.id.tv_intimacy).text.toString())
        assertEquals(listOf("我的学生", "学生评价"), listOf(R.id.myStuTab, R.id.stuEvaluateTab).map { a.findViewById<TextView>(it).text.toString() })
        click(generateSequence(find(a.window.decorView, "Wang")) { it.parent as? View }.first { it.parent is RecyclerView })
        val next = shadowOf(a).nextStartedActivity
        assertEquals(StudentDetailActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getIntExtra("stuId", 0))
    }

    /** A failed student search takes the loading cover it put up off the page. */
    @Test
    fun failedSearchDropsLoadingCover() {
        AppTest.backend.put("v1/teacherApp/app/student/getMyStudents", "oops")
        val a = open(SearchStudentActivity::class.java)
        a.findViewById<EditText>(R.id.editTextSearchContent).setText("Wang")
        click(a.findViewById(R.id.textViewSearch))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.loading).visibility)
        AppTest.await { AppTest.sent("getMyStudents").isNotEmpty() && a.findViewById<View>(R.id.loading).visibility == View.GONE }
    }

    /** The student detail shows the student that getStudentDetailInfo answers; with no evaluation yet, 暂无评价. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun studentDetailShown() {
        AppTest.backend.put("v1/teacherApp/app/teachingWorkbench/getStudentDetail", ok + """{"name":"Zhao","grade":"初二","isOperateEnable":true,
            "lessonInfoNeedAttend":{"lessonId":5,"lesStartTimeStamp":1765000000000,"lesEndTimeStamp":1765003600000},
            "teacherHwListBrief":[{"id":1,"type":0,"name":"函数作业"},{"id":2,"type":1,"name":"几何作业"}],"totalStudySubjectNum":2}}""")
        val a = open(StudentDetailActivity::class.java) { putExtra("stuId", 3); putExtra("stuUserId", 30); putExtra("subject", "数学"); putExtra("courseId", 1L); putExtra("lessonId", 0L) }
        AppTest.await { shows(a, "Zhao") }
        assertTrue(AppTest.sent("app/teachingWorkbench/getStudentDetail").any { it.contains("数学") })
        // 作业 with the more control at its end (not a full-width control above the list); a lesson's status beside its
        // time (not a line each)
        val lesson = a.findViewById<RecyclerView>(R.id.rv_lesson).getChildAt(0)
        assertTrue(find(a.window.decorView, "作业")?.parent == a.findViewById<View>(R.id.iv_more_homework).parent
            && lesson.findViewById<View>(R.id.rtvStatus).parent == lesson.findViewById<View>(R.id.tv_title).parent)
        assertTrue(find(a.window.decorView, "暂无评价")!!.isShown)
        // the lessons' title with the more control at its end, not a full-width control above the lessons
        assertEquals(find(a.window.decorView, "课程")!!.parent, a.findViewById<View>(R.id.iv_more_lesson).parent)
    }

    /** The intimacy row of the student detail, with its words, opens the intimacy dialog with the suggestion; 解除师生关系 shows only where removal is allowed. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun intimacyRowOpensDialog() {
        AppTest.backend.put("v1/teacherApp/app/teachingWorkbench/getStudentDetail", ok + """{"name":"Zhao","intimacyScore":80,"suggestContent":"多鼓励"}}""")
        val a = open(StudentDetailActivity::class.java) { putExtra("stuId", 3); putExtra("stuUserId", 30); putExtra("subject", "数学"); putExtra("courseId", 1L); putExtra("lessonId", 0L) }
        AppTest.await { shows(a, "Zhao") }
        assertTrue(a.findViewById<View>(R.id.ll_student_intimacy).height > 0 && !a.findViewById<View>(R.id.tv_relieve_relationship).isShown)
        click(a.findViewById(R.id.ll_student_intimacy))
        AppTest.await { (a.supportFragmentManager.findFragmentByTag(StudentDetailIntimacyDialogFragment::class.java.name) as DialogFragment)
            .dialog!!.window!!.decorView.let { texts(it).contains("建议：多鼓励") } }
    }

    /** Confirm starts disabled; the book types are asked for with the subject, the phase and the picked version. */
    @Test
    fun addTestPaperAsksBookTypes() {
        AppTest.backend.put("v1/teacherApp/app/schoolReport/getTextbookVersionListWithPhaseByMap", ok + """["人教版"]}""")
        val info = StudentInfoModel().apply { id = 3; studentSubject = "物理"; grade = "高一" }
        val a = open(AddTextPaperActivity::class.java) { putExtra("studentInfo", info) }
        assertFalse(a.findViewById<View>(R.id.textViewConfirm).isEnabled)
        click(a.findViewById(R.id.rl_book_version))
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        AppTest.await { content.childCount > 1 }
        click(content.getChildAt(content.childCount - 1).findViewById(R.id.tv_finish))
        click(a.findViewById(R.id.rl_book_type))
        AppTest.await { AppTest.sent("getTextbookListWithPhaseByMap").isNotEmpty() }
        assertEquals("""{"examSubject":"物理","phase":"3","txtVersion":"人教版"}""", AppTest.sent("getTextbookListWithPhaseByMap")[0])
    }

    /** Adding a test paper starts from the student's subject and asks for the student's paper subjects. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun addTestPaperLoadsSubjects() {
        val info = StudentInfoModel().apply { id = 3; studentSubject = "数学" }
        val a = open(AddTextPaperActivity::class.java) { putExtra("studentInfo", info) }
        assertTrue(shows(a, "数学"))
        assertEquals("确定", a.findViewById<TextView>(R.id.textViewConfirm).text.toString())
        click(a.findViewById(R.id.rl_test_subject))
        AppTest.await { AppTest.sent("getPaperSubjectsByStuId").isNotEmpty() }
        assertTrue(AppTest.sent("getPaperSubjectsByStuId").any { it.contains("3") })
        // two photos and the add slot all lie within the pictures' row
        PhotoPicker.selectedPhotos = arrayListOf("a.jpg", "b.jpg")
        a.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, null)
        val row = a.findViewById<RecyclerView>(R.id.rv_add_test)
        AppTest.await { row.childCount == 3 }
        assertTrue((0 until 3).map { row.getChildAt(it) }.all { it.left >= 0 && it.right <= row.width })
    }

    /** A test paper's picture may be a png as well as a jpeg; gif is offered only to a pick that asks for it. */
    @Test
    fun paperPicturePickerOffersPngAndGifOnlyWhenAsked() {
        val a = open(AddTextPaperActivity::class.java) { putExtra("studentInfo", StudentInfoModel().apply { id = 3 }) }
        val row = a.findViewById<RecyclerView>(R.id.rv_add_test)
        AppTest.await { row.childCount == 1 }
        click(row.getChildAt(0))
        fun chooserOf(pick: Intent): Intent = shadowOf(Robolectric.buildActivity(PhotoPickerActivity::class.java, pick).setup().get())
            .nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
        fun Intent.offers(mime: String) = (type == mime || type == "image/*") && getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.contains(mime) != false
        val plain = chooserOf(shadowOf(a).nextStartedActivity)
        assertTrue(plain.offers("image/png") && plain.offers("image/jpeg") && !plain.offers("image/gif"))
        PhotoPicker.builder().setShowGif(true).start(a)
        val withGif = chooserOf(shadowOf(a).nextStartedActivity)
        assertTrue(withGif.offers("image/gif") && withGif.offers("image/png"))
    }

    /** Submitting a reason applies to end the relationship and then shows the pending application. */
    @Test
    fun applyRelieveRelationship() {
        AppTest.backend.put("v1/teacherApp/app/lesson/applyRemoveTeaStuRelation", ok + "\"12\"}")
        AppTest.backend.put("v1/teacherApp/app/lesson/queryTeaStuRelationApplyAuditDetail", ok + """{"auditState":"PENDING","auditStateName":"审核中","stuName":"Wang","applyReason":"搬家"}}""")
        val a = open(ApplyRelieveRelationshipActivity::class.java) { putExtra("apply_id", 0); putExtra("stu_id", 3); putExtra("stu_name", "Wang"); putExtra("subject_name", "数学") }
        a.findViewById<EditText>(R.id.et_apply_reason).setText("搬家")
        click(a.findViewById(R.id.tv_submit))
        AppTest.await { a.findViewById<TextView>(R.id.tv_apply_state).text.toString() == "审核中" }
        assertEquals("撤销申请", a.findViewById<TextView>(R.id.textViewRight).text.toString())
        assertEquals(false, a.findViewById<View>(R.id.et_apply_reason).isShown)
        assertTrue(AppTest.sent("app/lesson/applyRemoveTeaStuRelation").any { it.contains("搬家") })
    }

    /** The open screen given a new intent without an apply id shows the empty form for the new intent's student. */
    @Test
    fun newIntentWithoutApplyIdShowsEmptyForm() {
        AppTest.backend.put("v1/teacherApp/app/lesson/queryTeaStuRelationApplyAuditDetail", ok + """{"id":5,"auditState":"PENDING","auditStateName":"审核中","stuName":"Wang"}}""")
        val c = Robolectric.buildActivity(ApplyRelieveRelationshipActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ApplyRelieveRelationshipActivity::class.java).putExtra("apply_id", 5)).setup()
        AppTest.await { c.get().findViewById<TextView>(R.id.tv_apply_state).text.toString() == "审核中" }
        val asked = AppTest.sent("queryTeaStuRelationApplyAuditDetail").size
        c.newIntent(Intent(c.get(), ApplyRelieveRelationshipActivity::class.java).putExtra("stu_id", 4).putExtra("stu_name", "Li"))
        AppTest.await { AppTest.sent("queryTeaStuRelationApplyAuditDetail").size > asked || c.get().findViewById<View>(R.id.et_apply_reason).isShown }
        assertEquals("学生: Li", c.get().findViewById<TextView>(R.id.tv_student_name).text.toString())
        assertEquals(asked, AppTest.sent("queryTeaStuRelationApplyAuditDetail").size)
    }

    /** Submitting is possible only once a reason is typed. */
    @Test
    fun applyRelieveNeedsReason() {
        val a = open(ApplyRelieveRelationshipActivity::class.java) { putExtra("stu_id", 3); putExtra("stu_name", "Wang") }
        assertFalse(a.findViewById<View>(R.id.tv_submit).isClickable)
        a.findViewById<EditText>(R.id.et_apply_reason).setText("x")
        assertTrue(a.findViewById<View>(R.id.tv_submit).isClickable)
    }

    /** The 解除说明 dialog shows the explanation and 我知道了 with their room (a plain view above them took the dialog). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun relieveExplanationDialogShowsItsWords() {
        val a = open(ApplyRelieveRelationshipActivity::class.java) { putExtra("stu_id", 3); putExtra(ApplyRelieveRelationshipActivity.EXPLAIN_KEY, "说明") }
        click(a.findViewById(R.id.imageViewRight))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val d = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
        assertTrue(d.findViewById<View>(R.id.tv_content).height > 0 && d.findViewById<View>(R.id.rtv_positive).height > 0)
    }

    /** The 解除说明 dialog shown when the screen is re-created (a rotation) closes, and the 说明 icon shows it again. */
    @Test
    fun relieveExplanationDialogRotatedClosesAndOpensAgain() {
        CustomDialogManager.zmCustomDialog = ZmCustomDialog.Builder() // the shared builder, free of an earlier case's dialog (its screen is never closed)
        val c = Robolectric.buildActivity(ApplyRelieveRelationshipActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ApplyRelieveRelationshipActivity::class.java)
            .putExtra("stu_id", 3).putExtra(ApplyRelieveRelationshipActivity.EXPLAIN_KEY, "说明")).setup()
        click(c.get().findViewById(R.id.imageViewRight))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        c.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fm = (c.get() as androidx.fragment.app.FragmentActivity).supportFragmentManager
        assertTrue(fm.fragments.none { it is DialogFragment })
        click(c.get().findViewById(R.id.imageViewRight))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("说明", fm.fragments.filterIsInstance<DialogFragment>().single().requireView().findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /** A student's earlier lessons in one subject come from getStuHistoryClassList. */
    @Test
    fun studentHistoryLessons() {
        AppTest.backend.put("v1/teacherApp/app/lesson/historyClassList", ok + """{"data":[{"lessonId":4,"studentName":"Sun",
            "lesStartTimeStamp":1796900000000,"lesEndTimeStamp":1796903600000}]}}""")
        val a = open(StudentHistoryClassActivity::class.java) { putExtra("studentId", 3); putExtra("subject", "数学") }
        AppTest.await { shows(a, "Sun") }
        assertTrue(AppTest.sent("app/lesson/historyClassList").any { it.contains("数学") })
    }

    /** My students' list header is the one 学情分析 entry, and a tap on it opens the analysis. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun myStudentsHeaderOpensAnalysis() {
        UserSession.getInstance().saveAppConfig(Gson().fromJson("""{"afterclassTeacherUrl":"http://h5"}""", AppConfigModel::class.java))
        AppTest.backend.put("v1/teacherApp/app/student/getMyStudents", ok + """{"studntList":[{"id":3,"name":"Wang"}],"intimacyAverageScore":88}}""")
        val a = open(MyStuAndStuEvaluateActivity::class.java)
        AppTest.await { shows(a, "Wang") }
        assertEquals(listOf(a.getColor(R.color.common_color), android.graphics.Color.WHITE), listOf(R.id.myStuTab, R.id.stuEvaluateTab).map { a.findViewById<com.aries.ui.view.radius.RadiusTextView>(it).delegate.backgroundColor }) // the first page's tab starts picked
        assertEquals(1, texts(a.window.decorView).count { it == "学情分析" })
        val entry = find(a.window.decorView, "学情分析")!!.parent as View
        assertTrue(entry.isShown)
        click(entry)
        assertEquals(StudentAnalysisWebViewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
