/*
 * Checks that a request from a service built by RetrofitManager reaches the local Backend, and
 * that preHandle turns each answer into either its data or an ApiException typed by the answer's
 * code. Each test starts a fresh Backend before the client is initialised and the service created,
 * and stops it afterwards. A route's answer is set with put before the call that reads it.
 */
package com.cyvozo.teacher.am.apiservices

import backend.Backend
import com.cyvozo.lib.common.interceptor.RetrofitManager
import com.cyvozo.teacher.am.model.ApiExType
import com.cyvozo.teacher.am.model.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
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
    private val path = "v1/teacherApp/teachBbsFront/token/getStsToken"
    private lateinit var backend: Backend
    private lateinit var api: IApiCall

    @Before
    fun start() {
        // The backend is started first so that the client initialised next can reach its routes;
        // the @After stop releases it between tests.
        backend = Backend.start(null)
        RetrofitManager.getInstance().init(RuntimeEnvironment.getApplication())
        api = RetrofitManager.getInstance().createService(IApiCall::class.java)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Returns the ApiException that preHandle throws. If the call succeeds, fail raises an
     * AssertionError, and the throw after it only gives the function an ending the compiler
     * accepts.
     */
    private fun failure(): ApiException {
        try {
            api.getStsToken().execute().preHandle()
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException")
        throw IllegalStateException()
    }

    @Test
    fun successBodyAndErrorCodes() {
        backend.put(path, """{"code":"0","data":{"credentials":{"accessKeyId":"k"}}}""")
        assertEquals("k", api.getStsToken().execute().preHandle().data?.credentials?.accessKeyId)
        assertEquals(path, backend.requests()[0].path)

        backend.put(path, """{"code":"11","message":"kicked","data":null}""")
        // Code 11 maps to TOKEN_INVALID instead of the generic failure.
        assertEquals(ApiExType.TOKEN_INVALID, failure().type)

        backend.put(path, """{"code":"100","message":"busy","data":null}""")
        // Any other non-zero code, here 100, gives API_FAIL carrying the answer's message and code
        // as strings.
        failure().let { assertEquals(listOf(ApiExType.API_FAIL, "busy", "100"), listOf(it.type, it.msg, it.code)) }
    }
}
