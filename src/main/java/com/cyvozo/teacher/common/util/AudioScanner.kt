/*
 * Queries the media store's external audio collection, sorted by title key, and wraps each row's
 * display name, file path, duration and MIME type in an AudioModel. The private fields are scratch
 * space that is filled for each row before its model is built. Each call replaces audioList with a
 * new list and returns it.
 */
package com.cyvozo.teacher.common.util

import android.content.Context
import android.provider.MediaStore
import com.cyvozo.teacher.am.customer_service_and_feedback.model.AudioModel

object AudioScanner {

    private var displayName = ""
    private var dataPath = ""
    private var duration = 0
    private var mimeType = ""

    private lateinit var audioList: ArrayList<AudioModel>

    /**
     * 获取MediaStore中的所有音乐
     * 并将它单独封装到AudioModel 实体中
     * AudioModel 可再业务中自行根根据业务需求添加
     * */
    fun loadAudioList(context: Context): ArrayList<AudioModel> {
        audioList = ArrayList()

        val cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY
        )
        // A null cursor returns an empty list instead of throwing.
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                // Each column is read only when the cursor reports its index, and a null string
                // becomes empty.
                if (cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME) != -1) {
                    displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)) ?: ""
                }
                if (cursor.getColumnIndex(MediaStore.Audio.Media.DATA) != -1) {
                    dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) ?: ""
                }
                if (cursor.getColumnIndex(MediaStore.Audio.Media.DURATION) != -1) {
                    duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                }
                if (cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE) != -1) {
                    mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)) ?: ""
                }

                audioList.add(AudioModel(
                        displayName,
                        dataPath,
                        duration,
                        mimeType
                ))
            }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close()
            }
        }
        return audioList
    }

}
