/*
 * Shows the lesson-taking settings screen. On start it asks the presenter for the reduced-push
 * state and shows it on a switch. Tapping the free-time item fetches an encrypted teacher id
 * before the free-time screen opens. Switch changes are logged and sent to the presenter.
 */
package com.cyvozo.teacher.am.course_arranging

import android.os.Bundle
import android.widget.CompoundButton
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.activity_course_arrange_setting.*

// 接课设置
class CourseArrangeSettingActivity : BaseActivity<CourseArrangeSettingView, CourseArrangeSettingPresenter>(),
    CourseArrangeSettingView
{

    override fun initView() {

    }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("接课设置")

    override fun initData() {
        setPageName("接课设置")
        presenter.getReducePushConfig()
    }

    override fun getLayoutId(): Int = R.layout.activity_course_arrange_setting

    // --------------- CourseArrangeSettingView

    override fun toSetFreeTime(teacherId: String) {
        val bundle = Bundle()
        // NewFreeTimeActivity receives the id under the key teaId.
        bundle.putString("teaId", teacherId)
        launchActivity(NewFreeTimeActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
        EventStatisticUtils.onEvent(this,"接课设置-点击空闲时间")
    }

    override fun setReducePushConfig(state: Int, isFirst: Boolean) {
        itemDecompress.setSwitchState(state)
        // Only the initial load passes true; a revert after a failed update passes false, so the
        // listeners are attached once and not stacked.
        if (isFirst) {
            itemDecompress.addSwitchListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
                EventStatisticUtils.onEventWithLabel(this,"接课设置-减压模式",if (isChecked) "打开" else "关闭")
                // Switch on maps to state 1 and off maps to state 0.
                presenter.updateReducePushConfig(if (isChecked) 1 else 0)
            })
            itemFreeTime.setOnClickListener {
                presenter.getEncryptTeacherId()
            }
        }
    }
}
