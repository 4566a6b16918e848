/*
 * Binds one RecordsBean to an item_daily_study_task row: avatar, question counts, check-in time,
 * teacher comment, comment and like icons, and two hint images. setGone(true) keeps a view shown
 * and setGone(false) hides it. This is how the tip handling below works. The tip flags "tip_one"
 * and "tip_two" are read from SpHelper preferences shared across all rows. Clicks on the comment,
 * comment icon, like icon and question-detail views are registered for the adapter to handle.
 */
package com.cyvozo.teacher.am.homepage

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.RecordsBean
import de.hdodenhof.circleimageview.CircleImageView

class TaskHolder(parent: ViewGroup?) : BaseHolder<RecordsBean>(parent, R.layout.item_daily_study_task) {
    override fun convert(data: RecordsBean) {

        val avatar = data.stuAvatar
        // Only values starting with "http" go to Glide. Null, empty or relative strings fall back
        // to the bundled default avatar.
        if (!avatar.isNullOrEmpty() && avatar.startsWith("http")) {
            GlideImageLoader.loadCropped(mContext, data.stuAvatar,
                    containerView.findViewById(R.id.civ_avatar))
        } else {
            containerView.findViewById<CircleImageView>(R.id.civ_avatar).setImageResource(
                    R.mipmap.circle_default_avatar)
        }



        // intOrDefault covers null counts. For example, objectiveNum 5, rightQuestionNum 3 and
        // subjectiveNum 2 give "共5道, 答对3道" on the first line and "共2道" for subjective questions on
        // the second.
        containerView.findViewById<TextView>(R.id.tv_objective_subjective).text = "客观题: 共${intOrDefault(
                data.objectiveNum)}道, " +
                "答对${intOrDefault(data.rightQuestionNum)}道\n主观题: 共${intOrDefault(
                        data.subjectiveNum)}道"

        containerView.findViewById<TextView>(R.id.rtv_check_in_time).text = "打卡时间: ${data.checkInTime}"

        // The time row is hidden when checkInTime is null or empty, so the text set just above is
        // never seen with a missing time.
        containerView.findViewById<TextView>(R.id.rtv_check_in_time).setGone(!data.checkInTime.isNullOrEmpty())

        // The question-detail view is always shown, yet its click is still registered below.
        containerView.findViewById<TextView>(R.id.tv_question_detail).setGone(true)

        containerView.findViewById<RadiusTextView>(R.id.rtv_comment).text = data.commentContent

        // The comment bubble appears only for checkInState 2 with non-empty commentContent.
        containerView.findViewById<RadiusTextView>(R.id.rtv_comment).setGone(data.checkInState == 2 && !TextUtils.isEmpty(data.commentContent))

        // State 1 gets the black comment icon. Every other state, including null, gets the gray
        // one.
        if (data.checkInState == 1) {
            containerView.findViewById<ImageView>(R.id.img_comment).setImageResource(R.mipmap.icon_task_liuyan_black)
        } else {
            containerView.findViewById<ImageView>(R.id.img_comment).setImageResource(R.mipmap.icon_task_liuyan_gray)
        }

        containerView.findViewById<ImageView>(R.id.img_like).setImageResource(if (data.liked == 1)
            R.mipmap.icon_task_liked
        else
            R.mipmap.icon_task_like)

        // The first-use tip shows while "tip_one" is unset. The flag is saved as soon as the tip
        // is visible, so later binds hide it. Tapping the tip hides it at once.
        containerView.findViewById<ImageView>(R.id.image_tip).setGone(SpHelper.getBoolean(mContext, "tip_one").not())
        if (containerView.findViewById<ImageView>(R.id.image_tip).visibility == View.VISIBLE) {
            SpHelper.putBoolean(mContext, "tip_one", true)
        }
        containerView.findViewById<ImageView>(R.id.image_tip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                containerView.findViewById<ImageView>(R.id.image_tip).setGone(false)
            }
        })

        // After "tip_two" is true, the like tip stays hidden. Before that it shows only for
        // state-1 records not yet liked. This class never writes that flag.
        if (SpHelper.getBoolean(mContext, "tip_two")) {
            containerView.findViewById<ImageView>(R.id.image_like_tip).setGone(false)
        } else {
            containerView.findViewById<ImageView>(R.id.image_like_tip).setGone(data.checkInState == 1 && data.liked != 1)
        }

        // Taps on these views are handled by the page's item-child listener.
        addOnClickListener(R.id.rtv_comment).addOnClickListener(R.id.img_comment).addOnClickListener(R.id.img_like).addOnClickListener(R.id.tv_question_detail)

    }
}
