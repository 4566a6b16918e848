/*
 * Holds one banner picture address, which is empty by default.
 */
package com.cyvozo.teacher.am.user.model

import java.io.Serializable

class IntroduceBannerModel : Serializable {
    var picUrl: String = ""
}
