package com.cyvozo.teacher.common.util

import com.cyvozo.lib.common.extension.logE
import com.cyvozo.teacher.am.model.ZmNewsPic
import com.cyvozo.teacher.am.teaching_hospital.model.ZmHotTopic
import kotlin.reflect.KClass

/**
 * 用于生成模拟数据
 */
object FakeDataFactory {

    /**
     * Picks the sample by the given type at run time. time only changes the String label, e.g.
     * 3 gives "label3".
     */
    operator fun <T : Any> get(type: KClass<T>, time: Int): T? = createFakeData<T?>(type, time)

    @Suppress("UNCHECKED_CAST")
    private fun <T> createFakeData(type: KClass<*>, time: Int): T =
        when (type) {
            String::class -> "label$time" as T
            ZmNewsPic::class -> ZmNewsPic("https://images.example/ca92d78cd6224867ab4b201ffee50eb5.jpg") as T
            ZmHotTopic::class -> ZmHotTopic(
                "发工资啦！大家晒晒自己的课时", 200, 100) as T
            else -> {
                // Other types have no sample, so the failure is logged and null is cast to T.
                logE(TestHelper, "createData failed! can not create fake data for class : $type")
                null as T
            }
        }
}
