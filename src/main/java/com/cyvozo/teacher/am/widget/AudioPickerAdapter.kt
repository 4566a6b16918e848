/*
 * An adapter over audio items in which an AudioPickerAddData item stands for the add tile. The
 * item's class picks both the view type and its layout. The preview flag decides whether delete
 * buttons are shown, and clicks on the play, delete and add buttons reach the adapter's
 * child-click listener.
 */
package com.cyvozo.teacher.am.widget

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.AudioModel

/** The "+" tile of an [AudioPicker]. */
class AudioPickerAddData : AudioModel()

/** The tiles of an [AudioPicker]: chosen recordings (play, delete unless previewing) and the "+" tile. */
class AudioPickerAdapter(data: MutableList<AudioModel>?) : BaseQuickAdapter<AudioModel, BaseViewHolder>(data) {
    /**
     * While this is true the delete buttons are hidden; setting it rebinds every row.
     */
    private var previewPattern = false

    fun setPreviewPattern(previewPattern: Boolean) {
        this.previewPattern = previewPattern
        notifyDataSetChanged()
    }

    /**
     * The type is chosen by the item's class rather than its position, so an add item anywhere in
     * the list gets the add layout.
     */
    override fun getDefItemViewType(position: Int): Int = if (data[position] is AudioPickerAddData) TYPE_ADD else TYPE_AUDIO

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == TYPE_ADD) R.layout.item_audio_picker_add else R.layout.item_audio_picker)

    override fun convert(helper: BaseViewHolder, item: AudioModel) {
        if (item is AudioPickerAddData) {
            // On the add tile only the add button takes clicks, and nothing else is bound.
            helper.addOnClickListener(R.id.iv_add)
            return
        }
        // Shows the pause icon while the item is playing and the play icon otherwise.
        helper.setImageResource(R.id.iv_play, if (item.play) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        // The delete button is visible except in preview.
        helper.setGone(R.id.iv_delete, !previewPattern)
        helper.addOnClickListener(R.id.iv_play, R.id.iv_delete)
    }

    companion object {
        private const val TYPE_AUDIO = 1
        private const val TYPE_ADD = 2
    }
}
