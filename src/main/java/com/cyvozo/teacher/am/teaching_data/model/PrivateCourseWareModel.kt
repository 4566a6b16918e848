/*
 * A private courseware entry. Gson reads the wire field fileType into the int fileTypeValue, and
 * the public fileType property maps it to and from a FileType.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.teacher.am.homepage.model.enum_type.FileType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrivateCourseWareModel : Serializable {
    var docType: Int = 0
    // The wire value; 1000300 marks a folder, anything else a file (FileType.getType).
    @SerializedName("fileType")
    private var fileTypeValue: Int = 0
    /**
     * Setting null stores 0.
     */
    var fileType: FileType?
        get() = FileType.getType(fileTypeValue)
        set(value) { fileTypeValue = value?.value ?: 0 }
    var id: Int = 0
    var name: String = ""
    var selfMade: Int = 0
    var templateStyle: Int = 0
    var isSelected: Boolean = false
}
