package com.cyvozo.teacher.common.util

import com.cyvozo.lib.common.extension.logE
import com.cyvozo.teacher.am.model.ZmNewsPic
import com.cyvozo.teacher.am.teaching_hospital.model.ZmHotTopic

/**
 * 用于生成模拟数据
 */
object FakeDataFactory {

    /**
     * Picks the sample from the reified type at run time. time only changes the String label, e.g.
     * 3 gives "label3".
     */
    private inline fun <reified T> createFakeData(time: Int): T =
        when (T::class) {
            String::class -> "label$time" as T
            ZmNewsPic::class -> ZmNewsPic("https://images.example/ca92d78cd6224867ab4b201ffee50eb5.jpg") as T
            ZmHotTopic::class -> ZmHotTopic(
                "发工资啦！大家晒晒自己的课时", 200, 100) as T
            else -> {
                // Other types have no sample, so the failure is logged and null is cast to T.
                logE(TestHelper, "createData failed! can not create fake data for class : ${T::class}")
                null as T
            }
        }
}
