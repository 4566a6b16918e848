/*
 * Holds a mixed list of PicturePickerPreviewData and PicturePickerAddData and picks a layout per
 * item: a picture tile or the add tile. Clicks are not handled here; the child ids are registered
 * so the owner's item-child click listener receives them.
 */
package com.cyvozo.teacher.am.widget

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R

/** A chosen picture of a [PicturePicker]. */
class PicturePickerPreviewData(val path: String)

/** The "+" tile of a [PicturePicker]. */
class PicturePickerAddData

/** The tiles of a [PicturePicker]: chosen pictures (with a delete mark unless previewing) and the "+" tile. */
class PicturePickerAdapter(data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(data) {
    private var previewModel = false

    /**
     * Redraws every row, since the flag changes each picture's delete mark.
     */
    fun setPreviewModel(previewModel: Boolean) {
        this.previewModel = previewModel
        notifyDataSetChanged()
    }

    /**
     * Only PicturePickerAddData counts as the add tile; every other item gets the picture layout.
     */
    override fun getDefItemViewType(position: Int): Int = if (data[position] is PicturePickerAddData) TYPE_ADD else TYPE_PICTURE

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == TYPE_ADD) R.layout.item_picture_picker_add else R.layout.item_picture_picker)

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is PicturePickerPreviewData) {
            Glide.with(helper.itemView).load(item.path).into(helper.getView<ImageView>(R.id.iv_preview))
            helper.setGone(R.id.iv_delete, !previewModel)
            helper.addOnClickListener(R.id.iv_preview, R.id.iv_delete)
        } else {
            // Reached for the add tile, whose only registered clickable child is iv_add.
            helper.addOnClickListener(R.id.iv_add)
        }
    }

    companion object {
        private const val TYPE_PICTURE = 1
        private const val TYPE_ADD = 2
    }
}
