/*
 * Empty view contract for the answer detail screen's presenter.
 */
package com.cyvozo.teacher.am.webview

import com.cyvozo.lib.common.base.BaseV

interface StudyCheckInQuestionDetailView : BaseV {

}
