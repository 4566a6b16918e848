/*
 * Fills a record card from the intent's TeachRecordModel and period index, then shares a capture
 * of that card. One button sends the capture through a UMeng share board. The other saves it to
 * the gallery and opens PublishTopicActivity with the file path and the period text.
 */
package com.cyvozo.teacher.am.personal

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel
import com.cyvozo.teacher.am.teacherscircle.PublishTopicActivity
import com.cyvozo.teacher.common.util.BitmapUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig

/**
 * 教学战绩分享：展示所选时段（extras: type 0 今日 1 本周 2 本月 3 累计，teachRecordModel）的战绩卡片，并以图片分享或晒到教师圈
 */
class TeachRecordShareActivity : SimpleActivity() {

    override fun getLayoutId(): Int = R.layout.activity_teach_record_share

    override fun pageName(): String? = "教学战绩分享"

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.text = "教学战绩"
    }

    override fun initData() {
    }

    override fun initView() {
        // Without a record it returns before setting any text or attaching click listeners, so
        // both buttons do nothing.
        val record = intent.getSerializableExtra("teachRecordModel") as? TeachRecordModel ?: return
        // A missing type gives 0, which selects the first label. A value outside 0 to 3, such as
        // 5, gives null, so the period text is empty.
        findViewById<TextView>(R.id.tvPeriod).text = arrayOf("今日", "本周", "本月", "累计").getOrNull(intent.getIntExtra("type", 0))
        findViewById<TextView>(R.id.tvTotalHour).text = record.totalFinishLesHourCnt
        findViewById<TextView>(R.id.tvRegularLesCnt).text = record.regularLesCnt
        findViewById<TextView>(R.id.tvTestLesCnt).text = record.testLesCnt
        findViewById<TextView>(R.id.tvPraiseRate).text = record.stuPraiseRate
        findViewById<TextView>(R.id.tvTransformedRate).text = record.testLesTransformedStuRate
        findViewById<View>(R.id.tvShare).setOnClickListener { share() }
        findViewById<View>(R.id.tvShareCircle).setOnClickListener { shareToCircle() }
    }

    private fun shareToCircle() {
        val card = findViewById<View>(R.id.llCard)
        // A card that has not been laid out has zero width or height, so nothing is captured or
        // launched.
        if (card.width == 0 || card.height == 0) return
        launchActivity(PublishTopicActivity::class.java, TransitionType.CAN_BACK.apply {
            // The publish screen receives the saved file's path and the period label text.
            this.extras = bundleOf("shareFilePath" to BitmapUtils.saveBitmapToGallery(this@TeachRecordShareActivity, BitmapUtils.captureView(card)),
                "teachRecordShareLabel" to findViewById<TextView>(R.id.tvPeriod).text.toString())
        })
    }

    private fun share() {
        val card = findViewById<View>(R.id.llCard)
        if (card.width == 0 || card.height == 0) return
        // The board offers only WeChat and WeChat Moments, and the image is the card as captured
        // at this moment.
        ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .withMedia(UMImage(this, BitmapUtils.captureView(card))).open(ShareBoardConfig())
    }
}
