/*
 * Share content (text, description, image, link, QR URL, title and url), each defaulting to an
 * empty string.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class JsToAndroidShareModel : Serializable {
    var content: String = ""
    var desc: String = ""
    var imgUrl: String = ""
    var link: String = ""
    var qrUrl: String = ""
    var title: String = ""
    var url: String = ""
}
