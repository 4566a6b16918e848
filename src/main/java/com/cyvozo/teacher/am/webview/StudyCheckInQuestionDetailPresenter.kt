package com.cyvozo.teacher.am.webview

import com.cyvozo.lib.common.base.BaseP

/** The answer detail page only shows a web page: its presenter loads nothing. */
class StudyCheckInQuestionDetailPresenter : BaseP<StudyCheckInQuestionDetailView>()
