package h4

import android.graphics.Bitmap
import coil.size.Size
import coil.decode.Options as j_2
import coil.fetch.FetchResult as f_2
import coil.request.ImageRequest as g_2
import coil.request.ImageResult as h

/**
 * Every callback has an empty default, so an implementer overrides only the events it needs.
 */
interface d_2 : g_2.Listener {

    /**
     * These four override g_2.Listener's callbacks. The rest are first declared here.
     */
    override fun onStart(request: g_2) {}

    override fun onError(request: g_2, throwable: Throwable) {}

    override fun onCancel(request: g_2) {}

    override fun onSuccess(request: g_2, metadata: h.Metadata) {}

    fun e(request: g_2, output: Any) {}

    fun f(request: g_2, input: Any) {}

    fun g(request: g_2, bitmap: Bitmap) {}

    fun h(
        request: g_2,
        fetcher: coil.fetch.Fetcher<*>,
        options: j_2,
        result: f_2
    ) {}

    fun i(request: g_2) {}

    fun j(request: g_2, size: Size) {}

    fun k(
        request: g_2,
        fetcher: coil.fetch.Fetcher<*>,
        options: j_2
    ) {}

    fun l(request: g_2) {}

    fun m(
        request: g_2,
        decoder: coil.decode.Decoder,
        options: j_2,
        result: coil.decode.DecodeResult
    ) {}

    fun n(request: g_2) {}

    fun o(
        request: g_2,
        decoder: coil.decode.Decoder,
        options: j_2
    ) {}

    fun p(request: g_2, bitmap: Bitmap) {}

    companion object {

        /** A listener that ignores every event. */
        @JvmField val a: d_2 = b_2()
    }

    fun interface a_2 {

        /**
         * Chooses which listener receives the events for one request.
         */
        fun a(request: g_2): d_2

        companion object {

            /** Hands out the no-op listener for every request. */
            @JvmField val a: a_2 = c_2(d_2.a)
        }
    }
}
