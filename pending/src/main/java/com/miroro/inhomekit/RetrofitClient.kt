package com.miroro.inhomekit

import app.core.wb_2
import io.reactivex.rxjava3.schedulers.Schedulers
import mq.b_2
import zp.a_2

/**
 * Holds one client shared by every caller of getRetrofitObject.
 */
class RetrofitClient {
    companion object {
        private var INSTANCE: au.t_2? = null

        private val json: a_2 = wb_2.K0(null, { builder: zp.d_2 ->
            builder.b = true
        }, 1)

        /**
         * Only the first call with no cached instance uses baseUrl to build one.
         */
        fun getRetrofitObject(baseUrl: String): au.t_2 {
            var retrofit = INSTANCE
            if (retrofit == null) {
                synchronized(RetrofitClient::class.java) {
                    val contentType = b_2.a("application/json")
                    val okHttpClientBuilder = lq.t_2.a_2()
                    // Logs every API call
                    okHttpClientBuilder.a(ApiCallLog())
                    val retrofitBuilder = au.t_2.b_2()
                    retrofitBuilder.d(lq.t_2(okHttpClientBuilder))
                    // JSON converter factory
                    retrofitBuilder.d.add(of.b_2(contentType, of.d_2.a_2(json)))
                    // Call adapter running calls on the io scheduler
                    retrofitBuilder.e.add(bu.f_2.b(Schedulers.io()))
                    retrofitBuilder.a(baseUrl)
                    retrofit = retrofitBuilder.c()
                    INSTANCE = retrofit
                }
            }
            // Not null here: it was either read from INSTANCE or assigned inside the lock.
            return retrofit!!
        }
    }
}
