/*
 * A picker item whose displayed text is tag. @JvmOverloads also gives Java a constructor with no
 * arguments.
 */
package com.cyvozo.teacher.am.homepage.model

import com.bigkoo.pickerview.model.IPickerViewData
import java.io.Serializable

class BookVersionModel @JvmOverloads constructor(
    var tag: String = ""
) : Serializable, IPickerViewData {
    override fun getPickerViewText(): String = tag
}
