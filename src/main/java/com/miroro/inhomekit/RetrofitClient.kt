/*
 * Lazily builds one shared Retrofit instance with double-checked locking, so the first caller's
 * base URL fixes it and later baseUrl arguments are ignored. Its OkHttp client carries the
 * ApiCallLog interceptor, JSON bodies go through kotlinx.serialization, and calls are adapted to
 * RxJava 3 types subscribed on the io scheduler.
 */
package com.miroro.inhomekit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class RetrofitClient {
    companion object {
        /**
         * Volatile so the unlocked first read sees an instance fully published by another thread.
         */
        @Volatile
        private var INSTANCE: Retrofit? = null

        /**
         * Ignoring unknown keys lets responses carry fields the model classes do not declare.
         */
        private val json: Json = Json {
            ignoreUnknownKeys = true
        }

        fun getRetrofitObject(baseUrl: String): Retrofit {
            var retrofit = INSTANCE
            if (retrofit == null) {
                synchronized(RetrofitClient::class.java) {
                    // Re-reading under the lock stops two threads that both saw null from each
                    // building a client.
                    retrofit = INSTANCE
                    if (retrofit == null) {
                        val contentType = "application/json".toMediaType()
                        val okHttpClientBuilder = OkHttpClient.Builder()
                        // Logs every API call
                        okHttpClientBuilder.addInterceptor(ApiCallLog())
                        val retrofitBuilder = Retrofit.Builder()
                        retrofitBuilder.client(okHttpClientBuilder.build())
                        // JSON converter factory
                        retrofitBuilder.addConverterFactory(json.asConverterFactory(contentType))
                        // Call adapter running calls on the io scheduler
                        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                        retrofitBuilder.baseUrl(baseUrl)
                        retrofit = retrofitBuilder.build()
                        INSTANCE = retrofit
                    }
                }
            }
            // Non-null here, since it was either read non-null or just assigned.
            return retrofit!!
        }
    }
}
