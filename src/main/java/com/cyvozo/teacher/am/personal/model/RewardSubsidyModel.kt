/*
 * Wrapper for a list of RewardSubsidyInfo, empty by default.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class RewardSubsidyModel : Serializable {
    var rewardSubsidyInfos: List<RewardSubsidyInfo> = emptyList()
}
