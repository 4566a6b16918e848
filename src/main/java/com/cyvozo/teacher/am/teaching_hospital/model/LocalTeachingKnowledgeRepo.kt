/*
 * Loads the phase list of one city and keeps it so tabs and pages can be built from it. getTabs
 * and createFragments return empty lists until a getPhases call has succeeded.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.util.ToastUtil
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.LocalTeachingModuleParams
import com.cyvozo.teacher.am.teaching_hospital.LocalTeachingKnowledgeFragment
import com.cyvozo.teacher.common.util.removeOnDestroy

/** The phases of one city: getTabs and createFragments follow the order of the last getPhases answer. */
class LocalTeachingKnowledgeRepo {

    private var phases: List<LocalTeachingPhaseData> = emptyList()

    fun getPhases(cityId: Int, context: Context, owner: LifecycleOwner, onSuccess: (List<LocalTeachingPhaseData>) -> Unit) {
        apiClient.getLocalTeachingPhaseList(LocalTeachingModuleParams(cityId))
            .subscribe({
                // Null data becomes an empty list, and onSuccess is still called with it.
                phases = it.data.orEmpty()
                onSuccess(phases)
            }, {
                // On error only a toast is shown, and phases and onSuccess are left untouched.
                ToastUtil.showToast(context, it.message.orEmpty())
            })
            .removeOnDestroy(owner)
    }

    fun getTabs(): List<String> = phases.map { it.phaseName.orEmpty() }

    /**
     * Builds one fragment per phase in the same order as getTabs, so tab i opens fragment i.
     */
    fun createFragments(cityId: Int): List<Fragment> = phases.map { LocalTeachingKnowledgeFragment.newInstance(cityId, it.phaseCode) }
}
