/*
 * Shows a grid of picked image paths with an add tile and lets the user delete, preview or add
 * images, up to a set count. The list of paths in selectPhotos is the only state: setPictures,
 * appendPictures and removePicture change it, and each then calls refreshPictures. refreshPictures
 * rebuilds the adapter items and reports the list to the update listener. Results from the pick,
 * preview and capture screens come back through onActivityResult and feed the same path. XML
 * attributes set the count and grid width before the adapter is first built.
 */
package com.cyvozo.teacher.am.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.extension.asActivity
import com.cyvozo.lib.common.extension.getActivityContent
import com.cyvozo.lib.common.extension.removeAtOrNull
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.photopicker.PhotoPreview
import com.cyvozo.teacher.common.util.SelectorHelper

/**
 * 图片选择器（支持多张）
 * */
class PicturePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val defaultPhotoCount = 5
    private val defaultSpanCount = 4

    /**
     * One shared add-tile item, always placed after the previews so that adapter positions match
     * indexes in selectPhotos.
     */
    private val pictureAdd by lazy { PicturePickerAddData() }

    private var rvPicker: RecyclerView

    private lateinit var adapter: PicturePickerAdapter

    /**
     * Other classes can read the list but only this class replaces it; the list is changed in
     * place through clear and add.
     */
    var selectPhotos: ArrayList<String> = arrayListOf()
        @JvmName("selectPhotos") get
        private set

    private var onUpdateListener: ((List<String>) -> Unit)? = null

    /**
     * 预览模式，禁止添加图片
     * */
    private var previewModel = false


    /**
     * 获取已选图片列表
     * */
    @NonNull
    fun getSelectPhotos(): List<String> = selectPhotos ?: emptyList()

    /**
     * 可选图片数量上限
     * */
    var photoCount = defaultPhotoCount

    /**
     * 图片选择列表span
     * */
    var spanCount = defaultSpanCount

    /**
     * Inflate first so that findViewById can find rv_picker. applyAttr runs before setupAdapter so
     * that XML values override the defaults before the grid is built.
     */
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_picture_picker, this, true)
        applyAttr(attrs, context, defStyleAttr)
        rvPicker = findViewById(R.id.rv_picker)
        rvPicker.isNestedScrollingEnabled = false
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter = PicturePickerAdapter(null).apply {

            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_delete -> {
                        removePicture(position)
                    }

                    // The position matches an index in selectPhotos because the previews come
                    // first in the adapter list. The delete button is hidden in preview mode.
                    R.id.iv_preview -> {
                        context.asActivity()?.run {
                            selectPhotos.let {
                                if (!it.isNullOrEmpty()) {
                                    PhotoPreview.builder()
                                            .setPhotos(it)
                                            .setCurrentItem(position)
                                            .setShowDeleteButton(!previewModel)
                                            .start(context.asActivity()!!)
                                }
                            }
                        }
                    }

                    R.id.iv_add -> {
                        SelectorHelper.takeOrSelectPhoto(context.asActivity(), context.asActivity()?.getActivityContent() as? ViewGroup, selectPhotos, photoCount)
                    }
                }
            }
        }

        // spanCount is read only here, so a later change has no effect until rebuildAdapter is
        // called.
        rvPicker.layoutManager = GridLayoutManager(rvPicker.context, spanCount)
        rvPicker.adapter = adapter
        // Clears the selection and shows only the add tile, unless in preview mode. rebuildAdapter
        // therefore also drops any pictures already picked.
        setPictures(null)
    }

    private fun refreshPictures() {
        val list = selectPhotos!!.map { PicturePickerPreviewData(it) }.toMutableList<Any>()
        // Example: photoCount 5 with 3 photos gives 3 previews plus the add tile. With 5 photos
        // there is no add tile, and preview mode never shows one.
        if (list.size < photoCount && !previewModel) {
            list.add(pictureAdd)
        }
        adapter.setNewData(list)
        onUpdateListener?.invoke(getSelectPhotos())
    }

    /**
     * 为本控件添加图片更新监听
     * */
    fun setOnUpdateListener(listener: ((List<String>) -> Unit)?) {
        onUpdateListener = listener
        // The new listener is called at once with the current list, as well as on every later
        // refresh.
        onUpdateListener?.invoke(getSelectPhotos())
    }

    /**
     * 设置预览模式
     * */
    fun setPreviewModel(previewModel: Boolean) {
        this.previewModel = previewModel
        adapter.setPreviewModel(previewModel)
        refreshPictures()
    }

    /**
     * 为预览模式设置图片列表
     * */
    fun setPreviewPictures(pictures: List<String>?) {
        this.previewModel = true
        // previewModel is set first so that this refresh leaves out the add tile.
        setPictures(pictures)
        adapter.setPreviewModel(true)
    }

    /**
     * 设置本组件显示的图片内容，此操作会清空之前已经设置的图片
     * */
    fun setPictures(pictures: List<String>?) {
        if (selectPhotos == null) {
            selectPhotos = arrayListOf()
        }
        selectPhotos?.clear()
        // Extra entries are dropped. Example: 7 pictures with photoCount 5 keeps the first 5.
        pictures?.forEachIndexed { index, s ->
            if (index < photoCount) selectPhotos?.add(s)
        }
        refreshPictures()
    }

    /**
     * 拼接图片
     * */
    private fun appendPictures(pictures: List<String>?) {
        // The entries are copied into a new list because setPictures clears selectPhotos before it
        // reads its input. Existing pictures come first, so new ones are the ones cut off at the
        // limit.
        val mergedPics = mutableListOf<String>()
        selectPhotos?.let { mergedPics.addAll(it) }
        pictures?.let { mergedPics.addAll(it) }
        setPictures(mergedPics)
    }

    private fun removePicture(position: Int) {
        // Deletes by the tile's adapter position, which equals its index in the list.
        selectPhotos.removeAtOrNull(position)
        refreshPictures()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK != resultCode) return
        // 多图选择
        if (requestCode == PhotoPreview.REQUEST_CODE
                || requestCode == PhotoPicker.REQUEST_CODE) {
            // Multi-picker and preview results replace the whole selection.
            setPictures(PhotoPicker.selectedPhotos)
        }
        // 追加 SelectorHelper 返回的单张图片
        if (requestCode == 1) {
            // A single image from SelectorHelper is added after the current ones.
            appendPictures(listOf(SelectorHelper.resolvePicture()))
        }
    }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        attrs?.let {
            // Indexes 0 and 1 are the styleable entries, with defaults that match the field
            // defaults. When there are no attrs, the defaults stay.
            val typeArray = context.obtainStyledAttributes(it, R.styleable.PicturePicker, defStyleAttr, -1)
            photoCount = typeArray.getInteger(0, 5)
            spanCount = typeArray.getInteger(1, 4)
            typeArray.recycle()
        }
    }

    fun rebuildAdapter() {
        setupAdapter()
    }
}
