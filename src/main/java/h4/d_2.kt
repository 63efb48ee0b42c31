/*
 * Extends Coil's ImageRequest.Listener with twelve more callbacks, e through p, and gives every
 * callback an empty default body, so implementers override only the events they need. The nested
 * fun interface a_2 picks a d_2 listener for each request. The companion objects wire up the
 * defaults: d_2.a is a b_2 that ignores every event, and a_2.a is a c_2 that wraps that same
 * instance.
 */
package h4

import android.graphics.Bitmap
import coil.size.Size
import coil.decode.Options
import coil.fetch.FetchResult
import coil.request.ImageRequest
import coil.request.ImageResult

interface d_2 : ImageRequest.Listener {

    /**
     * These four override ImageRequest.Listener's callbacks. The rest are first declared here.
     */
    override fun onStart(request: ImageRequest) {}

    override fun onError(request: ImageRequest, throwable: Throwable) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {}

    fun e(request: ImageRequest, output: Any) {}

    fun f(request: ImageRequest, input: Any) {}

    fun g(request: ImageRequest, bitmap: Bitmap) {}

    fun h(
        request: ImageRequest,
        fetcher: coil.fetch.Fetcher<*>,
        options: Options,
        result: FetchResult
    ) {}

    fun i(request: ImageRequest) {}

    fun j(request: ImageRequest, size: Size) {}

    fun k(
        request: ImageRequest,
        fetcher: coil.fetch.Fetcher<*>,
        options: Options
    ) {}

    fun l(request: ImageRequest) {}

    fun m(
        request: ImageRequest,
        decoder: coil.decode.Decoder,
        options: Options,
        result: coil.decode.DecodeResult
    ) {}

    fun n(request: ImageRequest) {}

    fun o(
        request: ImageRequest,
        decoder: coil.decode.Decoder,
        options: Options
    ) {}

    fun p(request: ImageRequest, bitmap: Bitmap) {}

    /**
     * Holds the single shared do-nothing listener that the a_2 default factory reuses.
     */
    companion object {

        /** A listener that ignores every event. */
        @JvmField val a: d_2 = b_2()
    }

    /**
     * As a fun interface it can be written as a lambda from ImageRequest to d_2.
     */
    fun interface a_2 {

        /**
         * Called with each request; an implementation may return the same listener for many
         * requests, as c_2 does.
         */
        fun a(request: ImageRequest): d_2

        companion object {

            /** Hands out the no-op listener for every request. */
            @JvmField val a: a_2 = c_2(d_2.a)
        }
    }
}
