/*
 * A nested serializable home-page answer. The top level holds entry-day points, first-login
 * points, a follow-up count and a birthday flag. BbsDataBean holds the banners, holiday points,
 * level-up content, a sign flag, and an app-skin list with its version. HomeBanner.create copies
 * each BannersBean into a HomeBanner field by field, so both classes must stay in step.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomePageModel : Serializable {
    var entryDayPoints: EntryDayPointsBean? = null
    var firstLoginPoints: Int? = null
    var bbsData: BbsDataBean? = null
    var waitFollowUpAndAnswerNum: Int? = null
    /**
     * The JvmName annotations keep the Java accessors as getIsBirthday and setIsBirthday. Without
     * them, Kotlin would generate isBirthday and setBirthday for an is-prefixed property.
     */
    @get:JvmName("getIsBirthday") @set:JvmName("setIsBirthday") var isBirthday: Int = 0
    class EntryDayPointsBean : Serializable {
        var points: Int = 0
        var teachYear: String = ""
    }
    class BbsDataBean : Serializable {
        var banners: List<BannersBean> = emptyList()
        var holidayPoints: HolidayPointsBean? = null
        var pointsLevelUp: PointsLevelUpBean? = null
        var isSignFlag: Boolean = false
        /**
         * Unlike banners, which defaults to an empty list, this list is mutable and may be null.
         */
        var appSkin: MutableList<AppSkinBean>? = null
        var appSkinVersion: Int = 0
        class AppSkinBean : Serializable {
            var key: String? = null
            var value: String? = null
            var url: String? = null
        }
        class BannersBean : Serializable {
            var contentType: Int = 0
            var id: Int = 0
            var linkUrl: String = ""
            var picUrl: String = ""
            var title: String = ""
            var type: Int = 0
        }
        class HolidayPointsBean : Serializable {
            var holidayType: Int = 0
            var picUrl: String = ""
            var points: Int = 0
        }
        class PointsLevelUpBean : Serializable {
            var content1: String = ""
            var content2: String = ""
            var points: Int = 0
        }
    }
}
