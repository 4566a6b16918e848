/*
 * Turns topic API responses into flat lists of HolderData rows for adapter display. Each method
 * maps one Observable result into rows. Topic text runs through processSpannable with the shared
 * content size, width and line limits, and replies are flattened together with their nested
 * replies. Detail loading also writes paging state back into the given BaseLceV. Optional
 * onSuccess callbacks get the raw response data from inside the mapping step, before the list is
 * emitted.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.TopicDetailsBody
import com.cyvozo.teacher.am.model.ZmTopicDetail
import com.cyvozo.teacher.am.model.ZmTopicReply
import com.cyvozo.teacher.am.model.ZmTopicReplyHeader
import com.cyvozo.teacher.am.model.ZmTopicSetBean
import com.cyvozo.teacher.am.model.ZmTopicSetParam
import com.cyvozo.teacher.am.teacherscircle.model.contentLineWidthUnEntry
import com.cyvozo.teacher.am.teacherscircle.model.contentMaxLine
import com.cyvozo.teacher.am.teacherscircle.model.contentTextSize
import com.cyvozo.teacher.am.teacherscircle.model.processSpannable
import com.cyvozo.teacher.am.user.crypto.RsaUtil
import io.reactivex.Observable

/**
 * @Package:        com.cyvozo.teacher.am.teaching_hospital.model
 * @ClassName:      UnEntryTopicModel
 * @Description:    非进入主题 Model 数据请求处理
 */
object UnEntryTopicModel {
  /**
   * Items are converted in response order, and a null data field yields an empty list.
   */
  fun getTagList(): Observable<List<HolderData>> {
    return apiClient.getZmTopicList().map { res ->
      val list = ArrayList<HolderData>()
      res.data?.forEach {
        list.add(it.toZmHotTopic())
      }
      list
    }
  }

  fun getTopicList(
      topicId: Int?,
      onSuccess: ((ZmTopicSetBean?) -> Unit)? = null
  ): Observable<List<HolderData>> {
    return apiClient.getZmTopicSet(ZmTopicSetParam(topicId.intOrDefault()))
        .map { res ->
          val list = ArrayList<HolderData>()
          res.data?.topics?.also { topics ->
            list.addAll(topics.map {
              // Set entries pass true here, while the detail topic passes false with the same
              // size, width and line limits.
              it.processSpannable(true, contentTextSize, contentLineWidthUnEntry, contentMaxLine)
            })
          }
          onSuccess?.invoke(res.data)
          list
        }
  }

  fun getTopicDetails(
      baseLceV: BaseLceV,
      pageNo: Int,
      pageSize: Int,
      topicId: Int?,
      onSuccess: ((ZmTopicDetail?) -> Unit)? = null
  ): Observable<List<HolderData>> {
    // The topic id is RSA-encrypted from its string form before being sent with the page number
    // and size.
    return apiClient.getZmTopicDetails(TopicDetailsBody(RsaUtil.encrypt(topicId.toString()), pageNo, pageSize))
        .map { res ->
          // update the paging state from the response
          baseLceV.applyInPagingLceDelegate {
            loadMoreEnabled = res.data?.isLastPage.orDefault(1) == 1
            this.pageSize = res.data?.nextStartIndex ?: baseLceV.pageSize
          }
          val list = ArrayList<HolderData>()
          res.data?.topic?.let {
            list.add(it.processSpannable(false, contentTextSize, contentLineWidthUnEntry, contentMaxLine))
          }
          res.data?.replyList?.let {
            // The reply header row is added only when pageNo equals the delegate's pageSize and
            // this page has replies, and the replies follow it.
            if (pageNo == baseLceV.pageSize && it.isNotEmpty()) {
              list.add(ZmTopicReplyHeader())
            }
            list.addAll(it)
          }
          onSuccess?.invoke(res.data)
          list
        }
  }

  fun getReplyDetail(zmTopicReply: ZmTopicReply?): Observable<List<HolderData>> {
    return Observable.just(zmTopicReply)
        .map {
          val list = ArrayList<HolderData>()
          // The parent reply comes first, then each nested reply wrapped in SubReply, in their
          // original order.
          list.add(it)
          it.replyList?.forEach {
            list.add(SubReply(it))
          }
          list
        }
  }
}
