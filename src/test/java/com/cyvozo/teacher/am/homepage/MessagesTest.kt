/*
 * Robolectric tests for the message center, the per-type message list, the announcements and a
 * points-mall order's detail and delivery track. Each test calls AppTest.login, then loads canned
 * JSON answers into AppTest.backend by request path, because building the activity sends its first
 * requests at once. AppTest.await then waits for the asynchronous loading to finish. The checks
 * read the views, the intent captured by shadowOf(...).nextStartedActivity (Robolectric records it
 * and does not launch it), and the request texts that AppTest.sent returns for a path fragment.
 */
package com.cyvozo.teacher.am.homepage

import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.MessageListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The message center, classified messages, announcements and a points-mall order. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Wraps raw JSON in a success envelope with code "0"; the data text is pasted in as written,
     * so it must be valid JSON itself, for example ok("null") or an array.
     */
    private fun ok(data: String) = """{"code":"0","message":"ok","data":$data}"""

    /** The message center lists the message types and a row opens that type's list. */
    @Test
    fun messageCenterOpensClassifiedList() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/message/center",
            ok("""[{"typeId":2,"typeName":"课程消息","msgContent":"a","unReadCount":1},{"typeId":4,"typeName":"公告"}]"""))
        AppTest.backend.put("v1/teacherApp/app/message/unReadCount", ok("""{"unReadCount":1}"""))
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The count reaches 2 only after the center answer arrives, one row for each of the two
        // entries.
        AppTest.await { list.adapter!!.itemCount == 2 }
        assertEquals(activity.findViewById<View>(R.id.toolbar).right, activity.findViewById<View>(R.id.textViewRight).right) // 全部已读 at the toolbar's end
        // Without an explicit measure and layout the RecyclerView binds no view holders, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ClassifyMessageActivity::class.java.name, next.component!!.className)
        // Row 0 has typeId 2, which travels as the "type" extra; the default 0 makes a missing
        // extra fail the check.
        assertEquals(2, next.getIntExtra("type", 0))
    }

    /** An order message opens the order's detail, and its delivery the track. */
    @Test
    fun orderDetailShowsOrderAndOpensTrack() {
        AppTest.login()
        // commodityType 2 with consignee data is the shipped-goods case; the virtual case further
        // down uses commodityType 1 and shows no 物流详情.
        AppTest.backend.put("v1/teacherApp/app/orders/detail", ok("""{"orderCode":"2026121600001","orderStatus":2,"commodityType":2,
            "consigneeInfo":{"consigneeName":"Li","giftCode":"SF100","nameCode":"顺丰"}}"""))
        AppTest.backend.put("v1/teacherApp/app/orders/getExpressInfo", ok("""{"number":"SF100","list":[{"status":"已揽收","time":"t"}]}"""))
        val intent = Intent().putExtra("orderId", 9)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        AppTest.await { detail.findViewById<TextView>(R.id.tv_order_number).text == "订单号: 2026121600001" }
        // The orderId extra 9 from the intent has to appear in the detail request.
        assertEquals(true, AppTest.sent("orders/detail").last().contains("9"))
        assertEquals("收货人: Li", detail.findViewById<TextView>(R.id.tv_receiver_name).text)
        // The giftCode SF100 from consigneeInfo is handed on as the deliverNum extra.
        detail.findViewById<View>(R.id.tv_deliver_detail).performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals("SF100", next.getStringExtra("deliverNum"))
        // The track activity is built from the captured intent itself, so it receives exactly the
        // extras that the detail screen put in.
        val track = Robolectric.buildActivity(OrderTrackActivity::class.java, next).setup().get()
        val list = track.findViewById<RecyclerView>(R.id.recyclerView)
        // The express answer has one entry, and the header row brings the count to 2.
        AppTest.await { list.adapter!!.itemCount == 2 }
        assertEquals(true, AppTest.sent("getExpressInfo").last().contains("SF100"))
        AppTest.await { list.childCount > 0 } // the header: the company, then the number with 复制 after it, each labelled
        assertEquals(listOf("物流公司", "顺丰", "快递单号", "SF100", "复制"), AppTest.texts(list.getChildAt(0)))
    }

    /** One type's list is marked read by type; an unread logistics row is read and opens its order. */
    @Test
    fun classifiedMessageOpensOrder() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/message/singleList",
            ok("""{"map":{"pageNo":1,"pageCount":1,"list":[{"msgId":11,"typeId":3,"referId":9,"readStatus":0,"msgContent":"已发货"}]}}"""))
        // Type 3 is both the list to load and the type expected later in readByType.
        val intent = Intent().putExtra("type", 3).putExtra("title", "物流消息")
        val activity = Robolectric.buildActivity(ClassifyMessageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // Measure and layout are repeated inside the wait, because the data may be bound after an
        // earlier layout pass has already run.
        AppTest.await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        // The list is marked read by type as soon as it opens, before any row is tapped.
        assertEquals(true, AppTest.sent("message/readByType").last().contains("\"type\":3"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(9, next.getIntExtra("orderId", 0))
        // The row had readStatus 0, so the tap must also send a read request carrying its msgId
        // 11; the wait is needed because that request is asynchronous.
        AppTest.await { AppTest.sent("message/read").any { it.contains("\"messageId\":11") } }
    }

    /** Agreeing to a lesson change reloads the first page, which replaces the rows: each message shows once. */
    @Test
    fun agreedChangeShowsEachMessageOnce() {
        AppTest.login()
        // processJson is a JSON string nested inside JSON, which is why its quotes are escaped.
        val change = """{"msgId":21,"typeId":12,"processJson":"{\"refuse\":{\"param\":{\"lesId\":5,\"msgId\":21}}}"}"""
        // Builds a three-row first page that differs only in the second row's content, so a
        // reloaded page can be told apart from the first.
        fun page(s: String) = ok("""{"map":{"pageNo":1,"pageCount":1,"list":[$change,{"msgId":22,"msgContent":"$s"},{"msgId":23}]}}""")
        AppTest.backend.put("v1/teacherApp/app/message/singleList", page("a"))
            .put("v1/teacherApp/app/stuLesCancel/teaAgreeStuReplaceLes", ok("null"))
        val activity = Robolectric.buildActivity(ClassifyMessageActivity::class.java, Intent().putExtra("type", 12)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as BaseQuickAdapter<MessageListBean, *>
        AppTest.await { adapter.data.isNotEmpty() }
        AppTest.await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        // The stub is swapped before the tap so that the reload after agreeing receives the
        // "agreed" page.
        AppTest.backend.put("v1/teacherApp/app/message/singleList", page("agreed"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.textViewAgree).performClick()
        AppTest.await { adapter.data.any { it.msgContent == "agreed" } }
        // Three rows mean the reload replaced the list; appending the page would have left six.
        assertEquals(3, adapter.data.size)
    }

    /** An error answer to the message center shows the backend's message. */
    @Test
    fun messageCenterErrorShowsMessage() {
        AppTest.login()
        // Any code other than "0" is an error here, and the backend's message text is expected to
        // appear as a toast.
        AppTest.backend.put("v1/teacherApp/app/message/center", """{"code":"500","message":"服务繁忙","data":null}""")
        Robolectric.buildActivity(MessageCenterActivity::class.java).setup()
        AppTest.await { ShadowToast.showedToast("服务繁忙") }
    }

    /** The announcements list opens a notice's page on the teacher API. */
    @Test
    fun announcementOpensNotice() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/notice/list", ok("""{"pageNo":1,"pageCount":1,"list":[{"id":3,"title":"放假通知"}]}"""))
        val activity = Robolectric.buildActivity(AnnouncementActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        AppTest.await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val url = shadowOf(activity).nextStartedActivity.getStringExtra("url")!!
        // The check uses startsWith, so parameters after teaId are allowed; id 3 comes from the
        // tapped notice.
        assertEquals(true, url.startsWith(AppTest.backend.url() + "v1/teacherApp/app/notice/read?id=3&readStatus=0&teaId=7"))
    }

    /** On a phone: a pending lesson change shows 拒绝 and 同意, an agreed one its state, a logistics message neither. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun onlyPendingChangeShowsAgreeAndRefuse() {
        AppTest.login()
        // Three rows: a lesson change still pending (processState 0), one already agreed
        // (processState 1) and a logistics message (typeId 3).
        AppTest.backend.put("v1/teacherApp/app/message/singleList", ok("""{"map":{"pageNo":1,"pageCount":1,"list":[
            {"msgId":31,"typeId":12,"processState":0},{"msgId":32,"typeId":12,"processState":1},{"msgId":33,"typeId":3}]}}"""))
        val activity = Robolectric.buildActivity(ClassifyMessageActivity::class.java, Intent().putExtra("type", 12)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A height above zero means a real layout under the phone qualifiers, and position 2 being
        // bound means all three rows exist.
        AppTest.await { list.height > 0 && list.findViewHolderForAdapterPosition(2) != null }
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Returns the text only when the view is shown and actually has height; a visible view
        // with zero height counts as hidden, giving null.
        fun shown(row: Int, id: Int) = rows[row].findViewById<TextView>(id).let { if (it.isShown && it.height > 0) it.text.toString() else null }
        assertEquals(listOf("拒绝", "同意", null), listOf(R.id.textViewRefuse, R.id.textViewAgree, R.id.textViewAdjustTimeStatus).map { shown(0, it) })
        assertEquals(listOf(null, null, "已同意"), listOf(R.id.textViewRefuse, R.id.textViewAgree, R.id.textViewAdjustTimeStatus).map { shown(1, it) })
        assertEquals(listOf(null, null, null), listOf(R.id.textViewRefuse, R.id.textViewAgree, R.id.textViewAdjustTimeStatus).map { shown(2, it) })
        // Sorting the three views by window Y gives their top-to-bottom order, which must be type,
        // content, then 拒绝.
        assertEquals(listOf(R.id.textViewMessageType, R.id.textViewContentDesc, R.id.textViewRefuse), // the type, the message, then 拒绝
            listOf(R.id.textViewRefuse, R.id.textViewContentDesc, R.id.textViewMessageType).sortedBy { AppTest.windowY(rows[0].findViewById<View>(it)) })
    }

    /** On a phone: a virtual order shows its card codes and no 物流详情; an order the backend does not find shows no 物流详情 to tap. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun orderDetailShowsTrackOnlyForShippedGoods() {
        AppTest.login()
        // giftCode and giftPassword are comma-separated lists paired by position: card A1 with P1,
        // card A2 with P2.
        AppTest.backend.put("v1/teacherApp/app/orders/detail", ok("""{"orderCode":"2026121600002","orderStatus":2,"commodityType":1,
            "consigneeInfo":{"giftCode":"A1,A2","giftPassword":"P1,P2"}}"""))
        val virtual = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("orderId", 10)).setup().get()
        val codes = virtual.findViewById<RecyclerView>(R.id.rv_account_password)
        AppTest.await { codes.height > 0 && codes.childCount == 2 }
        // Bottom edge of the goods name; the card list has to start at or below it.
        val nameBottom = virtual.findViewById<View>(R.id.tv_order_name).let { AppTest.windowY(it) + it.height } // the goods, then each card labelled
        assertTrue(nameBottom <= AppTest.windowY(codes) && AppTest.texts(codes.getChildAt(0)) == listOf("卡号", "A1", "密码", "P1"))
        assertFalse(virtual.findViewById<View>(R.id.tv_deliver_detail).isShown)
        assertFalse(virtual.findViewById<View>(R.id.tv_receiver_name).isShown)
        // The error answer replaces the earlier stub before the second screen is built for orderId
        // 11.
        AppTest.backend.put("v1/teacherApp/app/orders/detail", """{"code":"500","message":"订单不存在","data":null}""")
        val missing = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("orderId", 11)).setup().get()
        AppTest.await { ShadowToast.showedToast("订单不存在") }
        assertFalse(missing.findViewById<View>(R.id.tv_deliver_detail).isShown)
    }

    /** Coming back to the announcements without opening one leaves every row unread. */
    @Test
    fun announcementsStayUnreadWithoutTap() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/notice/list", ok("""{"pageNo":1,"pageCount":1,"list":[{"id":3,"title":"放假通知"},{"id":4,"title":"开学通知"}]}"""))
        val controller = Robolectric.buildActivity(AnnouncementActivity::class.java).setup()
        val adapter = controller.get().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        AppTest.await { adapter.data.isNotEmpty() }
        // Pausing, stopping and restarting simulates leaving the screen and coming back.
        controller.pause().stop().restart().start().resume()
        // Both rows keep readStatus 0; the cast is needed because the adapter is star-projected.
        assertEquals(listOf(0, 0), adapter.data.map { (it as com.cyvozo.teacher.am.homepage.model.AnnouncementItemBean).readStatus })
    }

    /** Coming back to the message center without having opened a row marks no type read; coming back from a row marks that row's type. */
    @Test
    fun messageCenterMarksOnlyOpenedTypeRead() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/message/center",
            ok("""[{"typeId":2,"typeName":"课程消息","unReadCount":1},{"typeId":3,"typeName":"物流消息","unReadCount":1}]"""))
            .put("v1/teacherApp/app/message/unReadCount", ok("""{"unReadCount":2}"""))
            .put("v1/teacherApp/app/message/readByType", ok("null"))
        // Counts the readByType requests already recorded, so that drop(n) below looks only at
        // requests this test causes.
        val n = AppTest.sent("message/readByType").size
        val controller = Robolectric.buildActivity(MessageCenterActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.adapter!!.itemCount == 2 }
        // This first return, with no row opened, must send no readByType.
        controller.pause().stop().restart().start().resume() // the teacher left the app and came back
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the typeId 3 entry, 物流消息.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ClassifyMessageActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.pause().stop().restart().start().resume()
        AppTest.await { AppTest.sent("message/readByType").size > n }
        // Exactly one new request, and its whole body is {"type":3}; a request for type 2 or a
        // duplicate would fail the check.
        assertEquals(listOf("""{"type":3}"""), AppTest.sent("message/readByType").drop(n))
    }

    /** A virtual order whose cards have no passwords lists every card code. */
    @Test
    fun orderDetailListsCardsWithoutPasswords() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/orders/detail", ok("""{"orderCode":"2026121600003","orderStatus":2,"commodityType":1,
            "consigneeInfo":{"giftCode":"A1,A2","giftPassword":""}}"""))
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("orderId", 12)).setup().get()
        val codes = detail.findViewById<RecyclerView>(R.id.rv_account_password)
        AppTest.await { codes.adapter!!.itemCount == 2 }
        // The account field of each AccountInfo holds the codes in their comma order.
        assertEquals(listOf("A1", "A2"), (codes.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.cyvozo.teacher.am.homepage.model.AccountInfo).account })
    }
}
