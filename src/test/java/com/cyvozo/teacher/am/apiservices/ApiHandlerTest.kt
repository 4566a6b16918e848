package com.cyvozo.teacher.am.apiservices

import backend.Backend
import com.cyvozo.lib.common.interceptor.RetrofitManager
import com.cyvozo.teacher.am.model.ApiExType
import com.cyvozo.teacher.am.model.ApiException
import com.cyvozo.teacher.am.model.BaseResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A call through RetrofitManager's client to the backend stand-in and back, under ApiHandler's code rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.cyvozo.lib.common.app.App::class)
class ApiHandlerTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(null)
        RetrofitManager.getInstance().init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun codeZeroYieldsTheDataAndOtherCodesFail() {
        backend.put("v1/teacherApp/getCircleContract", """{"code":"0","message":"","data":1}""")
        val ok: BaseResponse<Int> = apiImpl.getCircleContract().preHandle(false).blockingFirst()
        assertEquals(1, ok.data)
        assertEquals("v1/teacherApp/getCircleContract", backend.requests()[0].path)

        backend.put("v1/teacherApp/getCircleContract", """{"code":"100","message":"busy","data":null}""")
        val e = apiImpl.getCircleContract().preHandle(false).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors()[0]
        assertTrue(e is ApiException && e.type == ApiExType.API_FAIL && e.msg == "busy" && e.code == "100")

        val unknown = apiImpl.isBirthday().preHandle(false).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors()[0]
        assertEquals("404", (unknown as ApiException).code)
    }
}
