/*
 * A confirmation screen. Its toolbar back icon and its done button both leave through back2Pre.
 * initData posts one CreateStudentClockInEvent on the default EventBus, so subscribers elsewhere
 * can react to the new task.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.graphics.Typeface
import android.widget.TextView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.CreateStudentClockInEvent
import org.greenrobot.eventbus.EventBus

/**
 * Shown once a clock-in task is published ("taskId"); tells the task lists to reload.
 */
class CreateClockInTaskSuccessActivity : SimpleActivity() {

    override fun getLayoutId(): Int = R.layout.activity_create_clock_in_task_success

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            it.title.text = "布置成功"
            it.title.typeface = Typeface.DEFAULT_BOLD
            // Same exit as the done button, so both ways out behave alike.
            it.ivLeft.setOnClickListener { back2Pre() }
        }
    }

    override fun initView() {
        // delayClick is used rather than a plain listener.
        findViewById<TextView>(R.id.tvDone).delayClick { back2Pre() }
    }

    override fun initData() {
        // The event has no fields, so subscribers learn only that a task was created.
        EventBus.getDefault().post(CreateStudentClockInEvent())
    }
}
