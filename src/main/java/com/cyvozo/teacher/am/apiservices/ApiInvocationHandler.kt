/*
 * Proxy handler whose resultTransform assumes each proxied method returns a non-null Observable
 * and pipes it through preHandle with toasts on, then postMain.
 */
package com.cyvozo.teacher.am.apiservices

import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.proxy.BaseInvocationHandler
import io.reactivex.Observable
import com.cyvozo.teacher.am.model.BaseResponse

class ApiInvocationHandler : BaseInvocationHandler() {
    override fun resultTransform(result: Any?): Any? = (result!! as Observable<BaseResponse<*>>)
        .preHandle()
        .postMain()

}
