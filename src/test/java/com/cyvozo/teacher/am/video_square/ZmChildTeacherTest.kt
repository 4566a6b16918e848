/*
 * Checks the children teachers' video review screens against stubbed backend answers. The list
 * screen must show a count and open a detail screen for the picked video, and the detail screen
 * must update its like count and open a share dialog. put wraps each answer in the success
 * envelope under the v1/teacherApp prefix. lists walks a view tree and collects every
 * RecyclerView, which the list test uses to find the list once its adapter has data.
 */
package com.cyvozo.teacher.am.video_square

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.video_square.teacher.view.ZmChildTeacherActivity
import com.cyvozo.teacher.am.video_square.video_detail.view.ChildrenVideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The children teachers' video review, opened as ChildTeacherNavigator opens it. */
@RunWith(RobolectricTestRunner::class)
class ZmChildTeacherTest {
    private fun put(path: String, data: String) = AppTest.backend.put("v1/teacherApp/$path", """{"code":"0","message":"ok","data":$data}""")
    /**
     * Searches depth-first; a RecyclerView is returned alone without looking inside it, and a view
     * that is not a group gives an empty list.
     */
    private fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun childTeacherListsVideosToReviewAndOpensOne() {
        AppTest.login()
        // The count answer is a bare number, expected verbatim in the tv_number label.
        put("shouldCommentCount", "3")
        // topicId is a string here, yet it must arrive on the detail intent as the int extra 21.
        put("shouldCommentList", """{"records":[{"id":1,"topicId":"21","stuName":"Tom"}],"lastPage":true}""")
        put("videoDetail", """{"name":"Tom","videoContent":"v1"}""")
        put("playAuth", """{"playAuth":"a","videoMeta":{"videoId":"v1"}}""")
        val teacher = Robolectric.buildActivity(ZmChildTeacherActivity::class.java).setup().get()
        AppTest.await { teacher.findViewById<TextView?>(R.id.tv_number)?.text == "3" }
        // Waits until some RecyclerView's BaseQuickAdapter holds at least one item; a list without
        // such an adapter counts as empty.
        AppTest.await { lists(teacher.window.decorView).any { ((it.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 } }
        val rv = lists(teacher.window.decorView).first { ((it.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 }
        // Measures and lays out the list at 1080 by 1920 by hand so row 0 has a view holder to
        // click; an unlaid-out RecyclerView has no children to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTest.await { shadowOf(teacher).peekNextStartedActivity() != null }
        val intent = shadowOf(teacher).nextStartedActivity
        assertEquals(ChildrenVideoDetailActivity::class.java.name, intent.component!!.className)
        // 0 is the fallback, so getting 21 shows that the key was present and carried the list
        // row's topic.
        assertEquals(21, intent.getIntExtra("key_topic_id", 0))
    }

    @Test
    fun likeShowsTheNewCount() {
        AppTest.login()
        put("videoDetail", """{"name":"Tom","videoContent":"v1","likeCount":3}""")
        put("playAuth", """{"playAuth":"a","videoMeta":{"videoId":"v1"}}""")
        put("like", """{"liked":true,"likeCount":4}""")
        // Opens the detail screen directly with a topic id, bypassing the list.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChildrenVideoDetailActivity::class.java).putExtra("key_topic_id", 21)
        val detail = Robolectric.buildActivity(ChildrenVideoDetailActivity::class.java, intent).setup().get()
        val like = detail.findViewById<View>(R.id.action_like)
        val count = like.findViewById<TextView>(R.id.tvLabel)
        // Waits for the likeCount 3 from videoDetail before clicking, so the later 4 can only come
        // from the like answer.
        AppTest.await { count.text == "3" }
        assertEquals("评论", detail.findViewById<View>(R.id.comment_panel).findViewById<TextView>(R.id.et).hint.toString())
        AppTest.click(like)
        AppTest.await { count.text == "4" }
    }

    /** Sharing a video that has no cover still opens the share dialog (with the default picture). */
    @Test
    fun shareWithoutCoverOpensShareDialog() {
        AppTest.login()
        // shareUrl points back at the stub backend's own address, and no cover field is given.
        put("videoDetail", """{"name":"Tom","videoContent":"v1","likeCount":3,"shareUrl":"${AppTest.backend.url()}s"}""")
        put("playAuth", """{"playAuth":"a","videoMeta":{"videoId":"v1"}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChildrenVideoDetailActivity::class.java).putExtra("key_topic_id", 21)
        val detail = Robolectric.buildActivity(ChildrenVideoDetailActivity::class.java, intent).setup().get()
        AppTest.await { detail.findViewById<View>(R.id.action_like).findViewById<TextView>(R.id.tvLabel).text == "3" } // the video's details are in
        AppTest.click(detail.findViewById(R.id.action_share))
        // The dialog is found by its fragment tag; its appearing is the whole check.
        AppTest.await { detail.supportFragmentManager.findFragmentByTag("ChildrenVideoShareDialog") != null }
    }
}
