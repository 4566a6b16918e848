/*
 * Retrofit endpoint declarations: one POST request that returns an STS token wrapped in
 * BaseResponse.
 */
package com.cyvozo.teacher.am.apiservices

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.StsToken
import retrofit2.Call
import retrofit2.http.POST

interface IApiCall {

    // 获取sts token
    @POST("v1/teacherApp/teachBbsFront/token/getStsToken")
    fun getStsToken(): Call<BaseResponse<StsToken>>

}
