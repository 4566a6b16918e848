/*
 * Lists the device's audio files and lets the user pick at most one, then returns its path to the
 * caller. initView loads the scanned list into the adapter. initListener toggles each tapped
 * item's selected flag while keeping selectSize and audioList in step. The right-hand toolbar
 * button sends audioList back under "audio_path" with RESULT_OK and leaves the page.
 */
package com.cyvozo.teacher.am.widget

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.AudioModel
import com.cyvozo.teacher.common.util.AudioScanner
import kotlinx.android.synthetic.main.activity_audio_picker.*

/**
 * 选择音频
 */
class AudioPickerActivity : SimpleActivity() {

    // Count of currently selected items, shown in the button label; the click handler caps it at
    // 1.
    private var selectSize = 0
    // Assigned in initView, while initListener registers its click listener on it, so initView has
    // to run first or the lateinit access throws.
    private lateinit var audioAdapter: BaseAdapter
    // Paths of the selected items; this is exactly the list the done button returns.
    private var audioList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_picker
    }

    override fun initData() {
        setPageName("")
    }

    override fun initListener() {
        super.initListener()
        textViewRight.setOnClickListener {
            val intent = Intent().apply {
                putStringArrayListExtra("audio_path", audioList)
            }
            setResult(Activity.RESULT_OK, intent)

            back2Pre()
        }

        audioAdapter.setOnItemClickListener { _, _, position ->
            if (position < 0 || position >= audioAdapter.data.size || audioAdapter.getItem(position) == null){
                return@setOnItemClickListener
            }

            val any = audioAdapter.getItem(position) as AudioModel

            if (any.selected) {
                selectSize--
                if (selectSize < 0) {
                    return@setOnItemClickListener
                }
                any.selected = false
                audioList.remove(any.path.stringOrEmpty())
            } else {
                // Picking a second item takes the count to 2, so it is put back to 1, a toast is
                // shown and nothing else changes: with A selected (1/1), tapping B leaves A
                // selected and B unselected.
                selectSize++
                if (selectSize > 1) {
                    selectSize--
                    "只能单选".toast()
                    return@setOnItemClickListener
                }
                any.selected = true
                audioList.add(any.path.stringOrEmpty())
            }

            // Label shows the count over the limit of one, for example 完成(1/1); only the tapped
            // row is redrawn.
            textViewRight.text = "完成($selectSize/1)"
            audioAdapter.notifyItemChanged(position)
        }
    }

    override fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        textViewTitle.text = "选择音频"
        textViewTitle.textSize = 18f
        textViewTitle.typeface = Typeface.DEFAULT_BOLD

        textViewRight.visibility = View.VISIBLE
        textViewRight.setTextColor(resources.getColor(R.color.common_color))
        textViewRight.text = "完成"
        val manager = LinearLayoutManager(this)
        audioAdapter = BaseAdapter(this)
        audioAdapter.register<AudioHolder>()
        recyclerView.layoutManager = manager
        recyclerView.adapter = audioAdapter
        val list = ArrayList<AudioModel>()
        // Items whose MIME type equals "audio/x-ms-wma", compared ignoring case, are left out of
        // the list.
        AudioScanner.loadAudioList(this).forEach {
            if (!it.mineType?.equals("audio/x-ms-wma", true).booleanOrDefault()) {
                list.add(it)
            }
        }

        audioAdapter.setNewData(list)
    }

}
