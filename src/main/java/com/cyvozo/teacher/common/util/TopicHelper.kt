/*
 * Binds teacher-circle topic data to Android views: counts, rating and gender icons, visibility
 * flags, picture grids, video covers, and styled text with tag labels, link icons and emoji. Each
 * public method takes nullable model fields plus the target views and writes its result straight
 * into them. The text builders layer spans in a fixed order: the tag label is prepended, URLs are
 * swapped for an icon plus a placeholder label, then emoji spans are added and the label is
 * styled. The cake methods send a request through apiClient and pass the subscription to
 * removeOnDestroy with the activity; sending also plays a scale pulse followed by a gift animation
 * toward the author's avatar.
 */
package com.cyvozo.teacher.common.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.color
import com.cyvozo.lib.common.extension.getScreenWidth
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.postDelayedRunnable
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setOnClick
import com.cyvozo.lib.common.extension.setSpan
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.event.postEventExt
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.StringUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.adapter.NineGridImageAdapter
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.am.teacherscircle.CircleTopicAction
import com.cyvozo.teacher.am.teacherscircle.SendGiftAnimation
import com.cyvozo.teacher.am.teacherscircle.model.AnswerCakeParam
import com.cyvozo.teacher.am.teacherscircle.model.SendCakeParam
import com.cyvozo.teacher.am.teacherscircle.model.SendCakeSuccessEvent
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils
import com.cyvozo.teacher.lib_faceview.faceview.FaceDrawableSpan
import de.hdodenhof.circleimageview.CircleImageView

object TopicHelper {
  /**
   * Both scale animators use this duration, so the icon pulse finishes 200 ms before
   * SendGiftAnimation starts.
   */
  private const val sendGiftIconAnimateDuration: Long = 200 //礼物按钮动画时间（ms）

  /**
   * The default avatar resource is passed for both fallback arguments of loadUrl.
   */
  @JvmStatic
  fun loadHeadImage(url: String?, ivHead: CircleImageView) {
    ivHead.loadUrl(
        url,
        0,
        R.mipmap.circle_default_avatar,
        R.mipmap.circle_default_avatar
    )
  }

  /**
   * When intOrDefault yields 0 the text is cleared instead of showing 0; any other value goes
   * through NumberFormatUtils.formatCount.
   */
  @JvmStatic
  fun setReplyCount(replyCount: Int?, tvReplyCount: TextView) {
    tvReplyCount.text = if (replyCount.intOrDefault() == 0) "" else NumberFormatUtils
        .formatCount(replyCount.intOrDefault())
  }

  /**
   * Unlike the reply and like counts, a zero view count is still formatted and shown.
   */
  @JvmStatic
  fun setViewCount(viewCount: Int?, tvViewCount: TextView) {
    tvViewCount.text = NumberFormatUtils.formatCount(viewCount.intOrDefault())
  }

  /**
   * Icon table for one-by-one teachers who are not full-time; an unmatched or null rating selects
   * resource 0, which leaves the ImageView with no image.
   */
  private fun setOneByOnePartIcon(
    rating: String?,
    view: ImageView
  ) {
    val res = when (rating) {
      "实习等级" -> {
        R.mipmap.intern
      }
      "官方" -> {
        R.mipmap.icon_denji_guanfang
      }
      "S" -> {
        R.mipmap.one_by_one_part_s
      }
      "A" -> {
        R.mipmap.one_by_one_part_a
      }
      "B1" -> {
        R.mipmap.one_by_one_part_b1
      }
      "B2" -> {
        R.mipmap.one_by_one_part_b2
      }
      "B3" -> {
        R.mipmap.one_by_one_part_b3
      }
      "C1" -> {
        R.mipmap.one_by_one_part_c1
      }
      "C2" -> {
        R.mipmap.one_by_one_part_c2
      }
      "C3" -> {
        R.mipmap.one_by_one_part_c3
      }
      else -> {
        0
      }
    }
    view.setImageResource(res)
  }

  /**
   * Only 1 and 2 have icons; every other value, null included, takes the setGone branch and sets
   * no image.
   */
  @JvmStatic
  fun setGenderIcon(gender: Int?, ivGender: ImageView) {
    when (gender) {
      1 -> {
        ivGender.setVisible(true)
        ivGender.setImageResource(R.mipmap.circle_icon_man)
      }
      2 -> {
        ivGender.setVisible(true)
        ivGender.setImageResource(R.mipmap.circle_icon_woman)
      }
      else -> {
        ivGender.setGone(false)
      }
    }
  }

  /**
   * Icon table for full-time one-by-one teachers; it shares its last two labels and icons with
   * setOneByOnePartIcon, and an unmatched rating gives resource 0, so no image is shown.
   */
  private fun setOneByOneLevelIcon(
    rating: String?,
    view: ImageView
  ) {
    val res = when (rating) {
      "特级-A" -> {
        R.mipmap.one_by_one_special_a
      }
      "特级-B" -> {
        R.mipmap.one_by_one_special_b
      }
      "中级-A" -> {
        R.mipmap.one_by_one_middle_a
      }
      "中级-B" -> {
        R.mipmap.one_by_one_middle_b
      }
      "高级-A" -> {
        R.mipmap.one_by_one_advance_a
      }
      "高级-B" -> {
        R.mipmap.one_by_one_advance_b
      }
      "初级-A" -> {
        R.mipmap.one_by_one_primary_a
      }
      "初级-B" -> {
        R.mipmap.one_by_one_primary_b
      }
      "初级-C" -> {
        R.mipmap.one_by_one_primary_c
      }
      "实习等级" -> {
        R.mipmap.intern
      }
      "官方" -> {
        R.mipmap.icon_denji_guanfang
      }
      else -> {
        0
      }
    }

    view.setImageResource(res)
  }

  @JvmStatic
  fun setSilentVisibility(canPostTopic: Int?, silentView: View) {
    silentView.setGone(canPostTopic == 1)
  }

  /**
   * Icon table used when setRatingIcon treats the teacher as a full-time child teacher; a rating
   * matching no branch falls to resource 0 and no image.
   */
  private fun setChildFullTimeIcon(
    childRating: String?,
    view: ImageView
  ) {
    val res = when (childRating) {
      "" -> {
        R.mipmap.child_full_1
      }

      "" -> {
        R.mipmap.child_full_6
      }
      "" -> {
        R.mipmap.child_full_n1
      }
      "" -> {
        R.mipmap.child_full_n2
      }
      "" -> {
        R.mipmap.child_full_n3
      }
      "" -> {
        R.mipmap.child_full_n4
      }
      "" -> {
        R.mipmap.child_full_n5
      }
      "" -> {
        R.mipmap.child_full_n6
      }
      "" -> {
        R.mipmap.icon_denji_guanfang
      }
      "" -> {
        R.mipmap.intern
      }
      else -> {
        0
      }
    }

    view.setImageResource(res)
  }

  /**
   * Icon table used when setRatingIcon treats the teacher as a part-time child teacher; a rating
   * matching no branch falls to resource 0 and no image.
   */
  private fun setChildPartIcon(
    childRating: String?,
    view: ImageView
  ) {
    val res = when (childRating) {
      "" -> {
        R.mipmap.child_part_s
      }
      "" -> {
        R.mipmap.child_part_a
      }
      "" -> {
        R.mipmap.child_part_b
      }
      "" -> {
        R.mipmap.child_part_c
      }
      "" -> {
        R.mipmap.icon_denji_guanfang
      }
      "" -> {
        R.mipmap.intern
      }
      else -> {
        0
      }
    }

    view.setImageResource(res)
  }

  /**
   * Same rule as setReplyCount: a count that intOrDefault turns into 0 leaves the text empty.
   */
  @JvmStatic
  fun setLikeCount(likeCount: Int?, tvLikeCount: TextView) {
    tvLikeCount.text = if (likeCount.intOrDefault() == 0) "" else NumberFormatUtils.formatCount(
        likeCount.intOrDefault()
    )
  }

  /**
   * State 1 means liked: liked icon and a fixed red text color; any other value, null included,
   * shows the unliked icon with the gray color resource.
   */
  @JvmStatic
  fun setLikeState(likeState: Int?, ivLike: ImageView, tvLikeCount: TextView) {
    if (likeState == 1) {
      ivLike.setImageResource(R.mipmap.circle_icon_like)
      tvLikeCount.setTextColor(0xFFF32735.toInt())
    } else {
      ivLike.setImageResource(R.mipmap.circle_icon_un_like)
      tvLikeCount.setTextColor(R.color.common_text_dark_gray_color.color())
    }
  }

  /**
   * Only 1 and -1 start the floating "+1" or "-1" animation on the action view; any other state
   * does nothing.
   */
  fun sendLikeAction(likeState: Int?, actionLike: CircleTopicAction) {
    if (likeState == 1 || likeState == -1) {
      actionLike.startAnimation((if (likeState == 1) "+1" else if (likeState == -1) "-1" else ""))
    }
  }

  fun setIndexTopVisibility(indexTop: Int?, indexTopView: View) {
    indexTopView.setGone(indexTop == 1)
  }

  /**
   * Only the exact string "0" gives true here; null and every other string give false.
   */
  @JvmStatic
  fun setHideVisibility(hide: String?, hideView: View) {
    hideView.setGone(hide == "0")
  }

  /**
   * Picks one of four icon tables from two flags, child versus one-by-one and full-time versus
   * part-time. Outside the circle the flags come from isChildrenBU and isFullTime; inside it the
   * child flag comes from isSpecialRole and full-time is true unless the switch role type is 1 or
   * 3.
   */
  @JvmStatic
  fun setRatingIcon(rating: String?, ivRating: ImageView, isFromCircle: Boolean) {
    var isChildTeacher = UserRoleUtils.isChildrenBU()
    // 是否全职老师
    var isFullTimeTeacher = UserRoleUtils.isFullTime()

    if (isFromCircle) {
      isChildTeacher = UserRoleUtils.isSpecialRole()
      // 切换的角色类型为 1 或 3 时按非全职处理
      val switchRoleType = UserRoleUtils.getSwitchRoleType()
      // 是否全职老师
      isFullTimeTeacher = true

      if (switchRoleType == 1 || UserRoleUtils.getSwitchRoleType() == 3) {
        isFullTimeTeacher = false
      }
    }
    // For example, from the circle with a special role and switch role type 3, the child part-time
    // table is used.
    if (isChildTeacher) {
      if (isFullTimeTeacher) {
        setChildFullTimeIcon(rating, ivRating)
      } else {
        setChildPartIcon(rating, ivRating)
      }
    } else {
      if (isFullTimeTeacher) {
        setOneByOneLevelIcon(rating, ivRating)
      } else {
        setOneByOnePartIcon(rating, ivRating)
      }
    }
  }

  /**
   * The label is treated as an image source for GlideImageLoader.loadSmart; when
   * StringUtils.isEmpty reports it empty, nothing is loaded and the view takes the setGone branch.
   */
  @JvmStatic
  fun setTeacherLabel(context: Context, teacherLabel: String?, ivTeacherLabel: ImageView) {
    if (!StringUtils.isEmpty(teacherLabel)) {
      ivTeacherLabel.setVisible(true)
      GlideImageLoader.loadSmart(context, teacherLabel, ivTeacherLabel, 0, 0)
    } else {
      ivTeacherLabel.setGone(false)
    }
  }

  /**
   * Fills the grid with one ImageInfo per URL; the big image keeps the original URL and only the
   * thumbnail gets a resize query appended. Video topics (type 1) never use the grid, since
   * setVideo shows them instead.
   */
  @JvmStatic
  fun setPictureList(
    context: Context,
    pictureList: List<String>?,
    nineGridView: NineGridView,
    imageWidth: Int?,
    imageHeight: Int?,
    videoType: Int?
  ) {

    var isVideoType = videoType == 1
    if (pictureList == null || pictureList.isEmpty() || isVideoType) {
      nineGridView.setGone(false)
      return
    }

    nineGridView.setGone(true)

    val imageInfoList = ArrayList<ImageInfo>(pictureList.size)
    pictureList.forEach { url ->
      val imageInfo = ImageInfo()
      imageInfo.thumbnailUrl = url
      imageInfo.bigImageUrl = url

      imageInfoList.add(imageInfo)
    }
    var screenWidth = getScreenWidth()
    // A single picture with both dimensions known keeps its aspect ratio: for 300x200 the ratio is
    // 1.5, the width is 140dp in pixels times 1.5 capped at the screen width, and the grid's
    // single-image ratio becomes 1.5. Without both dimensions the URL and ratio are left
    // untouched.
    if (imageInfoList.size == 1) {
      if (imageWidth != null && imageWidth != 0 && imageHeight != null && imageHeight != 0) {
        val ratio: Float = imageWidth * 1F / imageHeight
        val height = 140.dpToPx()
        val result: Int = Math.min((height * ratio).toInt(), screenWidth)

        val imageInfo = imageInfoList[0]
        imageInfo.thumbnailUrl = imageInfo.thumbnailUrl + "?x-oss-process=image/resize,m_lfit,h_$height" + "" + result

        nineGridView.setSingleImageRatio(ratio)
      }
    } else {
      // With several pictures each cell is about a third of the screen width, so that value is
      // used in every thumbnail's resize query.
      screenWidth /= 3
      imageInfoList.forEach { imageInfo ->
        imageInfo.thumbnailUrl = imageInfo.thumbnailUrl + "?x-oss-process=image/resize,m_lfit,h_$screenWidth" + "" + screenWidth
      }
    }

    val imageAdapter = NineGridImageAdapter(context, imageInfoList, "教师圈-查看大图")
    nineGridView.setAdapter(imageAdapter)
  }

  /**
   * Counterpart of setPictureList: only videoType 1 shows the group. The first picture, if any,
   * serves as the cover, otherwise loadUrl gets null; a cover click opens the video from its
   * address.
   */
  fun setVideo(
    uiInterface: BaseView?,
    videoGroup: View,
    videoCover: ImageView,
    videoType: Int?,
    pictureList: List<String>?,
    videoAddress: String?
  ) {
    if (videoType != 1) {
      videoGroup.setGone(false)
      return
    }
    videoGroup.setGone(true)
    videoCover.loadUrl(if (pictureList.isNullOrEmpty()) null else pictureList[0])
    videoCover.setOnClick(VideoCoverClickListener(videoAddress, uiInterface))
  }

  /**
   * Wraps the tag in hashes, so "math" becomes "#math#"; null or empty gives an empty string,
   * which topicContentSpannable uses to skip the tag spans.
   */
  @JvmStatic
  fun getTopicTagLabel(tagName: String?): String {
    return if (tagName.isNullOrEmpty()) "" else "#$tagName#"
  }

  /**
   * Builds the shown text in order: prepend the tag label, turn URLs into link icons only when
   * isParseUrl is 1, add emoji spans sized to contentTextSize, then make the label clickable and
   * colored.
   */
  fun topicContentSpannable(
    uiInterface: BaseView?,
    content: String,
    tagId: Int?,
    tagName: String?,
    enableTagLink: Boolean,
    tagLabelColor: Int,
    contentTextSize: Float,
    isParseUrl: Int,
    tagEvent: (() -> Unit)? = null
  ): Spannable {
    val tabLabel: String = getTopicTagLabel(tagName)
    val value = tabLabel + content

    val sp: Spannable = if (isParseUrl == 1) adminLinkUrlSpannable(uiInterface, value) else SpannableString(value)


    val contentSpannable = EmojiUtils.addEmojiSpans(
        App.getInstance().resources, sp,
        contentTextSize.toInt()
    )

    // Both spans cover exactly the label, e.g. 0 until 6 for "#math#"; the click span only
    // navigates when enableTagLink is true.
    if (tabLabel.isNotEmpty()) {
      //设置话题点击事件
      contentSpannable.setSpan(
          0, tabLabel.length,
          TopicLinkSpan(enableTagLink, uiInterface, tagId, tagName, tagEvent)
      )

      //话题字体颜色
      contentSpannable.setSpan(
          0,
          tabLabel.length,
          ForegroundColorSpan(tagLabelColor)
      )
    }
    return contentSpannable
  }

  /**
   * Formats a sub-reply as the replier's name, a colon and the content, with the target name
   * appended directly after the replier's name when toUserName is set. Emoji are converted at the
   * TextView's text size, and names are colored only when isFromCircle is true.
   */
  @JvmStatic
  fun setReplyContent(
    context: Context, content: String?,
    repayUserName: String,
    toUserName: String?,
    tvContent: TextView, isFromCircle: Boolean = true
  ) {
    val text: String

    if (!TextUtils.isEmpty(toUserName)) {
      text = repayUserName + "" + toUserName + ": " + content
      val spanContent =
        EmojiUtils.toSpannable(context.resources, text, tvContent.textSize.toInt())

      if (isFromCircle){
        val userNameColor = ForegroundColorSpan(R.color.common_color.color())
        val toUserColor = ForegroundColorSpan(R.color.common_color.color())

        spanContent.setSpan(
          userNameColor,
          0,
          repayUserName.length,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // toUserName!! holds here because this branch runs only when TextUtils.isEmpty reported
        // the name non-empty, which excludes null.
        spanContent.setSpan(
          toUserColor,
          repayUserName.length + 2,
          repayUserName.length + 2 + toUserName!!.length,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
      }

      tvContent.text = spanContent
    } else {
      text = repayUserName + ": " + content
      val spanContent =
        EmojiUtils.toSpannable(context.resources, text, tvContent.textSize.toInt())
      if (isFromCircle) {
        spanContent.setSpan(
          ForegroundColorSpan(R.color.common_color.color()),
          0,
          repayUserName.length,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
      }
      tvContent.text = spanContent
    }
  }

  /** The older name of [adminLinkUrlSpannable]. */
  @JvmStatic
  fun applyLinkIcons(uiInterface: BaseView?, content: String): Spannable = adminLinkUrlSpannable(uiInterface, content)

  /** The older name of [sendCake]. */
  @JvmStatic
  fun sendBirthdayCake(activity: FragmentActivity?, authorId: Int?, authorName: String?, ivAvatar: View, ivSendGift: View) =
    sendCake(activity, authorId, authorName, ivAvatar, ivSendGift)

  /**
   * Replaces each URL extracted from content with a caret followed by a four-character label, then
   * puts the link drawable over the caret and a clickable span for the original URL over the
   * label.
   */
  @JvmStatic
  fun adminLinkUrlSpannable(uiInterface: BaseView?, content: String): Spannable {
    var replaceWebLinkContent = content + ""


    val sp: Spannable

    // 提取网址
    val urlList = StringUtils.extractUrls(replaceWebLinkContent)

    // The icon is sized to its intrinsic bounds once, and the same drawable is shared by every
    // link icon span.
    val spFace: Drawable =
      App.getInstance().getResources().getDrawable(R.mipmap.icon_link)
    val width = spFace.intrinsicWidth
    val height = spFace.intrinsicHeight
    spFace.setBounds(0, 0, width, height)

    val indexList: MutableList<Int> = ArrayList()
    // 记录每个网址的位置并替换为占位文字
    urlList.forEach action@{ url ->
      if (url == null) return@action
      // indexOf runs on the already rewritten text, so positions account for earlier replacements
      // and a repeated URL finds its next unreplaced occurrence.
      val dIndex: Int = replaceWebLinkContent.indexOf(url)
      indexList.add(dIndex)

      replaceWebLinkContent = replaceWebLinkContent.replaceFirst(url, "^" + "网页链接")
    }
    // 重新构造spannale
    sp = SpannableString(replaceWebLinkContent)

    indexList.forEachIndexed { index, i ->
      // 链接图标及其后的可点击文字
      sp.setSpan(i, i + 1, FaceDrawableSpan(spFace))
      sp.setSpan(i + 1, i + 5, UrlClickableSpan(uiInterface, urlList[index]))

    }

    return sp
  }

  /**
   * Shows one reply picture as a 110dp square; ratio and size are set before the emptiness check,
   * so they are applied even when the grid ends up hidden.
   */
  @JvmStatic
  fun setReplyPicture(context: Context, pictureUrl: String?, nineGridView: NineGridView) {
    nineGridView.setSingleImageRatio(1F)
    nineGridView.setSingleImageSize(ScreenUtils2.dpToPxFloat(context, 110f).toInt())
    if (!StringUtils.isEmpty(pictureUrl)) {
      nineGridView.visibility = View.VISIBLE
      val imageInfoList: MutableList<ImageInfo> = ArrayList()
      imageInfoList.clear()
      val imageInfo = ImageInfo()
      imageInfo.thumbnailUrl = pictureUrl
      imageInfo.bigImageUrl = pictureUrl
      imageInfoList.add(imageInfo)
      val imageAdapter = NineGridImageAdapter(context, imageInfoList)
      nineGridView.setAdapter(imageAdapter)
    } else {
      nineGridView.visibility = View.GONE
    }
  }

  /**
   * Shows up to two sub-replies in tvFirst and tvSecond; with more, tvReplyCount shows the
   * remainder, e.g. 5 replies show two and the text "3". Null replies count as zero and hide every
   * view.
   */
  @JvmStatic
  fun setSubReplies(
    context: Context,
    replies: List<ZmTopicReply>?,
    llReplyContent: View?,
    tvFirst: TextView,
    tvSecond: TextView,
    tvReplyCount: TextView?,
    isFromCircle: Boolean = true
  ) {
    val replyCount = replies?.size ?: 0
    if (replyCount == 0) {
      llReplyContent?.visibility = View.GONE
      tvFirst.visibility = View.GONE
      tvSecond.visibility = View.GONE
      tvReplyCount?.visibility = View.GONE
    } else if (replyCount == 1) {

      llReplyContent?.visibility = View.VISIBLE
      tvFirst.visibility = View.VISIBLE
      tvSecond.visibility = View.GONE
      tvReplyCount?.visibility = View.GONE

      // replies!! holds in every non-zero branch because a non-zero count can only come from a
      // non-null list.
      val firstSubReply = replies!![0]
      setReplyContent(
          context,
          firstSubReply.content,
          firstSubReply.repayUserName ?: "",
          firstSubReply.toUserName,
          tvFirst,
          isFromCircle
      )
    } else if (replyCount == 2) {
      llReplyContent?.visibility = View.VISIBLE
      tvFirst.visibility = View.VISIBLE
      tvSecond.visibility = View.VISIBLE
      tvReplyCount?.visibility = View.GONE

      val firstSubReply = replies!![0]
      setReplyContent(
          context,
          firstSubReply.content,
          firstSubReply.repayUserName ?: "",
          firstSubReply.toUserName,
          tvFirst,
          isFromCircle
      )
      val secondSubReply = replies[1]
      setReplyContent(
          context,
          secondSubReply.content,
          secondSubReply.repayUserName ?: "",
          secondSubReply.toUserName,
          tvSecond,
          isFromCircle
      )
    } else {
      llReplyContent?.visibility = View.VISIBLE
      tvFirst.visibility = View.VISIBLE
      tvSecond.visibility = View.VISIBLE
      tvReplyCount?.visibility = View.VISIBLE

      val firstSubReply = replies!![0]
      setReplyContent(
          context,
          firstSubReply.content,
          firstSubReply.repayUserName ?: "",
          firstSubReply.toUserName,
          tvFirst,
          isFromCircle
      )
      val secondSubReply = replies[1]
      setReplyContent(
          context,
          secondSubReply.content,
          secondSubReply.repayUserName ?: "",
          secondSubReply.toUserName,
          tvSecond,
          isFromCircle
      )
      tvReplyCount?.text = "" + (replyCount - 2) + ""
    }
  }

  /**
   * 发送生日祝福语Item点击
   */
  @JvmStatic
  @JvmOverloads
  fun sendCake(
    activity: FragmentActivity?,
    authorId: Int?,
    authorName: String?,
    ivAvatar: View,
    ivSendGift: View,
    onSuccess: (() -> Unit)? = null
  ) {
    // With no activity nothing happens. Otherwise the request and the animation start together, so
    // the animation plays even if the request fails; on success SendCakeSuccessEvent is posted 200
    // ms later while onSuccess runs at once.
    if (activity != null) {
      val disposable = apiClient.sendCake(SendCakeParam(authorId.intOrDefault(), authorName.stringOrEmpty()))
        .subscribe({
          postDelayedRunnable(200L) {
            SendCakeSuccessEvent(authorId.intOrDefault()).postEventExt()
          }
          onSuccess?.invoke()
        }, SendCakeErrorHandler.errorHandler)
      // Failures go to SendCakeErrorHandler, which only prints the stack trace, so the caller gets
      // no error callback.
      disposable.removeOnDestroy(activity)
      // The gift animation targets the centre of the avatar's visible area in global coordinates.
      val rect = Rect()
      ivAvatar.getGlobalVisibleRect(rect)
      startSendCakeAnimation(activity, ivSendGift, rect.centerX().toFloat(), rect.centerY().toFloat())
      EventReporter.track("教师圈-任意位置点击送生日祝福")
    }
  }

  /**
   * Same flow as sendCake without the animation or delayed event: onSuccess runs when the request
   * succeeds, and errors go to AnswerCakeErrorHandler.
   */
  @JvmStatic
  fun answerCake(activity: FragmentActivity?, authorId: Int?, onSuccess: (() -> Unit)? = null) {
    if (activity != null) {
      val disposable = apiClient.answerCake(AnswerCakeParam(authorId.intOrDefault()))
          .subscribe({
            onSuccess?.invoke()
          }, AnswerCakeErrorHandler.errorHandler)
      disposable.removeOnDestroy(activity)
      EventReporter.track("")
    }
  }

  /**
   * Pulses the gift icon to 1.5 times its size and back on both axes together over 200 ms; only
   * when that set ends does SendGiftAnimation start toward targetX and targetY.
   */
  @JvmStatic
  fun startSendCakeAnimation(activity: FragmentActivity, ivSendGift: View, targetX: Float, targetY: Float) {
    val scaleXAnimator = AnimUtils.createAnimator(ivSendGift, "scaleX", floatArrayOf(1F, 1.5F, 1F), sendGiftIconAnimateDuration)
    val scaleYAnimator = AnimUtils.createAnimator(ivSendGift, "scaleY", floatArrayOf(1F, 1.5F, 1F), sendGiftIconAnimateDuration)
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
    animatorSet.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        SendGiftAnimation().start(activity, targetX, targetY)
      }
    })
    animatorSet.start()
  }

}
