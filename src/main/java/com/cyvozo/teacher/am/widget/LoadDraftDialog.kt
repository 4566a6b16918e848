package com.cyvozo.teacher.am.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.teacherscircle.PublishTopicActivity
import com.cyvozo.teacher.am.teacherscircle.SelectCircleActivity
import com.cyvozo.teacher.am.teacherscircle.model.SaveTopicEditInfo
import com.cyvozo.teacher.common.util.GlobalValue

/**
 * Offers the saved draft of this circle: go on with it, or drop it and start anew. Either way the post page
 * opens (arguments: circle id, birthday flag) and the circle chooser closes.
 */
class LoadDraftDialog() : DialogFragment() {
    constructor(host: FragmentActivity) : this()

    // The activity it is shown on; the framework re-creates the dialog (rotation, process restore) on the new one.
    private val host: FragmentActivity get() = requireActivity()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(host)
            .setMessage("是否继续编辑上次未发布的内容？")
            .setPositiveButton("继续编辑") { _, _ -> openPublish(true) }
            .setNegativeButton("不用了") { _, _ ->
                SpHelper.remove(host, SaveTopicEditInfo::class.java, GlobalValue.getUser().userId.toString())
                openPublish(false)
            }
            .create()

    private fun openPublish(loadDraft: Boolean) {
        val args = arguments ?: Bundle()
        host.startActivity(Intent(host, PublishTopicActivity::class.java)
            .putExtra("key_is_birthday", args.getBoolean("key_is_birthday"))
            .putExtra(SelectCircleActivity.CIRCLE_ID_KEY, args.getInt(SelectCircleActivity.CIRCLE_ID_KEY))
            .putExtra("need_load_draft", loadDraft))
        host.finish()
    }
}
