/*
 * Binds one audio list item, showing its name and either a selected or a normal check icon.
 */
package com.cyvozo.teacher.am.widget

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.AudioModel
import kotlinx.android.synthetic.main.item_audio_select.*

class AudioHolder(parent: ViewGroup) : BaseHolder<AudioModel>(parent, R.layout.item_audio_select) {

    val width = ScreenUtils2.getDisplayMetrics(mContext).widthPixels

    override fun convert(data: AudioModel) {
        textViewAudioName.text = data.name
        // Both branches set an icon, so a recycled holder does not keep the previous item's
        // selection state.
        if (data.selected) {
            imageViewSelect.setImageResource(R.mipmap.icon_picker_photo_selected)
        } else {
            imageViewSelect.setImageResource(R.mipmap.icon_picker_photo_normal)
        }
    }
}
