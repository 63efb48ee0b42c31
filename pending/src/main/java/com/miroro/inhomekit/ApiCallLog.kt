package com.miroro.inhomekit

import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK

import lq.q_2
import lq.y_2

class ApiCallLog : q_2 {

    /**
     * Logging happens only after the response returns; a call that throws is never logged.
     */
    override fun intercept(chain: q_2.a_2): y_2 {
        val request = chain.e()
        val response = chain.b(request)

        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.NetworkCall(response))

        return response
    }
}
