/*
 * OkHttp interceptor that passes each request on unchanged and reports the received response to
 * ImplFennoNixSDK.bleLogs as a NetworkCall event.
 */
package com.miroro.inhomekit

import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK

import okhttp3.Interceptor
import okhttp3.Response

class ApiCallLog : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.NetworkCall(response))

        return response
    }
}
