/*
 * Share content: a QR address, a link, a title, an image and a description, all nullable.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class RecommendPrizesShareModel : Serializable {
    var qrUrl: String? = null
    var link: String? = null
    var title: String? = null
    var imgUrl: String? = null
    var desc: String? = null
}
