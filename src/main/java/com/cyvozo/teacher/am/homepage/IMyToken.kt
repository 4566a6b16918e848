/*
 * View contract, extending BaseLceV, that receives expiring-point data from MyTokenPresenter.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.teacher.am.model.ExpirePoint

interface IMyToken : BaseLceV {

    fun setExpirePoints(expirePoint: ExpirePoint)

}
