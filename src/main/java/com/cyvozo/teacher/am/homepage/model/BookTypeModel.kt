/*
 * A picker item whose displayed text is subjectName. @JvmOverloads also gives Java a no-argument
 * constructor.
 */
package com.cyvozo.teacher.am.homepage.model

import com.bigkoo.pickerview.model.IPickerViewData
import java.io.Serializable

class BookTypeModel @JvmOverloads constructor(
    var subjectName: String = ""
) : Serializable, IPickerViewData {
    override fun getPickerViewText(): String = subjectName
}
