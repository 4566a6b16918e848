/*
 * One points rule: the action, points and upper limit, all kept as strings.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class IntegralRuleListBean : Serializable {
    var action: String = ""
    var points: String = ""
    var upperLimit: String = ""
}
