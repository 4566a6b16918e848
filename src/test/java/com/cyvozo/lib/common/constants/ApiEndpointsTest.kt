/*
 * Checks how ApiEndpoints chooses hosts. In a release build, a manual environment name leaves the
 * chat page URL unchanged. The zm.backend system property sends both API base URLs to a local
 * MockWebServer, and so does any request passing through the TeacherBaseUrl interceptor.
 */
package com.cyvozo.lib.common.constants

import com.cyvozo.lib.common.interceptor.TeacherBaseUrl
import com.cyvozo.lib.common.util.BuildEnv
import com.cyvozo.lib.common.util.EnvHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiEndpointsTest {

    @After
    fun reset() {
        // The property and envName are process-wide; clearing them after each test keeps one
        // test's host from reaching the next.
        System.clearProperty("zm.backend")
        ApiEndpoints.envName = ""
    }

    @Test
    fun releaseBuildKeepsReleaseHostsWhateverTheManualEnvironment() {
        ApiEndpoints.envName = "teacher_env_test"
        assertEquals(BuildEnv.RELEASE, EnvHelper.getEnv())
        // With a manual environment name set, the release build's level is expected to be 2.
        assertEquals(2, ApiEndpoints.getEnvLevel())
        ApiEndpoints.envName = ""
        // The chat URL is read with no environment name, then again with one; equal values show
        // the name is ignored in release.
        val releaseChat = ApiEndpoints.getChatPageUrl()
        ApiEndpoints.envName = "teacher_env_test"
        assertEquals(releaseChat, ApiEndpoints.getChatPageUrl())
        assertNotEquals(ApiEndpoints.getTeacherApiBaseUrl(), ApiEndpoints.getAppGatewayBaseUrl())
    }

    @Test
    fun backendSettingSendsApiRequestsToTheLocalServer() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{}"))
        server.start()
        // The property holds the server URL without its trailing slash; the base URLs checked next
        // are expected to end with one.
        System.setProperty("zm.backend", server.url("/").toString().removeSuffix("/"))
        assertEquals(server.url("/").toString(), ApiEndpoints.getTeacherApiBaseUrl())
        assertEquals(server.url("/").toString(), ApiEndpoints.getAppGatewayBaseUrl())

        // A service built with an environment host still lands on the local server.
        val client = OkHttpClient.Builder().addInterceptor(TeacherBaseUrl()).build()
        // The request names an .invalid host, which never resolves, so it reaches the server only
        // if the interceptor rewrote the host.
        client.newCall(Request.Builder().url("https://environment-host.invalid/v1/ping").build()).execute().close()
        // The recorded path shows the interceptor kept the request's path while swapping the host.
        assertEquals("/v1/ping", server.takeRequest().path)
        server.shutdown()
    }
}
