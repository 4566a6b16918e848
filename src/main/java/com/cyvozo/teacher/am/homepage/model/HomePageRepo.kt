/*
 * Fetches the kid teaching workbench through apiClient and unwraps each response to its data
 * field.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.teacher.am.apiservices.apiClient
import io.reactivex.Observable

class HomePageRepo {

    fun getKidTeachingWorkbench(): Observable<KidTeachingWorkbench> {
        return apiClient.getKidTeachingWorkbench().map { it.data }
    }

}
