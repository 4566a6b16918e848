/*
 * Height and width as integers, 0 until set.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ImageSize : Serializable {
    var height: Int = 0
    var width: Int = 0
}
