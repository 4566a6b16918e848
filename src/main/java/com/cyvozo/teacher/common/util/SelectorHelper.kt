package com.cyvozo.teacher.common.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import java.io.File
import java.util.Calendar
import java.util.Date

/** The small choosers of the app: a photo from camera or album, and the fields of an exam result. */
object SelectorHelper {
    /** The request code of a photo taken by the camera; [resolvePicture] gives its file. */
    private const val REQUEST_TAKE_PHOTO = 1
    private var photoFile: File? = null

    /** Camera (result under request 1) or album (PhotoPicker, result under its request code). */
    @JvmStatic
    fun takeOrSelectPhoto(activity: Activity?, parent: ViewGroup?, selected: ArrayList<String>?, maxCount: Int) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                if (which == 0) takePhoto(activity) else PhotoPicker.builder()
                    .setPhotoCount(maxCount)
                    .setSelected(selected.orEmpty())
                    .start(activity)
            }
            .show()
    }

    private fun takePhoto(activity: Activity) {
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        photoFile = file
        val uri = FileProvider.getUriForFile(activity, "com.cyvozo.teacher.am.provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    /** The path of the photo the camera took last. */
    @JvmStatic
    fun resolvePicture(): String = photoFile?.absolutePath.orEmpty()

    @JvmStatic
    fun selectExamScore(activity: Activity, callback: (String) -> Unit) =
        choose(activity, arrayOf("100", "120", "150"), callback)

    @JvmStatic
    fun selectExamType(activity: Activity, callback: (String) -> Unit) =
        choose(activity, arrayOf("月考", "期中考试", "期末考试", "单元测试"), callback)

    @JvmStatic
    fun selectExamDate(activity: Activity, callback: (Date) -> Unit) {
        val now = Calendar.getInstance()
        DatePickerDialog(activity, { _, year, month, day ->
            callback(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun choose(activity: Activity, items: Array<String>, callback: (String) -> Unit) {
        AlertDialog.Builder(activity).setItems(items) { _, which -> callback(items[which]) }.show()
    }
}
