package h4

import android.graphics.Bitmap
import coil.size.Size
import coil.decode.Options as j_2
import coil.fetch.FetchResult as f_2
import coil.request.ImageRequest as g_2
import coil.request.ImageResult as h

/**
 * Every callback has an empty body, so notifying this listener never has an effect. The shared
 * instance is d_2.a.
 */
class b_2 : d_2 {

    override fun onStart(request: g_2) {}

    override fun onError(request: g_2, throwable: Throwable) {}

    override fun onCancel(request: g_2) {}

    override fun onSuccess(request: g_2, metadata: h.Metadata) {}

    override fun e(request: g_2, output: Any) {}

    override fun f(request: g_2, input: Any) {}

    override fun g(request: g_2, bitmap: Bitmap) {}

    /**
     * The result and input arguments are ignored like all the others.
     */
    override fun h(
        request: g_2,
        fetcher: coil.fetch.Fetcher<*>,
        options: j_2,
        result: f_2
    ) {
    }

    override fun i(request: g_2) {}

    override fun j(request: g_2, size: Size) {}

    override fun k(
        request: g_2,
        fetcher: coil.fetch.Fetcher<*>,
        options: j_2
    ) {
    }

    override fun l(request: g_2) {}

    override fun m(
        request: g_2,
        decoder: coil.decode.Decoder,
        options: j_2,
        result: coil.decode.DecodeResult
    ) {
    }

    override fun n(request: g_2) {}

    override fun o(
        request: g_2,
        decoder: coil.decode.Decoder,
        options: j_2
    ) {
    }

    override fun p(request: g_2, bitmap: Bitmap) {}
}
