/*
 * Picker option whose displayed picker text is its name; @JvmOverloads adds a no-argument
 * constructor for Java.
 */
package com.cyvozo.teacher.am.homepage.model

import com.bigkoo.pickerview.model.IPickerViewData
import java.io.Serializable

class TestFullScoreModel @JvmOverloads constructor(
    var name: String = ""
) : Serializable, IPickerViewData {
    override fun getPickerViewText(): String = name
}
